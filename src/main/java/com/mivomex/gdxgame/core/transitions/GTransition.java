package com.mivomex.gdxgame.core.transitions;

/**
 * A screen transition of a set length: GDirectedGame advances it each frame, switches the screens
 * at its middle and lets it draw over the screen shown.
 */
public abstract class GTransition {
	protected final float duration;
	protected float time;

	protected GTransition(float duration) {
		this.duration = duration;
	}

	/** Restarts it; from the middle when there is no old screen to leave. */
	public void start(boolean fromMiddle) {
		time = fromMiddle ? duration / 2 : 0;
	}

	/** Advances it by delta seconds; true once it is over. */
	public boolean update(float delta) {
		time += delta;
		return time >= duration;
	}

	/** The part gone by, 0 to 1. */
	public float getProgress() {
		return Math.min(1, time / duration);
	}

	/** Draws over the screen just rendered. */
	public abstract void render();
}

/*
 * Base of timed transitions: start resets the clock, update adds frame time and reports the end,
 * and subclasses draw according to getProgress.
 */
package com.mivomex.gdxgame.core.transitions;

/**
 * A screen transition of a set length: GDirectedGame advances it each frame and lets it draw over
 * the new screen.
 */
public abstract class GTransition {
	protected final float duration;
	protected float time;

	protected GTransition(float duration) {
		this.duration = duration;
	}

	public void start() {
		// Resetting here lets the same instance play again.
		time = 0;
	}

	/** Advances it by delta seconds; true once it is over. */
	public boolean update(float delta) {
		time += delta;
		return time >= duration;
	}

	/** The part gone by, 0 to 1. */
	public float getProgress() {
		// Clamped because time keeps growing past duration on the last update: 1.2 s into a 1 s
		// transition gives 1.
		return Math.min(1, time / duration);
	}

	/** Draws over the screen just rendered. */
	public abstract void render();
}

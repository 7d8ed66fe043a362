/*
 * Extends Game with an optional transition. setScreen(screen, transition) switches screens through
 * the ordinary setScreen and keeps the transition. render advances the transition, renders the
 * current screen, then lets the transition draw on top until update reports its end.
 */
package com.mivomex.gdxgame.core.util;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.mivomex.gdxgame.core.transitions.GTransition;

/**
 * The libGDX Game that runs the screens. It hands itself to each GScreen. A switch hides the old
 * screen (which clears GStage's shared layers) before it shows the new one, at once; a GTransition
 * then draws over the new screen until it ends.
 */
public abstract class GDirectedGame extends Game {
	private GTransition transition;

	@Override
	public void setScreen(Screen screen) {
		// Every screen change, with or without a transition, hands this game to a GScreen first.
		if (screen instanceof GScreen) {
			((GScreen) screen).setGameInstance(this);
		}
		super.setScreen(screen);
	}

	/** Switches at once and lets the transition play over the new screen. */
	public void setScreen(Screen screen, GTransition transition) {
		setScreen(screen);
		// start resets the clock, so a transition object can be reused.
		transition.start();
		this.transition = transition;
	}

	/** Whether no transition is running. */
	public boolean isTransitionEnd() {
		return transition == null;
	}

	@Override
	public void render() {
		// Kept in a local, so a transition the screen sets during its render is neither updated
		// nor drawn in this frame.
		GTransition running = transition;
		// No transition counts as ended, which skips the drawing below.
		boolean end = running == null || running.update(Gdx.graphics.getDeltaTime());
		// Cleared before the screen renders, so a transition the screen starts now is kept.
		if (end && transition == running) {
			transition = null;
		}
		super.render();
		// On the frame where update reports the end, the transition is not drawn, so the screen
		// shows alone.
		if (!end) {
			running.render();
		}
	}
}

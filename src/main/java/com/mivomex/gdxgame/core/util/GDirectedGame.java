package com.mivomex.gdxgame.core.util;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.mivomex.gdxgame.core.transitions.GTransition;

/**
 * The libGDX Game that runs the screens. It hands itself to each GScreen and can switch screens
 * through a GTransition: the old screen is hidden (which clears GStage's shared layers) before the
 * new one is shown, at the transition's middle.
 */
public abstract class GDirectedGame extends Game {
	private GTransition transition;
	private Screen nextScreen;

	/** Switches at once; a switch waiting in a transition is dropped. */
	@Override
	public void setScreen(Screen screen) {
		nextScreen = null;
		if (screen instanceof GScreen) {
			((GScreen) screen).setGameInstance(this);
		}
		super.setScreen(screen);
	}

	/** Switches through the transition; with no screen shown yet the new one fades straight in. */
	public void setScreen(Screen screen, GTransition transition) {
		transition.start(this.screen == null);
		this.transition = transition;
		nextScreen = screen;
	}

	/** Whether no transition is running. */
	public boolean isTransitionEnd() {
		return transition == null;
	}

	@Override
	public void render() {
		if (transition == null) {
			super.render();
			return;
		}
		float delta = Gdx.graphics.getDeltaTime();
		GTransition running = transition;
		boolean end = running.update(delta);
		if (nextScreen != null && running.getProgress() >= 0.5f) {
			setScreen(nextScreen);
		}
		// Cleared before the screen renders, so a transition the screen starts now is kept.
		if (end) {
			transition = null;
		}
		if (screen != null) {
			screen.render(delta);
		}
		if (!end) {
			running.render();
		}
	}
}

/*
 * Adapts a callback to a scene2d Action: simpleAction stores it, and act forwards each frame's
 * delta and the bound actor to it.
 */
package com.mivomex.gdxgame.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An action that calls GActInterface.run every frame until run returns true.
 */
public class GSimpleAction extends Action {

	public interface GActInterface {
		/** One frame of work on the action's actor; true ends the action. */
		boolean run(float delta, Actor actor);
	}

	/**
	 * The only state; set once by simpleAction and read on every frame.
	 */
	private GActInterface runner;

	public static Action simpleAction(GActInterface runner) {
		GSimpleAction action = new GSimpleAction();
		action.runner = runner;
		return action;
	}

	@Override
	public boolean act(float delta) {
		return runner.run(delta, actor);
	}
}

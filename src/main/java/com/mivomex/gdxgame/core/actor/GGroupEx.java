/*
 * free pairs remove with clear, so nothing of the group keeps acting once it leaves the stage.
 */
package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A Group that can be freed: free() takes it off its parent and drops its children, actions and
 * listeners.
 */
public class GGroupEx extends Group {

	public void free() {
		remove();
		clear();
	}
}

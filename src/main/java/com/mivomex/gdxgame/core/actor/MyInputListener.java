/*
 * Claims every touch in touchDown, which scene2d requires before it sends this listener the
 * matching touchUp; the other callbacks keep InputListener's defaults.
 */
package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Button listener base: it takes every touch, so touchUp follows. Subclasses override touchUp for
 * the action and touchDown for a sound.
 */
public class MyInputListener extends InputListener {

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return true;
	}
}

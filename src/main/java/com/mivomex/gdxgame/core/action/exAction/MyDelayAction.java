/*
 * A DelayAction whose first run lasts the duration given to delay, while every restart draws a
 * fresh random duration between min and max.
 */
package com.mivomex.gdxgame.core.action.exAction;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;

/**
 * A delay that lasts first seconds the first time, and a random time from min to max seconds after
 * each restart (for example each loop of a repeat).
 */
public class MyDelayAction extends DelayAction {
	private float min, max;

	public static MyDelayAction delay(float first, float min, float max) {
		MyDelayAction action = new MyDelayAction();
		action.setDuration(first);
		action.min = min;
		action.max = max;
		return action;
	}

	@Override
	public void restart() {
		super.restart();
		// Drawn after super.restart has reset the elapsed time, so each loop of a repeat gets a
		// new wait; the first run never draws one.
		setDuration(MathUtils.random(min, max));
	}
}

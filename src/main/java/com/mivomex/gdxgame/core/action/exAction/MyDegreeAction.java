/*
 * Reuses MyTrackAction.moveTowards to step towards a fixed point set by absorb, then turns the
 * actor along what remains of the path.
 */
package com.mivomex.gdxgame.core.action.exAction;

import com.badlogic.gdx.math.MathUtils;

/**
 * Flies its actor at 1400 pixels per second to a fixed point, turned to face it; it ends on
 * arrival.
 */
public class MyDegreeAction extends MyTrackAction {
	private float x, y;

	public static MyDegreeAction absorb(float x, float y) {
		MyDegreeAction action = new MyDegreeAction();
		action.x = x;
		action.y = y;
		action.speed = 1400;
		return action;
	}

	@Override
	public boolean act(float delta) {
		if (moveTowards(x, y, delta)) {
			return true;
		}
		// The angle is the atan2 of the remaining offset, so (0, 10) gives 90 degrees; the arrival
		// frame skips it and keeps the last heading.
		actor.setRotation(MathUtils.atan2(y - actor.getY(), x - actor.getX()) * MathUtils.radiansToDegrees);
		return false;
	}
}

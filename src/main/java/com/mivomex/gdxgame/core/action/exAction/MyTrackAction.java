/*
 * Homing movement for scene2d actors: absorb fixes a target actor and a speed, act recomputes the
 * target's centre every frame, and moveTowards does the stepping, which MyDegreeAction also uses
 * through the protected speed field.
 */
package com.mivomex.gdxgame.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Moves its actor at speed pixels per second towards the centre of a target actor, which may move
 * meanwhile; it ends on arrival. Both actors must share one coordinate space.
 */
public class MyTrackAction extends Action {
	protected float speed;
	private Actor target;

	public static MyTrackAction absorb(Actor target, float speed) {
		MyTrackAction action = new MyTrackAction();
		action.target = target;
		action.speed = speed;
		return action;
	}

	@Override
	public boolean act(float delta) {
		return moveTowards(target.getX() + target.getWidth() / 2, target.getY() + target.getHeight() / 2, delta);
	}

	/** Moves the actor up to speed * delta towards (tx, ty); true once it is there. */
	protected boolean moveTowards(float tx, float ty, float delta) {
		float dx = tx - actor.getX();
		float dy = ty - actor.getY();
		float distance = (float) Math.sqrt(dx * dx + dy * dy);
		// speed is in pixels per second, so a speed of 1400 with a delta of 0.016 gives a step of
		// 22.4 pixels.
		float step = speed * delta;
		// Snapping when the step would reach or pass the target stops the actor from oscillating
		// around it, and it also handles a distance of 0 before the division below.
		if (distance <= step) {
			actor.setPosition(tx, ty);
			return true;
		}
		actor.moveBy(dx / distance * step, dy / distance * step);
		return false;
	}
}

/*
 * Adds a first leg to MyMagetAction: act moves the item in fixed 12-unit steps towards the pet's
 * effect group until it is within 10 units, sets reachedPet, and from then on hands every frame to
 * the parent's act.
 */
package com.mivomex.gdxgame.core.action.exAction;

import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

/**
 * The magnet pull while a pet carries the magnet: the item first flies, 12 units a frame, to the
 * pet's effect point (where the magnet effect sits), then on to the role as MyMagetAction does.
 * Rank.pet and Rank.role must be non-null.
 */
public class MyMagetActionPet extends MyMagetAction {
	private boolean reachedPet;

	@Override
	public boolean act(float delta) {
		if (reachedPet) {
			return super.act(delta);
		}
		// Item x in screen coordinates, as in MyMagetAction.
		float dx = Rank.pet.getgEffectGroup().getX() - (actor.getX() - MyMap.runOverX);
		float dy = Rank.pet.getgEffectGroup().getY() - actor.getY();
		float distance = (float) Math.sqrt(dx * dx + dy * dy);
		// The arrival frame only sets the flag; the parent's pull starts on the next frame.
		if (distance < 10) {
			reachedPet = true;
		} else {
			actor.moveBy(12 * dx / distance, 12 * dy / distance);
		}
		return false;
	}
}

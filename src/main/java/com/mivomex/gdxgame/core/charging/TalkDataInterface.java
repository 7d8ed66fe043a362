package com.mivomex.gdxgame.core.charging;

import java.util.Map;

/**
 * The analytics calls the game makes through GMain.tkInterface; the platform layer implements it.
 */
public interface TalkDataInterface {
	/** A named event with its values. */
	void event(String name, Map<String, Object> values);

	/** A mission (e.g. a tutorial step) has begun. */
	void onBegin(String mission);

	/** A mission has been completed. */
	void onCompleted(String mission);

	/** An item bought with in-game currency: item, number, price. */
	void onPurchase(String item, int number, int price);

	/** Currency given to the player, with its reason. */
	void onReward(String reason, int amount);
}

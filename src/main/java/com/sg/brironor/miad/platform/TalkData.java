/*
 * Turns every analytics callback into one text line and hands it to log; nothing is sent anywhere
 * else.
 */
package com.sg.brironor.miad.platform;

import com.badlogic.gdx.Gdx;
import com.mivomex.gdxgame.core.charging.TalkDataInterface;

import java.util.Map;

/**
 * The game's analytics (GMain.tkInterface), on the phone and on the desktop: each event goes to
 * the log, through Gdx.app once it exists and to System.out before that.
 */
public class TalkData implements TalkDataInterface {
	@Override
	public void event(String name, Map<String, Object> values) {
		// The values map prints through its toString, e.g. "level_end {stars=3}".
		log(name + " " + values);
	}

	@Override
	public void onBegin(String mission) {
		log("begin " + mission);
	}

	@Override
	public void onCompleted(String mission) {
		log("completed " + mission);
	}

	@Override
	public void onPurchase(String item, int number, int price) {
		log("purchase " + item + " x" + number + " for " + price);
	}

	@Override
	public void onReward(String reason, int amount) {
		log("reward " + amount + " for " + reason);
	}

	private static void log(String text) {
		// Gdx.app is null until the libGDX application has started, so early events fall back to
		// System.out.
		if (Gdx.app != null) {
			Gdx.app.log("TalkData", text);
		} else {
			System.out.println("TalkData: " + text);
		}
	}
}

/*
 * getUserName draws a fresh number from 1000000 to 9999999 on every call, so the name always has
 * seven digits; two calls can still return the same name.
 */
package com.mivomex.gdxgame.gameLogic.data.game;

import com.badlogic.gdx.math.MathUtils;

/**
 * Random player names for the activity-mode ranking, in the form "ID:" plus seven digits. The
 * player's own name (HdmsData.getName) has the same form; its part after "ID:" is shown on the ID
 * badge.
 */
public class GetName {
	public static String getUserName() {
		return "ID:" + MathUtils.random(1000000, 9999999);
	}
}

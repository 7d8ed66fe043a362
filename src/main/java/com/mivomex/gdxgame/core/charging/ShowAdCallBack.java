/*
 * Implemented by game code and called by the platform layer with the ad's outcome.
 */
package com.mivomex.gdxgame.core.charging;

/**
 * Told how an ad that the platform layer showed ended.
 */
public interface ShowAdCallBack {
	void success();

	void fail();

	void cancel();
}

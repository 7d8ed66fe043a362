package com.sg.brironor.pay;

/**
 * Stand-in for the channel SDK's exit callback (the channel SDK cannot be had): the player's
 * answer to SGUnity.exitGame's dialog.
 */
public interface UnityExitCallback {
	void exit();

	void cancel();
}

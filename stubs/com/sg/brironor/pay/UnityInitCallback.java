package com.sg.brironor.pay;

/**
 * Stand-in for the channel SDK's init callback (the channel SDK cannot be had): told once
 * SGUnity.init() has finished.
 */
public interface UnityInitCallback {
	void success();

	void fail(String msg);
}

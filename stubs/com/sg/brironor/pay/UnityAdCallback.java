package com.sg.brironor.pay;

/**
 * Stand-in for the channel SDK's ad callback (the channel SDK cannot be had): what happened to
 * an ad shown by SGUnity.showAd.
 */
public interface UnityAdCallback {
	void click();

	void close();

	void completed();

	void failed(String msg);
}

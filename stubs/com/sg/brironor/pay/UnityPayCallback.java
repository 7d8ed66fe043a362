package com.sg.brironor.pay;

/**
 * Stand-in for the channel SDK's payment callback (the channel SDK cannot be had): the outcome
 * of SGUnity.pay for a pay point.
 */
public interface UnityPayCallback {
	void paySuccess(int pointId);

	void payFail(int pointId, String msg);

	void payCancel(int pointId);
}

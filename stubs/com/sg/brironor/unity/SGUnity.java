package com.sg.brironor.unity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sg.brironor.pay.UnityAdCallback;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityPayCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

/**
 * Stand-in for the channel ad, billing and sign-in SDK, which cannot be had. The channel name,
 * ad name and config values come from assets/sgunity.properties. A purchase answers unpaid unless
 * a test has called setPaid(true); every ad answers once, as an ad watched to its reward
 * (completed, then clicked: the platform layer's success), and never as closed (its cancel);
 * exitGame asks with a dialog; sign-in, more games and the lifecycle calls do nothing.
 */
public class SGUnity {
	private static boolean paid = false;
	private final Activity activity;
	private final UnityInitCallback initCallback;
	private final Properties settings = new Properties();

	public SGUnity(Activity activity, UnityInitCallback initCallback) {
		this.activity = activity;
		this.initCallback = initCallback;
		try (InputStream in = activity.getAssets().open("sgunity.properties")) {
			settings.load(new InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Only tests call this: later purchases answer paid (true) or unpaid (false). */
	public static void setPaid(boolean paid) {
		SGUnity.paid = paid;
	}

	public void init() {
		initCallback.success();
	}

	public String getName() {
		return settings.getProperty("name");
	}

	public String getAdName() {
		return settings.getProperty("adName");
	}

	public int getSmall() {
		return Integer.parseInt(settings.getProperty("small"));
	}

	public boolean moreGameShow() {
		return Boolean.parseBoolean(settings.getProperty("moreGameShow"));
	}

	public boolean exitGameShow() {
		return Boolean.parseBoolean(settings.getProperty("exitGameShow"));
	}

	/** The value of key, or null when the settings file has none. */
	public String getConfig(String key) {
		return settings.getProperty(key);
	}

	public void pay(int price, int pointId, UnityPayCallback callback) {
		if (paid) {
			callback.paySuccess(pointId);
		} else {
			callback.payFail(pointId, "unpaid");
		}
	}

	public void showAd(int type, HashMap<String, Object> params, UnityAdCallback callback) {
		callback.completed();
		callback.click();
	}

	public void dismissAd(int type) {
	}

	public void exitGame(final UnityExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("退出游戏？").setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.exit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.cancel();
					}
				})
				.show();
	}

	public void login(Object callback) {
	}

	public void moreGame() {
	}

	public void pause() {
	}

	public void onCreate() {
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}

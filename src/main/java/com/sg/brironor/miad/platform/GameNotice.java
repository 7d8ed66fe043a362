/*
 * Shows a dialog that cannot be dismissed without choosing: agreeing sets the static agree to 1
 * and stores it under "agree" in the "notice" preferences, refusing finishes the activity. readRMS
 * loads the stored value, 0 when none is stored, so agree is meaningful only after readRMS.
 */
package com.sg.brironor.miad.platform;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * The first-launch privacy notice. DSiisoia.showNotice shows it while the player has not agreed;
 * agreeing stores agree = 1 in the app's SharedPreferences, disagreeing closes the app.
 */
public class GameNotice {
	/** 1 once the player has agreed, 0 before; readRMS loads it. */
	public static int agree = 0;
	private final DSiisoia activity;

	public GameNotice(DSiisoia activity) {
		this.activity = activity;
	}

	private static SharedPreferences prefs() {
		// Reached through the static DSiisoia.me so the static readRMS can use it; that activity
		// must exist before either method runs.
		return DSiisoia.me.getSharedPreferences("notice", Context.MODE_PRIVATE);
	}

	public static void readRMS() {
		agree = prefs().getInt("agree", 0);
	}

	public void show() {
		new AlertDialog.Builder(activity).setTitle("用户协议与隐私政策").setCancelable(false)
				.setMessage("本游戏只在本机保存游戏进度，不收集个人信息，也不需要账号。同意后即可开始游戏。")
				.setPositiveButton("同意", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						agree = 1;
						// commit writes synchronously, so the choice is stored before the handler
						// returns.
						prefs().edit().putInt("agree", agree).commit();
					}
				})
				.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.show();
	}
}

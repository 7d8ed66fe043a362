/*
 * Reads this app's own PackageInfo through the PackageManager and prints its package name and
 * version name to standard output.
 */
package com.sg.brironor.miad.platform;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * App helpers for DSiisoia's handler (message AndroidPay.CHCEKINFO).
 */
public class AppUtil {
	/** Looks up the installed app's package and version and prints them. */
	public static void checkInfo(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			System.out.println("AppUtil: " + info.packageName + " " + info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// If the lookup fails, only the stack trace is printed and the method returns without
			// other output.
			e.printStackTrace();
		}
	}
}

/*
 * Hosts the libGDX game as an Android activity and owns the SGUnity SDK object, which AndroidPay
 * reaches through the static fields me, unity and handler. onCreate wires GMain's pay and talk
 * interfaces and initialises the SDK. It then builds a FrameLayout holding the game view plus a
 * banner container and copies channel facts from the SDK into GameSpecial flags. Each lifecycle
 * callback runs the superclass method and then forwards to unity. The static finished and isReset
 * flags, set in onDestroy and onStop, change what the next onCreate does.
 */
package com.sg.brironor.miad.platform;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.unity.SGUnity;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class DSiisoia extends AndroidApplication{
	/**
	 * Set only in the normal onCreate branch and never cleared, so static callers see the last
	 * instance created.
	 */
	public static DSiisoia me;
	public static SGUnity unity;
	public Handler phoneHandler = new Handler();
	
	public FrameLayout blank;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		unity.onActivityResult(requestCode,resultCode,data);
	}

	/**
	 * Cases 1 and 2 match AndroidPay.EXIT and CHCEKINFO; any other code is ignored.
	 */
	public static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					exitGame();
					break;
				case 2:
					AppUtil.checkInfo(me);
					break;

				default:
					break;
			}
		};
	};

	public static void exitGame() {
		// The SDK decides whether to leave. Its exit callback finishes the activity and ends the
		// process, and cancel leaves the game running.
		unity.exitGame(new UnityExitCallback() {

			@Override
			public void exit() {
				me.finish();
				System.exit(0);
			}

			@Override
			public void cancel() {
			}


		});
	}

	/**
	 * These are static, so they outlive the activity instance for as long as the process lives.
	 */
	static boolean finished = false;
	static boolean isReset = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Any earlier onStop in this process sets isReset. The new instance then finishes at once
		// and calls onRestart instead of building the game.
		if (isReset) {
			isReset = false;
			super.onCreate(savedInstanceState);
			finish();
			onRestart();
		} else if (finished) {
			// After an onDestroy, this branch relaunches the app through its launcher intent and
			// ends the process.
			finished = false;
			finish();
			Intent i = getBaseContext().getPackageManager()
					.getLaunchIntentForPackage(getBaseContext().getPackageName());
			startActivity(i);
			System.exit(0);
		} else {
			super.onCreate(savedInstanceState);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横竖屏设置

			// Must be set before any AndroidPay method runs, since those read DSiisoia.me.
			me = this;
			GMain.payInter = new AndroidPay();
			GMain.tkInterface = new TalkData();
			unity = new SGUnity(this, new UnityInitCallback() {
				@Override
				public void success() {
				}

				@Override
				public void fail(String msg) {
				}
			});
			unity.onCreate();
			unity.init();
			AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
			cfg.useAccelerometer = false;
			cfg.useCompass = false;
			cfg.useWakelock = true;

			// Kept as the version if the package lookup throws.
			String version = "1.0.0";
			try {
				PackageManager packageManager = getPackageManager();
				PackageInfo pInfo = packageManager.getPackageInfo(getPackageName(),0);
				version = pInfo.versionName;
			}catch (PackageManager.NameNotFoundException e){
				e.printStackTrace();
			}
			GMain gMain = new GMain();
			View gameView = initializeForView(gMain, cfg);


			FrameLayout root = new FrameLayout(this);
			FrameLayout.LayoutParams gameViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			root.addView(gameView, gameViewParams);

			// 添加Banner容器占位符
			blank = new FrameLayout(this);
			// The container has zero height. Its margins are width/4 on each side, 54dp at the
			// bottom and the screen height minus 54dp at the top. Example: 1920x1080 at density 3
			// gives 162 px, so the margins are 480, 918, 480 and 162.
			FrameLayout.LayoutParams blankParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
			int width = this.getWindowManager().getDefaultDisplay().getWidth();
			int height = this.getWindowManager().getDefaultDisplay().getHeight();
			blankParams.setMargins(width / 4, height - dp2px(this,54),
					width / 4, dp2px(this,54));
			blank.setLayoutParams(blankParams);
			root.addView(blank);
			setContentView(root);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);

			// From API 28 on, short-edge mode lets the fullscreen game draw into a display cutout.
			if (Build.VERSION.SDK_INT >= 28){
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
				getWindow().setAttributes(lp);
			}


			GMain.version = version;
			GameSpecial.isMoreGame = unity.moreGameShow();
			// isExit is the inverse of what exitGameShow reports.
			GameSpecial.isExit = !unity.exitGameShow();
			GameSpecial.isNosdk = unity.getName().equals("nosdk");
			if (unity.getSmall() == 1) {
				GameSpecial.isYiFen = true;
			} else {
				GameSpecial.isYiFen = false;
			}
			if ("huawei".equals(unity.getName())) {
				GameSpecial.isHuaWei = true;
			}
			if ("lenovo".equals(unity.getName())) {
				GameSpecial.isLenovo = true;
			}
			if ("tencent".equals(unity.getName())) {
				GameSpecial.istencent = true;
			}
			// Any of these four names sets isParent, which makes AndroidPay.getAB return 0.
			if (unity.getName().equals("cucc")
					|| unity.getName().equals("ctcc")
					|| unity.getName().equals("cmcc")
					|| unity.getName().equals("mm")
			) {
				GameSpecial.isParent = true;
			}
			if ("oppo".equals(unity.getName())) {
				GameSpecial.isOppo = true;
			}
			if ("vivo".equals(unity.getName())) {
				GameSpecial.isVivo = true;
			}
			if (!GameSpecial.isVivo && !GameSpecial.isOppo && GameSpecial.istencent) {

			}
			showNotice();
		}
	}

	public static void showNotice(){
		// If readRMS leaves agree at 0, a Timer thread shows the notice after 2000 ms.
		// Looper.prepare gives that thread a Looper so the dialog can be built there, and
		// Looper.loop then keeps the thread running.
		GameNotice.readRMS();
		if (GameNotice.agree == 0) {
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					Looper.prepare();
					new GameNotice(me).show();
					Looper.loop();
				}
			}, 2000);
		}
	}

	public FrameLayout getBlank() {
		return blank;
	}

	@Override
	protected void attachBaseContext(Context baseContext) {
		super.attachBaseContext(baseContext);
		// Called after super.attachBaseContext, so the secondary dex files are loaded before other
		// classes are needed.
		MultiDex.install(this);
	}

	private int dp2px(Context context,float dpValue){
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel; 54dp at density 2.75 gives 148.5 + 0.5 = 149.
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	protected void onDestroy() {
		System.out.println("Test:onDestroy");
		super.onDestroy();
		// The next onCreate in this process sees this flag and relaunches the app.
		finished = true;
		unity.onDestroy();

	}

	@Override
	protected void onRestart() {
		System.out.println("Test:onRestart");
		super.onRestart();
		unity.onRestart();
	}

	@Override
	protected void onPause() {
		System.out.println("Test:onPause");
		super.onPause();
		unity.onPause();
	}

	@Override
	protected void onStart() {
		System.out.println("Test:onStart");
		super.onStart();
		unity.onStart();
	}

	@Override
	protected void onStop() {
		System.out.println("Test:onStop");
		// Every stop sets this, before the superclass runs.
		isReset = true;
		super.onStop();
		unity.onStop();
	}

	@Override
	protected void onResume() {
		System.out.println("Test:onResume");
		super.onResume();
		unity.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		System.out.println("Test:onNewIntent");
		super.onNewIntent(intent);
		unity.onNewIntent(intent);

	}

	/**
	 * 刷新图片位置
	 * @param pngString 图片位置
	 * */
	public static void refreshPNG(String pngString){
		// The media-scanner broadcast makes the saved file visible to gallery apps; the Toast
		// requires the caller's thread to have a Looper.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(new File(pngString));
		intent.setData(uri);
		me.sendBroadcast(intent);
		Toast.makeText(me, "截图成功，已保存在手机相册中。", Toast.LENGTH_SHORT).show();
	}
	
	public void call(final String phoneno){
		phoneHandler.post(new Runnable() {
			
			@Override
			public void run() {
				// ACTION_DIAL opens the dialer with the number filled in, so it needs no call
				// permission.
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phoneno));
				startActivity(intent);
			}
		});
	}
}

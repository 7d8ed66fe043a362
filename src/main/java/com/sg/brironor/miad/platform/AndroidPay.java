/*
 * Connects the game's PayInterface to the SGUnity object that DSiisoia holds in static fields.
 * Purchases, ads, config reads and exit requests go to DSiisoia.unity, and each SDK callback is
 * turned into either GMessage success/fail or ShowAdCallBack success/cancel/fail for the game.
 * Some calls are posted to DSiisoia.handler, mainHandler or the UI thread, so SDK and dialog work
 * runs on Android's main thread. Most methods read DSiisoia.me or DSiisoia.unity, which
 * DSiisoia.onCreate sets. loadData copies remote config strings into GameSpecial static fields,
 * which the game reads afterwards.
 */
package com.sg.brironor.miad.platform;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.widget.Toast;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.charging.GMessage;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.charging.PayInterface;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.sg.brironor.pay.UnityAdCallback;
import com.sg.brironor.pay.UnityPayCallback;

import java.util.HashMap;
import java.util.Map;

public class AndroidPay implements PayInterface {

	/**
	 * Message codes for DSiisoia.handler, whose handleMessage runs exitGame for 1 and
	 * AppUtil.checkInfo for 2; it has no case for 3.
	 */
	public static final int EXIT = 1;
	public static final int CHCEKINFO = 2;
	public static final int TESTAD = 3;
	public AndroidPay(){}
	/**
	 * Put under "gdt" in the interstitial and video ad maps; starts at 1 until setGDT changes it,
	 * while banners always pass 0.
	 */
	public int gdt = 1;
	/**
	 * The no-argument Handler constructor binds to the constructing thread's Looper and throws if
	 * that thread has none.
	 */
	Handler mainHandler = new Handler();
	@Override
	public void call(String phoneno) {
		DSiisoia.me.call(phoneno);
	}
	@Override
	public void send(final int id) {
		// Success calls GMessage.sendSuccess with the caller's id, and both failure and user
		// cancel call sendFail. The pointId the SDK hands back is ignored in favour of the
		// captured id.
		DSiisoia.handler.post(new Runnable() {
			@Override
			public void run() {
				DSiisoia.unity.pay(99, id, new UnityPayCallback() {
					@Override
					public void paySuccess(int pointId) {
						GMessage.sendSuccess(id);
					}

					@Override
					public void payFail(int pointId, String msg) {
						GMessage.sendFail(id);
					}

					@Override
					public void payCancel(int pointId) {
						GMessage.sendFail(id);
					}
				});
			}
		});
	}

	@Override
	public void exit() {
		// Only queues EXIT; the real shutdown happens later in DSiisoia.exitGame, and only if the
		// SDK's exit callback fires.
		DSiisoia.handler.sendEmptyMessage(EXIT);
	}

	@Override
	public void moreGame() {
		DSiisoia.unity.moreGame();
	}
	@Override
	public void pause() {
		DSiisoia.handler.post(new Runnable() {
			@Override
			public void run() {
				DSiisoia.unity.pause();
			}
		});
	}

	@Override
	public void chcekinfo() {
	}
	@Override
	public void loadData() {
		if(DSiisoia.unity.getConfig("startgame") != null){
			GameSpecial.startgame = DSiisoia.unity.getConfig("startgame").equals("0");
		}else{
			GameSpecial.startgame = true;
		}
		if(DSiisoia.unity.getConfig("inGame") != null){
			GameSpecial.inGame = DSiisoia.unity.getConfig("inGame").equals("1");
		}else{
			GameSpecial.inGame = false;
		}
		if(DSiisoia.unity.getConfig("bestirAd") != null){
			GameSpecial.bestirAd = DSiisoia.unity.getConfig("bestirAd").equals("1");
		}else{
			GameSpecial.bestirAd = false;
		}
		if(DSiisoia.unity.getConfig("blur") != null){
			// A non-numeric value throws NumberFormatException out of loadData, so kbz1, ishaveZP
			// and videoRate are left as they were.
			GameSpecial.priceBlur = Integer.parseInt(DSiisoia.unity.getConfig("blur"));
		}else{
			GameSpecial.priceBlur = 0;
		}
		// With no else branch, a missing key keeps whatever GameSpecial.kbz1 already holds.
		if(DSiisoia.unity.getConfig("kbz1") != null){
			GameSpecial.kbz1 = DSiisoia.unity.getConfig("kbz1").equals("1");
		}
		if(DSiisoia.unity.getConfig("dial") != null){
			GameSpecial.ishaveZP = DSiisoia.unity.getConfig("dial").equals("1");
		}else{
			GameSpecial.ishaveZP = false;
		}
		if(DSiisoia.unity.getConfig("videoRate") != null){
			GameSpecial.videoRate = Float.parseFloat(DSiisoia.unity.getConfig("videoRate"));
		}else{
			GameSpecial.videoRate = 20;
		}
	}

	@Override
	public void login() {
		DSiisoia.unity.login(null);
	}

	@Override
	public Map<String, String> getSharedPreferences() {
		final String NAME = "lost_order";
		SharedPreferences sp = DSiisoia.me.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return (Map<String, String>) sp.getAll();
	}

	@Override
	public void delete(String key) {
		final String NAME = "lost_order";
		SharedPreferences sp = DSiisoia.me.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// commit writes synchronously, and its boolean result is dropped.
		editor.remove(key).commit();
	}
	@Override
	public int getAB() {
		int isAB;
		String isABCDEF = DSiisoia.unity.getConfig("ab");
		if(isABCDEF != null){
			isAB = Integer.parseInt(isABCDEF);
		}else {
			isAB = 4;
		}

		if(GameSpecial.isParent){
			isAB = 0;
		}
		return isAB;
	}

	@Override
	public int getValue() {
		int caseJiOrMM = 0;
		String isMMorJD = DSiisoia.unity.getConfig("value");
		if(isMMorJD != null){
			caseJiOrMM = Integer.parseInt(isMMorJD);
		}

		return caseJiOrMM;
	}
	@Override
	public void showInterstitialAd(final ShowAdCallBack back) {
		System.out.println("插屏广告");

		HashMap<String, Object> map = new HashMap<>();
		map.put("activity", DSiisoia.me);
		map.put("container", DSiisoia.me);
		map.put("rect", new float[]{0, 0, 0, 0});
		map.put("gdt",gdt);
		// click maps to success, close to cancel and failed to fail, while completed does nothing.
		// There is no guard, so a click and then a close report both success and cancel.
		UnityAdCallback adCallBack = new UnityAdCallback() {
			@Override
			public void failed(String msg) {
				if(back!=null) back.fail();
			}

			@Override
			public void completed() {

			}

			@Override
			public void close() {
				if(back!=null) back.cancel();
			}

			@Override
			public void click() {
				if(back!=null) back.success();
			}
		};
		DSiisoia.unity.showAd(1, map, adCallBack);
	}

	@Override
	public void showViodelAd(final ShowAdCallBack back, int key) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("activity", DSiisoia.me);
		map.put("container", DSiisoia.me);
		map.put("rect", new float[]{0,0,0,0});
		map.put("gdt",gdt);
		String placement = null;
		// Keys 0 to 3 map to a placement name. Any other key leaves placement null, and null is put
		// under "video".
		switch (key) {
			case 0:
				placement="guoguan";
				break;
			case 1:
				placement="shop";
				break;
			case 2:
				placement="fuhuo";
				break;
			case 3:
				placement="lucky";
				break;
		}
		System.out.println("AD:视频广告"+placement);
		map.put("video",placement);
		int adType = 2;
		UnityAdCallback adCallBack = null;
		// adType is fixed at 2, so this switch always builds the rewarded callback below.
		switch (adType) {
			case 2:
				adCallBack = new UnityAdCallback() {
					// A video watched to its end, or clicked, earns the reward once; closing it
					// after that is no cancel.
					boolean rewarded;

					@Override
					public void failed(String msg) {
						// failed has no rewarded guard, so it reports fail even after a reward.
						if(back!=null) back.fail();
					}

					@Override
					public void completed() {
						if(back!=null && !rewarded) back.success();
						rewarded = true;
					}

					@Override
					public void close() {
						if(back!=null && !rewarded) back.cancel();
					}

					@Override
					public void click() {
						if(back!=null && !rewarded) back.success();
						rewarded = true;
					}
				};
				break;
		}
		DSiisoia.unity.showAd(adType, map, adCallBack);
	}

	public void showAdArg(final String arg){
		// The toast is posted to DSiisoia.handler because a Toast must be shown from a thread with
		// a Looper.
		DSiisoia.handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(DSiisoia.me, "广告:"+arg, Toast.LENGTH_LONG).show();
			}
		});
	}
	@Override
	public void showBanner(int showType) {
		// Every banner callback is empty, so the game never learns whether the banner loaded or
		// failed.
		UnityAdCallback adCallBack = new UnityAdCallback() {
			@Override
			public void failed(String msg) {
			}

			@Override
			public void completed() {

			}

			@Override
			public void close() {
			}

			@Override
			public void click() {
			}
		};

		HashMap<String, Object> map = new HashMap<>();
		map.put("activity", DSiisoia.me);
		// The container is DSiisoia's blank FrameLayout, laid out near the bottom of the screen;
		// clearBanner dismisses the same ad type 0.
		map.put("container", DSiisoia.me.getBlank());
		map.put("gdt", 0);
		DSiisoia.unity.showAd(0, map, adCallBack);
	}

	public boolean isVideo() {
		String adName = DSiisoia.unity.getAdName();
		// Only one exact ad name returns true; the null and "none" tests add nothing beyond the
		// equals check.
		if(adName != null && !adName.equals("none") && adName.equals("mi_jinshan") ){
			return true;
		}
		return false;
	}

	@Override
	public boolean isAD() {
		boolean result = false;
		if (!DSiisoia.unity.getAdName().equals("none")){
			int ad360 = 0;
			if(DSiisoia.unity.getConfig("ad360") != null){
				ad360 = Integer.parseInt(DSiisoia.unity.getConfig("ad360"));
			}
			if(ad360 == 1){
				result =  true;
			}
		}
		return result;
	}

	@Override
	public void setGDT(int gdt) {
		this.gdt = gdt;
	}
	@Override
	public void clearBanner() {
		DSiisoia.unity.dismissAd(0);
	}

	@Override
	public boolean isPopAd() {
		System.out.println(isAD()+"=====isAd");
		// Example: ad360="1" and value="2" give true. isAD is evaluated twice here, once for the
		// log line.
		return isAD() && getValue()==2 ;
	}

	@Override
	public void testShowInter(final ShowAdCallBack back, final byte type){

		float delayTime = 0;
		if(type == 0){
			// Type 0 waits 0.6 s before the dialog; any other type shows it on the next stage act.
			delayTime = 0.6f;
		}
		Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float v, Actor actor) {
				// The action runs on the libGDX render thread. The dialog must be built on the
				// thread that created mainHandler, which is the one that constructed this object
				// in DSiisoia.onCreate.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						testAD(back,type);
					}
				});
				// Removing the actor and returning true makes the action run once.
				actor.remove();
				return true;
			}
		});
		Actor actor = new Actor();
		actor.addAction(Actions.sequence(Actions.delay(delayTime), action));
		// The actor has to be on the stage so its actions advance when the stage acts.
		GStage.addToUILayer(GUILayer.most, actor);
	}
	public void testAD(final ShowAdCallBack back, final byte type){
		AlertDialog.Builder builder = new AlertDialog.Builder(DSiisoia.me);
		// Because the dialog can't be cancelled by the back key or an outside touch, the two
		// buttons are its normal ways to close.
		builder.setCancelable(false);
		String name;
		if(type == 0){
			name = "点击下载";
			builder.setMessage("插屏广告插屏广告插屏广告插屏广告插屏广告插屏广告");
		}else {
			name = "观看结束";
			builder.setMessage("视频广告视频广告视频广告视频广告视频广告视频广告");
		}
		builder.setTitle("");
		builder.setPositiveButton(name, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if(back!=null) back.success();
			}
		});
		builder.setNegativeButton("取消",  new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if(back!=null) back.cancel();
			}
		});
		builder.create().show();
	}
	@Override
	public boolean isItenet() {
		return isNetworkConnected(DSiisoia.me);
	}

	/**
	 * Returns true whenever an active network exists, without checking whether it is fully
	 * connected; a null context returns false.
	 */
	public static boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void openYinsi() {
		System.err.println("openYinsi");
		// The intent names its activity class by string, and runOnUiThread moves the start onto
		// the main thread.
		DSiisoia.me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClassName(DSiisoia.me, "com.leyou.channel.sdk.YhxyActivity");
				DSiisoia.me.startActivity(intent);
			}
		});
	}
}

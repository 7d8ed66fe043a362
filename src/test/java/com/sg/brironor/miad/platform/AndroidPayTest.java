/*
 * Robolectric tests of AndroidPay as the started DSiisoia activity sets it up. setupActivity runs
 * the activity, which leaves the instance in GMain.payInter, and each test then calls it directly.
 * The SDK is replaced by anonymous SGUnity subclasses put in DSiisoia.unity, so ad calls,
 * callbacks and config reads are scripted. Every ShowAdCallBack answer is recorded in order in
 * answers. Purchases and events are checked through MyData and the lines logged under the TalkData
 * tag, and dialogs and intents through Robolectric's shadows. The main looper is idled wherever
 * AndroidPay posts its work.
 */
package com.sg.brironor.miad.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ScrollView;
import android.widget.TextView;

import com.leyou.channel.sdk.YhxyActivity;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.charging.GMessage;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.MyGameData;
import com.sg.brironor.pay.UnityAdCallback;
import com.sg.brironor.unity.SGUnity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Job 22: AndroidPay, as the started activity joins it to the SDK, and TalkData's events. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidPayTest {
	private DSiisoia activity;
	private AndroidPay pay;
	/**
	 * Answers in order of arrival; it is cleared mid-test to start a second sequence.
	 */
	private final List<String> answers = new ArrayList<>();
	private final ShowAdCallBack back = new ShowAdCallBack() {
		@Override public void success() { answers.add("success"); }
		@Override public void fail() { answers.add("fail"); }
		@Override public void cancel() { answers.add("cancel"); }
	};

	@Before
	public void start() {
		// The activity's static flags are reset, and DSiisoiaTest.agree(1) runs before the
		// activity is built, so every test starts from the same launch.
		DSiisoia.isReset = false;
		DSiisoia.finished = false;
		DSiisoiaTest.agree(1);
		activity = Robolectric.setupActivity(DSiisoia.class);
		// The cast fails if payInter holds some other implementation.
		pay = (AndroidPay) GMain.payInter;
	}

	@After
	public void unpaid() {
		// SGUnity's paid flag is static, so it is cleared after every test.
		SGUnity.setPaid(false);
	}

	@Test
	public void purchaseAnswersUnpaidUnlessPaid() {
		// While unpaid, the purchase logs a failure event and grants nothing.
		pay.send(GMessage.PP_DIAMOND2);
		runPostedUpToHint();
		assertTrue(talkData().contains("计费点购买失败 {购买60元宝失败=1}"));

		SGUnity.setPaid(true);
		// A fresh MyGameData gives the diamond total a known base, so the grant shows up as the
		// fixed sum 150 + 120.
		MyData.gameData = new MyGameData();
		pay.send(GMessage.PP_DIAMOND2);
		runPostedUpToHint();
		assertEquals(150 + 120, MyData.gameData.getDiamond());
		assertTrue(talkData().contains("reward 60 for 计费点5元购买60元宝"));
	}

	@Test
	public void adsReachTheSdkAndItsAnswersReachTheGame() {
		final List<String> shown = new ArrayList<>();
		// This SDK double answers every show with all four callbacks in a row, so the recorded
		// answers show how AndroidPay maps each one per ad type.
		DSiisoia.unity = new SGUnity(activity, null) {
			@Override
			public void showAd(int type, HashMap<String, Object> params, UnityAdCallback callback) {
				shown.add(type + " " + params.get("video") + " gdt " + params.get("gdt")
						+ (params.get("container") == activity.getBlank() ? " banner slot" : ""));
				// every answer an SDK gives: for an interstitial a click is success and a close cancel;
				// a video earns its reward once, watched to its end or clicked, and its close is then no cancel
				callback.completed();
				callback.click();
				callback.close();
				callback.failed("no ad");
			}

			@Override
			public void dismissAd(int type) {
				shown.add("dismiss " + type);
			}
		};
		pay.setGDT(0);
		pay.showInterstitialAd(back);
		pay.showViodelAd(back, 2);
		pay.showBanner(0);
		pay.clearBanner();
		// Types 1, 2 and 0 are the interstitial, the video and the banner. Only the video gets
		// fuhuo as its video param, and only the banner gets the activity's blank container.
		assertEquals(Arrays.asList("1 null gdt 0", "2 fuhuo gdt 0", "0 null gdt 0 banner slot", "dismiss 0"), shown);
		// Interstitial: click gives success, close cancel and failed fail. Video: one success from
		// completed and click, nothing for close, then fail. The banner adds nothing.
		assertEquals(Arrays.asList("success", "cancel", "fail", "success", "fail"), answers);

		// a video watched to its end and closed without a click, then one closed before its end
		answers.clear();
		DSiisoia.unity = new SGUnity(activity, null) {
			int shows;

			@Override
			public void showAd(int type, HashMap<String, Object> params, UnityAdCallback callback) {
				// Only the first show completes; the second closes straight away.
				if (shows++ == 0) callback.completed();
				callback.close();
			}
		};
		pay.showViodelAd(back, 2);
		pay.showViodelAd(back, 2);
		// Completed then closed gives success, and closed early gives cancel.
		assertEquals(Arrays.asList("success", "cancel"), answers);
	}

	@Test
	public void configFromTheSdk() {
		// assets/sgunity.properties
		pay.loadData();
		// These values come from the properties file, read through SGUnity.getConfig.
		assertTrue(GameSpecial.startgame && GameSpecial.inGame && GameSpecial.bestirAd && GameSpecial.kbz1
				&& GameSpecial.ishaveZP);
		assertEquals(1, GameSpecial.priceBlur);
		assertEquals(30, GameSpecial.videoRate, 0);
		assertEquals(Arrays.asList(3, 2, true, true), Arrays.asList(pay.getAB(), pay.getValue(), pay.isAD(), pay.isPopAd()));
		// isParent forces getAB to 0 while set, and it is reset so the rest of the test sees the
		// normal value.
		GameSpecial.isParent = true;
		assertEquals(0, pay.getAB());
		GameSpecial.isParent = false;

		// A channel without config values gets AndroidPay's defaults; kbz1 keeps its value.
		DSiisoia.unity = new SGUnity(activity, null) {
			@Override
			public String getConfig(String key) {
				return null;
			}
		};
		// getConfig returns null for every key here, which leads to the defaults checked below.
		pay.loadData();
		assertTrue(GameSpecial.startgame && GameSpecial.kbz1);
		assertFalse(GameSpecial.inGame || GameSpecial.bestirAd || GameSpecial.ishaveZP);
		assertEquals(0, GameSpecial.priceBlur);
		assertEquals(20, GameSpecial.videoRate, 0);
		assertEquals(Arrays.asList(4, 0, false, false), Arrays.asList(pay.getAB(), pay.getValue(), pay.isAD(), pay.isPopAd()));
	}

	@Test
	public void lostOrdersAreReadAndDeleted() {
		// Two orders are written straight into the lost_order preferences; getSharedPreferences
		// returns all of them as a map, and delete removes one key.
		activity.getSharedPreferences("lost_order", Context.MODE_PRIVATE).edit()
				.putString("order1", "3").putString("order2", "0").commit();
		Map<String, String> expected = new HashMap<>();
		expected.put("order1", "3");
		expected.put("order2", "0");
		assertEquals(expected, pay.getSharedPreferences());
		pay.delete("order1");
		assertEquals(Collections.singletonMap("order2", "0"), pay.getSharedPreferences());
	}

	@Test
	public void exitAsksWithTheSdkDialog() {
		// exit posts its dialog, and idling the main looper lets it show.
		pay.exit();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Its exit button ends the process (System.exit), so only cancel is pressed here.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel dismisses the dialog and leaves the activity running.
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void networkCheck() {
		assertTrue(pay.isItenet());
		// The default shadow has an active network; clearing it turns the check false.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertFalse(pay.isItenet());
	}

	@Test
	public void dialAndPrivacyPageIntents() {
		// call posts a dial intent whose data is a tel: URI of the given number.
		pay.call("10086");
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:10086", dial.getDataString());

		pay.openYinsi();
		Intent privacy = shadowOf(activity).getNextStartedActivity();
		assertEquals(YhxyActivity.class.getName(), privacy.getComponent().getClassName());
		// The privacy page is built from the same intent, and its text is reached through the
		// content view, then the ScrollView, then the TextView.
		YhxyActivity page = Robolectric.buildActivity(YhxyActivity.class, privacy).setup().get();
		String text = ((TextView) ((ScrollView) ((android.view.ViewGroup) page.findViewById(android.R.id.content))
				.getChildAt(0)).getChildAt(0)).getText().toString();
		assertTrue(text.contains("儿童隐私保护声明") && text.contains("用户协议") && text.contains("隐私政策")
				&& text.contains("应用权限说明"));
	}

	@Test
	public void testAdDialogAnswersSuccessOrCancel() {
		// testShowInter posts this dialog from an actor on the game's UI layer, which needs GL.
		pay.testAD(back, (byte) 0);
		// Type 0: the positive button's label is checked, and pressing it answers success.
		AlertDialog interstitial = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("点击下载", interstitial.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		interstitial.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		pay.testAD(back, (byte) 1);
		// Type 1: the negative button answers cancel, and idling runs what that click posted.
		AlertDialog video = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("观看结束", video.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		video.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("success", "cancel"), answers);
	}

	/**
	 * Runs what AndroidPay posted. GMessage's answer ends in a hint on the game's UI layer
	 * (MyHit.hint), which needs the GL context that Robolectric lacks, so that last step throws.
	 */
	private static void runPostedUpToHint() {
		// The posted work must throw, and its stack must pass through MyHit.hint, which shows that
		// the steps before the hint, such as the grant and the log line, already ran.
		RuntimeException noGl = assertThrows(RuntimeException.class, () -> shadowOf(Looper.getMainLooper()).idle());
		assertTrue(Arrays.toString(noGl.getStackTrace()).contains("MyHit.hint"));
	}

	private static List<String> talkData() {
		List<String> lines = new ArrayList<>();
		// Collects the message of each line logged under TalkData, so assertions can match whole
		// event lines.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TalkData")) {
			lines.add(item.msg);
		}
		return lines;
	}
}

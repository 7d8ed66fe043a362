/*
 * Robolectric tests drive the DSiisoia activity through its start, its privacy notice and its
 * lifecycle, with ShadowAndroidGraphics registered so that the libGDX view can be built without a
 * GPU. Each test begins with freshProcessNoticeAgreed, which clears the activity's static flags
 * and stores an agreed notice, so no test inherits another's state. The notice test then overrides
 * that answer with agree(0) before its first start. The notice appears later and on another
 * thread, so the tests poll for it with awaitTrue instead of expecting it at once.
 */
package com.sg.brironor.miad.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.sg.brironor.unity.SGUnity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 21: the activity's start, its first-launch privacy notice and its lifecycle. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class DSiisoiaTest {
	@Before
	public void freshProcessNoticeAgreed() {
		// These flags are static and outlive each activity in the one test process, so they are
		// cleared before every test. The last test shows that a create following a stop in the
		// same process finishes at once.
		DSiisoia.isReset = false;
		DSiisoia.finished = false;
		// A stored 1 makes each start in the other tests schedule no notice.
		agree(1);
	}

	/** Stores the player's answer to the privacy notice, as GameNotice does. */
	static void agree(int agree) {
		// commit() writes synchronously, so the answer is stored before the next activity start
		// reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("notice", Context.MODE_PRIVATE).edit()
				.putInt("agree", agree).commit();
	}

	@Test
	public void startCreatesSdkGameViewAndBannerSlot() {
		// setupActivity runs create, start and resume before returning, so everything checked
		// below was set up during the start.
		DSiisoia activity = Robolectric.setupActivity(DSiisoia.class);
		assertSame(activity, DSiisoia.me);
		assertTrue(GMain.payInter instanceof AndroidPay);
		assertTrue(GMain.tkInterface instanceof TalkData);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		// The settings' channel is none of the named channels; its exitGameShow=false leaves the
		// back key to the SDK's exit.
		assertFalse(GameSpecial.isNosdk || GameSpecial.isHuaWei || GameSpecial.isLenovo || GameSpecial.istencent
				|| GameSpecial.isParent || GameSpecial.isOppo || GameSpecial.isVivo || GameSpecial.isYiFen);
		assertTrue(GameSpecial.isExit);

		// The content view's first child holds the game view at index 0 and the blank banner slot
		// at index 1, which is drawn over the game view.
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, root.getChildCount());
		assertSame(((AndroidGraphics) Gdx.graphics).getView(), root.getChildAt(0));
		assertSame(activity.getBlank(), root.getChildAt(1));
		FrameLayout.LayoutParams slot = (FrameLayout.LayoutParams) activity.getBlank().getLayoutParams();
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		// The banner height is 54 dp in pixels, rounded to the nearest pixel: at density 1.5, 54 *
		// 1.5 + 0.5 = 81.5, which the cast makes 81.
		int banner = (int) (54 * activity.getResources().getDisplayMetrics().density + 0.5f);
		// The slot has zero height and is placed only by its margins. On a 1280x720 screen at
		// density 1 the margins are 320, 666, 320 and 54, a line across the middle half of the
		// screen at the top of the bottom 54 px.
		assertEquals(0, slot.height);
		assertEquals(Arrays.asList(width / 4, height - banner, width / 4, banner),
				Arrays.asList(slot.leftMargin, slot.topMargin, slot.rightMargin, slot.bottomMargin));
	}

	@Test
	public void privacyNoticeShowsAtEachStartUntilAgreed() throws InterruptedException {
		// This overrides the agreed answer stored by the @Before method, so the start must show
		// the notice.
		agree(0);
		DSiisoia first = Robolectric.setupActivity(DSiisoia.class);
		// With null, any dialog counts as the notice.
		AlertDialog notice = awaitNotice(null);
		// Refusing the notice finishes the activity and leaves the stored answer at 0.
		notice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		awaitTrue(first::isFinishing);
		assertEquals(0, GameNotice.agree);

		DSiisoia second = Robolectric.setupActivity(DSiisoia.class);
		// Passing the refused dialog makes this wait for a new one, because the old dialog would
		// otherwise still count as the latest.
		notice = awaitNotice(notice);
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		awaitTrue(() -> second.getSharedPreferences("notice", Context.MODE_PRIVATE).getInt("agree", 0) == 1);
		assertFalse(second.isFinishing());

		// agreed: the start schedules no notice
		Robolectric.setupActivity(DSiisoia.class);
		assertEquals(1, GameNotice.agree);
	}

	@Test
	public void lifecycleIsPassedToTheSdk() {
		// Only create runs here, so the SDK object built during onCreate is replaced before any of
		// the forwarded calls below.
		ActivityController<DSiisoia> controller = Robolectric.buildActivity(DSiisoia.class).create();
		final List<String> calls = new ArrayList<>();
		DSiisoia.unity = new SGUnity(controller.get(), null) {
			@Override public void onStart() { calls.add("start"); }
			@Override public void onResume() { calls.add("resume"); }
			@Override public void onPause() { calls.add("pause"); }
			@Override public void onStop() { calls.add("stop"); }
			@Override public void onRestart() { calls.add("restart"); }
			@Override public void onNewIntent(Intent intent) { calls.add("newIntent"); }
			@Override public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result " + requestCode); }
			@Override public void onDestroy() { calls.add("destroy"); }
		};
		// A second pause would wait for libGDX's render thread, which never runs without a GL surface.
		controller.start().resume().pause().stop().restart().newIntent(new Intent());
		// This is called on the activity directly, because the controller does not drive it.
		controller.get().onActivityResult(7, Activity.RESULT_OK, null);
		controller.destroy();
		assertEquals(Arrays.asList("start", "resume", "pause", "stop", "restart", "start", "newIntent", "result 7", "destroy"), calls);
	}

	@Test
	public void aCreateAfterAStopInTheSameProcessIsWholeAndFinishes() {
		// The first activity is stopped but never destroyed, so the static state it leaves behind
		// stays in place for the next create.
		Robolectric.buildActivity(DSiisoia.class).create().start().resume().pause().stop();
		final List<Activity> created = new ArrayList<>();
		// The callback is registered after the first activity was created, so it records only the
		// second one.
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override public void onActivityCreated(Activity activity, Bundle state) { created.add(activity); }
			@Override public void onActivityStarted(Activity activity) { }
			@Override public void onActivityResumed(Activity activity) { }
			@Override public void onActivityPaused(Activity activity) { }
			@Override public void onActivityStopped(Activity activity) { }
			@Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
			@Override public void onActivityDestroyed(Activity activity) { }
		});
		DSiisoia again = Robolectric.buildActivity(DSiisoia.class).create().get();
		// Activity.onCreate ran (it tells the application), as the platform requires of each onCreate
		assertEquals(Arrays.asList(again), created);
		assertTrue(again.isFinishing());
		// The finishing create leaves isReset false.
		assertFalse(DSiisoia.isReset);
	}

	/** The notice comes up 2 s after the start, on DSiisoia.showNotice's own thread. */
	private static AlertDialog awaitNotice(AlertDialog previous) throws InterruptedException {
		// The check compares identity, so a dialog other than previous, even an equal one, ends
		// the wait.
		awaitTrue(() -> ShadowAlertDialog.getLatestAlertDialog() != previous);
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(notice.isShowing());
		return notice;
	}

	private static void awaitTrue(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// At most 100 polls 100 ms apart, about 10 s, which covers the notice's 2 s delay with
		// room to spare.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		// The condition is checked once more, so a timeout fails the test rather than passing
		// silently.
		assertTrue(condition.getAsBoolean());
	}
}

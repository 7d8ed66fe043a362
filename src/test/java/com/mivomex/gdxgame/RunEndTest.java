/*
 * Tests that drive the running game through GameRunner to check how a run ends: deaths and the
 * revive offers (by ad, by paid VIP, by diamonds), pausing and resuming, and the settlement's
 * payouts, task progress and next screen. Each test begins with startRun or openSettlement. Both
 * go through enter, which switches screens only once the game's transition has ended. Game state
 * lives in statics (MyData.gameData, PlayData, Revive, MyUItools), so tests set and read it inside
 * GameRunner.run or call. They put back what they change, in finally blocks or at the end, because
 * the next test starts from whatever state is left.
 */
package com.mivomex.gdxgame;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.desktop.DesktopLauncher;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.AdSelettment;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.HlwSettlementGroup;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.ChuangGuan;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwSettlement;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;
import com.mivomex.gdxgame.gameLogic.playScene.GameItem;
import com.mivomex.gdxgame.gameLogic.playScene.GamePause;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import com.mivomex.gdxgame.gameLogic.playScene.RankUI;
import com.mivomex.gdxgame.gameLogic.playScene.Revive;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdSuperGift;
import com.mivomex.gdxgame.gameLogic.uiGroup.secondConfig;
import com.mivomex.gdxgame.gameLogic.uiScreen.LoadingToRank;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 5-7: the end of a run (revive, pause, settlement) and the rules they rest on. */
public class RunEndTest {

	/** Job 5: a revive by ad lets the run go on; at the next death, closing the offers and giving up leads to the settlement. */
	@Test
	public void reviveByAdGoesOnAndGivingUpSettles() {
		// The map is held over a deep floor, so the role dies only through die below.
		startRun();
		die();
		// Per the test's description, fuhuoD revives by ad; waitRevived then checks that the run
		// really moves again.
		GameRunner.tapWhenShown(Revive.class, "fuhuoD");
		waitRevived();
		die();
		// The two x taps close the two offers in turn, and yes confirms giving up. Each
		// tapWhenShown waits for its button, so these taps must come in this order.
		GameRunner.tapWhenShown(Revive.class, "x");
		GameRunner.tapWhenShown(Revive.class, "x");
		GameRunner.tapWhenShown(Revive.class, "yes");
		GameRunner.waitForScreen(HlwSettlement.class, 10);
	}

	/** The VIP offer (once the ad revive is used) revives only when the purchase is paid; unpaid, the role stays dead. */
	@Test
	public void vipReviveOnlyWhenPaid() {
		startRun();
		// Marks the ad revive as used, so that the fuhuo button on the next panel leads to the VIP
		// offer.
		GameRunner.run(() -> Revive.isADFreeBirth = true);
		die();
		GameRunner.tapWhenShown(Revive.class, "fuhuo");
		// DesktopPay.paid is still false here, so the purchase answers unpaid: the role stays
		// dead, the panel stays up and no VIP is recorded.
		assertTrue(GameRunner.call(() -> Rank.role.isDead() && GameRunner.find(Revive.class) != null && !MyData.gameData.isBirthVIP()));
		DesktopLauncher.DesktopPay.paid = true;
		try {
			GameRunner.tapWhenShown(Revive.class, "fuhuo");
			waitRevived();
			assertTrue(GameRunner.call(() -> MyData.gameData.isBirthVIP()));
		} finally {
			// Resets both the pay switch and the VIP flag, so later tests start unpaid and without
			// VIP.
			DesktopLauncher.DesktopPay.paid = false;
			GameRunner.run(() -> MyData.gameData.setBirthVIP(false));
		}
	}

	/** Diamond revives cost 20, then 50, then 100; short of diamonds, the offered pack answers unpaid, the countdown goes on and runs out into the settlement. */
	@Test
	public void diamondRevivesCostMoreEachTimeAndAShortfallEndsTheRun() {
		startRun();
		GameRunner.run(() -> {
			// With the ad and VIP offers both switched off, fuhuo charges diamonds. 80 diamonds
			// pay for 20 (leaving 60) and then 50 (leaving 10), but not the third revive at 100.
			Revive.isADFreeBirth = true;
			Revive.isCancelVip = true;
			MyData.gameData.setDiamond(80);
		});
		// These are the balances expected after the first and second diamond revives.
		for (long left : new long[] {60, 10}) {
			die();
			GameRunner.tapWhenShown(Revive.class, "fuhuo");
			waitRevived();
			assertEquals(left, (long) GameRunner.call(() -> MyData.gameData.getDiamond()));
		}
		die();
		GameRunner.tapWhenShown(Revive.class, "fuhuo");
		// At the third death only 10 diamonds are left, so yes asks for the pack, which answers
		// unpaid because DesktopPay.paid is false.
		GameRunner.tapWhenShown(secondConfig.class, "yes");
		// The long wait leaves room for the revive countdown to run out by itself.
		GameRunner.waitForScreen(HlwSettlement.class, 90);
		// The failed pack and the lapsed countdown charge nothing, so the balance stays at 10.
		assertEquals(10, (long) GameRunner.call(() -> MyData.gameData.getDiamond()));
	}

	/** Job 6: the pause button pauses the run; "go on" shows the countdown, then the run goes on; the back key pauses again and "out" leaves to the settlement. */
	@Test
	public void pauseResumesAfterTheCountdownOrLeaves() {
		startRun();
		// The last child of uIbutton is tapped as the pause button.
		GameRunner.run(() -> GameRunner.tap(RankUI.uIbutton.getChildren().peek()));
		GameRunner.tapWhenShown(GamePause.class, "goon");
		// Right after goon the run stays paused and the panel stays up while the countdown shows.
		assertTrue(GameRunner.call(() -> MyUItools.isPause && GameRunner.find(GamePause.class) != null));
		GameRunner.waitFor("the run to go on", 10, () -> !MyUItools.isPause && GameRunner.find(GamePause.class) == null);
		GameRunner.run(() -> GameRunner.key(Input.Keys.BACK));
		GameRunner.tapWhenShown(GamePause.class, "out");
		GameRunner.waitForScreen(HlwSettlement.class, 10);
		// Leaving through out clears the pause flag.
		assertFalse(GameRunner.call(() -> MyUItools.isPause));
	}

	/** A pause request while paused adds no second panel, and the one right after the super-gift ad (the phone pausing for the video) is swallowed. */
	@Test
	public void onlyOnePausePanelAndNoneForTheGiftAd() {
		startRun();
		GameRunner.run(() -> {
			// The BACK key comes in the same call as the flag, just as a pause request arrives
			// right after the gift ad. The next line checks that it was swallowed and that the
			// flag was cleared.
			AdSuperGift.isADsuperGift = true;
			GameRunner.key(Input.Keys.BACK);
		});
		assertFalse(GameRunner.call(() -> MyUItools.isPause || AdSuperGift.isADsuperGift));
		GameRunner.run(() -> GameRunner.key(Input.Keys.BACK));
		GameRunner.waitFor("the pause panel", 10, () -> MyUItools.isPause && GameRunner.find(GamePause.class) != null);
		// A BACK key while paused must not add a second panel.
		GameRunner.run(() -> GameRunner.key(Input.Keys.BACK));
		assertEquals(1, (int) GameRunner.call(() -> {
			int panels = 0;
			for (Actor actor : GameRunner.find(GamePause.class).getParent().getChildren()) {
				// Only GamePause groups that still hold children count as shown panels.
				panels += actor instanceof GamePause && ((Group) actor).hasChildren() ? 1 : 0;
			}
			return panels;
		}));
		GameRunner.tapWhenShown(GamePause.class, "out");
		GameRunner.waitForScreen(HlwSettlement.class, 10);
	}

	/** Job 7: leaving a run shows its stars and gold, records task progress and the high score; the ad doubles the gold; the stars unlock the next tier; then level select. */
	@Test
	public void settlementShowsTheRunPaysDoubleByAdAndUnlocksTheNextTier() {
		startRun();
		GameRunner.run(() -> GameRunner.tap(RankUI.uIbutton.getChildren().peek()));
		GameRunner.waitFor("the pause panel", 10, () -> MyUItools.isPause && GameRunner.find(GamePause.class) != null);
		final long gold = GameRunner.call(() -> {
			// The settlement pays from these run values: 300 stars and 1000 gold.
			PlayData.rankStar = 300;
			PlayData.rankGold = 1000;
			// The score is set 100 short of the next tier's opening score, so the run's 300 stars
			// are enough to unlock that tier.
			MyData.gameData.setScore(MyUItools.OPENSCORE[MyData.gameData.getRankOpen() + 1] - 100);
			MyData.gameData.setTaskID(new int[] {6, 11, 9});
			MyData.gameData.setTaskProgress(new int[3]);
			// Returns the gold held before the settlement, so that the doubled payout can be
			// checked against it.
			return MyData.gameData.getGold();
		});
		final int tier = GameRunner.call(() -> MyData.gameData.getRankOpen());
		GameRunner.tapWhenShown(GamePause.class, "out");
		GameRunner.waitForScreen(HlwSettlement.class, 10);
		// The counters are found by their heights: 265 for the stars and 426 for the gold.
		GameRunner.waitFor("the stars and gold shown", 5, () -> "300".equals(shown(265)) && "1000".equals(shown(426)));
		// The first task advanced by one, the second by the run's 300 stars, and the third not at
		// all.
		assertArrayEquals(new int[] {1, 300, 0}, GameRunner.call(() -> MyData.gameData.getTaskProgress()));
		assertTrue(GameRunner.call(() -> MyData.gameData.getHighSocre() >= 300));
		// shoujiAD doubles the run's gold, so 1000 becomes the 2000 checked below.
		GameRunner.tapWhenShown(HlwSettlementGroup.class, "shoujiAD");
		GameRunner.waitForScreen(ChuangGuan.class, 10);
		GameRunner.run(() -> {
			assertEquals(gold + 2000, MyData.gameData.getGold());
			assertEquals(tier + 1, MyData.gameData.getRankOpen());
			assertEquals(0, MyData.gameData.getScore());
			assertEquals(0, PlayData.rankStar);
			// Puts back the old tier and clears isRankOpen, so later tests do not see this unlock.
			MyData.gameData.setRankOpen(tier);
			PlayData.isRankOpen = false;
		});
	}

	/** A box opened by ad from the settlement comes back to it without counting the run's task progress again. */
	@Test
	public void adBoxFromTheSettlementCountsTheRunOnce() {
		openSettlement(() -> {
			PlayData.isSettlementReBack = false;
			PlayData.rankStar = 300;
			MyData.gameData.setTakeSignInReward(true);
			MyData.gameData.setTaskID(new int[] {6, 11, 9});
			MyData.gameData.setTaskProgress(new int[3]);
		});
		// The settlement's ad box button is pressed by its stage position.
		GameRunner.press("ad", 640, 414);
		GameRunner.waitForScreen(OpenBox.class, 10);
		GameRunner.openBox();
		GameRunner.waitForScreen(HlwSettlement.class, 10);
		// The same {1, 300, 0} as a single count: coming back from the box did not add the run
		// again.
		assertArrayEquals(new int[] {1, 300, 0}, GameRunner.call(() -> MyData.gameData.getTaskProgress()));
	}

	/** Declining the ad in the reward dialog pays the gold once; the next screen follows the tutorial stage: the role box before the second role, the hub while the shop visit is pending. */
	@Test
	public void declinedAdPaysOnceAndTheNextScreenFollowsTheTutorial() {
		boolean zp = GameSpecial.ishaveZP;
		// With ishaveZP false, shouji is expected to open the AdSelettment dialog. The old value
		// is put back in finally.
		GameSpecial.ishaveZP = false;
		try {
			long gold = GameRunner.call(() -> MyData.gameData.getGold());
			openSettlement(() -> {});
			GameRunner.tapWhenShown(HlwSettlementGroup.class, "shouji");
			GameRunner.tapWhenShown(AdSelettment.class, "x");
			GameRunner.waitForScreen(ChuangGuan.class, 10);
			// Declining the ad pays the 1000 gold once, not doubled.
			assertEquals(gold + 1000, (long) GameRunner.call(() -> MyData.gameData.getGold()));
		} finally {
			GameSpecial.ishaveZP = zp;
		}
		openSettlement(() -> {
			// The second-role stage is still pending and role 1 is unbought, so the next screen is
			// the role box.
			MyData.teach.setSiwa(false);
			MyData.gameData.getRolePurchased()[1] = false;
		});
		GameRunner.tapWhenShown(HlwSettlementGroup.class, "shoujiAD");
		GameRunner.waitForScreen(OpenBox.class, 10);
		// Only the shop visit is pending, so the settlement leads to the hub.
		openSettlement(() -> MyData.teach.setShop(false));
		GameRunner.tapWhenShown(HlwSettlementGroup.class, "shoujiAD");
		GameRunner.waitForScreen(HlwMain.class, 10);
		// Ends the tutorial again so that later tests are not sent to its screens.
		GameRunner.run(() -> MyData.teach.setTeachOver());
	}

	/** Opens a settlement of a run that earned 1000 gold, as Rank does, after the given tutorial state. */
	private static void openSettlement(Runnable teach) {
		enter(HlwSettlement.class, () -> {
			// The tutorial is ended first, so that teach can switch individual stages back on.
			MyData.teach.setTeachOver();
			teach.run();
			HlwMain.isSigIn = true;
			PlayData.rankGold = 1000;
			return new HlwSettlement();
		});
	}

	/**
	 * Enters a fresh run as level select does, with the tutorial over, one role, no pet, no boss and
	 * nothing paused, and holds its map over a floor, so that the role dies only when the test kills it.
	 */
	private static void startRun() {
		enter(Rank.class, () -> {
			MyData.teach.setTeachOver();
			MyData.gameData.setRoleSecondId(-1);
			MyData.gameData.setPetSelectId(-1);
			// No boss can be reached, so none interrupts the tests.
			PlayData.bossId = Integer.MAX_VALUE;
			MyData.gameData.setBirthVIP(false);
			HlwMain.isSigIn = true;
			Revive.isADFreeBirth = false;
			Revive.isCancelVip = false;
			Revive.reviveNum = 0;
			PlayData.mapObjId = 0;
			MyUItools.setALLRun();
			return new LoadingToRank();
		});
		// holdMap must be registered while Rank is the screen, since it stops once the screen
		// changes.
		RunTest.holdMap(GameRunner.start());
		GameRunner.run(RunTest::deepFloor);
		// Waits out the entry invincibility and the wave item, which would otherwise keep a hit
		// from landing.
		GameRunner.waitFor("the role to be vulnerable", 20, () -> GameItem.invincibleTime <= 0 && GameItem.itemTime_wave <= 0);
	}

	/** Switches to a new screen as the game's screens do, once no other switch is under way, and waits for a new one of that type. */
	private static void enter(Class<? extends Screen> type, Callable<Screen> make) {
		GMain game = GameRunner.start();
		Screen before = GameRunner.call(game::getScreen);
		// Each poll either finds the new screen or, once the transition has ended, asks for it
		// again. Nothing is switched while LoadingToRank shows, so a load already under way is not
		// replaced.
		GameRunner.waitFor("a new " + type.getSimpleName(), 90, () -> {
			Screen screen = game.getScreen();
			// A screen of the same type that was already showing before the call does not count.
			if (type.isInstance(screen) && screen != before) {
				return true;
			}
			if (game.isTransitionEnd() && !(screen instanceof LoadingToRank)) {
				game.setScreen(make.call(), PlayData.transition);
			}
			return false;
		});
	}

	/** Kills the role as a collision does and waits for the revive panel. */
	private static void die() {
		// Waits until the role can be hurt, so that toDead is not spent on an invincible role.
		GameRunner.waitFor("the role to be vulnerable", 20, () -> GameItem.invincibleTime <= 0 && GameItem.itemTime_wave <= 0);
		GameRunner.run(() -> Rank.role.toDead());
		GameRunner.waitFor("the revive panel", 20, () -> GameRunner.find(Revive.class) != null);
	}

	/** Waits until the revived role runs on and the revive panel is gone. */
	private static void waitRevived() {
		// All four conditions must hold: the panel is gone, the role is alive, the game is
		// unpaused and the map moves again.
		GameRunner.waitFor("the run to go on", 10, () -> GameRunner.find(Revive.class) == null && !Rank.role.isDead() && !MyUItools.isPause && MyRankMap.getMapSpeed() > 0);
	}

	/** The number the settlement's counter in the middle at that height shows. */
	private static String shown(float y) {
		for (Actor actor : GameRunner.find(HlwSettlementGroup.class).getChildren()) {
			// The counter is matched by exact float position; it must sit at x 640 and the given
			// y.
			if (actor instanceof GNumSprite && actor.getX() == 640 && actor.getY() == y) {
				return ((GNumSprite) actor).getNumStr();
			}
		}
		return null;
	}
}

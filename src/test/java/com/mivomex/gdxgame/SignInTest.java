/*
 * Tests the hub's daily sign-in panel by setting the sign-in day and claim flags in MyData,
 * showing HlwMain and tapping the unnamed button near stage point 80,380. Each claim is checked
 * through gold, diamonds, role fragments and the sign-in counters. The day rollover is driven by
 * moving the first-landing date back one day and calling ZhongGao.resetRecord. boot gives every
 * test the same start, and every read or write of game state goes through GameRunner.run or call.
 */
package com.mivomex.gdxgame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.HlwMainGroup;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenRewardGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.SignInGroup;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;
import com.mivomex.gdxgame.gameLogic.uiScreen.ZhongGao;

import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 13: the daily sign-in panel of the hub: seven days of rewards, the extra by ad, the next day. */
public class SignInTest {
	private GMain game;

	@Before
	public void boot() {
		game = GameRunner.booted();
		GameRunner.run(() -> {
			MyData.teach.setTeachOver();
			MyData.hdmsdata.setTeachFXBOpen(true);
			MyData.jiaYuanRecord.setJiayuanOpen(true);
			MyData.gameData.getRoleFrag()[2] = 1;
			MyData.adRecord.setSignInEWai(false);
			HlwMain.isSigIn = true;
		});
	}

	@Test
	public void firstDayClaimGrantsTheGoldItAnnounces() {
		// Day 0, not yet claimed: the g button claims it, and the test expects 5000 gold.
		signIn(0, false);
		long gold = GameRunner.call(() -> MyData.gameData.getGold());
		GameRunner.run(() -> GameRunner.tap(panel().findActor("g")));
		assertEquals(gold + 5000, (long) GameRunner.call(() -> MyData.gameData.getGold()));
		// The claim counts one sign-in, marks today taken and closes the panel.
		assertTrue(GameRunner.call(() -> MyData.gameData.getSiglnrewardTimes() == 1 && MyData.gameData.isTakeSignInReward()));
		assertNull(GameRunner.call(SignInTest::panel));
		// a tap puts the reward away
		GameRunner.run(() -> {
			OpenRewardGroup reward = GameRunner.find(OpenRewardGroup.class);
			// The tap goes to the last child of the reward group's last child, the actor that puts
			// the reward away.
			GameRunner.tap(((Group) reward.getChildren().peek()).getChildren().peek());
		});
		assertNull(GameRunner.call(() -> GameRunner.find(OpenRewardGroup.class)));
	}

	@Test
	public void boxDayClaimedByAdAddsDiamondsAndOpensTheDayBox() {
		signIn(1, false);
		long[] before = GameRunner.call(SignInTest::wealth);
		GameRunner.run(() -> GameRunner.tap(panel().findActor("gAD")));
		GameRunner.waitForScreen(OpenBox.class, 10);
		// Day 1 claimed by ad: 2888 gold, 100 + 100 diamonds and 20 of role fragment 6, with role
		// 6 marked purchased and the extra flagged as used.
		assertArrayEquals(new long[] {before[0] + 2888, before[1] + 100 + 100, before[2] + 20}, GameRunner.call(SignInTest::wealth));
		assertTrue(GameRunner.call(() -> MyData.gameData.getRolePurchased()[6] && MyData.adRecord.isSignInEWai()
				&& MyData.gameData.getSiglnrewardTimes() == 2 && MyData.gameData.isTakeSignInReward()));
		GameRunner.openBox();
		// Closing the day's box returns to the hub.
		GameRunner.waitForScreen(HlwMain.class, 10);
	}

	@Test
	public void extraByAdOnceAfterTheClaim() {
		// Day 3, already claimed, so only the extra by ad remains.
		signIn(3, true);
		long diamonds = GameRunner.call(() -> MyData.gameData.getDiamond());
		GameRunner.run(() -> GameRunner.tap(panel().findActor("ewai")));
		// The ewai extra pays 100 diamonds once and closes the panel.
		assertEquals(diamonds + 100, (long) GameRunner.call(() -> MyData.gameData.getDiamond()));
		assertNull(GameRunner.call(SignInTest::panel));
		// opened again, the panel only says it is taken
		GameRunner.run(() -> GameRunner.tap(at(GameRunner.find(HlwMainGroup.class).getStage().getRoot(), 80, 380)));
		assertNull(GameRunner.call(() -> panel().findActor("ewai")));
		// With today taken, g pays nothing more and the count stays at 4: the 3 set by signIn plus
		// the one taken.
		GameRunner.run(() -> GameRunner.tap(panel().findActor("g")));
		assertEquals(diamonds + 100, (long) GameRunner.call(() -> MyData.gameData.getDiamond()));
		assertEquals(4, (int) GameRunner.call(() -> MyData.gameData.getSiglnrewardTimes()));
	}

	@Test
	public void aNewDayAdvancesTheClaimedSignInAndResetsTheDailyCounts() {
		// Read the same way newDay writes its dates, with the month plus one because Calendar
		// months start at 0.
		int[] today = GameRunner.call(() -> {
			Calendar c = Calendar.getInstance();
			return new int[] {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE)};
		});
		// claimed yesterday: day 2 comes, and the shop's box count and the task re-rolls start again
		newDay(true);
		// {2, 2, 0, 0, 0}: landing days go from 1 to 2 and the panel moves to day 2, not claimed
		// yet. Boxes drop from 30 and re-rolls from 5 back to 0, and the first-landing date below
		// becomes today.
		assertArrayEquals(new int[] {2, 2, 0, 0, 0}, GameRunner.call(SignInTest::day));
		assertArrayEquals(today, GameRunner.call(() -> new int[] {MyData.gameData.getFirstlandingYear(),
				MyData.gameData.getFirstlandingMounth(), MyData.gameData.getFirstlandingDay()}));
		// claimed today: a restart keeps the day and its counts
		GameRunner.run(() -> {
			MyData.gameData.setTakeSignInReward(true);
			MyData.gameData.setBoxTimes((byte) 5);
			// Same date, today claimed: resetRecord keeps the day, the claim and the 5 boxes.
			new ZhongGao().resetRecord();
		});
		assertArrayEquals(new int[] {2, 2, 1, 5, 0}, GameRunner.call(SignInTest::day));
		// not claimed yesterday: the same sign-in day is offered again
		newDay(false);
		// Unclaimed yesterday: landing days stay at 1 and the panel offers day 1 again, while the
		// daily counts still reset.
		assertArrayEquals(new int[] {1, 1, 0, 0, 0}, GameRunner.call(SignInTest::day));
	}

	/**
	 * Moves the saved date back one day, so resetRecord sees a new day. It also sets landing day
	 * 1, yesterday's claim as given, a spent box count of 30 and 5 used re-rolls.
	 */
	private static void newDay(boolean claimed) {
		GameRunner.run(() -> {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DATE, -1);
			MyData.gameData.setFirstlandingYear(c.get(Calendar.YEAR));
			MyData.gameData.setFirstlandingMounth(c.get(Calendar.MONTH) + 1);
			MyData.gameData.setFirstlandingDay(c.get(Calendar.DATE));
			MyData.gameData.setLandingDays(1);
			MyData.gameData.setTakeSignInReward(claimed);
			MyData.gameData.setBoxTimes((byte) 30);
			MyData.adRecord.setAdTaskRefresh(5);
			new ZhongGao().resetRecord();
		});
	}

	/** Landing days, the panel's day, claimed today (1), today's boxes, today's task re-rolls. */
	private static int[] day() {
		return new int[] {MyData.gameData.getLandingDays(), SignInGroup.day, MyData.gameData.isTakeSignInReward() ? 1 : 0,
				MyData.gameData.getBoxTimes(), MyData.adRecord.getAdTaskRefresh()};
	}

	/** Opens the hub on the given sign-in day and taps its sign-in button. */
	private void signIn(int day, boolean taken) {
		GameRunner.run(() -> {
			// Landing days and the panel's static day both take the requested day. The claim count
			// is that day, plus one when today is taken.
			MyData.gameData.setLandingDays(day);
			SignInGroup.day = day;
			MyData.gameData.setSiglnrewardTimes(day + (taken ? 1 : 0));
			MyData.gameData.setTakeSignInReward(taken);
			game.setScreen(new HlwMain());
		});
		// The poll finds the button and taps it in the same check, so the tap happens once, on the
		// first pass where the button exists.
		GameRunner.waitFor("the hub's sign-in button", 10, () -> {
			HlwMainGroup hub = GameRunner.find(HlwMainGroup.class);
			Actor button = hub == null ? null : at(hub.getStage().getRoot(), 80, 380);
			if (button != null) GameRunner.tap(button);
			return button != null;
		});
		assertNotNull(GameRunner.call(SignInTest::panel));
	}

	private static SignInGroup panel() {
		return GameRunner.find(SignInGroup.class);
	}

	private static long[] wealth() {
		return new long[] {MyData.gameData.getGold(), MyData.gameData.getDiamond(), MyData.gameData.getRoleFrag()[6]};
	}

	/** The hub's unnamed button whose middle lies within 40 of the stage point. */
	private static Actor at(Group group, float x, float y) {
		for (Actor a : group.getChildren()) {
			// The centre in stage coordinates: half width and half height in local space, mapped
			// through every parent.
			Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
			// Only unnamed actors with listeners count, so named buttons and plain images near the
			// point are passed over; the search runs depth first and the first match wins.
			if ("".equals(a.getName()) && a.getListeners().size > 0 && p.dst(x, y) < 40) return a;
			Actor found = a instanceof Group ? at((Group) a, x, y) : null;
			if (found != null) return found;
		}
		return null;
	}
}

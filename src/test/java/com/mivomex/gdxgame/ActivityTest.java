/*
 * Drives the activity mode through the running game: each test boots or reuses it with GameRunner,
 * sets the save data it needs, shows the Fxb screen through openFxb, then taps points and image
 * buttons and checks the saved HdmsData, gold and following screens. Taps and data changes go
 * through GameRunner.run so they happen on the game's thread, and waitFor or waitForScreen polls
 * until the next state appears or the limit in seconds runs out.
 */
package com.mivomex.gdxgame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.hdms.Fxb;
import com.mivomex.gdxgame.gameLogic.hdms.FxbGroup;
import com.mivomex.gdxgame.gameLogic.hdms.FxbRanking;
import com.mivomex.gdxgame.gameLogic.hdms.FxbRankingEx;
import com.mivomex.gdxgame.gameLogic.hdms.FxbSerch;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwSettlement;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import com.mivomex.gdxgame.gameLogic.playScene.RankUI;
import com.mivomex.gdxgame.gameLogic.uiGroup.Thlb;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 16, the activity mode: team and pet, match search, timed run, ranking with coupons and gold, coupon box. */
public class ActivityTest {

	@Test
	public void searchRunRankAndReturn() {
		openFxb(0, 0, -1);
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				PlayData.shiyongTimes = 0;
				// The first tap on the start area begins the match search.
				GameRunner.tap(start());
			}
		});
		// Without a network the mode only shows a hint, so the test checks that hint and ends
		// there.
		if (!GMain.payInter.isItenet()) {
			assertTrue(HomeTest.hint("未连接互联网"));
			return;
		}
		// The search is over once a session time is running and the FxbSerch popup has gone.
		GameRunner.waitFor("the match search", 20, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return MyData.fxbTimes > 0 && GameRunner.find(FxbSerch.class) == null;
			}
		});
		// The search fills ten heads, and the new session starts the player at place 10.
		assertEquals("the player and nine rivals", 10, FxbSerch.headId.size());
		assertEquals(10, MyData.hdmsdata.getFxbRanking());
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				// The second tap on the start area starts the run itself.
				GameRunner.tap(start());
			}
		});
		GameRunner.waitForScreen(Rank.class, 60);
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				// These values become the run's score and gold, and the settlement screen must
				// follow within 10 seconds.
				PlayData.rankStar = 20000;
				PlayData.rankGold = 500;
				PlayData.toRevive = true;
			}
		});
		GameRunner.waitForScreen(HlwSettlement.class, 10);
		assertEquals(20000, MyData.hdmsdata.getFxbScore());
		// The expected place is RankUI.fxbLastRanking held to 7..10: 5 gives max(7, min(10, 5)) =
		// 7 and 12 gives 10.
		final int place = Math.max(7, Math.min(10, RankUI.fxbLastRanking));
		assertEquals(place, MyData.hdmsdata.getFxbRanking());
		final long gold = MyData.gameData.getGold();
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				// Collecting through shoujiAD leads to the ranking screen, which pays coupons and
				// gold.
				GameRunner.tap(GameRunner.named("shoujiAD"));
			}
		});
		GameRunner.waitForScreen(FxbRanking.class, 10);
		// Coupons by place 1 to 10; e.g. place 7 reads index 6, one coupon.
		assertEquals(new int[] {4, 3, 2, 1, 1, 1, 1, 0, 0, 0}[place - 1], MyData.hdmsdata.getCoupon());
		assertEquals(place, MyData.hdmsdata.getLastRanking());
		assertEquals("the run's gold twice at settlement, once more by the ranking", gold + 3 * 500, MyData.gameData.getGold());
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				GameRunner.tap(HomeTest.button(270));
			}
		});
		GameRunner.waitForScreen(Fxb.class, 10);
	}

	@Test
	public void couponBoxOpensAtTenUpToFiveADay() {
		// Each case is {coupons, boxes opened today}: 4 coupons is too few, 5 boxes is the daily
		// limit, and 12 with 4 opens a box.
		for (final int[] c : new int[][] {{4, 0}, {12, 5}, {12, 4}}) {
			openFxb(c[0], c[1], -1);
			GameRunner.run(new Runnable() {
				@Override
				public void run() {
					GameRunner.tap(HomeTest.at(GameRunner.find(FxbGroup.class), 500, 660));
				}
			});
			// A box opens with at least 10 coupons and fewer than 5 boxes today, costing 10
			// coupons and counting one box; {12, 4} leaves 2 coupons and 5 boxes.
			boolean opens = c[0] >= 10 && c[1] < 5;
			assertEquals(opens ? c[0] - 10 : c[0], MyData.hdmsdata.getCoupon());
			assertEquals(opens ? c[1] + 1 : c[1], MyData.hdmsdata.getTodayBox());
			// The expected hint is picked by the coupon count; when the box opens, that hint must
			// not show.
			assertEquals(!opens, HomeTest.hint(c[0] < 10 ? "集齐10个勾玉" : "宝箱已达上限"));
		}
		// Only the last case opens a box, so the box screen is checked once at the end.
		GameRunner.waitForScreen(OpenBox.class, 10);
	}

	@Test
	public void giftPackPopupHoldsTheTapsBesideIt() {
		GameRunner.freshPlayer();
		openFxb(12, 0, -1);
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				// Role 4's choice button and button 302 open the Thlb popup; a touch beside it
				// over the coupon box must not reach the box, so the 12 coupons stay.
				GameRunner.tap(HomeTest.button(MyUItools.roleChoicPAK[4]));
				GameRunner.tap(HomeTest.button(302));
				assertNotNull(GameRunner.find(Thlb.class));
				// beside the panel, over the coupon box
				GameRunner.touch(500, 630);
			}
		});
		assertEquals(12, MyData.hdmsdata.getCoupon());
	}

	@Test
	public void rankingPutsThePlayerAtThePlaceFromFirstToLast() {
		// Score thresholds of Fxb.getFxbRanking: 9998 is still place 10 and 9999 place 9; 44998 is
		// place 2 and 44999 place 1.
		assertEquals(Arrays.asList(10, 9, 2, 1), Arrays.asList(Fxb.getFxbRanking(9998), Fxb.getFxbRanking(9999),
				Fxb.getFxbRanking(44998), Fxb.getFxbRanking(44999)));
		final GMain game = GameRunner.booted();
		for (final int place : new int[] {1, 10}) {
			GameRunner.run(new Runnable() {
				@Override
				public void run() {
					// Sets ten heads, a score of 15000 and the place directly, so the list is
					// built without a search.
					FxbSerch.headId.clear();
					FxbSerch.headId.addAll(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9));
					MyData.hdmsdata.setCoupon(0);
					MyData.hdmsdata.setFxbScore(15000);
					MyData.hdmsdata.setFxbRanking(place);
					PlayData.rankGold = 321;
					long gold = MyData.gameData.getGold();
					game.setScreen(new FxbRanking());
					FxbRankingEx list = GameRunner.find(FxbRankingEx.class);
					// The player's score and name sit at index place - 1, and scores never rise
					// down the list, whichever place is set.
					assertEquals(15000, (int) list.score.get(place - 1));
					assertEquals(MyData.hdmsdata.getName(), list.name.get(place - 1));
					for (int i = 1; i < 10; i++) {
						assertTrue(list.score.get(i - 1) >= list.score.get(i));
					}
					// Place 1 pays 4 coupons and place 10 none; gold grows by exactly rankGold,
					// and the session time is 0 afterwards.
					assertEquals(place == 1 ? 4 : 0, MyData.hdmsdata.getCoupon());
					assertEquals(gold + 321, MyData.gameData.getGold());
					assertEquals(place, MyData.hdmsdata.getLastRanking());
					assertEquals(0, MyData.fxbTimes, 0);
				}
			});
		}
	}

	@Test
	public void teamTakesTheDeployedRoleFirstUpToFourAndThePetIsChosen() {
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				MyData.teach.setTeachOver();
				MyData.gameData.setRoleSelectId(0);
				MyData.gameData.getRolePurchased()[6] = true;
				MyData.gameData.getPetPurchased()[2] = true;
			}
		});
		openFxb(0, 0, -1);
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				// With role 0 selected, initListRole starts the team as [0, 1, 2, 3].
				assertEquals(Arrays.asList(0, 1, 2, 3), MyData.hdmsdata.roleGo);
				FxbGroup fxb = GameRunner.find(FxbGroup.class);
				GameRunner.tap(HomeTest.button(MyUItools.roleChoicPAK[6]));
				// Confirming role 6 with button 87 makes it selected and the old role second, and
				// refreshFXBroleGO puts it first.
				GameRunner.tap(HomeTest.button(87));
				assertEquals(6, MyData.gameData.getRoleSelectId());
				assertEquals(0, MyData.gameData.getRoleSecondId());
				assertEquals("the newest first, the last one out", Arrays.asList(6, 0, 1, 2), MyData.hdmsdata.roleGo);
				GameRunner.tap(HomeTest.button(83));
				// Button 83, pet 2's choice button and 87 select pet 2, whose hdxz image must then
				// show in fxb.rightHeadex.
				GameRunner.tap(HomeTest.button(MyUItools.petChoicPAK[2]));
				GameRunner.tap(HomeTest.button(87));
				assertEquals(2, MyData.gameData.getPetSelectId());
				assertTrue(HomeTest.has(fxb.rightHeadex, MyUItools.hdxz[2]));
			}
		});
	}

	@Test
	public void theSessionPanelReturnsToReadyWhenTimeRunsOut() {
		// A 3 second session: the panel first shows image 232, then within 8 seconds image 233,
		// with no session time left.
		openFxb(0, 0, 3);
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				assertTrue(HomeTest.has(GameRunner.find(FxbGroup.class).rigtht, 232));
			}
		});
		GameRunner.waitFor("the ready panel", 8, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return HomeTest.has(GameRunner.find(FxbGroup.class).rigtht, 233);
			}
		});
		assertFalse(MyData.fxbTimes > 0);
	}


	/** Opens the mode, its guide done, with those coupons, boxes opened today and session time. */
	private static void openFxb(final int coupons, final int todayBox, final double fxbTimes) {
		// The data is set on the render thread before the screen is built, so the new Fxb reads
		// it.
		final GMain game = GameRunner.booted();
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				MyData.teach.setTeachOver();
				MyData.hdmsdata.setTeachFXB(true);
				MyData.hdmsdata.setTeachStart(true);
				MyData.hdmsdata.setCoupon(coupons);
				MyData.hdmsdata.setTodayBox(todayBox);
				// The session time; tests pass -1 when they open the mode without a session.
				MyData.fxbTimes = fxbTimes;
				game.setScreen(new Fxb());
			}
		});
	}

	/** The start area of the session panel. */
	private static Actor start() {
		return HomeTest.at(GameRunner.find(FxbGroup.class).rigtht, 950, 637);
	}
}

/*
 * Exercises the level-select screen ChuangGuan by tapping fixed stage points and checking what
 * each tap leaves in MyData.gameData, MyData.adRecord, PlayData and Rank. freshPlayer starts every
 * test from a fresh player with PlayData.isRankOpen off and shiyongTimes at 0. backToHub sets
 * shiyongTimes to 3 and returns to HlwMain. stripAt polls the role-head strip, because a scroll
 * takes several frames to settle. Every tap coordinate is tied to the screen's layout, so moving a
 * button breaks the matching tap.
 */
package com.mivomex.gdxgame;

import static com.mivomex.gdxgame.GameRunner.call;
import static com.mivomex.gdxgame.GameRunner.run;
import static com.mivomex.gdxgame.GameRunner.show;
import static com.mivomex.gdxgame.GameRunner.tapAt;
import static com.mivomex.gdxgame.GameRunner.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivomex.gdxgame.core.actor.GClipGroup;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.AdShiYong;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.ChuangGuanPet;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.LockGD;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.ChuangGuan;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwShop;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import com.mivomex.gdxgame.gameLogic.uiScreen.LoadingToRank;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Job 8: level select (ChuangGuan) with its map strip, roles tab, pets tab and trial-role offer. */
public class LevelSelectTest {
	/**
	 * Set in freshPlayer; used by backToHub and by tests that set a screen directly.
	 */
	private GMain game;

	@Before
	public void freshPlayer() {
		game = GameRunner.freshPlayer();
		run(() -> {
			PlayData.isRankOpen = false;
			PlayData.shiyongTimes = 0;
		});
	}

	@After
	public void backToHub() {
		run(() -> {
			PlayData.shiyongTimes = 3;
			game.setScreen(new HlwMain());
		});
	}

	/** Waits until the strip of role heads has scrolled to x. */
	private static void stripAt(float x) {
		// Compares the first head's x within half a pixel, for up to 2. After three taps at 45,656
		// the strip is back at 0; one tap at 688,656 moves it to -118.
		GameRunner.waitFor("the role strip", 2, () -> Math.abs(GameRunner.find(GClipGroup.class).getChildren().first().getX() - x) < 0.5f);
	}

	@Test
	public void startsTheChosenMapFromTheHub() {
		// Maps up to 3 are open. The tap at 300,200 picks the map that PlayData.mapObjId reports
		// as 2 once LoadingToRank starts.
		run(() -> MyData.gameData.setRankOpen(3));
		show(new HlwMain());
		tapAt(1180, 640);
		GameRunner.waitForScreen(ChuangGuan.class, 10);
		tapAt(300, 200);
		tapAt(1100, 656);
		GameRunner.waitForScreen(LoadingToRank.class, 10);
		assertEquals(2, PlayData.mapObjId);
	}

	@Test
	public void rolesTabSelectsUnlocksAndUpgrades() {
		run(() -> {
			// Role 3 is selected, role 2 is unowned, and role 0 has 10 fragments with 6000 gold.
			// That covers one role-0 upgrade at 10 fragments and 5000 gold, leaving 0 fragments
			// and 1000 gold.
			MyData.gameData.setRoleSelectId(3);
			MyData.gameData.getRolePurchased()[2] = false;
			MyData.gameData.getRoleFrag()[0] = 10;
			MyData.gameData.setGold(6000);
		});
		show(new ChuangGuan());
		// role 3 is shown, its head first in the strip; scrolled back, the head of role 0 shows role 0,
		// whose 出击 button selects it
		for (int i = 0; i < 3; i++) {
			tapAt(45, 656);
		}
		stripAt(0);
		tapAt(132, 653);
		// Selecting role 0 makes the role that was selected before it, 3, the second role.
		tapAt(590, 543);
		assertEquals(0, MyData.gameData.getRoleSelectId());
		assertEquals(3, MyData.gameData.getRoleSecondId());
		// upgrade: 10 fragments and 5000 gold for level 1
		tapAt(1114, 543);
		assertEquals(1, MyData.gameData.getRoleLev()[0]);
		assertEquals(1000, MyData.gameData.getGold());
		assertEquals(0, MyData.gameData.getRoleFrag()[0]);
		// enough fragments for the next level but too little gold: the gold offer opens
		run(() -> MyData.gameData.getRoleFrag()[0] = 25);
		tapAt(1114, 543);
		assertEquals(1, MyData.gameData.getRoleLev()[0]);
		assertNotNull(call(() -> GameRunner.find(LockGD.class)));
		// LockGD is removed by hand so that later taps reach the role panel instead of the offer.
		run(() -> GameRunner.find(LockGD.class).remove());
		// role 2 comes with the third watched ad
		tapAt(368, 653);
		for (int i = 0; i < 3; i++) {
			assertFalse(MyData.gameData.getRolePurchased()[2]);
			tapAt(1114, 543);
		}
		assertTrue(MyData.gameData.getRolePurchased()[2]);
		// Each of the three watches is counted in adRecord, so getAdSanwa ends at 3.
		assertEquals(3, MyData.adRecord.getAdSanwa());
		// role 5 is found in the shop
		tapAt(688, 656);
		// The strip has to settle at -118 before the head at 604,653 can be tapped.
		stripAt(-118);
		tapAt(604, 653);
		tapAt(1114, 543);
		GameRunner.waitForScreen(HlwShop.class, 10);
	}

	@Test
	public void petsTabUnlocksByAdsAndSelects() {
		show(new ChuangGuan());
		// 70,460 opens the pets tab as a ChuangGuanPet, and 70,350 later closes it.
		tapAt(70, 460);
		assertNotNull(call(() -> GameRunner.find(ChuangGuanPet.class)));
		tapAt(368, 653);
		// Pet 2 stays unowned after the first two taps at 964,543 and is owned after the third;
		// 590,543 then selects it.
		for (int i = 0; i < 3; i++) {
			assertFalse(MyData.gameData.getPetPurchased()[2]);
			tapAt(964, 543);
		}
		assertTrue(MyData.gameData.getPetPurchased()[2]);
		tapAt(590, 543);
		assertEquals(2, MyData.gameData.getPetSelectId());
		tapAt(70, 350);
		assertNull(call(() -> GameRunner.find(ChuangGuanPet.class)));
	}

	@Test
	public void newMapUnlocksFirstAndLockedMapsCannotBeChosen() {
		run(() -> {
			MyData.gameData.setRankOpen(3);
			// Map 3 is marked as newly opened, so the screen runs its unlock on entry; the test
			// waits until that clears isRankOpen.
			PlayData.isRankOpen = true;
		});
		ChuangGuan screen = new ChuangGuan();
		// back is held while the lock of the newly opened map breaks
		run(() -> game.setScreen(screen));
		tapAt(1218, 50);
		GameRunner.waitFor("the unlock", 5, () -> !PlayData.isRankOpen);
		assertTrue(game.getScreen() == screen);
		assertEquals(3, screen.map.getMapID());
		// The tap at 1000,128 leaves the map id at 3.
		tapAt(1000, 128);
		assertEquals(3, screen.map.getMapID());
		// Once the unlock is over, back works and the screen leaves for HlwMain.
		tapAt(1218, 50);
		GameRunner.waitForScreen(HlwMain.class, 10);
	}

	@Test
	public void trialRoleOfferLendsTheFirstUnownedRoleAndPet() {
		// Runs the offer twice, accepting it once and closing it once. Either way the run starts
		// and shiyongTimes drops from 3 to 2.
		for (boolean watch : new boolean[] {true, false}) {
			run(() -> PlayData.shiyongTimes = 3);
			ChuangGuan screen = new ChuangGuan();
			show(screen);
			// the offer comes on half the starts, at random; a start without it is held back here
			GameRunner.waitFor("the trial offer", 20, () -> {
				// Each poll presses start at 1100,656 and then looks for AdShiYong.
				touch(1100, 656);
				screen.isStart = false;
				return GameRunner.find(AdShiYong.class) != null;
			});
			if (watch) {
				GameRunner.press("yes", 640, 620);
				// Accepting the offer lends role 4 and pet 1 through Rank's static syRoleID and
				// syPetID.
				assertEquals(4, Rank.syRoleID);
				assertEquals(1, Rank.syPetID);
			} else {
				GameRunner.press("x", 388, 174);
			}
			GameRunner.waitForScreen(LoadingToRank.class, 10);
			assertEquals(2, PlayData.shiyongTimes);
		}
		// These statics outlive the test, so they are set back to -1.
		run(() -> Rank.syRoleID = Rank.syPetID = -1);
	}
}

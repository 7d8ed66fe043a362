/*
 * Shows screens through GameRunner and presses named points to check that the ad offers pay or
 * close as expected. Each test starts from a fresh player with the hub's ad box marked as already
 * shown, so only a test that clears that flag sees AdBox2, and ends by going back to HlwMain.
 */
package com.mivomex.gdxgame;

import static com.mivomex.gdxgame.GameRunner.call;
import static com.mivomex.gdxgame.GameRunner.run;
import static com.mivomex.gdxgame.GameRunner.show;
import static com.mivomex.gdxgame.GameRunner.tapAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.desktop.DesktopLauncher;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.AdSelettment;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.LockGD;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.ChuangGuan;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwSettlement;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwShop;
import com.mivomex.gdxgame.gameLogic.playScene.GameItem;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdBox1;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdBox2;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdBox3;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdSuperGift;
import com.mivomex.gdxgame.gameLogic.uiScreen.LoadingToRank;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Job 18: the ad offers (AdBox1-3, AdSuperGift, LockGD, AdSelettment). */
public class AdOffersTest {
	private GMain game;

	@Before
	public void freshPlayer() {
		game = GameRunner.freshPlayer();
		run(() -> MyData.gameData.setPopMainADbox(true));
	}

	@After
	public void backToHub() {
		run(() -> game.setScreen(new HlwMain()));
	}

	private static <T extends Actor> T find(Class<T> type) {
		// Finding goes through call so it runs on the render thread and returns its result.
		return call(() -> GameRunner.find(type));
	}

	@Test
	public void shopAdBoxOpensAFreeBox() {
		show(new HlwMain());
		// The point (136, 633) on the hub opens the shop, which shows AdBox3.
		tapAt(136, 633);
		GameRunner.waitForScreen(HlwShop.class, 10);
		assertNotNull(find(AdBox3.class));
		GameRunner.press("ad", 640, 444);
		GameRunner.waitForScreen(OpenBox.class, 10);
		// Watching the box's ad opens a box and marks the shop box as shown.
		assertTrue(MyData.gameData.isPopShopADbox());
	}

	@Test
	public void adBoxesCloseByTheirCornerButton() {
		run(() -> {
			MyData.gameData.setPopMainADbox(false);
			// The hub box flag is cleared and the sign-in count and settlement flag set, so each
			// of the three screens shows its box.
			MyData.gameData.setSiglnrewardTimes(2);
			PlayData.isSettlementReBack = false;
		});
		Object[][] cases = {{new HlwMain(), AdBox2.class}, {new HlwShop(new HlwMain(), 0), AdBox3.class}, {new HlwSettlement(), AdBox1.class}};
		for (Object[] c : cases) {
			show((GScreen) c[0]);
			Class<Actor> box = (Class<Actor>) c[1];
			assertNotNull(box.getSimpleName(), find(box));
			// Every box has its close button at (864, 198) and must be gone within 2 seconds.
			GameRunner.press("x", 864, 198);
			GameRunner.waitFor(box.getSimpleName() + " closed", 2, () -> GameRunner.find(box) == null);
		}
		// Closing also marks the hub and shop boxes as shown.
		assertTrue(MyData.gameData.isPopMainADbox());
		assertTrue(MyData.gameData.isPopShopADbox());
	}

	@Test
	public void lockOfferGivesGoldOrDiamondsAfterTheVideo() {
		show(new HlwMain());
		run(() -> MyADTools.lockOfDG("金币不足！"));
		GameRunner.press("yes", 640, 596);
		// A fresh player ends with exactly 30000 gold after the gold offer, and 250 diamonds after
		// the diamond offer.
		assertEquals(30000, MyData.gameData.getGold());
		assertNull(find(LockGD.class));
		run(() -> MyADTools.lockOfDG("元宝不足！"));
		GameRunner.press("yes", 640, 596);
		assertEquals(250, MyData.gameData.getDiamond());
		// AB group 0 gets only the hint
		Object ab = DesktopLauncher.DesktopPay.config.setProperty("ab", "0");
		try {
			run(() -> MyADTools.lockOfDG("金币不足！"));
			assertNull(find(LockGD.class));
		} finally {
			DesktopLauncher.DesktopPay.config.put("ab", ab);
		}
	}

	@Test
	public void settlementLeaveOfferLeavesAfterTheVideo() {
		// With isSettlementReBack set, pressing shouji shows AdSelettment, and its yes leads to
		// ChuangGuan.
		run(() -> PlayData.isSettlementReBack = true);
		show(new HlwSettlement());
		GameRunner.press("shouji", 640, 610);
		assertNotNull(find(AdSelettment.class));
		GameRunner.press("yes", 640, 486);
		GameRunner.waitForScreen(ChuangGuan.class, 10);
	}

	@Test
	public void superMoveOfferInARun() {
		show(new LoadingToRank());
		GameRunner.waitForScreen(Rank.class, 30);
		assertNotNull(find(AdSuperGift.class));
		// Watching the offer sets isADsuperGift and starts the super item's timer.
		GameRunner.press("kan", 930, 360);
		assertTrue(AdSuperGift.isADsuperGift);
		assertTrue(GameItem.itemTime_super > 0);
		// The flag is static, so it is cleared for the tests that follow.
		run(() -> AdSuperGift.isADsuperGift = false);
	}
}

/*
 * Checks purchases through the desktop payer DesktopPay, whose static paid flag decides whether a
 * payment succeeds. freshPlayer starts a fresh player with popMainADbox set and MyData.xslbTimes
 * at 1800. backToHub clears paid and returns to HlwMain, so no test leaves payment on for the
 * next. Each test opens an offer by tapping its icon, presses buy, and then checks the hint
 * through GameRunner.hinted and what MyData.gameData holds.
 */
package com.mivomex.gdxgame;

import static com.mivomex.gdxgame.GameRunner.call;
import static com.mivomex.gdxgame.GameRunner.run;
import static com.mivomex.gdxgame.GameRunner.show;
import static com.mivomex.gdxgame.GameRunner.tapAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mivomex.gdxgame.core.charging.GMessage;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.desktop.DesktopLauncher.DesktopPay;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.ChuangGuan;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.uiGroup.secondConfig;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Job 19: purchases (GMessage.send -> payInter.send): unpaid they fail and grant nothing; paid they grant the item. */
public class PurchaseTest {
	private GMain game;

	@Before
	public void freshPlayer() {
		game = GameRunner.freshPlayer();
		run(() -> {
			MyData.gameData.setPopMainADbox(true);
			MyData.xslbTimes = 1800;
		});
	}

	@After
	public void backToHub() {
		DesktopPay.paid = false;
		run(() -> game.setScreen(new HlwMain()));
	}

	@Test
	public void timeLimitedGiftIsGrantedOnlyWhenPaid() {
		show(new HlwMain());
		// Unpaid, the offer at 1210,60 shows the failure hint, and gold stays at the fresh
		// player's 10000.
		tapAt(1210, 60);
		GameRunner.press("buy", 640, 640);
		GameRunner.hinted("购买失败!");
		assertFalse(MyData.gameData.isGetXSLB());
		assertFalse(MyData.gameData.getRolePurchased()[9]);
		assertEquals(10000, MyData.gameData.getGold());
		DesktopPay.paid = true;
		tapAt(1210, 60);
		GameRunner.press("buy", 640, 640);
		// Paid, gold goes from 10000 to 30000, diamonds reach 250, role 9 and pet 1 are owned and
		// getXSLB is set.
		GameRunner.hinted("恭喜获得小蝴蝶,铠甲四娃,20000金币,100元宝");
		assertTrue(MyData.gameData.isGetXSLB());
		assertTrue(MyData.gameData.getRolePurchased()[9]);
		assertTrue(MyData.gameData.getPetPurchased()[1]);
		assertEquals(30000, MyData.gameData.getGold());
		assertEquals(250, MyData.gameData.getDiamond());
		// Once the gift is bought, the hub actor named xslb is gone.
		GameRunner.waitFor("the gift icon gone", 2, () -> GameRunner.named("xslb") == null);
	}

	@Test
	public void discountBoxWhenPaidOpensATierThreeBox() {
		DesktopPay.paid = true;
		show(new HlwMain());
		// The offer at 1210,176, once paid, leads to OpenBox and sets ZKBX.
		tapAt(1210, 176);
		GameRunner.press("buy", 640, 627);
		GameRunner.waitForScreen(OpenBox.class, 10);
		assertTrue(MyData.gameData.isZKBX());
	}

	@Test
	public void dailyDealBoughtGivesRoleEightThenItsFragments() {
		DesktopPay.paid = true;
		run(() -> MyData.gameData.setLookMRLB(true));
		// Bought twice: the first purchase grants role 8, the second, with role 8 owned, 10 of its
		// fragments. getMrxg is cleared after each so the deal can be bought again, and gold goes
		// 10000 + 20000 + 20000 = 50000.
		for (int i = 0; i < 2; i++) {
			show(new HlwMain());
			tapAt(1210, 292);
			GameRunner.press("buy", 640, 620);
			GameRunner.hinted(i == 0 ? "恭喜获得100元宝,20000金币,小金刚" : "恭喜获得100元宝,20000金币,10小金刚碎片");
			run(() -> MyData.gameData.setGetMrxg(false));
		}
		assertTrue(MyData.gameData.getRolePurchased()[8]);
		assertEquals(10, MyData.gameData.getRoleFrag()[8]);
		assertEquals(50000, MyData.gameData.getGold());
	}

	@Test
	public void rolesAndPetsOnSaleComeWithPayment() {
		DesktopPay.paid = true;
		run(() -> MyData.gameData.setRoleSelectId(9));
		show(new ChuangGuan());
		// With role 9 selected and unowned, 1114,543 buys it, and the same point then hits an
		// actor named up.
		tapAt(1114, 543);
		GameRunner.hinted("恭喜获得铠甲四娃");
		assertTrue(MyData.gameData.getRolePurchased()[9]);
		// the panel is rebuilt for an owned role
		assertEquals("up", call(() -> GStage.getStageUI().hit(1114, 543, true).getName()));
		// Opens the pets tab and picks the pet at 250,653; its buy at 964,543 grants pet 1.
		tapAt(70, 460);
		tapAt(250, 653);
		tapAt(964, 543);
		GameRunner.hinted("恭喜获得小蝴蝶");
		assertTrue(MyData.gameData.getPetPurchased()[1]);
		// AB group 0 asks before paying; role 4 is sold in a gift pack
		Object ab = DesktopPay.config.setProperty("ab", "0");
		try {
			run(() -> MyData.gameData.setRoleSelectId(4));
			show(new ChuangGuan());
			// In group 0, the button at 1050,543 opens secondConfig without buying. Only yes at
			// 760,450 pays and makes role 4 owned.
			tapAt(1050, 543);
			assertFalse(MyData.gameData.getRolePurchased()[4]);
			assertNotNull(call(() -> GameRunner.find(secondConfig.class)));
			GameRunner.press("yes", 760, 450);
			GameRunner.hinted("恭喜获得六娃,20000金币,60元宝");
			assertTrue(MyData.gameData.getRolePurchased()[4]);
		} finally {
			DesktopPay.config.put("ab", ab);
		}
	}
}

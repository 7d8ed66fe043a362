/*
 * Exercises the shop screen's boxes, diamond purchase and gold pack by tapping actors found by
 * name and stage position. The charges are then checked through gold, diamonds and today's box
 * count. Every test starts from openShop's fixed state: the tutorial over, the first box taken, no
 * boxes bought today, 30000 gold and 1000 diamonds, and a fresh HlwShop. tap returns the state
 * right after a tap with any opened box's rewards taken back out, so the figures show the price
 * alone. A purchase that opens a box leaves for OpenBox, and showShop rebuilds the shop before the
 * next tap.
 */
package com.mivomex.gdxgame;

import java.lang.reflect.Field;
import java.util.List;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.Reward;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.data.record.MyGameData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.HlwShopGroup;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.LockGD;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwShop;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job 10: the shop page's boxes (free / ad box, four tiers), diamond purchases and gold packs. */
public class ShopTest {
	private GMain game;
	/**
	 * Holds the screen last shown, so a test can check that the game came back to that very
	 * instance.
	 */
	private HlwShop shop;

	@Before
	public void openShop() {
		game = GameRunner.booted();
		GameRunner.run(() -> {
			MyData.teach.setTeachOver();
			MyData.gameData.setGetFirstBox(true);
			MyData.gameData.setBoxTimes((byte) 0);
			MyData.gameData.setGold(30000);
			MyData.gameData.setDiamond(1000);
		});
		showShop();
	}

	@Test
	public void boxesPurchasesAndGoldPacksChargeAndGrant() {
		// gold box: 20000 gold and one of today's 30 boxes; the box opens and closing returns to the shop
		assertArrayEquals(new long[] {10000, 1000, 1}, tap("bx2", 640, 575));
		GameRunner.waitForScreen(OpenBox.class, 10);
		// Read directly, gold again includes the box's grant: 30000 - 20000 = 10000, plus the
		// box's gold, which these bounds put between 100 and 900.
		long gold = GameRunner.call(() -> MyData.gameData.getGold());
		assertTrue("lv1 box gold " + gold, gold >= 10100 && gold <= 10900);
		// openBox ends the OpenBox screen, and the shop must come back as the same instance with
		// its group rebuilt.
		GameRunner.openBox();
		GameRunner.waitFor("shop again", 10, () -> game.getScreen() == shop && GameRunner.find(HlwShopGroup.class) != null);
		long diamonds = GameRunner.call(() -> MyData.gameData.getDiamond());
		// diamonds by purchase: answered unpaid, nothing granted
		tap("bx2", 257, 1800);
		GameRunner.hinted("购买失败!");
		assertEquals(diamonds, (long) GameRunner.call(() -> MyData.gameData.getDiamond()));
		// gold for diamonds: 60 diamonds give 5000 gold
		assertArrayEquals(new long[] {gold + 5000, diamonds - 60, 1}, tap("bx2", 257, 2500));
	}

	@Test
	public void eachTierChargesItsPriceAndCountsForTheDayAndTheBoxTask() {
		// Prices of the three diamond tiers, in the same order as the stage points of their
		// buttons.
		int[] price = {100, 200, 500};
		float[][] at = {{1022, 575}, {447, 1050}, {827, 1050}};
		for (int i = 0; i < 3; i++) {
			// Task slot 0 is made the box task each round, so every purchase must raise its
			// progress by exactly one.
			int before = GameRunner.call(() -> MyData.gameData.getTaskProgress()[0]);
			GameRunner.run(() -> MyData.gameData.getTaskID()[0] = Task.task.box.getId());
			long gold = GameRunner.call(() -> MyData.gameData.getGold());
			long diamonds = GameRunner.call(() -> MyData.gameData.getDiamond());
			// Gold stays unchanged, diamonds drop by the tier's price and the day's count is i +
			// 1, since openShop set it to 0; for i = 2 that is {gold, diamonds - 500, 3}.
			assertArrayEquals(new long[] {gold, diamonds - price[i], i + 1}, tap("bx2", at[i][0], at[i][1]));
			assertEquals(before + 1, (int) GameRunner.call(() -> MyData.gameData.getTaskProgress()[0]));
			GameRunner.waitForScreen(OpenBox.class, 10);
			// Each purchase leaves for OpenBox, so the shop is shown again before the next tier.
			showShop();
		}
	}

	@Test
	public void dailyCapAndShortFundsRefuseWithoutCharging() {
		// At the cap of 30 the tier at 1022,575 is refused, nothing is charged and the count stays
		// at 30.
		GameRunner.run(() -> MyData.gameData.setBoxTimes((byte) 30));
		assertArrayEquals(new long[] {30000, 1000, 30}, tap("bx2", 1022, 575));
		GameRunner.hinted("今日次数已用完，明日再来吧~");
		GameRunner.run(() -> {
			MyData.gameData.setBoxTimes((byte) 0);
			// One short of each price: 19999 gold against the 20000-gold box, and 59 diamonds
			// against the 60-diamond pack.
			MyData.gameData.setGold(19999);
			MyData.gameData.setDiamond(59);
		});
		// short of gold for the gold box, short of diamonds for the gold pack
		assertArrayEquals(new long[] {19999, 59, 0}, tap("bx2", 640, 575));
		assertArrayEquals(new long[] {19999, 59, 0}, tap("bx2", 257, 2500));
		// A refusal for short funds leaves a LockGD on the stage and the game on the same shop
		// screen.
		assertNotNull(GameRunner.call(() -> GameRunner.find(LockGD.class)));
		assertSame(shop, game.getScreen());
	}

	@Test
	public void adBoxOpensALv2BoxThenWaitsOutItsHourCooldown() {
		// With a negative shopADTimes the ad box is offered; the shop is rebuilt so its buttons
		// follow that value.
		GameRunner.run(() -> MyData.shopADTimes = -1);
		showShop();
		tap("bx1", 257, 575);
		GameRunner.waitForScreen(OpenBox.class, 10);
		// The cooldown is set to just under an hour in seconds; the 3590 bound allows for time
		// already run down.
		assertTrue(GameRunner.call(() -> MyData.shopADTimes > 3590));
		MyGameData saved = GameRunner.call(() -> {
			MyGameData d = new MyGameData();
			GRecord.readRecord(0, d);
			return d;
		});
		// The same cooldown is saved in record slot 0.
		assertTrue(saved.getShopLastAdTime() > 3590);
		showShop();
		// While the cooldown runs, no ad box button is found at its spot.
		assertNull(GameRunner.call(() -> at("bx1", 257, 575)));
		// 0.2 leaves a fraction of a second to run, so the wait shows the counter is counted down
		// to zero or below.
		GameRunner.run(() -> MyData.shopADTimes = 0.2);
		GameRunner.waitFor("cooldown over", 5, () -> MyData.shopADTimes <= 0);
		showShop();
		assertNotNull(GameRunner.call(() -> at("bx1", 257, 575)));
	}

	private void showShop() {
		// The assignment inside the lambda keeps the field pointing at the screen actually shown.
		GameRunner.run(() -> game.setScreen(shop = new HlwShop(new HlwMain(), 0)));
		GameRunner.waitFor("shop", 10, () -> GameRunner.find(HlwShopGroup.class) != null);
	}

	/** Taps the button and returns gold, diamonds and today's box count right after. */
	@SuppressWarnings("unchecked")
	private long[] tap(String name, float x, float y) {
		// Finding, tapping and reading all happen inside one GameRunner.call, which hands the
		// array back to the test.
		return GameRunner.call(() -> {
			Actor button = at(name, x, y);
			assertNotNull(name + " at " + x + "," + y, button);
			GameRunner.tap(button);
			long[] state = {MyData.gameData.getGold(), MyData.gameData.getDiamond(), MyData.gameData.getBoxTimes()};
			// a box that opened has granted its rewards at once: take them back out
			OpenBoxGroup box = GameRunner.find(OpenBoxGroup.class);
			if (box != null) {
				// boxRewards is private, so reflection reads it; only gold and diamond rewards are
				// subtracted, and other reward types are left alone.
				Field rewards = OpenBoxGroup.class.getDeclaredField("boxRewards");
				rewards.setAccessible(true);
				for (Reward reward : (List<Reward>) rewards.get(box)) {
					if (reward.getReTp() == Reward.rewardType.Gold) state[0] -= reward.getNum();
					if (reward.getReTp() == Reward.rewardType.Diamond) state[1] -= reward.getNum();
				}
			}
			return state;
		});
	}

	/** The actor of that name whose middle lies within 40 of the stage point, or null. */
	private static Actor at(String name, float x, float y) {
		// The search starts at the stage root rather than the shop group, so matching buttons
		// anywhere on the stage are found.
		return GameRunner.at(GameRunner.find(HlwShopGroup.class).getStage().getRoot(), name, x, y);
	}

}

/*
 * Checks the OpenBox screen: for a box type and id it grants rewards into MyData.gameData, shows
 * them and goes back to the screen it was given. boot starts a booted game with the tutorial over,
 * the first box marked as taken, box times at 0 and every pet owned. show builds the return screen
 * and the OpenBox in one call and waits for OpenBoxGroup. openAndClose and showNewAndClose tap
 * through the box and wait until the game is on that same screen instance again. wealth gives
 * gold, diamonds and the total of all role fragments, so totals can be compared before and after.
 */
package com.mivomex.gdxgame;

import com.badlogic.gdx.Screen;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.data.record.MyGameData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.HlwShopGroup;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.ChuangGuan;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwShop;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup.BoxType;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 11: opening a box grants its tier's rewards, shows them on cards and goes back. */
public class OpenBoxTest {
	private GMain game;

	@Before
	public void boot() {
		game = GameRunner.booted();
		GameRunner.run(() -> {
			MyData.teach.setTeachOver();
			MyData.gameData.setGetFirstBox(true);
			MyData.gameData.setBoxTimes((byte) 0);
			Arrays.fill(MyData.gameData.getPetPurchased(), true);
		});
	}

	@Test
	public void topTierBoxGrantsItsRewardsShowsThemAndGoesBack() {
		// The rewards are rolled, so only ranges are checked: gold rises by 20000 to 35000,
		// diamonds by 25 to 50 and fragments by 18 to 42.
		long[] before = GameRunner.call(this::wealth);
		GScreen back = show(BoxType.lv4, 1, () -> new HlwShop(new HlwMain(), 0));
		long[] after = GameRunner.call(this::wealth);
		assertTrue("gold " + (after[0] - before[0]), after[0] - before[0] >= 20000 && after[0] - before[0] <= 35000);
		assertTrue("diamonds " + (after[1] - before[1]), after[1] - before[1] >= 25 && after[1] - before[1] <= 50);
		assertTrue("fragments " + (after[2] - before[2]), after[2] - before[2] >= 18 && after[2] - before[2] <= 42);
		// Record 0 is read into a new MyGameData before the box is closed, so a matching gold
		// value shows the rewards were already saved.
		MyGameData saved = GameRunner.call(() -> {
			MyGameData d = new MyGameData();
			GRecord.readRecord(0, d);
			return d;
		});
		assertEquals(after[0], saved.getGold());
		openAndClose(back);
	}

	@Test
	public void firstShopBoxIsFreeAndGuaranteedOnlyOnce() {
		// The shop is built first so the same instance can be compared as the screen the box
		// returns to.
		GScreen shop = GameRunner.call(() -> new HlwShop(new HlwMain(), 0));
		GameRunner.run(() -> {
			// Here the first box is not yet taken, the player has 30 diamonds, role 3 is unowned
			// with 0 fragments, and the shop tutorial is not done.
			MyData.gameData.setGetFirstBox(false);
			MyData.gameData.setDiamond(30);
			MyData.gameData.getRolePurchased()[3] = false;
			MyData.gameData.getRoleFrag()[3] = 0;
			MyData.teach.setShop(false);
			game.setScreen(shop);
		});
		GameRunner.waitFor("shop", 10, () -> GameRunner.find(HlwShopGroup.class) != null);
		long gold = GameRunner.call(() -> MyData.gameData.getGold());
		// the 100-diamond box, with 30 diamonds: given free (its 15 diamonds granted as it opens), still
		// counted for the day
		assertArrayEquals(new long[] {30 + 15, 1}, GameRunner.call(() -> {
			// Both values are read in the same call as the tap: 30 + 15 = 45 diamonds and a box
			// count of 1.
			GameRunner.tap(GameRunner.at(GameRunner.find(HlwShopGroup.class), "bx2", 1022, 575));
			return new long[] {MyData.gameData.getDiamond(), MyData.gameData.getBoxTimes()};
		}));
		GameRunner.waitForScreen(OpenBox.class, 10);
		// The first box gives 3888 gold and 20 fragments of role 3, keeps diamonds at 45, and
		// marks role 3 owned, getFirstBox set and the shop tutorial done.
		assertArrayEquals(new long[] {gold + 3888, 30 + 15, 20}, GameRunner.call(() -> new long[] {
				MyData.gameData.getGold(), MyData.gameData.getDiamond(), MyData.gameData.getRoleFrag()[3]}));
		assertTrue(GameRunner.call(() -> MyData.gameData.isGetFirstBox() && MyData.gameData.getRolePurchased()[3] && MyData.teach.isShop()));
		openAndClose(shop);
		// the next lv2 box rolls its own rewards
		long gold2 = GameRunner.call(() -> MyData.gameData.getGold());
		// Now that getFirstBox is set, the lv2 box rolls 3000 to 6000 gold instead.
		show(BoxType.lv2, 1, () -> shop);
		long got = GameRunner.call(() -> MyData.gameData.getGold()) - gold2;
		assertTrue("lv2 gold " + got, got >= 3000 && got <= 6000);
	}

	@Test
	public void newRoleAndNewPetAreShownAndOwned() {
		GameRunner.run(() -> {
			// Role 1 and pet 0 are unowned, so the role box with id 1 and the pet box with id 0
			// each bring one of them.
			MyData.gameData.getRolePurchased()[1] = false;
			MyData.gameData.getPetPurchased()[0] = false;
		});
		showNewAndClose(show(BoxType.role, 1, ChuangGuan::new));
		assertTrue(GameRunner.call(() -> MyData.gameData.getRolePurchased()[1]));
		showNewAndClose(show(BoxType.pet, 0, HlwMain::new));
		assertTrue(GameRunner.call(() -> MyData.gameData.getPetPurchased()[0]));
	}

	/** Taps the box open: the new role or pet spins in, then holds one close catcher however long it shows; a tap goes back. */
	private void showNewAndClose(Screen back) {
		// boxChild finds an OpenBoxGroup child by its width: 2560 for the tap that opens the box,
		// 1780 for the close catcher.
		GameRunner.run(() -> GameRunner.tap(GameRunner.boxChild(2560)));
		GameRunner.waitFor("the close catcher", 15, () -> GameRunner.boxChild(1780) != null);
		// After 120 more frames there must still be exactly one child of width 1780.
		GameRunner.frames(120);
		assertEquals(1, (long) GameRunner.call(() -> Arrays.stream(GameRunner.find(OpenBoxGroup.class).getChildren().toArray())
				.filter(a -> a.getWidth() == 1780).count()));
		GameRunner.run(() -> GameRunner.tap(GameRunner.boxChild(1780)));
		GameRunner.waitFor("back", 10, () -> game.getScreen() == back);
	}

	private long[] wealth() {
		long frags = 0;
		// Fragments of all roles are summed, so a grant to any role counts.
		for (int f : MyData.gameData.getRoleFrag()) frags += f;
		return new long[] {MyData.gameData.getGold(), MyData.gameData.getDiamond(), frags};
	}

	/** Shows the box screen as its callers do and returns the screen it goes back to. */
	private GScreen show(BoxType type, int id, Callable<GScreen> to) {
		// The return screen is created in the same call that sets OpenBox, so constructors such as
		// ChuangGuan::new run alongside the screen change.
		GScreen back = GameRunner.call(() -> {
			GScreen b = to.call();
			game.setScreen(new OpenBox(type, id, b));
			return b;
		});
		GameRunner.waitFor("box", 10, () -> GameRunner.find(OpenBoxGroup.class) != null);
		return back;
	}

	/** Taps the box open, waits for the rewards and taps them away, back to the given screen. */
	private void openAndClose(Screen back) {
		GameRunner.openBox();
		GameRunner.waitFor("back", 10, () -> game.getScreen() == back);
	}

}

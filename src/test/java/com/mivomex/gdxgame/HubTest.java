/*
 * Drives the hub screen HlwMain by tapping fixed stage points through the input processor and
 * checks MyGameData, AdRecord and the popups that appear. Before each test freshPlayer resets the
 * records on the shared game and sets setPopMainADbox. After each test a new HlwMain is set, so
 * whatever the test opened is dropped. Tests that replace GMain.payInter put the previous one back
 * in finally. Taps made between renders are settled with frames, waitFor or press before the
 * records are read.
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

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.mivomex.gdxgame.core.charging.PayInterface;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.desktop.DesktopLauncher;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.hdms.Fxb;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwRenWu;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwShop;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.JiaYuanScreen;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.MainBgSpineGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdDoubleSelect;
import com.mivomex.gdxgame.gameLogic.uiGroup.SettingGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.SignInGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.XinChunGift;
import com.mivomex.gdxgame.gameLogic.uiGroup.ZaiXian;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

/** Job 9: the hub (HlwMain) with its side offers, daily draw, online rewards, popups, roles and menu. */
public class HubTest {
	private GMain game;

	@Before
	public void freshPlayer() {
		game = GameRunner.freshPlayer();
		// Set after freshPlayer, since freshPlayer swaps in a new MyGameData.
		run(() -> MyData.gameData.setPopMainADbox(true));
	}

	@After
	public void backToHub() {
		// A new hub screen drops any panel or screen the test left open before the next
		// freshPlayer runs.
		run(() -> game.setScreen(new HlwMain()));
	}

	/** Waits until the named button is at the point (popups grow in). */
	private static void shown(String name, float x, float y) {
		// Only the name of the top touchable actor at the point counts, so a covered button does
		// not match.
		GameRunner.waitFor(name, 3, () -> name.equals(nameAt(x, y)));
	}

	private static String nameAt(float x, float y) {
		Actor actor = GStage.getStageUI().hit(x, y, true);
		return actor == null ? null : actor.getName();
	}

	/** Lets two frames pass, so flags set by ad callbacks are acted on. */
	private static void frames() {
		// The frame id is sampled on the render thread; the wait passes at that id plus 2, for
		// example 300 then 302, within 2 s.
		long frame = call(() -> Gdx.graphics.getFrameId());
		GameRunner.waitFor("two frames", 2, () -> Gdx.graphics.getFrameId() > frame + 1);
	}

	@Test
	public void sideAdsPayAndTheDailyDrawOpensABox() {
		show(new HlwMain());
		tapAt(860, 55);
		frames();
		// 170 diamonds and 12000 gold are the totals on the fresh record after each side reward.
		assertEquals(170, MyData.gameData.getDiamond());
		tapAt(970, 55);
		frames();
		assertEquals(12000, MyData.gameData.getGold());
		tapAt(1200, 395);
		GameRunner.waitForScreen(OpenBox.class, 10);
		assertTrue(MyData.gameData.isDayGiftGet());
	}

	@Test
	public void sideAdButtonsGoAtTheirCaps() {
		run(() -> {
			// Cover-box ads are at 4, so one more ad takes them to 5 and the button goes. Role 2
			// is unbought, so the button at (420, 60) offers it.
			MyData.adRecord.setAdCoverBox(4);
			MyData.adRecord.setAdSanwa(2);
			MyData.gameData.getRolePurchased()[2] = false;
		});
		show(new HlwMain());
		tapAt(860, 55);
		tapAt(420, 60);
		frames();
		assertEquals(5, MyData.adRecord.getAdCoverBox());
		assertTrue(MyData.gameData.getRolePurchased()[2]);
		// Both capped points no longer hit anything named adBox, while the ad at (970, 55) stays.
		assertFalse("adBox".equals(call(() -> nameAt(860, 55))));
		assertFalse("adBox".equals(call(() -> nameAt(420, 60))));
		assertEquals("adBox", call(() -> nameAt(970, 55)));
	}

	@Test
	public void onlineRewardsComeTierByTierAfterTheirWait() {
		// At 30 s the first tier is not yet due, so the claim at (340, 324) grants nothing.
		run(() -> ZaiXian.zaixianTime = 30);
		show(new HlwMain());
		GameRunner.press("buy", 110, 170);
		shown("no", 420, 240);
		tapAt(340, 324);
		frames();
		assertFalse(MyData.gameData.isGetZXJL1());
		// At 60 the first tier is due.
		run(() -> ZaiXian.zaixianTime = 60);
		// by ad twice the plain reward; the claim starts the next wait
		GameRunner.press("getAD1", 340, 324);
		assertTrue(MyData.gameData.isGetZXJL1());
		assertEquals(12000, MyData.gameData.getGold());
		// The claim drops the online timer below 1, so the next tier's wait starts over from zero.
		assertTrue(ZaiXian.zaixianTime < 1);
		// At 180 the second tier is due; its plain claim adds 2000 gold, taking 12000 to 14000.
		run(() -> ZaiXian.zaixianTime = 180);
		GameRunner.press("get2", 240, 404);
		assertTrue(MyData.gameData.isGetZXJL2());
		assertEquals(14000, MyData.gameData.getGold());
		tapAt(110, 170);
		// Tapping the online button again closes the panel.
		assertFalse(ZaiXian.isShow);
	}

	@Test
	public void dailyDealPaysDoubleByAdOrSingleWithout() {
		// Both paths run on one player, with the records zeroed each round so the totals are the
		// reward alone.
		for (boolean doubled : new boolean[] {true, false}) {
			run(() -> {
				MyData.gameData.setLookMRLB(false);
				MyData.gameData.setGold(0);
				MyData.gameData.setDiamond(0);
			});
			show(new HlwMain());
			tapAt(1210, 292);
			// The single path touches the x2 box once, inside the condition, in the frame it is
			// found; the doubled path leaves it alone.
			GameRunner.waitFor("the x2 box", 3, () -> {
				if (!(GStage.getStageUI().hit(615, 684, true).getParent() instanceof AdDoubleSelect)) {
					return false;
				}
				if (!doubled) {
					touch(615, 684);
				}
				return true;
			});
			GameRunner.press("buy", 640, 620);
			assertTrue(MyData.gameData.isLookMRLB());
			// Doubling scales both rewards: 20000 gold and 18 diamonds become 40000 and 36.
			assertEquals(doubled ? 40000 : 20000, MyData.gameData.getGold());
			assertEquals(doubled ? 36 : 18, MyData.gameData.getDiamond());
		}
	}

	@Test
	public void entryPopupsOfferSignInThenTheNewYearGift() {
		run(() -> {
			MyData.gameData.setTakeSignInReward(false);
			MyData.gameData.setGetXinChunGift(false);
			// HlwMain.isSigIn is static; it is cleared so the sign-in popup can come up on this
			// entry.
			HlwMain.isSigIn = false;
		});
		show(new HlwMain());
		assertNotNull(call(() -> GameRunner.find(SignInGroup.class)));
		assertNull(call(() -> GameRunner.find(XinChunGift.class)));
		// The second entry skips sign-in and offers the gift, so one popup comes per entry.
		show(new HlwMain());
		assertNull(call(() -> GameRunner.find(SignInGroup.class)));
		assertNotNull(call(() -> GameRunner.find(XinChunGift.class)));
		GameRunner.press("get", 895, 633);
		// tapped again where it is as the panel closes, it gives nothing more
		run(() -> {
			Actor get = ((Group) GameRunner.find(XinChunGift.class).getChildren().peek()).findActor("get");
			Vector2 p = get.localToStageCoordinates(new Vector2(get.getWidth() / 2, get.getHeight() / 2));
			touch(p.x, p.y);
		});
		assertTrue(MyData.gameData.isGetXinChunGift());
		// Paid once: 200 diamonds and 28888 gold, not twice that.
		assertEquals(200, MyData.gameData.getDiamond());
		assertEquals(28888, MyData.gameData.getGold());
	}

	@Test
	public void rolesCanBeDraggedAndGoBack() {
		show(new HlwMain());
		// the four owned roles stand about (the pets of a grown home are plain spine actors)
		Group role = call(() -> {
			Group last = null;
			int roles = 0;
			for (Actor actor : GameRunner.find(MainBgSpineGroup.class).getChildren()) {
				// Only groups count as roles, so plain spine actors under the same parent are
				// skipped.
				if (actor instanceof Group) {
					last = (Group) actor;
					roles++;
				}
			}
			assertEquals(4, roles);
			return last;
		});
		// The point is inside the first child of the role's third child, mapped to the stage, so
		// the drag starts on the role.
		Vector2 p = call(() -> ((Group) role.getChildren().get(2)).getChildren().first().localToStageCoordinates(new Vector2(30, 100)));
		run(() -> {
			Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, 0);
			// touchUp is held back so the role's position can be read mid-drag, moved from its
			// start at 0, 0.
			Gdx.input.getInputProcessor().touchDragged((int) p.x + 100, (int) p.y - 50, 0);
		});
		assertEquals(100, role.getX(), 1);
		assertEquals(-50, role.getY(), 1);
		run(() -> Gdx.input.getInputProcessor().touchUp((int) p.x + 100, (int) p.y - 50, 0, 0));
		// After release the role must return to 0, 0 within 2 s.
		GameRunner.waitFor("the role back home", 2, () -> role.getX() == 0 && role.getY() == 0);
	}

	@Test
	public void privacyButtonOpensThePrivacyPage() {
		PayInterface pay = GMain.payInter;
		AtomicInteger opened = new AtomicInteger();
		// openYinsi is counted through a replaced pay interface; finally restores the old one.
		GMain.payInter = new DesktopLauncher.DesktopPay() {
			@Override
			public void openYinsi() {
				opened.incrementAndGet();
			}
		};
		try {
			show(new HlwMain());
			tapAt(100, 300);
			assertEquals(1, opened.get());
		} finally {
			GMain.payInter = pay;
		}
	}

	@Test
	public void menuFoldsAndLeadsToEachScreen() {
		show(new HlwMain());
		// The tap at 68 folds the menu and the tap at 105 unfolds it, which shows in whether bx is
		// hit at (136, 633).
		tapAt(68, 650);
		assertFalse("bx".equals(call(() -> nameAt(136, 633))));
		tapAt(105, 650);
		assertEquals("bx", call(() -> nameAt(136, 633)));
		tapAt(303, 633);
		assertNotNull(call(() -> GameRunner.find(SettingGroup.class)));
		// Entries pair by index: the i-th point leads to the i-th screen type, and each round
		// starts from a new hub.
		float[][] buttons = {{136, 633}, {217, 633}, {373, 633}, {1000, 616}, {218, 42}};
		Class<?>[] screens = {HlwShop.class, HlwRenWu.class, JiaYuanScreen.class, Fxb.class, HlwShop.class};
		for (int i = 0; i < buttons.length; i++) {
			show(new HlwMain());
			tapAt(buttons[i][0], buttons[i][1]);
			GameRunner.waitForScreen((Class<GScreen>) screens[i], 10);
		}
		// Cleared here too, so later tests do not start in the mode Fxb left on.
		run(() -> PlayData.isFXB = false);
	}
}

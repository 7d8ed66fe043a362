/*
 * Exercises the home garden screen. Tests set JiaYuanRecord and the static cooldowns in JiaYuanEx,
 * open JiaYuanScreen through openHome, and tap actors found by their position or by the texture
 * region they draw. at picks the innermost, last-drawn touchable actor with listeners under a
 * stage point. button and has look for a visible MyImage drawing a given region from
 * MyAssetsTools, and hint searches labels for text. Cooldowns are held as doubles, and assertions
 * on them allow a delta of 10 for the time that passes between a tap and the check.
 */
package com.mivomex.gdxgame;

import static com.mivomex.gdxgame.GameRunner.tap;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.desktop.DesktopLauncher.DesktopPay;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.JiaYuanRecord;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.JiaYuanEx;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.ChuangGuan;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.JiaYuanScreen;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 14, the home garden: gourds with a day's cooldown, watering, upgrading with stones. */
public class HomeTest {
	/**
	 * Stage points of the watering spot at home levels 1 and 3.
	 */
	private static final float[] SPOT_LV1 = {1080, 450}, SPOT_LV3 = {900, 440};

	@Test
	public void pickWaterUpgradeAndLeave() {
		// Level 0, no stones, both cooldowns at -1: a new home with nothing cooling.
		final GMain game = openHome(0, 0, -1, -1);
		// Kept so the test can return to this same screen object after the box screen.
		final Screen home = game.getScreen();
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				assertTrue(MyData.jiaYuanRecord.isJiayuanOpen());
				assertNull("no upgrade before the first gourd", GameRunner.named("upJy"));
				// Picks the gourd at that point in huluArea, which opens the box screen and starts
				// that gourd's cooldown.
				tap(at(home().huluArea, 394, 350));
			}
		});
		GameRunner.waitForScreen(OpenBox.class, 10);
		assertTrue(MyData.jiaYuanRecord.isGetHulu());
		assertEquals(86400, JiaYuanEx.huluCD[0], 10);
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				// The same screen object is set again, so its groups keep the state they had
				// before the box.
				game.setScreen(home);
				assertTrue("the picked gourd shows its cooldown bar", has(home().huluArea, 278));
				assertTrue("the intro was shown", MyData.jiaYuanRecord.isTitle());
				tap(at(home(), 5, 5));
				tap(GameRunner.named("upJy"));
				assertEquals("100 stones given with the first panel", 100, MyData.jiaYuanRecord.getStoneNum());
				tap(button(288));
			}
		});
		// From level 0 the upgrade costs all 100 stones: 100 - 100 leaves 0, and the level is now
		// 1.
		assertEquals(0, MyData.jiaYuanRecord.getStoneNum());
		assertEquals(1, MyData.jiaYuanRecord.getLev());
		GameRunner.waitFor("the watering spot after the level-up", 10, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The spot must exist as a touchable actor with listeners at that point; the flag
				// alone is not enough.
				return MyData.jiaYuanRecord.isJiaoshui() && at(home(), SPOT_LV1[0], SPOT_LV1[1]) != null;
			}
		});
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				tap(at(home(), SPOT_LV1[0], SPOT_LV1[1]));
			}
		});
		assertEquals(86400, JiaYuanEx.waterTime, 10);
		// Watering starts its own day-long cooldown and brings the gourds' cooldown from about
		// 86400 down to 0 or below.
		assertTrue("watering takes a day off the gourds", JiaYuanEx.huluCD[0] <= 0);
		GameRunner.waitFor("gourd ready and water cooling down", 5, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The image-278 bar leaves huluArea but is still shown elsewhere in the home, for
				// the water cooldown.
				return !has(home().huluArea, 278) && has(home(), 278);
			}
		});
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				// Image 108 is the button that leads back to HlwMain, as the wait below shows.
				tap(button(108));
			}
		});
		GameRunner.waitForScreen(HlwMain.class, 10);
	}

	@Test
	public void upgradeChargesTheCurrentLevelsPriceOrOffersStones() {
		// Level 2 with 700 stones: the upgrade leaves 100, so going from level 2 to 3 costs 600.
		openHome(2, 700, 100, 100);
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				tap(GameRunner.named("upJy"));
				tap(button(288));
				assertEquals(3, MyData.jiaYuanRecord.getLev());
				assertEquals(100, MyData.jiaYuanRecord.getStoneNum());
			}
		});
		// upJy is hidden while its panel is open; the next tap waits for it to show again.
		GameRunner.waitFor("the upgrade button back", 5, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return GameRunner.named("upJy").isVisible();
			}
		});
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				tap(GameRunner.named("upJy"));
				// At level 3, 100 stones do not pay for the upgrade; button 289 adds stones
				// instead and leaves the level as it was.
				tap(button(289));
				assertEquals("a video gives 100 stones", 200, MyData.jiaYuanRecord.getStoneNum());
				assertEquals(3, MyData.jiaYuanRecord.getLev());
			}
		});
		// Level 6 has no upJy at all, yet button 108 still shows.
		openHome(6, 5000, 100, 100);
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				assertNull("no upgrade past the top level", GameRunner.named("upJy"));
				assertNotNull(button(108));
			}
		});
		// With ad360 at 0, button 293 leads to ChuangGuan and grants no stones; finally restores 1
		// for the other tests.
		DesktopPay.config.setProperty("ad360", "0");
		try {
			openHome(1, 0, 100, 100);
			GameRunner.run(new Runnable() {
				@Override
				public void run() {
					tap(GameRunner.named("upJy"));
					tap(button(293));
				}
			});
			GameRunner.waitForScreen(ChuangGuan.class, 10);
			assertEquals(0, MyData.jiaYuanRecord.getStoneNum());
		} finally {
			DesktopPay.config.setProperty("ad360", "1");
		}
	}

	@Test
	public void cooldownsRefuseUntilTheyRunOutOrAVideoClearsThem() {
		// Level 3, every gourd cooling for 100, water cooling for 3600.
		openHome(3, 0, 100, 3600);
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				assertTrue(has(home().huluArea, 278));
				tap(at(home().huluArea, 706, 316));
				assertTrue("a hint, no box", hint("冷却时间还没好"));
				assertEquals(100, JiaYuanEx.huluCD[2], 10);
				// Tapping the cooling watering spot clears waterTime to -1; a second tap just
				// below then waters at once.
				tap(at(home(), SPOT_LV3[0], SPOT_LV3[1]));
				assertEquals("a video clears the water cooldown", -1, JiaYuanEx.waterTime, 0);
				tap(at(home(), SPOT_LV3[0], SPOT_LV3[1] - 10));
				assertEquals(86400, JiaYuanEx.waterTime, 10);
				// With 0.2 left on gourd 6, the wait below passes only if the screen counts the
				// cooldown down as frames go by.
				JiaYuanEx.huluCD[6] = 0.2;
			}
		});
		GameRunner.waitFor("the cooldown to run out", 5, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return JiaYuanEx.huluCD[6] <= 0;
			}
		});
		// booted also confirms that the home screen stayed current through the countdown.
		assertTrue(GameRunner.booted().getScreen() instanceof JiaYuanScreen);
	}

	/** Opens the home with a fresh record at that level and stones, the intro seen, the cooldowns set. */
	private static GMain openHome(final int lev, final int stones, final double huluCD, final double waterTime) {
		final GMain game = GameRunner.booted();
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				MyData.teach.setTeachOver();
				MyData.jiaYuanRecord = new JiaYuanRecord();
				// Levels above 0 are set as already past the first gourd, the intro, the watering
				// and the upgrade, so no first-time steps run.
				if (lev > 0) {
					MyData.jiaYuanRecord.setGetHulu(true);
					MyData.jiaYuanRecord.setTitle(true);
					MyData.jiaYuanRecord.setJiaoshui(true);
					MyData.jiaYuanRecord.setUp(true);
				}
				MyData.jiaYuanRecord.setLev(lev);
				MyData.jiaYuanRecord.setStoneNum(stones);
				// The arrays are static, so these values carry over into the next test until
				// openHome sets them again.
				Arrays.fill(JiaYuanEx.huluCD, huluCD);
				JiaYuanEx.waterTime = waterTime;
				game.setScreen(new JiaYuanScreen());
			}
		});
		return game;
	}


	private static JiaYuanEx home() {
		return GameRunner.find(JiaYuanEx.class);
	}

	/** The last touchable actor with listeners under group whose bounds hold the stage point, or null. */
	static Actor at(Group group, float x, float y) {
		Actor found = null;
		for (Actor child : group.getChildren()) {
			Vector2 p = child.stageToLocalCoordinates(new Vector2(x, y));
			// The bounds are half-open: a child 100 wide holds local x from 0 up to, but not
			// including, 100.
			if (child.getListeners().size > 0 && child.isTouchable() && p.x >= 0 && p.y >= 0 && p.x < child.getWidth() && p.y < child.getHeight()) {
				found = child;
			}
			Actor inner = child instanceof Group ? at((Group) child, x, y) : null;
			// A hit inside a child replaces the child itself, and later siblings replace earlier
			// ones, so the innermost, last-drawn actor wins.
			found = inner != null ? inner : found;
		}
		return found;
	}

	/** The button (or image) on the stages showing that image, or null. */
	static MyImage button(final int image) {
		return image(GStage.getStageUI().getRoot(), image);
	}

	private static MyImage image(Group group, int image) {
		for (Actor child : group.getChildren()) {
			// The match is by identity with the region MyAssetsTools returns, so the image must
			// draw that exact region object.
			if (child instanceof MyImage && ((MyImage) child).getTextureRegion() == MyAssetsTools.getRegion(image) && child.isVisible()) {
				return (MyImage) child;
			}
			MyImage inner = child instanceof Group ? image((Group) child, image) : null;
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	static boolean has(Group group, int image) {
		return image(group, image) != null;
	}

	/** Whether a hint holding that text is on the stage. */
	static boolean hint(String text) {
		return label(GStage.getStageUI().getRoot(), text);
	}

	private static boolean label(Group group, String text) {
		for (Actor child : group.getChildren()) {
			// contains, not equals: any label whose text includes the string counts.
			if (child instanceof Label && ((Label) child).getText().toString().contains(text)
					|| child instanceof Group && label((Group) child, text)) {
				return true;
			}
		}
		return false;
	}
}

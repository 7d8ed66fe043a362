/*
 * Checks which screen Loading leads to and what it loads. load starts the game, applies a tutorial
 * state to MyData.teach and shows Loading in the same run, then waits first for Loading and then
 * for the screen it moves to. The tutorial test calls load three times on one MyData.teach, so
 * each step adds to the flags set before it.
 */
package com.mivomex.gdxgame;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivomex.gdxgame.core.assets.GAssetsManager;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.Teach;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.ChuangGuan;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.uiScreen.Loading;

import org.junit.Test;

import static org.junit.Assert.*;

/** Job 3: Loading loads the skeletons, then goes to the hub, or to level select at the tutorial's steps there. */
public class LoadingTest {

	/** Shows Loading with the tutorial state that teach sets up and waits for the screen it leads to. */
	private static void load(Runnable teach, Class<? extends Screen> next) {
		GMain game = GameRunner.start();
		GameRunner.run(() -> {
			// The state is in place before Loading is created.
			teach.run();
			game.setScreen(new Loading());
		});
		GameRunner.waitForScreen(Loading.class, 30);
		GameRunner.waitForScreen(next, 30);
	}

	/** The hand of the tutorial's guide, pointing at the part to tap (call on the render thread). */
	private static Actor guideHand() {
		// The guide hand is taken as the last child of the teach group.
		return MyData.teach.getGroup().getChildren().peek();
	}

	@Test
	public void loadingEndsOnTheHub() {
		// With the tutorial over, Loading ends on HlwMain, and every name in SPINE_NAME must then
		// be loaded at SPINE_PATH + name + ".json".
		load(() -> MyData.teach.setTeachOver(), HlwMain.class);
		assertTrue(GameRunner.call(() -> {
			for (String name : PAK_ASSETS.SPINE_NAME) {
				assertTrue(name, GAssetsManager.isLoaded(PAK_ASSETS.SPINE_PATH + name + ".json"));
			}
			return true;
		}));
	}

	@Test
	public void tutorialStepsGoToLevelSelectWithTheirGuide() {
		load(() -> {
			MyData.teach = new Teach();
			MyData.teach.setPlayGame1(true);
			MyData.teach.setSiwa(true);
		}, ChuangGuan.class);
		// With playGame1 and siwa set, the hand sits at x 250. Adding selectSiwa and playGame2
		// moves it to 1098.5. Adding pet sends Loading to the hub instead.
		assertEquals(250, GameRunner.call(() -> guideHand().getX()), 0);
		load(() -> {
			MyData.teach.setSelectSiwa(true);
			MyData.teach.setPlayGame2(true);
		}, ChuangGuan.class);
		assertEquals(1098.5f, GameRunner.call(() -> guideHand().getX()), 0);
		load(() -> MyData.teach.setPet(true), HlwMain.class);
	}
}

/*
 * Drives the back key through the running game and checks which actor it leaves on top of the top
 * UI layer. On the hub and on Loading that actor is the quit dialog; with GameSpecial.isExit set
 * the SDK's exit() runs instead; during a run the pause panel comes up. Each test first calls
 * show, which starts or reuses the shared game, marks the tutorial over and waits for the wanted
 * screen type. It then calls pressBack, which sends the key and reads the layer top in one
 * render-thread call.
 */
package com.mivomex.gdxgame;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.charging.PayInterface;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.desktop.DesktopLauncher;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.playScene.GamePause;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import com.mivomex.gdxgame.gameLogic.playScene.RankUI;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdSuperGift;
import com.mivomex.gdxgame.gameLogic.uiGroup.QuitGame;
import com.mivomex.gdxgame.gameLogic.uiScreen.Loading;
import com.mivomex.gdxgame.gameLogic.uiScreen.LoadingToRank;

import org.junit.Test;

import java.util.function.Supplier;

import static org.junit.Assert.*;

/** Job 17: the back key asks with the quit dialog, or hands over to the SDK's exit on such channels. */
public class BackKeyTest {
	/** The SDK's exit() and chcekinfo() calls while a test counts them. */
	private static int exits, checks;

	/** Presses back; returns the top actor of the top UI layer then. */
	private static Actor pressBack() {
		// The key and the read share one render-thread call, so no frame passes between the press
		// and the look at the layer top. The tests cast this result, so an unexpected top actor
		// fails with a ClassCastException.
		return GameRunner.call(() -> {
			GameRunner.key(Input.Keys.BACK);
			return GStage.getUILayer(GUILayer.top).getChildren().peek();
		});
	}

	/** Past the tutorial, shows the screen and waits until the game shows one of type. */
	private static void show(Supplier<Screen> screen, Class<? extends Screen> type) {
		GMain game = GameRunner.start();
		GameRunner.run(() -> {
			// This runs in the same render-thread call as the screen change, so the new screen
			// never sees the tutorial unfinished.
			MyData.teach.setTeachOver();
			game.setScreen(screen.get());
		});
		GameRunner.waitForScreen(type, 30);
	}

	@Test
	public void backOnTheHubAsksAndNoKeepsTheGame() {
		show(HlwMain::new, HlwMain.class);
		QuitGame quit = (QuitGame) pressBack();
		// A dialog with children is one that built its content; the second press below yields a
		// QuitGame on top with none.
		assertTrue(quit.hasChildren());
		// A second press while it is open builds no second dialog.
		assertFalse(((QuitGame) pressBack()).hasChildren());
		// The tap must run on the render thread because GameRunner.tap fires scene2d events
		// directly. The wait then gives the dialog's removal a later frame in which to happen.
		GameRunner.run(() -> GameRunner.tap(quit.findActor("no")));
		GameRunner.waitFor("the dialog to close", 5, () -> quit.getParent() == null);
		// Once the dialog has closed, a fresh press builds it again, so "no" left the back key
		// working.
		assertTrue(((QuitGame) pressBack()).hasChildren());
	}

	/** A dialog still open when the screen moves on (here Loading to the hub) must not leave back dead. */
	@Test
	public void dialogLeftOpenByAScreenChangeDoesNotBlockTheNext() {
		show(Loading::new, Loading.class);
		assertTrue(((QuitGame) pressBack()).hasChildren());
		// Loading moves on to the hub by itself while the dialog is still open; a press on the hub
		// must still build a full dialog.
		GameRunner.waitForScreen(HlwMain.class, 30);
		assertTrue(((QuitGame) pressBack()).hasChildren());
	}

	/** With the SDK's exit (isExit) the SDK asks instead; in a run, back pauses it whatever the channel. */
	@Test
	public void channelExitGoesToTheSdkAndARunPausesInstead() {
		PayInterface pay = GMain.payInter;
		// An anonymous DesktopPay counts the SDK calls instead of acting on them; the previous
		// payInter is put back in finally.
		GMain.payInter = new DesktopLauncher.DesktopPay() {
			@Override
			public void exit() {
				exits++;
			}

			@Override
			public void chcekinfo() {
				checks++;
			}
		};
		GameSpecial.isExit = true;
		try {
			show(HlwMain::new, HlwMain.class);
			assertFalse(pressBack() instanceof QuitGame);
			assertEquals(1, exits);
			// No super-gift offer pending, which would take the first pause request.
			GameRunner.run(() -> AdSuperGift.isADsuperGift = false);
			// Rank's pause only takes the key once RankUI.uIbutton.isCanPause is true, so the test
			// waits for that before pressing.
			show(LoadingToRank::new, Rank.class);
			GameRunner.waitFor("pause to be offered", 30, () -> RankUI.uIbutton.isCanPause);
			assertTrue(pressBack() instanceof GamePause);
			assertEquals(1, exits);
			// During the run, back leaves exit() at its earlier count of one and calls chcekinfo()
			// once while GamePause comes up.
			assertEquals(1, checks);
		} finally {
			// This restores the channel flag and the pay interface even when an assertion above
			// failed. It then returns to the hub and calls MyUItools.setALLRun so later tests
			// start from a running hub.
			GameSpecial.isExit = false;
			GMain.payInter = pay;
			show(HlwMain::new, HlwMain.class);
			GameRunner.run(MyUItools::setALLRun);
		}
	}
}

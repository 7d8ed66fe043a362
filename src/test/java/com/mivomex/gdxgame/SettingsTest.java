/*
 * Drives the settings panel through GameRunner. The test opens the hub, taps the settings button
 * and checks that the music and sound switches change both GSound's live behaviour and the saved
 * record. It then checks that a wrong activation code is refused with a hint and no reward. The
 * code dialog is answered by swapping Gdx.input for a proxy during one tap, and saved state is
 * read back from record slot 0 into a fresh MyGameData. Closing the panel is awaited with a
 * 5-second waitFor after the run block returns.
 */
package com.mivomex.gdxgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.data.record.MyGameData;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.uiGroup.SettingGroup;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 15, settings: music and sound switches that GSound honours, and the activation code. */
public class SettingsTest {

	@Test
	public void switchesMusicAndSoundAndRefusesACode() {
		final GMain game = GameRunner.booted();
		GameRunner.run(new Runnable() {
			@Override
			public void run() {
				// Marking the tutorial over and forcing both switches on gives each tap a known
				// start: the first tap on a switch turns it off, the second turns it back on.
				MyData.teach.setTeachOver();
				MyData.gameData.setMusic(true);
				MyData.gameData.setSound(true);
				game.setScreen(new HlwMain());
				GameRunner.tap(GameRunner.named("set"));
				assertNotNull(GameRunner.find(SettingGroup.class));
				// Music is started after the panel opens, so the music switch has a playing track
				// to stop.
				GSound.initMusic("bg1.ogg");
				GSound.playMusic(true);

				GameRunner.tap(GameRunner.named("music"));
				// music() reads GSound's private field, so this checks the actual track, while
				// saved() checks what was written to the record.
				assertFalse(music().isPlaying());
				assertFalse(saved().isMusic());
				GameRunner.tap(GameRunner.named("sound"));
				assertFalse(saved().isSound());
				// playLoopSound answers -1 when no effect starts; with sound off that is expected,
				// and with sound back on any other id is.
				assertEquals("no effect plays with sound off", -1, GSound.playLoopSound("moca.ogg"));
				GameRunner.tap(GameRunner.named("sound"));
				GameRunner.tap(GameRunner.named("music"));
				assertTrue(music().isPlaying());
				assertTrue(saved().isMusic() && saved().isSound());
				assertNotEquals(-1, GSound.playLoopSound("moca.ogg"));
				// Stopping the loop keeps it from sounding through the rest of the test.
				GSound.stopSound("moca.ogg");

				// Diamonds and the child count of the top UI layer are taken first, so the refusal
				// can be shown to grant nothing and leave no overlay behind.
				long diamonds = MyData.gameData.getDiamond();
				int layered = GStage.getUILayer(GUILayer.top).getChildren().size;
				enterCode("20200101");
				assertTrue(HomeTest.hint("激活码不正确"));
				assertEquals("the dim overlay is gone", layered, GStage.getUILayer(GUILayer.top).getChildren().size);
				assertEquals(diamonds, MyData.gameData.getDiamond());
				// Tapped without the proxy, the real input handles the text dialog, and the layer
				// count must still come back unchanged.
				GameRunner.tap(GameRunner.named("jihuoma"));
				assertEquals("a cancelled dialog leaves no overlay", layered, GStage.getUILayer(GUILayer.top).getChildren().size);
				GameRunner.tap(HomeTest.button(646));
			}
		});
		GameRunner.waitFor("the panel closed", 5, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return GameRunner.find(SettingGroup.class) == null;
			}
		});
	}

	/** Taps the code button while the text dialog, which the desktop backend lacks, answers with text. */
	private static void enterCode(final String text) {
		// The real input is kept so every other call is forwarded to it, and so it can be put back
		// afterwards.
		final Input input = Gdx.input;
		// The proxy intercepts only getTextInput and calls the listener's input(text) at once, as
		// if the text were typed and confirmed; null suits that method's void return.
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] {Input.class}, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				if (method.getName().equals("getTextInput")) {
					((Input.TextInputListener) args[0]).input(text);
					return null;
				}
				return method.invoke(input, args);
			}
		});
		// The finally restores Gdx.input even when the tap throws, so later code sees the real
		// input.
		try {
			GameRunner.tap(GameRunner.named("jihuoma"));
		} finally {
			Gdx.input = input;
		}
	}

	/**
	 * Reads record slot 0 into a new MyGameData, so assertions see what was persisted and not
	 * MyData.gameData in memory.
	 */
	private static MyGameData saved() {
		MyGameData data = new MyGameData();
		GRecord.readRecord(0, data);
		return data;
	}

	/**
	 * Reflection reaches GSound's private static music field, hence get(null); a missing field
	 * fails the test as an AssertionError.
	 */
	private static Music music() {
		try {
			Field field = GSound.class.getDeclaredField("music");
			field.setAccessible(true);
			return (Music) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}

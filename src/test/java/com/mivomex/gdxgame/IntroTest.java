/*
 * Drives the opening story screen Cg through GameRunner and checks where its taps, its timing and
 * a long press lead. startStory boots the game, puts a fresh Teach in MyData.teach in the same run
 * that sets Cg, and waits for Cg. The tests then read the map UI layer: its first child is the
 * SpineActor playing the story clip, its second takes the taps that move the story on, and its
 * last is the hotspot.
 */
package com.mivomex.gdxgame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.Teach;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import com.mivomex.gdxgame.gameLogic.playScene.RankTeachPlay1;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenRole;
import com.mivomex.gdxgame.gameLogic.uiScreen.Cg;
import com.mivomex.gdxgame.gameLogic.uiScreen.LoadingToRank;

import org.junit.Test;

import static org.junit.Assert.*;

/** Job 2: the intro story, its hotspot, the first role and the first, guided run. */
public class IntroTest {

	/** Shows the story to a new player. */
	private static void startStory() {
		GMain game = GameRunner.start();
		GameRunner.run(() -> {
			// Set before Cg is created, so the screen is built against the new-player tutorial
			// state.
			MyData.teach = new Teach();
			game.setScreen(new Cg());
		});
		GameRunner.waitForScreen(Cg.class, 30);
	}

	private static Group map() {
		return GStage.getUILayer(GUILayer.map);
	}

	/** The story clip now playing (call on the render thread). */
	private static String clip() {
		// Reads the clip on track 0 of the first map child; this throws if that child is not a
		// SpineActor or track 0 is empty.
		return ((SpineActor) map().getChildren().first()).getAnimationState().getCurrent(0).getAnimation().getName();
	}

	@Test
	public void tapsAdvanceTheStoryAndTheHotspotOpensTheFirstRoleThenTheGuidedRun() {
		startStory();
		// The story opens on CG1a, and each tap on the second map child moves it one clip on:
		// CG1a, then CG1b, then CG1c, then CG2.
		assertEquals("CG1a", GameRunner.call(IntroTest::clip));
		for (String next : new String[] {"CG1b", "CG1c", "CG2"}) {
			GameRunner.run(() -> GameRunner.tap(map().getChildren().get(1)));
			assertEquals(next, GameRunner.call(IntroTest::clip));
		}
		// The hotspot is fetched once, so the same actor can be tapped and then checked for
		// removal.
		Actor hotspot = GameRunner.call(() -> map().getChildren().peek());
		GameRunner.run(() -> GameRunner.tap(hotspot));
		assertEquals("CG3", GameRunner.call(IntroTest::clip));
		// The tapped hotspot is detached while CG3 plays and OpenRole opens. The game then passes
		// through LoadingToRank into a Rank holding RankTeachPlay1.
		assertNull(hotspot.getParent());
		assertNotNull(GameRunner.call(() -> GameRunner.find(OpenRole.class)));
		GameRunner.waitForScreen(LoadingToRank.class, 30);
		GameRunner.waitForScreen(Rank.class, 30);
		assertNotNull(GameRunner.call(() -> GameRunner.find(RankTeachPlay1.class)));
	}

	@Test
	public void eachClipMovesOnWhenItEndsUntilTheHotspotWaits() {
		startStory();
		// With no taps at all, the clips advance on their own until CG2 is reached.
		GameRunner.waitFor("the looping last clip", 15, () -> "CG2".equals(clip()));
		// While CG2 plays the map holds three children: the SpineActor, the tap target and the
		// hotspot.
		assertEquals(3, (int) GameRunner.call(() -> map().getChildren().size));
		// CG2 plays on past its end: it loops and waits for the hotspot
		GameRunner.waitFor("CG2 past its end", 15, () -> {
			TrackEntry entry = ((SpineActor) map().getChildren().first()).getAnimationState().getCurrent(0);
			// Time and end are read from the same track entry within one poll.
			return entry.getTrackTime() > entry.getAnimationEnd();
		});
		assertEquals("CG2", GameRunner.call(IntroTest::clip));
	}

	/** A long press in the middle skips the tutorial: the story leaves for the hub. */
	@Test
	public void longPressInTheMiddleSkipsTheTutorial() {
		startStory();
		// The press is held down at 640,360, and the skip registers as playGame1 on MyData.teach
		// before touchUp is sent.
		GameRunner.run(() -> GStage.getStageUI().touchDown(640, 360, 0, 0));
		GameRunner.waitFor("the long press", 5, () -> MyData.teach.isPlayGame1());
		GameRunner.run(() -> GStage.getStageUI().touchUp(640, 360, 0, 0));
		// After the release, the skipped tutorial sends the story to the hub.
		GameRunner.waitForScreen(HlwMain.class, 30);
	}
}

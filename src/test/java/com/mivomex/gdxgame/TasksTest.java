/*
 * Tests the task screen HlwRenWu by writing three known tasks into MyData and tapping the screen's
 * named actors at their stage positions. Progress is fed in through Task.save, and claims are
 * checked through gold and diamonds. The task box and the ad re-roll are checked through
 * MyData.gameData's flags and arrays and through the ad record saved in slot 4. Actors are found
 * by walking every descendant of HlwRenWuGroup, so the finders must run inside GameRunner.run or
 * call, after show has waited for that group.
 */
package com.mivomex.gdxgame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.data.record.AdRecord;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.HlwRenWuGroup;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwRenWu;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdDoubleSelect;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 12: the three daily tasks, their claims (x2 by ad), the task box and the re-roll by ad. */
public class TasksTest {
	private GMain game;
	/**
	 * The screen shown last, compared with the current screen after the task box closes.
	 */
	private HlwRenWu screen;

	/** Three fresh tasks: a box, a run and 5 macaroons, paying 500 gold, 500 gold and 5 diamonds. */
	@Before
	public void setTasks() {
		game = GameRunner.booted();
		GameRunner.run(() -> {
			MyData.teach.setTeachOver();
			// Slots 0 to 2 become box, run and macaroon; levels are all 0, and reward types 0, 0,
			// 1 go with the gold, gold and diamond payouts.
			System.arraycopy(new int[] {Task.task.box.getId(), Task.task.run.getId(), Task.task.macaroon.getId()}, 0, MyData.gameData.getTaskID(), 0, 3);
			Arrays.fill(MyData.gameData.getTasklv(), 0);
			System.arraycopy(new byte[] {0, 0, 1}, 0, MyData.gameData.getRewardType(), 0, 3);
			Arrays.fill(MyData.gameData.getTaskProgress(), 0);
			Arrays.fill(MyData.gameData.getIsGetTaskReward(), false);
			MyData.gameData.setGetTaskBoxReward(false);
			MyData.gameData.setRefreshTask(false);
			// Claims, the box flag, the re-roll flag and the day's ad re-roll count all start
			// cleared.
			MyData.adRecord.setAdTaskRefresh(0);
		});
	}

	@Test
	public void doneTasksAreClaimedTheFullBarOpensTheBoxAndNewTasksCome() {
		GameRunner.run(() -> {
			// Progress that completes each task: one box, one run and five macaroons.
			Task.save(Task.task.box, 1);
			Task.save(Task.task.run, 1);
			Task.save(Task.task.macaroon, 5);
		});
		show();
		long gold = GameRunner.call(() -> MyData.gameData.getGold());
		long diamonds = GameRunner.call(() -> MyData.gameData.getDiamond());
		// the x2 toggle starts on: the claim plays an ad and pays twice
		tap("get", 320, 455);
		// With x2 on, 500 gold paid twice gives gold + 1000.
		assertEquals(gold + 1000, (long) GameRunner.call(() -> MyData.gameData.getGold()));
		// toggle off: the claim pays once
		GameRunner.run(() -> GameRunner.tap(toggle(660).getChildren().first()));
		tap("get", 660, 455);
		// Paid once this time: 1000 + 500 = 1500 above the start.
		assertEquals(gold + 1500, (long) GameRunner.call(() -> MyData.gameData.getGold()));
		// the x2 ad button
		tap("go", 1000, 535);
		// The third task's 5 diamonds, doubled to 10 by the go ad button.
		assertEquals(diamonds + 10, (long) GameRunner.call(() -> MyData.gameData.getDiamond()));
		// three claims fill the bar: the task box opens, and the way back brings three new tasks
		GameRunner.waitForScreen(OpenBox.class, 10);
		// The third claim fills the bar and moves to OpenBox with the box flag set.
		assertTrue(GameRunner.call(() -> MyData.gameData.isGetTaskBoxReward()));
		GameRunner.openBox();
		GameRunner.waitFor("tasks again", 10, () -> game.getScreen() == screen && GameRunner.find(HlwRenWuGroup.class) != null);
		// Back on the same screen the tasks have been re-rolled: refreshTask is set, the box flag
		// cleared and all progress is zero.
		assertTrue(GameRunner.call(() -> MyData.gameData.isRefreshTask() && !MyData.gameData.isGetTaskBoxReward()));
		assertArrayEquals(new int[3], GameRunner.call(() -> MyData.gameData.getTaskProgress().clone()));
		// The x button leaves for the hub.
		tap("x", 1225, 60);
		GameRunner.waitForScreen(HlwMain.class, 10);
	}

	@Test
	public void rerollByAdGivesNewTasksFiveTimesADay() {
		GameRunner.run(() -> {
			// Full progress and one claim give the re-roll something to clear; 4 used re-rolls
			// leave one more allowed.
			Arrays.fill(MyData.gameData.getTaskProgress(), 100000);
			MyData.gameData.getIsGetTaskReward()[0] = true;
			MyData.adRecord.setAdTaskRefresh(4);
		});
		show();
		tap("refreshT", 334, 655);
		assertArrayEquals(new int[3], GameRunner.call(() -> MyData.gameData.getTaskProgress().clone()));
		assertTrue(GameRunner.call(() -> !MyData.gameData.getIsGetTaskReward()[0]));
		int[] lv = GameRunner.call(() -> MyData.gameData.getTasklv().clone());
		// New levels fall in 0–2, 3–5 and 6–8 for the three slots.
		assertTrue(Arrays.toString(lv), lv[0] <= 2 && lv[1] >= 3 && lv[1] <= 5 && lv[2] >= 6 && lv[2] <= 8);
		AdRecord saved = GameRunner.call(() -> {
			AdRecord r = new AdRecord();
			// The count of 5 must be saved in record slot 4, read here into a fresh AdRecord.
			GRecord.readRecord(4, r);
			return r;
		});
		assertEquals(5, saved.getAdTaskRefresh());
		// the sixth is refused
		GameRunner.run(() -> MyData.gameData.getTaskProgress()[0] = 7);
		tap("refreshT", 334, 655);
		assertEquals(7, (int) GameRunner.call(() -> MyData.gameData.getTaskProgress()[0]));
		assertEquals(5, (int) GameRunner.call(() -> MyData.adRecord.getAdTaskRefresh()));
	}

	@Test
	public void goByAdFinishesATask() {
		show();
		// Go by ad on the run task raises its progress to at least 1, and a get button appears
		// above it.
		tap("go", 660, 535);
		assertTrue(GameRunner.call(() -> MyData.gameData.getTaskProgress()[1] >= 1));
		assertNotNull(GameRunner.call(() -> at("get", 660, 455)));
	}

	@Test
	public void theTaskBoxReRollsOnlyOnceADay() {
		// Everything claimed and the tasks already re-rolled today.
		GameRunner.run(() -> {
			Arrays.fill(MyData.gameData.getIsGetTaskReward(), true);
			MyData.gameData.setGetTaskBoxReward(true);
			MyData.gameData.setRefreshTask(true);
		});
		show();
		// Showing the screen in this state keeps those claims instead of starting new tasks.
		assertTrue(GameRunner.call(() -> MyData.gameData.getIsGetTaskReward()[2] && MyData.gameData.isGetTaskBoxReward()));
	}

	@Test
	public void theScoreTaskShowsItsOwnIcon() {
		// Slot 2 becomes the score task, and the check looks for any MyImage drawn from the
		// texture behind IMG_RENWU039.
		GameRunner.run(() -> MyData.gameData.getTaskID()[2] = Task.task.score.getId());
		show();
		assertTrue(GameRunner.call(() -> {
			for (Actor a : all()) {
				// Textures are compared by identity, so the image must use the same loaded texture
				// as that region.
				if (a instanceof MyImage && ((MyImage) a).getTextureRegion().getTexture() == MyAssetsTools.getRegion(PAK_ASSETS.IMG_RENWU039).getTexture()) return true;
			}
			return false;
		}));
	}

	private void show() {
		GameRunner.run(() -> game.setScreen(screen = new HlwRenWu()));
		GameRunner.waitFor("tasks", 10, () -> GameRunner.find(HlwRenWuGroup.class) != null);
	}

	private void tap(String name, float x, float y) {
		GameRunner.run(() -> {
			Actor button = at(name, x, y);
			assertNotNull(name + " at " + x + "," + y, button);
			GameRunner.tap(button);
		});
	}

	private static AdDoubleSelect toggle(float x) {
		for (Actor a : all()) {
			// The match is on the first child's local x plus 40, not on stage coordinates, within
			// 1.
			if (a instanceof AdDoubleSelect && Math.abs(((AdDoubleSelect) a).getChildren().first().getX() + 40 - x) < 1) return (AdDoubleSelect) a;
		}
		return null;
	}

	/**
	 * Flattens the task group depth first, each parent before its children.
	 */
	private static java.util.List<Actor> all() {
		java.util.List<Actor> list = new java.util.ArrayList<Actor>();
		collect(GameRunner.find(HlwRenWuGroup.class), list);
		return list;
	}

	private static void collect(Group group, java.util.List<Actor> list) {
		for (Actor a : group.getChildren()) {
			list.add(a);
			if (a instanceof Group) collect((Group) a, list);
		}
	}

	/** The actor of that name whose middle lies within 40 of the stage point, or null. */
	private static Actor at(String name, float x, float y) {
		for (Actor a : all()) {
			Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
			// The first actor in depth-first order with the name and a centre within 40 of the
			// point wins.
			if (name.equals(a.getName()) && p.dst(x, y) < 40) return a;
		}
		return null;
	}
}

/*
 * Boots the game through GMain.create and checks three things: the splash sequence recorded in
 * GameRunner.shown, the loaded assets, and how ZhongGao rewrites the saved records. bootNew clears
 * the record preferences before calling create again on the shared game, so each boot acts as a
 * first install. The offset it returns lets a test compare only the screens this boot added to
 * shown, whatever earlier tests pushed there. The day-reset test instead forges a record dated two
 * days back and lets ZhongGao run on an already-started game.
 */
package com.mivomex.gdxgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.mivomex.gdxgame.core.assets.GAssetsManager;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.data.record.MyGameData;
import com.mivomex.gdxgame.gameLogic.data.record.Teach;
import com.mivomex.gdxgame.gameLogic.hdms.HdmsData;
import com.mivomex.gdxgame.gameLogic.uiScreen.Cg;
import com.mivomex.gdxgame.gameLogic.uiScreen.Loading;
import com.mivomex.gdxgame.gameLogic.uiScreen.TxOver;
import com.mivomex.gdxgame.gameLogic.uiScreen.ZhongGao;
import com.mivomex.gdxgame.gameLogic.uiScreen.lenovoCg;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.*;

/** Job 1: the boot splash loads everything, resets the day's records on a new day, and goes on to the intro or Loading. */
public class BootTest {

	/** Starts the program anew (GMain.create) with no records, as on a new install; returns where its screens begin in GameRunner.shown. */
	private static int bootNew() {
		GMain game = GameRunner.start();
		return GameRunner.call(() -> {
			// Clearing and flushing this preferences file before create means create reads no
			// saved records.
			Preferences records = Gdx.app.getPreferences("com.mivomex.gdxgame.record");
			records.clear();
			records.flush();
			// The offset is taken before create, so the first setScreen of this boot lands at
			// exactly this index.
			int from = GameRunner.shown.size();
			game.create();
			return from;
		});
	}

	@Test
	public void firstStartShowsTheIntroStory() {
		int from = bootNew();
		GameRunner.waitForScreen(Cg.class, 60);
		// The splash must be followed by the intro with no screen between them.
		assertEquals(Arrays.asList(ZhongGao.class, Cg.class), GameRunner.shown.subList(from, from + 2));
		GameRunner.run(() -> {
			assertTrue(GAssetsManager.isLoaded("font/font.fnt"));
			assertNotNull(MyParticleTools.getUIp(0));
			assertNotNull(MyParticleTools.getGAp(0));
			// The first start of the day counts once, and today is the day the daily records were reset.
			assertEquals(1, MyData.gameData.getLandingDayTimes());
			// getFirstlandingDay holds a day of the month, the same field the calendar gives here.
			assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), MyData.gameData.getFirstlandingDay());
		});
	}

	@Test
	public void lenovoAndTencentChannelsShowTheirSplashesFirst() {
		// Both channel flags are static; finally resets them so later boots show only the plain
		// splash.
		GameSpecial.isLenovo = true;
		GameSpecial.istencent = true;
		try {
			int from = bootNew();
			GameRunner.waitForScreen(TxOver.class, 60);
			assertEquals(Arrays.asList(lenovoCg.class, ZhongGao.class, TxOver.class), GameRunner.shown.subList(from, from + 3));
			// Tapping the last actor on the map layer is what lets this splash move on to Cg
			// within ten seconds.
			GameRunner.run(() -> GameRunner.tap(GStage.getUILayer(GUILayer.map).getChildren().peek()));
			GameRunner.waitForScreen(Cg.class, 10);
		} finally {
			GameSpecial.isLenovo = false;
			GameSpecial.istencent = false;
		}
	}

	@Test
	public void aNewDayResetsTheDailyRecordsAndAReturningPlayerGoesToLoading() {
		GMain game = GameRunner.start();
		Calendar before = Calendar.getInstance();
		// Two days back makes the stored date differ from today; on the 10th, for example, the
		// record reads the 8th.
		before.add(Calendar.DAY_OF_MONTH, -2);
		GameRunner.run(() -> {
			MyData.teach.setPlayGame1(true);
			MyGameData data = MyData.gameData;
			data.setFirstlandingYear(before.get(Calendar.YEAR));
			// Calendar.MONTH counts from 0, so adding 1 stores the month as 1 to 12.
			data.setFirstlandingMounth(before.get(Calendar.MONTH) + 1);
			data.setFirstlandingDay(before.get(Calendar.DAY_OF_MONTH));
			data.setTakeSignInReward(true);
			// Two sign-in days so far, with today's reward marked taken; after the reset the count
			// reads 3.
			data.setLandingDays(2);
			data.setTodayBoxNum(3);
			data.setVipRebirthTimes(0);
			data.setDayGiftGet(true);
			data.setLandingDayTimes(5);
			MyData.hdmsdata.setTodayBox(2);
			MyData.adRecord.setAdCoverBox(2);
			MyData.adRecord.getAdRoleFrag()[1] = 5;
			// Saved to record slot 4 here, so loadGameData below reads back what the reset left in
			// storage.
			GRecord.writeRecord(4, MyData.adRecord);
			game.setScreen(new ZhongGao());
		});
		// setPlayGame1(true) marks a returning player, so the boot ends on Loading rather than the
		// intro.
		GameRunner.waitForScreen(Loading.class, 60);
		// Gold is sampled after the boot; the reset must leave it unchanged.
		long gold = MyData.gameData.getGold();
		GameRunner.run(() -> {
			// As read back after a restart.
			MyData.loadGameData();
			MyGameData data = MyData.gameData;
			assertEquals(0, data.getTodayBoxNum());
			// The reset raises VIP rebirths from the 0 set above to 3, while the day's box count
			// and gift flag are cleared.
			assertEquals(3, data.getVipRebirthTimes());
			assertFalse(data.isDayGiftGet());
			assertEquals(1, data.getLandingDayTimes());
			// The sign-in day count moves on by one, and the reset day is today.
			assertEquals(3, data.getLandingDays());
			assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), data.getFirstlandingDay());
			assertEquals(0, MyData.hdmsdata.getTodayBox());
			assertEquals(0, MyData.adRecord.getAdCoverBox());
			assertEquals(0, MyData.adRecord.getAdRoleFrag()[1]);
			assertEquals(gold, data.getGold());
			// Signed in today: a second start the same day keeps the day's records.
			data.setTakeSignInReward(true);
			data.setTodayBoxNum(3);
			// resetRecord is called directly on a fresh ZhongGao. Since the reset above dated the
			// record today, it leaves todayBoxNum at 3.
			new ZhongGao().resetRecord();
			assertEquals(3, data.getTodayBoxNum());
		});
	}

	/** A long press in the middle of the splash skips the whole tutorial and keeps that in the records. */
	@Test
	public void longPressOnTheSplashSkipsTheTutorialForGood() {
		GMain game = GameRunner.start();
		GameRunner.run(() -> {
			MyData.teach = new Teach();
			game.setScreen(new ZhongGao());
		});
		GameRunner.waitForScreen(ZhongGao.class, 10);
		// The finger stays down until isPlayGame1 turns true, which is what makes the press long;
		// only then is it released.
		GameRunner.run(() -> GStage.getStageUI().touchDown(640, 360, 0, 0));
		GameRunner.waitFor("the long press", 5, () -> MyData.teach.isPlayGame1());
		GameRunner.run(() -> GStage.getStageUI().touchUp(640, 360, 0, 0));
		GameRunner.waitForScreen(Loading.class, 60);
		GameRunner.run(() -> {
			Teach teach = new Teach();
			// The records are read into fresh objects from slots 1 and 2, so the check is on what
			// was saved, not on MyData's in-memory copies.
			GRecord.readRecord(1, teach);
			assertTrue(teach.isStartGame());
			HdmsData hdms = new HdmsData();
			GRecord.readRecord(2, hdms);
			assertTrue(hdms.isTeachReady());
		});
	}
}

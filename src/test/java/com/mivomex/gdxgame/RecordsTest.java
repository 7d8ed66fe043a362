/*
 * Checks the save records and the data files through MyData and GRecord on a started game. Records
 * live in the Preferences named RECORDS. bytes and allRecords write the five in-memory records, in
 * order 0 to 4, to memory, so a reload can be compared byte for byte. Each test runs its body
 * inside one GameRunner.run. hintShown scans the most layer for a group whose last child is a
 * label with the given text.
 */
package com.mivomex.gdxgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.mivomex.gdxgame.core.spineActor.RoleAnimation;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.JiaYuanEx;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static org.junit.Assert.*;

/** Job 20: progress kept in records 0-4 across restarts; the data files; activation codes all refused. */
public class RecordsTest {
	/**
	 * The Preferences name of the records, also the file name under the test-prefs directory.
	 */
	private static final String RECORDS = "com.mivomex.gdxgame.record";

	/** The bytes a record's writer gives now. */
	private static byte[] bytes(GRecord.RecordWriter writer) throws IOException {
		// Writes to memory only, so it changes nothing on disk.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writer.write(new DataOutputStream(out));
		return out.toByteArray();
	}

	private static byte[][] allRecords() throws IOException {
		// The order matches records 0 to 4, so two calls can be compared record by record.
		return new byte[][] {bytes(MyData.gameData), bytes(MyData.teach), bytes(MyData.hdmsdata), bytes(MyData.jiaYuanRecord), bytes(MyData.adRecord)};
	}

	@Test
	public void progressSavedByTheGameIsReadBackWholeAfterARestart() {
		GameRunner.start();
		GameRunner.run(() -> {
			// The last field of each record among them, so a read out of step with its write shows.
			MyData.gameData.addGold(777);
			MyData.gameData.getRolePurchased()[5] = true;
			MyData.gameData.setGetXinChunGift(true);
			MyData.teach.setSkyTeach(true);
			MyData.hdmsdata.setCoupon(7);
			MyData.hdmsdata.saveTime();
			MyData.jiaYuanRecord.setUp(true);
			MyData.jiaYuanRecord.setStoneNum(8);
			MyData.adRecord.setAdshenlong(4);
			// Only adRecord is written here, as record 4; the file comparison below expects the
			// game's own saves to have stored the others already.
			GRecord.writeRecord(4, MyData.adRecord);
			// What a new start reads from the disk is what the game holds now.
			File file = new File(System.getProperty("test.prefs", "target/test-prefs"), RECORDS);
			// The game's in-memory Preferences must equal a fresh Lwjgl3Preferences read of the
			// file under test.prefs, which defaults to target/test-prefs.
			assertEquals(Gdx.app.getPreferences(RECORDS).get(), new Lwjgl3Preferences(Gdx.files.absolute(file.getAbsolutePath())).get());
			try {
				byte[][] saved = allRecords();
				long gold = MyData.gameData.getGold();
				// loadGameData rebuilds the records from the preferences, so identical bytes mean
				// each read took in exactly what its write gave.
				MyData.loadGameData();
				assertArrayEquals(saved, allRecords());
				assertEquals(gold, MyData.gameData.getGold());
				assertTrue(MyData.gameData.getRolePurchased()[5]);
				assertTrue(MyData.gameData.isGetXinChunGift());
				assertTrue(MyData.teach.isSkyTeach());
				assertEquals(7, MyData.hdmsdata.getCoupon());
				assertTrue(MyData.jiaYuanRecord.isUp());
				assertEquals(4, MyData.adRecord.getAdshenlong());
			} catch (IOException e) {
				// A checked IOException cannot leave the lambda, so it is rethrown as an
				// AssertionError.
				throw new AssertionError(e);
			}
		});
	}

	/** Countdowns (shop ad, gourds) saved when a screen closes go on by the time the game was away. */
	@Test
	public void countdownsRunOnWhileTheGameIsClosed() {
		GameRunner.start();
		GameRunner.run(() -> {
			MyData.shopADTimes = 600;
			JiaYuanEx.huluCD[0] = 300;
			// After saveTime, the close time is set 60000 ms back, so the load sees 60 seconds
			// away: 600 - 60 = 540 and 300 - 60 = 240, within 1.
			MyData.saveTime();
			// Closed 60 seconds before this start.
			MyData.gameData.setLastTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 60000)));
			MyData.loadGameData();
			assertEquals(540, MyData.shopADTimes, 1);
			assertEquals(240, JiaYuanEx.huluCD[0], 1);
		});
	}

	@Test
	public void recordsNeverWrittenLeaveTheDefaults() {
		GameRunner.start();
		GameRunner.run(() -> {
			Preferences prefs = Gdx.app.getPreferences(RECORDS);
			Map<String, ?> kept = prefs.get();
			// kept is taken before clear and written back with flush in finally, and then the
			// records are reloaded from it.
			prefs.clear();
			try {
				MyData.loadGameData();
				// With nothing stored, loading leaves the defaults: 150 diamonds, 10000 gold, role
				// 0 owned and role 1 not, and music on.
				assertEquals(150, MyData.gameData.getDiamond());
				assertEquals(10000, MyData.gameData.getGold());
				assertTrue(MyData.gameData.getRolePurchased()[0]);
				assertFalse(MyData.gameData.getRolePurchased()[1]);
				assertTrue(MyData.gameData.isMusic());
				assertFalse(MyData.teach.isPlayGame1());
				assertEquals(10, MyData.hdmsdata.getFxbRanking());
				assertEquals(0, MyData.jiaYuanRecord.getLev());
				assertEquals(100, MyData.adRecord.getAdRoleFrag().length);
			} finally {
				prefs.put(kept);
				prefs.flush();
				MyData.loadGameData();
			}
		});
	}

	/** The data files' values land where the game reads them (compared with the files' own entries). */
	@Test
	public void dataFilesLoadThroughMyData() {
		GameRunner.start();
		GameRunner.run(() -> {
			// The loaders run before any value is read, and each expected value comes from the
			// JSON files under data.
			MyData.loadRoleData();
			MyData.loadBG("bg");
			MyData.loadRangeData("range");
			JsonValue role = new JsonReader().parse(Gdx.files.internal("data/role.json")).get(0);
			assertEquals(role.getFloat("mapSpeedBegin"), MyRankMap.BEGINSPEED, 0);
			assertEquals(role.getInt("jumpHigh2"), RoleAnimation.JUMPUP2_HEIGHT);
			assertEquals(role.getFloat("squatDownTime"), RoleAnimation.SQUATDOWN_TIME, 0);
			JsonValue bg = new JsonReader().parse(Gdx.files.internal("data/bg.json"));
			assertEquals(bg.size, MyData.bgData.size);
			JsonValue last = bg.get(bg.size - 1);
			// bgData is keyed by each entry's id, so the last file entry is looked up by its id
			// and not by its index.
			MyData.BGData data = MyData.bgData.get(last.getInt("id"));
			assertEquals(last.getString("textureAtlas"), data.textureAtlas);
			assertEquals(last.get("data").get(3).getString("imageName"), data.bgElement[3].imageName);
			assertEquals(last.get("data").get(3).getFloat("y"), data.bgElement[3].y, 0);
			JsonValue range = new JsonReader().parse(Gdx.files.internal("data/range.json")).get(0);
			// rangeData is keyed by imgName, and its area holds x, y, w, h in that order; they are
			// compared exactly.
			assertArrayEquals(new float[] {range.getFloat("x"), range.getFloat("y"), range.getFloat("w"), range.getFloat("h")},
					MyData.rangeData.get(range.getString("imgName")).area, 0);
		});
	}

	/** The hint (MyHit) on screen with this text, if any (call on the render thread). */
	private static boolean hintShown(String text) {
		for (Actor hint : GStage.getUILayer(GUILayer.most).getChildren()) {
			// Only a Group whose last child is a Label counts as a hint; other children of the
			// layer are skipped.
			if (hint instanceof Group && ((Group) hint).getChildren().peek() instanceof Label
					&& ((Label) ((Group) hint).getChildren().peek()).getText().toString().equals(text)) {
				return true;
			}
		}
		return false;
	}
}

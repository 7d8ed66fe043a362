/*
 * Tests that drive a whole run through GameRunner: input, coins, deaths, items, markers, the boss,
 * the pet and the guided runs. open keeps polling until the wanted screen appears; at each settled
 * screen it first resets the tutorial and run data, then applies the test's setup, then switches.
 * run adds a wait until the map moves. holdMap pins the map for the rest of the run. image,
 * marker, item and deepFloor lay things into the map's layers at screen positions offset by
 * MyMap.runOverX; like touch, they must run on the render thread, so callers wrap them in
 * GameRunner.run or call. waitAnim, waitJump and waitLanded poll the role's animation name and
 * height.
 */
package com.mivomex.gdxgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.mivomex.gdxgame.core.actor.MyPoolImage;
import com.mivomex.gdxgame.core.actor.MyPoolSprite;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.spineActor.Role;
import com.mivomex.gdxgame.core.spineActor.RoleAnimation;
import com.mivomex.gdxgame.core.spineActor.SpineItem;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.data.record.Teach;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.ChuangGuan;
import com.mivomex.gdxgame.gameLogic.map.MapActionAI;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;
import com.mivomex.gdxgame.gameLogic.playScene.GameItem;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import com.mivomex.gdxgame.gameLogic.playScene.RankTeachPlay1;
import com.mivomex.gdxgame.gameLogic.playScene.RankTeachPlay2;
import com.mivomex.gdxgame.gameLogic.playScene.RankUI;
import com.mivomex.gdxgame.gameLogic.playScene.Revive;
import com.mivomex.gdxgame.gameLogic.uiScreen.Loading;
import com.mivomex.gdxgame.gameLogic.uiScreen.LoadingToRank;
import com.mivomex.gdxgame.gameLogic.uiScreen.ZhongGao;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

/**
 * Job 4: a run (LoadingToRank -> Rank) as the game plays it: input, coins, deaths, items, markers,
 * boss, pet and the guided runs. Things are placed at the role (as MyMap lays them) so that each
 * event comes within seconds. The map moves a step a frame, so waits on map distance allow for a
 * slow frame rate.
 */
public class RunTest {
	/** Points on the squat (left) and jump (right) halves, clear of the ad gift's buttons. */
	private static final float LEFT = 300, RIGHT = 800, LOW = 650;

	/** From wherever the game is (past its boot) opens next, tutorial over, run data reset, setup applied. */
	private static GMain open(Runnable setup, Supplier<GScreen> next, Class<? extends Screen> until) {
		GMain game = GameRunner.start();
		Screen before = GameRunner.call(game::getScreen);
		GameRunner.waitFor(until.getSimpleName(), 90, () -> {
			Screen s = game.getScreen();
			if (until.isInstance(s) && s != before) {
				return true;
			}
			// Switches only from a settled screen that is not a loading or splash screen, since
			// those move on by themselves.
			if (game.isTransitionEnd() && !(s instanceof ZhongGao || s instanceof Loading || s instanceof LoadingToRank)) {
				MyData.teach.setTeachOver();
				// The reset comes before setup, so setup can override any reset value.
				PlayData.reset();
				PlayData.teachDead = false;
				PlayData.isFXB = false;
				MyUItools.setALLRun();
				setup.run();
				((GScreen) s).setScreen(next.get());
			}
			return false;
		});
		return game;
	}

	/** Starts a run as level select does and waits until the role runs (its entry wave over). */
	private static GMain run(Runnable setup) {
		GMain game = open(setup, LoadingToRank::new, Rank.class);
		// A positive map speed means the entry wave is over and the role runs.
		GameRunner.waitFor("the role to run", 30, () -> MyRankMap.getMapSpeed() > 0);
		return game;
	}

	/** Keeps the map where it is (at whatever speed the game sets) for the rest of this run, so the role stays where things are placed. */
	static void holdMap(GMain game) {
		GameRunner.run(() -> {
			Screen rank = game.getScreen();
			MyMap map = map();
			// The map x is captured once. Every later update puts the map back near this point.
			float x = map.getX();
			GStage.registerUpdateService("RunTest.hold", delta -> {
				// The service returns true as soon as the screen is no longer the Rank captured
				// here, which is how the hold ends with this run.
				if (game.getScreen() != rank) {
					return true;
				}
				if (!MyUItools.isPause) {
					// While unpaused, the map's x is reset each update to the captured x plus one
					// speed step, so the map stays put whatever speed the game sets.
					map.setX(x + MyRankMap.getMapSpeed());
				}
				return false;
			});
		});
	}

	private static MyMap map() {
		return Rank.rankMap.getMap();
	}

	/** A finger down or up on the stage point, as the window gives it (render thread). */
	private static void touch(boolean down, float x, float y) {
		// Stage.touchDown and touchUp take window coordinates, so the stage point is converted
		// first.
		Vector2 p = GStage.getStageUI().stageToScreenCoordinates(new Vector2(x, y));
		if (down) {
			GStage.getStageUI().touchDown((int) p.x, (int) p.y, 0, 0);
		} else {
			GStage.getStageUI().touchUp((int) p.x, (int) p.y, 0, 0);
		}
	}

	private static void tapAt(float x) {
		GameRunner.run(() -> {
			// Down and up in the same call make a single tap at the LOW height.
			touch(true, x, LOW);
			touch(false, x, LOW);
		});
	}

	private static void waitAnim(String what, Callable<String> name) {
		GameRunner.waitFor(what, 10, () -> Rank.role.getRoleAnimation().getAnimationName().equals(name.call()));
	}

	/** Waits until the role is in the air in a jump of the given pair (the first: JUMP_UP, JUMP_DOWN; the second: JUMP2_*), which lasts until it lands. */
	private static void waitJump(String what, boolean second) {
		GameRunner.waitFor(what, 10, () -> {
			String name = Rank.role.getRoleAnimation().getAnimationName();
			// Below 605 the role is off the floor; waitLanded treats exactly 605 as standing.
			return Rank.role.getY() < 605 && (second ? name.equals(RoleAnimation.JUMP2_UP) || name.equals(RoleAnimation.JUMP2_DOWN)
					: name.equals(RoleAnimation.JUMP_UP) || name.equals(RoleAnimation.JUMP_DOWN));
		});
	}

	private static void waitLanded() {
		GameRunner.waitFor("the role on the floor", 10, () -> Rank.role.getY() == 605
				&& Rank.role.getRoleAnimation().getAnimationName().equals(RoleAnimation.getMoveType()));
	}

	/** A map image of the pak image at screen x, laid as MyMap lays it (render thread). */
	private static MyPoolImage image(int pak, float x, float y, int flag, Group layer) {
		// Adding MyMap.runOverX turns a screen x into a map x. The score comes from MyMap for that
		// image.
		MyPoolImage img = MyPoolImage.getInstance(MyAssetsTools.getRegion(pak), MyMap.runOverX + x, y, 0, flag, MyMap.getScore(pak));
		img.setCheckArea(null);
		img.setName(MyAssetsTools.getImageName(pak));
		layer.addActor(img);
		return img;
	}

	/** A hidden map marker a few frames ahead of the role, as MyMap lays sizes and guides (render thread). */
	private static MyPoolImage marker(int pak, int flag) {
		// The marker is placed 50 past the role on the floor layer and hidden, so it only triggers
		// its map action.
		MyPoolImage m = image(pak, Rank.role.getX() + 50, 0, flag, map().getMapFloorEx());
		m.setVisible(false);
		return m;
	}

	/** An unseen floor top at 600 under map x 0 to 10000, deep enough that a slow frame can't drop the role through it (render thread). */
	static void deepFloor() {
		// The x of -runOverX puts the left edge at map x 0. The 10000-wide image with a 400-deep
		// check area catches the role even after a long frame.
		MyPoolImage floor = image(426, -MyMap.runOverX, 600, MyMap.D_FLOOR, map().getMapFloorEx());
		floor.setWidth(10000);
		floor.setCheckArea(0, 0, 10000, 400);
		floor.setVisible(false);
	}

	/** An item at the role, laid as MyMap lays its spine items (render thread). */
	private static void item(int spine, String name) {
		SpineItem it = new SpineItem(spine, MyMap.D_ITEM);
		// Items are placed 300 ahead of the role's screen position, at height 540.
		it.setPosition(MyMap.runOverX + 300, 540);
		it.setAnimation(0, "animation", true);
		it.setName(name);
		map().getMapSpineEx().addActor(it);
	}

	private static void items(String... names) {
		GameRunner.run(() -> {
			for (String name : names) {
				// Each name is looked up for its index in PAK_ASSETS.SPINE_NAME; a name missing
				// from that list gives -1.
				item(Arrays.asList(PAK_ASSETS.SPINE_NAME).indexOf(name), name);
			}
		});
	}

	/** From level select's start the role runs, lands, jumps (again in the air) and squats to either half and to ENTER / SPACE. */
	@Test
	public void levelSelectStartsARunThatJumpsAndSquatsToInput() {
		GMain game = open(() -> {
			PlayData.shiyongTimes = 0;
			// one role, no pet, and no boss (past the last one), whatever earlier tests left
			MyData.gameData.setPetSelectId(-1);
			MyData.gameData.setRoleSecondId(-1);
			PlayData.bossId = Integer.MAX_VALUE;
		}, ChuangGuan::new, ChuangGuan.class);
		// Starts from level select's start button, the way a player does.
		GameRunner.run(() -> GameRunner.tap(GameRunner.named("start")));
		GameRunner.waitForScreen(Rank.class, 30);
		GameRunner.waitFor("the role to run", 30, () -> MyRankMap.getMapSpeed() > 0);
		float x = GameRunner.call(() -> MyMap.runOverX);
		// The test waits for 20 of scrolling before holding the map, so the run has really begun.
		GameRunner.waitFor("the map to scroll", 30, () -> MyMap.runOverX > x + 20);
		holdMap(game);
		GameRunner.run(RunTest::deepFloor);
		waitLanded();
		tapAt(RIGHT);
		waitJump("a jump", false);
		// A second tap while in the air gives the double jump, which waitJump checks by its JUMP2
		// animations.
		tapAt(RIGHT);
		waitJump("a jump in the air", true);
		waitLanded();
		GameRunner.run(() -> touch(true, LEFT, LOW));
		waitAnim("a squat", () -> RoleAnimation.SQUAT);
		GameRunner.run(() -> touch(false, LEFT, LOW));
		waitAnim("standing up", RoleAnimation::getMoveType);
		GameRunner.run(() -> GameRunner.key(Input.Keys.ENTER));
		waitJump("a jump on ENTER", false);
		waitLanded();
		// Key down and key up are sent to the stage separately, so SPACE stays held and the squat
		// lasts until keyUp.
		GameRunner.run(() -> GStage.getStageUI().keyDown(Input.Keys.SPACE));
		waitAnim("a squat on SPACE", () -> RoleAnimation.SQUAT);
		GameRunner.run(() -> GStage.getStageUI().keyUp(Input.Keys.SPACE));
		waitAnim("standing up", RoleAnimation::getMoveType);
	}

	/** A 500 coin and, with the double item, its double: each adds its worth and counts as a macaroon. */
	@Test
	public void coinsRaiseTheScoreAndTheDoubleItemDoublesThem() {
		GMain game = run(() -> {
			// Counts macaroons in the first task slot, starting from zero.
			MyData.gameData.getTaskID()[0] = Task.task.macaroon.getId();
			MyData.gameData.getTaskProgress()[0] = 0;
		});
		holdMap(game);
		int score = GameRunner.call(() -> {
			// Loops over a copy from toArray, because freeing can change the children list while
			// it is being walked.
			for (Actor a : map().getMapImgEx().getChildren().toArray()) {
				if (a instanceof MyPoolImage && ((MyPoolImage) a).getFlag() == MyMap.D_COIN) {
					((MyPoolImage) a).free();
				}
			}
			for (Actor a : map().getMapSpriteEx().getChildren().toArray()) {
				((MyPoolSprite) a).free();
			}
			// The 500 coin is placed 700 ahead; the magnet below pulls it in even though the map
			// is held.
			image(448, 700, 540, MyMap.D_COIN, map().getMapImgEx());
			Rank.gameItem.eat_double();
			Rank.gameItem.eat_magnet();
			return PlayData.rankStar;
		});
		GameRunner.waitFor("the coins gathered", 30, () -> Arrays.stream(map().getMapImgEx().getChildren().toArray())
				.noneMatch(a -> a instanceof MyPoolImage && ((MyPoolImage) a).getFlag() == MyMap.D_COIN));
		// The coin and its double each add 500, so the score rises by 1000 and the task progress
		// counts 2.
		assertEquals(score + 1000, (int) GameRunner.call(() -> PlayData.rankStar));
		assertEquals(2, (int) GameRunner.call(() -> MyData.gameData.getTaskProgress()[0]));
	}

	/** The rebirth pet undoes an obstacle death once; a fall brings on the second role; the next death offers a revive. */
	@Test
	public void obstaclesAndFallsKillAndTheRunEndsInTheReviveOffer() {
		run(() -> {
			// Pet 2 gives the rebirth and role 1 is the second role.
			MyData.gameData.setPetSelectId(2);
			MyData.gameData.setRoleSecondId(1);
		});
		Role first = GameRunner.call(() -> {
			assertEquals(1, GameItem.itemFreeBirth, 0);
			// An obstacle 300 ahead of the role, at the role's height.
			image(370, 300, 490, MyMap.D_OBSTACLE, map().getMapImgEx());
			return Rank.role;
		});
		GameRunner.waitFor("the obstacle's death to spend the pet's rebirth", 10, () -> GameItem.itemFreeBirth == 0);
		GameRunner.waitFor("the role reborn", 10, () -> !first.isDead() && Rank.role == first);
		// The death undone by the pet's rebirth does not count.
		assertEquals(0, PlayData.deathTimes);
		GameRunner.run(() -> {
			// With every floor freed the role falls, and so does the second role after it.
			for (Actor a : map().getMapFloorEx().getChildren().toArray()) {
				((MyPoolImage) a).free();
			}
		});
		GameRunner.waitFor("the second role", 15, () -> Rank.role != first && PlayData.playingRoleID == 1);
		GameRunner.waitFor("the revive offer", 15, () -> GameRunner.find(Revive.class) != null);
		// The fall of the first role and the death of the second role make two deaths.
		assertEquals(2, PlayData.deathTimes);
	}

	/** Items picked on the run take effect, and their timers run out again. */
	@Test
	public void itemsTakeEffectAndWearOff() {
		// a free rebirth left over from an earlier run with the rebirth pet
		holdMap(run(() -> GameItem.itemFreeBirth = 1));
		// The leftover free rebirth is cleared when the run starts.
		assertEquals(0, GameItem.itemFreeBirth, 0);
		// These names pick the spine items for big, super, magnet, double and a box.
		items("s201a", "s202a", "s204a", "s205a", "s203a");
		GameRunner.waitFor("big, super, magnet, double and a box", 5, () -> GameItem.itemTime_big > 0 && GameItem.itemTime_super > 0
				&& GameItem.itemTime_magnet > 0 && GameItem.itemTime_double > 0 && PlayData.boxNum == 1);
		items("s206a");
		// A map speed of 11 is full speed.
		GameRunner.waitFor("power at full speed", 5, () -> GameItem.itemTime_power > 0 && MyRankMap.getMapSpeed() == 11);
		GameRunner.waitFor("the role grown", 5, () -> Rank.role.getScaleX() == 2.2f);
		GameRunner.waitFor("the timers run out", 15, () -> GameItem.itemTime_big + GameItem.itemTime_super
				+ GameItem.itemTime_magnet + GameItem.itemTime_double + GameItem.itemTime_power == 0);
		// As the timers run out the role is left invincible for a while, and the speed has dropped
		// below full.
		assertTrue(GameRunner.call(() -> GameItem.invincibleTime > 0 && MyRankMap.getMapSpeed() < 11));
		GameRunner.waitFor("the role back to size", 5, () -> Rank.role.getScaleX() == 1);
	}

	/** Size markers zoom; sky-in flies the role at full speed, steered (after the one-time prompt) by touch; sky-out lands it. */
	@Test
	public void markersZoomAndFlyTheRoleThroughTheSky() {
		run(() -> MyData.teach.setSkyTeach(false));
		// A size marker of 640 zooms the camera to 640 / 720.
		GameRunner.run(() -> MapActionAI.addAIMapSizeAction(640, marker(488, MyMap.D_MAPSIZE)));
		GameRunner.waitFor("the zoom", 5, () -> GStage.getCamera().zoom == 640f / 720);
		GameRunner.run(() -> MapActionAI.addAISkyInAction(marker(485, MyMap.D_SKYIN)));
		// Flying sets superMode to 1 and full speed.
		GameRunner.waitFor("the sky", 5, () -> PlayData.isSky && Rank.role.superMode == 1 && MyRankMap.getMapSpeed() == 11);
		// setSkyTeach(false) in the setup makes the one-time sky prompt pause the run.
		GameRunner.waitFor("the sky prompt", 5, () -> MyUItools.isPause);
		GameRunner.run(() -> {
			touch(true, 640, 300);
			touch(false, 640, 300);
		});
		// the touch's y on the game stage, zoomed to 640 / 720: 300 + 720 - 640
		GameRunner.waitFor("flight to the touch", 5, () -> !MyUItools.isPause && Math.abs(Rank.role.getY() - 380) < 1);
		GameRunner.run(() -> MapActionAI.addAISkyOutAction(marker(486, MyMap.D_SKYOUT)));
		// Back on the ground the jump button returns and the fly button goes away.
		GameRunner.waitFor("the run on the ground", 5, () -> !PlayData.isSky && Rank.role.superMode == 0
				&& RankUI.uIbutton.jumpEx.hasChildren() && !RankUI.uIbutton.flyEx.hasChildren());
	}

	/** The kill items on the map (render thread). */
	private static List<Actor> kills() {
		List<Actor> kills = new ArrayList<>();
		for (Actor a : map().getMapSpineEx().getChildren()) {
			// Kill items are recognised by the name bosskill.
			if ("bosskill".equals(a.getName())) kills.add(a);
		}
		return kills;
	}

	/** A boss drops in and attacks with kill items; a boss item (the hammer) hurts it; the pet's skill drops an item ahead; killed between a warning and its kill item, it sends no more. */
	@Test
	public void aBossAttacksAndThePetUsesItsSkill() {
		GMain game = run(() -> MyData.gameData.setPetSelectId(0));
		holdMap(game);
		GameRunner.run(() -> {
			// initBoss may not place a boss on every call, so it is called until one is on the
			// stage.
			while (Rank.boss == null || Rank.boss.getParent() == null) {
				Rank.initBoss();
			}
			// The shield keeps the boss's hits from ending the run, and clearing the spine layer
			// leaves only the boss's own items to count.
			GameItem.isShiled = true;
			for (Actor a : map().getMapSpineEx().getChildren().toArray()) {
				a.remove();
			}
		});
		// The boss has landed once it reaches its FOUCEY height.
		GameRunner.waitFor("the boss to land", 15, () -> Rank.boss.getY() == Rank.boss.FOUCEY);
		// Spine 16 is laid as bossItem1, the hammer.
		GameRunner.run(() -> item(16, "bossItem1"));
		GameRunner.waitFor("the hammer to hurt the boss", 10, () -> PlayData.bossHp < 18);
		GameRunner.waitFor("a kill item", 10, () -> map().getMapSpineEx().findActor("bosskill") != null);
		GameRunner.waitFor("the pet's item", 20, () -> Arrays.stream(map().getMapSpineEx().getChildren().toArray())
				.anyMatch(a -> !a.getName().startsWith("boss") && a.getX() >= MyMap.runOverX + 850));
		List<Actor> kills = new ArrayList<>();
		// With killY cleared, the boss's next non-zero killY marks a warning.
		GameRunner.run(() -> Rank.boss.killY = 0);
		GameRunner.waitFor("a warning", 10, () -> {
			if (Rank.boss.killY == 0) return false;
			// The boss is killed during the warning. The kill items present at that moment are
			// recorded.
			PlayData.bossHp = 2;
			Rank.boss.toHurt();
			kills.addAll(kills());
			return true;
		});
		GameRunner.waitFor("the boss gone", 5, () -> Rank.boss.getParent() == null);
		// Every kill item on the map afterwards was already there at the boss's death, so no new
		// one was sent.
		assertTrue(kills.containsAll(GameRunner.call(RunTest::kills)));
	}

	/** A platform that bobs drops once the role runs onto it, and bobs no more; the map's stop and pass-down types add no motion. */
	@Test
	public void aBobbingPlatformDropsUnderTheRoleAndStopsBobbing() {
		holdMap(run(() -> {}));
		MyPoolImage platform = GameRunner.call(() -> {
			deepFloor();
			// The platform is placed under the role at floor height 600, with deepFloor behind it.
			MyPoolImage p = image(426, Rank.role.getX(), 600, MyMap.D_FLOOR, map().getMapFloorEx());
			MapActionAI.AddAIaction(p, MapActionAI.AI_UDLOOP_PASSDOWN, 5, 200, 0);
			MapActionAI.AddAIaction(p, MapActionAI.AI_STOP, 0, 0, 0);
			MapActionAI.AddAIaction(p, MapActionAI.AI_PASSDOWN, 0, 0, 0);
			return p;
		});
		// A y beyond 1300 means the platform has dropped away.
		GameRunner.waitFor("the drop", 10, () -> platform.getY() > 1300);
		GameRunner.frames(60);
		float y = GameRunner.call(platform::getY);
		// No change in y over 30 frames shows the platform has stopped bobbing.
		GameRunner.frames(30);
		assertEquals(y, GameRunner.call(platform::getY), 0);
	}

	/** A map image drawn flipped, passed and freed, is drawn the right way round when the pool hands it out again. */
	@Test
	public void aReusedMapImageIsNotDrawnFlipped() {
		GameRunner.booted();
		boolean[] flipped = new boolean[2];
		// The proxy Batch records whether draw received a TextureRegion and whether that region
		// was flipped in x.
		Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class}, (proxy, method, args) -> {
			if (method.getName().equals("draw") && args[0] instanceof TextureRegion) {
				flipped[0] = ((TextureRegion) args[0]).isFlipX();
				flipped[1] = true;
			}
			return null;
		});
		GameRunner.run(() -> {
			MyPoolImage image = MyPoolImage.getInstance(MyAssetsTools.getRegion(426), 0, 0, 0, MyMap.D_FLOOR, 0);
			image.setFlipXY(true, false);
			// The flipped image is freed to the pool, and the next getInstance is expected to hand
			// that same image out again.
			image.free();
			MyPoolImage.getInstance(MyAssetsTools.getRegion(426), 0, 0, 0, MyMap.D_FLOOR, 0).draw(batch, 1);
		});
		assertTrue(flipped[1]);
		assertFalse(flipped[0]);
	}

	/** Moves the guided run on to map x (if given), waits until its next prompt has stopped the run and returns it. */
	private static Group prompt(float x, Class<? extends Group> overlay) {
		if (x > 0) {
			// A map x of -x moves the guided run to map x; x 0 keeps the run where it is.
			GameRunner.run(() -> map().setX(-x));
		}
		GameRunner.waitFor("a prompt", 60, () -> MyUItools.isPause && GameRunner.find(overlay).hasChildren());
		// The newest prompt is the overlay's last child.
		return GameRunner.call(() -> (Group) GameRunner.find(overlay).getChildren().peek());
	}

	/** A tap on the jump half: the run goes on at once at its start speed, the role jumps, the prompt fades out. */
	private static void jumpOn(Group prompt) {
		assertTrue(GameRunner.call(() -> {
			touch(true, RIGHT, LOW);
			touch(false, RIGHT, LOW);
			// Checked in the same render call as the tap, so the run must go on at once, at
			// BEGINSPEED.
			return !MyUItools.isPause && MyRankMap.getMapSpeed() == MyRankMap.BEGINSPEED;
		}));
		GameRunner.waitFor("a jump", 5, () -> Rank.role.getRoleAnimation().getAnimationName().startsWith("jump"));
		GameRunner.waitFor("the prompt gone", 5, () -> prompt.getParent() == null);
	}

	/** The first run is guided: a prompt stops it until the right half is tapped (jump) or the left held (squat). */
	@Test
	public void theGuidedFirstRunWaitsForTheRightInput() {
		run(() -> {
			// A fresh Teach set after open's setTeachOver starts the guided run again.
			MyData.teach = new Teach();
			MyData.gameData.setPetSelectId(-1);
		});
		GameRunner.run(RunTest::deepFloor);
		Group jump = prompt(2200, RankTeachPlay1.class);
		// A tap on the squat half does not satisfy the jump prompt: 30 frames later the run is
		// still paused.
		tapAt(LEFT);
		GameRunner.frames(30);
		assertTrue(GameRunner.call(() -> MyUItools.isPause && jump.getParent() != null));
		jumpOn(jump);
		jumpOn(prompt(4200, RankTeachPlay1.class));
		// With x 0 the run is not moved; the test waits where it is for the next prompt.
		jumpOn(prompt(0, RankTeachPlay1.class));
		// At 5560 the squat lesson's prompt comes.
		prompt(5560, RankTeachPlay1.class);
		// A tap on the jump half does not satisfy the squat prompt.
		tapAt(RIGHT);
		GameRunner.frames(30);
		assertTrue(GameRunner.call(() -> MyUItools.isPause));
		// letting go within the squat stretch (runOverX 5630 to 5730) brings the prompt back
		assertTrue(GameRunner.call(() -> {
			touch(true, LEFT, LOW);
			boolean ran = !MyUItools.isPause;
			touch(false, LEFT, LOW);
			return ran && MyUItools.isPause;
		}));
		GameRunner.run(() -> touch(true, LEFT, LOW));
		waitAnim("a squat", () -> RoleAnimation.SQUAT);
		// Holding the squat until runOverX passes 5730 clears the whole squat stretch.
		GameRunner.waitFor("the squat stretch passed", 30, () -> MyMap.runOverX > 5730);
		GameRunner.run(() -> touch(false, LEFT, LOW));
		waitAnim("standing up", RoleAnimation::getMoveType);
		assertFalse(GameRunner.call(() -> MyUItools.isPause));
	}

	/** The second guided run (after picking the second role) stops for its jump lesson too. */
	@Test
	public void theSecondGuidedRunStopsForItsJumpLesson() {
		run(() -> {
			MyData.teach = new Teach();
			// These flags put the tutorial at the second guided run, after the second role was
			// picked.
			MyData.teach.setPlayGame1(true);
			MyData.teach.setSiwa(true);
			MyData.teach.setSelectSiwa(true);
			MyData.gameData.setPetSelectId(-1);
		});
		// a slow machine's late taps must not end the run: no pit, and the hits pass
		GameRunner.run(() -> {
			deepFloor();
			GameItem.isShiled = true;
		});
		jumpOn(prompt(0, RankTeachPlay2.class));
		// its lessons go on to the last jumps, from map x 2209
		while (GameRunner.call(() -> MyMap.runOverX) < 2209) {
			// Each prompt is answered with a jump until the run reaches the last jumps.
			jumpOn(prompt(0, RankTeachPlay2.class));
		}
	}
}

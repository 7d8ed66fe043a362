/*
 * Runs the timed power-ups of the player role during a level, and a few skill and boss effects
 * tied to them. Timers are static floats shared by every instance and read elsewhere: eat_ methods
 * set them and spawn particles, and runItem counts them down each frame in the units of its delta.
 * When a timer reaches zero, the matching run_ method undoes its side effects: map speed, role
 * scale, particles and animation. The big, power and super effects then grant a short
 * invincibility window. Sky mode, pooled-item attraction, obstacle-to-coin conversion and boss
 * attacks build on the same state, and most effects are spawned at the role point that
 * runRoleParticle refreshes each frame.
 */
package com.mivomex.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.action.exAction.MyBossAttack;
import com.mivomex.gdxgame.core.action.exAction.MyDegreeAction;
import com.mivomex.gdxgame.core.action.exAction.MyMagetAction;
import com.mivomex.gdxgame.core.action.exAction.MyMagetActionPet;
import com.mivomex.gdxgame.core.action.exAction.MyTrackAction;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyPoolImage;
import com.mivomex.gdxgame.core.actor.MyPoolSprite;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.exSprite.particle.GParticleSprite;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.spineActor.RoleAnimation;
import com.mivomex.gdxgame.core.spineActor.SpineItem;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GGameLayer;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;

/**
 * 游戏道具类
 *
 * 道具 结束、开始时的类，用于在开始时剔除不应该有的属性
 */
public class GameItem {
	/**
	 * Each timer above zero means its effect is active. Because the timers are static, every
	 * GameItem instance shares them, and clearItem zeroes most of them.
	 */
	public static float itemTime_wave;
	public static float itemTime_magnet;
	public static float itemTime_double;
	public static boolean isShiled;//宝贝盾牌
	/**
	 * Granted as 2 when big or power ends and as 4 when super ends; initItemSuperTime zeroes it
	 * when super starts.
	 */
	public static float invincibleTime;
	/**
	 * Makes run_invincible add the blink action only once per window. Every place that grants
	 * invincibleTime sets it back to false.
	 */
	public static boolean isAddInvincibleAction;
	public static float itemTime_big;
	public static float itemTime_futi;
	public static float itemTime_power;
	public static float itemTime_super;
	public static int roleShiled;
	public static float itemFreeBirth;
	/**
	 * 角色的粒子效果 X坐标
	 */
	public float rolePX;
	/**
	 * 角色的粒子效果 Y坐标
	 */
	public float rolePY;

	/**
	 * Besides the existing reset, itemFreeBirth is only zeroed here, because clearItem does not
	 * touch it.
	 */
	public GameItem() {
		this.clearItem();
		// Each run starts without a free rebirth; the rebirth pet grants it again in initPet.
		itemFreeBirth = 0;
	}

	/**
	 * Zeroes every timer and frees each owned particle, nulling its field so runRoleParticle skips
	 * it and no particle is freed twice. It does not restore map speed or role scale and does not
	 * call the map's over(); resetSky adds those. The caihong particle, isAddInvincibleAction and
	 * itemFreeBirth are left as they are.
	 */
	public void clearItem() {
		itemTime_wave = 0;
		itemTime_magnet = 0;
		itemTime_double = 0;
		invincibleTime = 0;
		itemTime_big = 0;
		itemTime_power = 0;
		itemTime_super = 0;
		itemTime_futi = 0;
		isShiled = false;
		if (magnet != null) {
			magnet.free();
			magnet = null;
		}
		if (power != null) {
			power.free();
			power = null;
		}
		if (superS != null) {
			superS.free();
			superS = null;
		}
		if (shiled != null) {
			shiled.free();
			shiled = null;
		}
	}

	/**
	 * Ends super early. The timer is zeroed before over() is called so that run_super's own expiry
	 * branch, which would call over() again, no longer fires.
	 */
	public void reset() {
		if (itemTime_super > 0) {
			itemTime_super = 0;
			Rank.rankMap.getMap().over();
		}
	}

	/**
	 * Call once per frame. run_big, run_power and run_super can grant invincibleTime after
	 * run_invincible has already run, so the blink starts on the next frame. itemTime_futi values
	 * they set are ticked by run_futi in the same frame. Particles are positioned after all timers
	 * have been updated.
	 */
	public void runItem(float delta) {
		run_double(delta);
		run_wave(delta);
		run_magnet(delta);
		run_invincible(delta);
		run_big(delta);
		run_power(delta);
		run_super(delta);
		run_futi(delta);

		runRoleParticle();

		runBossKillChuizi();
	}

	// ===道具粒子效果===端
	public GParticleSprite caihong;// 彩虹被动技

	/**
	 * Each particle field is owned here, non-null only while its effect shows, and freed before it
	 * is replaced.
	 */
	private GParticleSprite magnet;
	private GParticleSprite power;
	private GParticleSprite superS;
	private GParticleSprite shiled;

	/**
	 * Reads the world position of the role skeleton's "x" bone into rolePX and rolePY, which most
	 * spawn calls in this class use. With a pet, the magnet particle lives inside the pet's effect
	 * group (see eat_magnet), so it is kept at that group's origin. superS also gets its origin
	 * refreshed, which the scale actions from eat_big and run_big use.
	 */
	public void runRoleParticle() {
		rolePX = Rank.role.getSkeleton().findBone("x").getWorldX();
		rolePY = Rank.role.getSkeleton().findBone("x").getWorldY();
		if (caihong != null) {
			caihong.setPosition(rolePX, rolePY);
		}
		if (shiled != null) {
			shiled.setPosition(rolePX, rolePY);
		}
		if (magnet != null) {
			if (Rank.pet != null) {
				magnet.setPosition(0, 0);
			} else {
				magnet.setPosition(rolePX, rolePY);
			}
		}
		if (superS != null) {
			superS.setPosition(rolePX, rolePY);
			superS.setOrigin(rolePX, rolePY);
		}
	}

	/**
	 * Raises map speed to 1.3 times the stored speed, e.g. 8 becomes 10.4. outSky later restores
	 * the stored value itself, not the raised one.
	 */
	public void toSky() {
		MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed() * 1.3f);

		MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_SPACE).create(rolePX, rolePY, Rank.group_effect_ui_role)
				.setAttached(false);
		if (Rank.boss != null) {
			Rank.boss.addBossPao();
		}

	}

	public void outSky() {
		MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed());
		GParticleSprite after = MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_SPACE2).create(rolePX, rolePY,
				Rank.group_effect_ui_role);
		after.setAttached(false);

	}

	/**
	 * Frees any existing rainbow first so repeated calls never stack particles. Only role 6 with
	 * the rainbow unlocked gets one. Before the first runRoleParticle, rolePX and rolePY are still
	 * 0.
	 */
	public void addCaiHong() {
		if (caihong != null) {
			caihong.free();
			caihong = null;
		}

		if (PlayData.playingRoleID == 6 && MyData.gameData.isGetCaiHong()) {
			caihong = MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_RAINBOW).create(rolePX, rolePY, Rank.group_effect_roleDown);
			caihong.setAttached(false);
		}
	}

	// ================道具相关
	public void eat_power(float time) {// 幽灵

		itemTime_power = time;
		itemTime_futi = itemTime_power * 1000;
		MyRankMap.setMapSpeed(11);

		if (power != null) {
			power.free();
			power = null;
		}
		power = MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_SPEEDUP).create(640, 360, MyRankMap.group_effect_stop);
	}

	/**
	 * Assigns rather than adds, so a second pickup restarts the window at 5 instead of extending
	 * it.
	 */
	public void eat_double() {
		itemTime_double = 5;
	}

	/**
	 * Super lasts the role's base value plus the player's level for that role, e.g. base 5 and
	 * level 3 give 8. Roles 0, 2, 6 and 7 get itemTime_futi one longer than super. Role 6 keeps
	 * whichever magnet time is longer but gets no magnet particle here. Role 4 also starts power
	 * for the same duration.
	 */
	public void initItemSuperTime() {
		itemTime_super = MyUItools.roleLevBase[PlayData.playingRoleID]
				+ MyData.gameData.getRoleLev()[PlayData.playingRoleID];
		invincibleTime = 0;

		if (PlayData.playingRoleID == 0 || PlayData.playingRoleID == 2 || PlayData.playingRoleID == 6
				|| PlayData.playingRoleID == 7) {// 减速的人
			itemTime_futi = itemTime_super + 1;
		}

		if (PlayData.playingRoleID == 6) {// 彩蛋
			itemTime_magnet = Math.max(itemTime_magnet, itemTime_super);
		}

		if (PlayData.playingRoleID == 4) {// 喵喵
			eat_power(itemTime_super);
		}
	}

	/**
	 * A pickup while super is active only refreshes the duration; the full start runs only from
	 * the inactive state. For role 4, eat_power inside initItemSuperTime sets speed 11, but the
	 * later stored-speed-plus-2 assignment overwrites it, so the map ends at stored speed plus 2.
	 */
	public void eat_super() {
		if (itemTime_super > 0) {
			this.initItemSuperTime();
		} else {
			// The fly direction follows the button held at pickup: touch down gives 1, touch up
			// gives -1, neither gives 0.
			if (RankUI.uIbutton.isTouchDown) {
				RoleAnimation.flyIndex = 1;
			} else if (RankUI.uIbutton.isTouchUp) {
				RoleAnimation.flyIndex = -1;
			} else {
				RoleAnimation.flyIndex = 0;
			}

			this.initItemSuperTime();

			Rank.rankMap.getMap().toAN();

			Rank.gameItem.addSuperParticle();

			// superMode 1 switches straight to "superfly". Otherwise "super1" plays once on track
			// 1 while track 0 swaps to the super variant of the current animation and keeps its
			// loop flag.
			if (Rank.role.superMode == 1) {
				Rank.role.getRoleAnimation().removeAction();
				Rank.role.getRoleAnimation().changeAnimation(Rank.role, "superfly", false);
			} else {
				Rank.role.addAnimation(1, "super1", false, 0);
				Rank.role.setAnimation(0,
						Rank.role.getRoleAnimation().getSuperAnimation(Rank.role.getRoleAnimation().getAnimationName()),
						Rank.role.getRoleAnimation().isLoop());
			}

			MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed() + 2);

			MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_JINENG).create(640, 360, Rank.group_effect_ui);

			RankUI.refreshSkill = true;

			teachRoleSkill();
		}

	}

	/**
	 * resetSky runs first so no earlier effect survives into sky mode. superMode is saved in
	 * tempSuperMode for eat_SkyOut to restore. eat_power(300) keeps map speed at 11 and
	 * itemTime_futi at 300000 until eat_SkyOut clears them through clearItem, which skips
	 * run_power's expiry branch.
	 */
	public void eat_SkyIn() {
		RankUI.uIbutton.squatLup();

		resetSky();

		PlayData.isSky = true;
		tempSuperMode = Rank.role.superMode;
		Rank.role.superMode = 1;
		Rank.role.getRoleAnimation().removeAction();
		Rank.role.getRoleAnimation().changeAnimation(Rank.role, "superfly", false);

		Rank.rankMap.bg.refreshMapBg(10);

		// 飞行按钮
		RankUI.uIbutton.addFly();

		Rank.role.addAction(Actions.moveTo(Rank.role.getX(), 480, 0.3f, Interpolation.pow3Out));

		this.eat_power(300);

		// 引导部分
		if (!MyData.teach.isSkyTeach()) {
			// After a 1.2 delay the teach is checked again, so the game pauses only if the sky
			// teach is still unfinished at that moment.
			Action delay = Actions.delay(1.2f);
			Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					if (!MyData.teach.isSkyTeach()) {
						MyUItools.setPause();
					}
					MyData.teach.teach(PAK_ASSETS.SPINE_SKYTEACH, "stay", 910, 360);
					return true;
				}
			});
			Rank.group_effect_ui_role.addAction(Actions.sequence(delay, action));
		}
	}

	/**
	 * reset must come before clearItem: clearItem zeroes itemTime_super, and reset only calls
	 * over() while that timer is positive. scaleTo without a duration snaps the role back to full
	 * size at once. Clearing group_effect_ui also drops the skill flash and any boss orbs spawned
	 * there.
	 */
	public void resetSky() {
		this.reset();
		this.clearItem();

		MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed());
		Rank.role.addAction(Actions.scaleTo(1, 1));

		Rank.group_effect_ui.clearChildren();
	}

	/**
	 * superMode of the role from before sky mode, written by eat_SkyIn and read back by
	 * eat_SkyOut.
	 */
	public int tempSuperMode;

	/**
	 * After the shared reset it restores the saved superMode and the level's own background,
	 * returns the role to its looping move animation and sets itemTime_futi to 4. It then swaps
	 * the fly controls back to squat and jump.
	 */
	public void eat_SkyOut() {
		this.resetSky();

		PlayData.isSky = false;
		Rank.role.superMode = tempSuperMode;
		MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed());

		Rank.rankMap.bg.refreshMapBg(PlayData.mapObjId);

		Rank.role.getRoleAnimation().removeAction();
		Rank.role.getRoleAnimation().changeAnimation(Rank.role, RoleAnimation.getMoveType(), true);
		itemTime_futi = 4;

		RankUI.uIbutton.removeJSFex();
		RankUI.uIbutton.addSquat();
		RankUI.uIbutton.addJump();
	}

	/**
	 * Only role 1 ever sees this tutorial. Its flag is set before showing, so it appears once.
	 * Other roles return without setting the flag, so the check repeats on each later super start.
	 */
	public void teachRoleSkill() {
		if (!MyData.gameData.isTeachSkill()) {
			if (PlayData.playingRoleID == 1) {
				MyData.gameData.setTeachSkill(true);
			} else {
				return;
			}
			MyUItools.setPause();
			final Group g = new Group();
			MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
			mengban.setTouchable(Touchable.enabled);
			// The mask fades from clear to 0.7 alpha over 0.3. Being touchable, it stops touches
			// from reaching what lies beneath.
			mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));

			SpineActor hand1 = new SpineActor(PAK_ASSETS.SPINE_FINGER);
			hand1.setAnimation(0, State.animation.toString(), true);
			hand1.setPosition(104, 620);
			SpineActor hand2 = new SpineActor(PAK_ASSETS.SPINE_FINGER);
			hand2.setAnimation(0, State.animation.toString(), true);
			hand2.setPosition(1164, 620);

			// Full-screen catcher. touchDown must return true for touchUp to be delivered, and
			// touchUp resumes the game and removes the whole overlay.
			Actor actor = new Actor();
			actor.setBounds(0, 0, 1280, 720);
			actor.addListener(new InputListener() {

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					MyUItools.setALLRun();
					g.remove();
					g.clear();
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

			});

			g.addActor(mengban);
			g.addActor(hand1);
			g.addActor(hand2);
			g.addActor(actor);

			GStage.addToUILayer(GUILayer.top, g);
		}
	}

	/**
	 * Only roles 1, 4 and 8 have a skill particle; for others superS stays null, and every use of
	 * it checks for that.
	 */
	public void addSuperParticle() {
		if (superS != null) {
			superS.free();
			superS = null;
		}
		switch (PlayData.playingRoleID) {
		case 1:
			superS = MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_P2SKILL).create(rolePX, rolePY,
					Rank.group_ex_role);
			break;
		case 4:
			superS = MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_P5SKILL).create(rolePX, rolePY,
					Rank.group_ex_role);
			break;
		case 8:
			superS = MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_P9SKILL).create(rolePX, rolePY,
					Rank.group_ex_role);
			break;
		default:
			break;
		}
	}

	/**
	 * During super, roles 1, 4, 7, 8 and 9 are not enlarged, yet the timer still runs. run_big's
	 * expiry then still scales to 1 and grants 2 invincibility.
	 */
	public void eat_big() {
		itemTime_big = 5;
		if (itemTime_super > 0
				&& (PlayData.playingRoleID == 1 || PlayData.playingRoleID == 4 || PlayData.playingRoleID == 7
						|| PlayData.playingRoleID == 8 || PlayData.playingRoleID == 9)) {
		} else {
			Rank.role.addAction(Actions.scaleTo(2.2f, 2.2f, 0.4f, Interpolation.pow2In));
			if (superS != null) {
				superS.addAction(Actions.scaleTo(2.2f, 2.2f, 0.4f, Interpolation.pow2In));
			}
		}
	}

	/**
	 * Where the particle is created must match runRoleParticle: in the pet's effect group at 0,0
	 * when a pet exists, otherwise in the role effect group at the role point.
	 */
	public void eat_magnet() {
		itemTime_magnet = 5;
		if (magnet != null) {
			magnet.free();
			magnet = null;
		}
		if (Rank.pet != null) {
			magnet = MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_MAGNET).create(0, 0, Rank.pet.getgEffectGroup());
		} else {
			magnet = MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_MAGNET).create(rolePX, rolePY, Rank.group_effect_role);
		}
	}

	/**
	 * Stored loading time is added once and then consumed, e.g. 1.5 gives a wave of 3.5, and the
	 * next pickup gets only 2 unless more time has been stored.
	 */
	public void eat_wave() {
		itemTime_wave = 2 + PlayData.loadingTime;
		PlayData.loadingTime = 0;
	}

	/**
	 * Subtracting MyMap.runOverX turns the item's map x into a screen x before it moves to the top
	 * UI layer, so it keeps its on-screen spot once the map scrolls under it.
	 */
	public void eat_box(SpineItem item) {
		item.setAnimation(0, "getbox", false);

		PlayData.boxNum++;

		MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_BOXGET).create(item.getX(), item.getY(), MyRankMap.group_effect_move);

		item.setPosition(item.getX() - MyMap.runOverX, item.getY());
		GStage.addToUILayer(GUILayer.top, item);
	}

	/**
	 * The particle is freed on the frame the timer reaches zero. From then on the early return
	 * skips the attraction scan.
	 */
	public void run_magnet(float delta) {
		if (itemTime_magnet > 0) {
			itemTime_magnet = Math.max(0, itemTime_magnet - delta);
			if (itemTime_magnet <= 0) {
				if (magnet != null) {
					magnet.free();
					magnet = null;
				}
			}
		}

		if (itemTime_magnet <= 0) {
			return;
		}

		// Only exact MyPoolImage and MyPoolSprite classes with flag 2 are pulled. The test uses
		// the left edge of the item's area in screen terms, e.g. x 2000, area offset 10 and
		// runOverX 1200 give 810, which is below 850, so the item is pulled. isAddMagnetAction
		// stops the action being replaced every frame, and clearActions drops whatever the item
		// was running first.
		SnapshotArray<Actor> imgExchildren = Rank.rankMap.getMap().getMapImgEx().getChildren();
		for (int i = 0; i < imgExchildren.size; i++) {
			if (imgExchildren.get(i).getClass() == MyPoolImage.class) {
				MyPoolImage img = (MyPoolImage) imgExchildren.get(i);
				int flag = img.getFlag();
				switch (flag) {
				case 2:

					float x2 = img.getX() + img.getArea()[0] - Rank.rankMap.getMap().getRunOverX();
					boolean isIn;
					if (x2 < 850) {
						isIn = true;
					} else {
						isIn = false;
					}

					if (isIn) {
						if (!img.isAddMagnetAction()) {
							img.clearActions();
							Action trackAction;
							if (Rank.pet != null) {
								trackAction = new MyMagetActionPet();
							} else {
								trackAction = new MyMagetAction();
							}
							img.setAddMagnetAction(true);
							img.addAction(trackAction);
						}

					}
					break;
				default:
					break;
				}
			}
		}
		SnapshotArray<Actor> spriteExchildren = Rank.rankMap.getMap().getMapSpriteEx().getChildren();
		for (int i = 0; i < spriteExchildren.size; i++) {
			if (spriteExchildren.get(i).getClass() == MyPoolSprite.class) {
				MyPoolSprite img = (MyPoolSprite) spriteExchildren.get(i);
				int flag = img.getFlag();
				switch (flag) {
				case 2:

					float x2 = img.getX() + img.getArea()[0] - Rank.rankMap.getMap().getRunOverX();

					boolean isIn;
					if (x2 < 850) {
						isIn = true;
					} else {
						isIn = false;
					}
					if (isIn) {
						if (!img.isAddMagnetAction()) {
							img.clearActions();
							Action trackAction;
							if (Rank.pet != null) {
								trackAction = new MyMagetActionPet();
							} else {
								trackAction = new MyMagetAction();
							}
							img.setAddMagnetAction(true);
							img.addAction(trackAction);
						}

					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Only counts down; the clamp keeps it from going negative.
	 */
	public void run_wave(float delta) {
		itemTime_wave = Math.max(0, itemTime_wave - delta);
	}

	/**
	 * On expiry the role and superS scale back over 0.3, and 2 units of invincibility follow, with
	 * the blink flag reset so the blink runs again.
	 */
	public void run_big(float delta) {
		if (itemTime_big <= 0) {
			return;
		}

		itemTime_big = Math.max(0, itemTime_big - delta);

		if (itemTime_big <= 0) {
			invincibleTime = 2;
			isAddInvincibleAction = false;
			Rank.role.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.pow2In));
			if (superS != null) {
				superS.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.pow2In));
			}
		}
	}

	/**
	 * The blink is added once per window. Its repeat count is the remaining time over 0.2 minus 4,
	 * and each cycle takes 0.2. For example, a 2 window ticked by 0.016 leaves 1.984, giving 9
	 * minus 4 = 5 cycles, so the blink lasts 1.0 of the roughly 2 remaining.
	 */
	public void run_invincible(float delta) {
		if (invincibleTime <= 0) {
			return;
		}
		invincibleTime = Math.max(0, invincibleTime - delta);
		if (invincibleTime > 0 && !isAddInvincibleAction) {
			isAddInvincibleAction = true;
			Rank.role.addAction(Actions.repeat((int) (invincibleTime / 0.2f) - 4,
					Actions.sequence(Actions.alpha(0.5f, 0.1f), Actions.alpha(1f, 0.1f))));
		}
	}

	/**
	 * The timer is ticked before the early return so it still reaches zero. Only pooled images are
	 * copied, not sprites, and the screen test uses the raw x without the area offset.
	 */
	public void run_double(float delta) {
		itemTime_double = Math.max(0, itemTime_double - delta);

		if (itemTime_double <= 0) {
			return;
		}

		SnapshotArray<Actor> imgExchildren = Rank.rankMap.getMap().getMapImgEx().getChildren();
		for (int i = 0; i < imgExchildren.size; i++) {
			if (imgExchildren.get(i).getClass() == MyPoolImage.class) {
				MyPoolImage img = (MyPoolImage) imgExchildren.get(i);
				int flag = img.getFlag();
				float x2 = img.getX() - Rank.rankMap.getMap().getRunOverX();
				if (flag == 2 && x2 < 850) {
					// 如果在屏幕范围内
					if (!img.isAddDouble()) {
						// The original is marked and the copy is flagged as doubled too. The copy
						// is added to the same children array during the loop; size is re-read
						// each pass, so the copy is visited but skipped. It takes the original's
						// texture, score and name, sits half a width right and half a height down,
						// and pops in from scale 0 before its particle plays.
						img.setAddDouble(true);

						MyPoolImage image = MyPoolImage.getInstance();
						image.setAddDouble(true);
						image.setTextureRegion(img.getTextureRegion());
						image.init(img.getX() + img.getWidth() / 2, img.getY() - img.getHeight() / 2, 0,
								2);
						image.setCheckArea(null);
						image.setScore(img.getScore());
						image.setOrigin(image.getWidth() / 2, image.getHeight());
						Action action2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
							@Override
							public boolean run(float delta, Actor actor) {
								MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_DOUBLE).create(image.getX()+image.getWidth()*2/3,
										image.getY()+image.getHeight()*2/3 , MyRankMap.group_effect_move);
								return true;
							}
						});
						image.addAction(
								Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut), action2));
						image.setName(img.getName());
						Rank.rankMap.getMap().getMapImgEx().addActor(image);
					}
				}

			}
		}
	}

	/**
	 * On expiry it grants 2 invincibility and trims itemTime_futi from its large eat_power value
	 * down to 2, then restores map speed and frees the particle.
	 */
	public void run_power(float delta) {
		if (itemTime_power <= 0) {
			return;
		}
		itemTime_power = Math.max(0, itemTime_power - delta);
		if (itemTime_power <= 0) {

			itemTime_futi = 2;
			invincibleTime = 2;
			isAddInvincibleAction = false;

			MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed());
			if (power != null) {
				power.free();
				power = null;
			}
		}

	}

	/**
	 * The expiry cleanup runs first, but the attraction loops below still run on that final frame.
	 */
	public void run_super(float delta) {
		if (itemTime_super <= 0) {
			return;
		}
		if (itemTime_super > 0) {
			itemTime_super = Math.max(0, itemTime_super - delta);
			if (itemTime_super <= 0) {
				Rank.rankMap.getMap().over();
				Rank.group_effect_ui.clearChildren();
				MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed());
				if (superS != null) {
					superS.free();
					superS = null;
				}
			}
		}

		SnapshotArray<Actor> imgExchildren = Rank.rankMap.getMap().getMapImgEx().getChildren();
		for (int i = 0; i < imgExchildren.size; i++) {
			if (imgExchildren.get(i).getClass() == MyPoolImage.class) {
				MyPoolImage img = (MyPoolImage) imgExchildren.get(i);
				int flag = img.getFlag();
				switch (flag) {
				case 2:
					float x1 = Rank.role.getRoleCollision().getArea()[0];
					float y1 = Rank.role.getRoleCollision().getArea()[1];
					float w1 = Rank.role.getRoleCollision().getArea()[2];
					float h1 = Rank.role.getRoleCollision().getArea()[3];

					float x2 = img.getX() + img.getArea()[0] - Rank.rankMap.getMap().getRunOverX();
					float y2 = img.getY() + img.getArea()[1];
					float w2 = img.getArea()[2];
					float h2 = img.getArea()[3];
					// 圈圈，范围大了一些
					boolean isIn;
					// Role 4 pulls every flag-2 item left of screen x 1000. Other roles pull only
					// items hitting a box twice the size of the role collision area with the same
					// centre, e.g. area 100,200,60,80 gives a test box of 70,160,120,160. Unlike
					// the magnet, the plain MyMagetAction is always used, even with a pet.
					if (PlayData.playingRoleID == 4) {
						if (x2 < 1000) {
							isIn = true;
						} else {
							isIn = false;
						}
					} else {
						isIn = GTools.hit(x1 - w1 / 2, y1 - h1 / 2, w1 * 2, h1 * 2, x2, y2, w2, h2);
					}
					if (isIn) {
						if (!img.isAddMagnetAction()) {
							img.clearActions();
							Action trackAction = new MyMagetAction();
							img.setAddMagnetAction(true);
							img.addAction(trackAction);
						}

					}
					break;
				default:
					break;
				}
			}
		}

		SnapshotArray<Actor> spriteExchildren = Rank.rankMap.getMap().getMapSpriteEx().getChildren();
		for (int i = 0; i < spriteExchildren.size; i++) {
			if (spriteExchildren.get(i).getClass() == MyPoolSprite.class) {
				MyPoolSprite img = (MyPoolSprite) spriteExchildren.get(i);
				int flag = img.getFlag();
				switch (flag) {
				case 2:
					float x1 = Rank.role.getRoleCollision().getArea()[0];
					float y1 = Rank.role.getRoleCollision().getArea()[1];
					float w1 = Rank.role.getRoleCollision().getArea()[2];
					float h1 = Rank.role.getRoleCollision().getArea()[3];

					float x2 = img.getX() + img.getArea()[0] - Rank.rankMap.getMap().getRunOverX();
					float y2 = img.getY() + img.getArea()[1];
					float w2 = img.getArea()[2];
					float h2 = img.getArea()[3];
					// 圈圈，范围大了一些
					boolean isIn;
					if (PlayData.playingRoleID == 4) {
						if (x2 < 1000) {
							isIn = true;
						} else {
							isIn = false;
						}
					} else {
						isIn = GTools.hit(x1 - w1 / 2, y1 - h1 / 2, w1 * 2, h1 * 2, x2, y2, w2, h2);
					}
					if (isIn) {
						if (!img.isAddMagnetAction()) {
							img.clearActions();
							Action trackAction = new MyMagetAction();
							img.setAddMagnetAction(true);
							img.addAction(trackAction);
						}
					}

					break;
				default:
					break;
				}
			}
		}

		// Super always ends with 4 invincibility. superMode 1 returns to the move animation with
		// itemTime_futi at 4; other modes play "super_over" on track 1.
		if (itemTime_super <= 0) {
			invincibleTime = 4;
			isAddInvincibleAction = false;

			if (Rank.role.superMode == 1) {
				Rank.role.getRoleAnimation().changeAnimation(Rank.role, RoleAnimation.getMoveType(), true);
				itemTime_futi = 4;
			} else {
				Rank.role.addAnimation(1, "super_over", false, 0);
			}
		}
	}

	/**
	 * Coin images drawn at random by changeToCoin.
	 */
	int[] random1PAK = { PAK_ASSETS.IMG_S416A, PAK_ASSETS.IMG_S417A, PAK_ASSETS.IMG_S418A, PAK_ASSETS.IMG_S419A, PAK_ASSETS.IMG_S401A, PAK_ASSETS.IMG_S402A };
	int[] random2PAK = { PAK_ASSETS.IMG_S404A, PAK_ASSETS.IMG_S405A, PAK_ASSETS.IMG_S406A, PAK_ASSETS.IMG_S407A, PAK_ASSETS.IMG_S408A, PAK_ASSETS.IMG_S408A, PAK_ASSETS.IMG_S409A, PAK_ASSETS.IMG_S410A };
	/**
	 * Hammer strikes still queued; runBossKillChuizi spends one each time the previous animation
	 * completes.
	 */
	private int chuiziNum;
	private SpineActor chuizispine;
	/**
	 * True when no hammer animation is playing, so the next strike may start.
	 */
	private boolean isChuiziFinish;

	/**
	 * isAddZhuanHuan makes each obstacle convert only once; a repeat call returns before spawning
	 * anything. Role 3 fires from the role's map position, runOverX being added to turn screen x
	 * into map x. Roles 7 and 9 burst over the obstacle's top quarter at a random height.
	 */
	public void changeObstacle(Actor img) {
		if (img instanceof MyPoolImage) {
			if (((MyPoolImage) img).isAddZhuanHuan()) {
				return;
			} else {
				((MyPoolImage) img).setAddZhuanHuan(true);
			}
		}
		if (img instanceof MyPoolSprite) {
			if (((MyPoolSprite) img).isAddZhuanHuan()) {
				return;
			} else {
				((MyPoolSprite) img).setAddZhuanHuan(true);
			}
		}

		GParticleSprite sprite;
		Action action;
		if (PlayData.playingRoleID == 3) {
			sprite = MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_P4SKILL).create(Rank.role.getX() + MyMap.runOverX,
					Rank.role.getY() + rolePY, MyRankMap.group_effect_move);
			MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_P4SKILLHIT).create(
					img.getX() + img.getWidth() / 2, img.getY() + img.getHeight() / 2, MyRankMap.group_effect_move);
			sprite.setTransform(true);
			action = MyDegreeAction.absorb(img.getX() + img.getWidth() / 2, img.getY() + img.getHeight() / 2);
		} else if (PlayData.playingRoleID == 7) {
			sprite = MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_P8SKILL).create(img.getX() + img.getWidth() / 2,
					(float) (img.getY() + img.getHeight() * 3 / 4.0f + Math.random() * img.getHeight() / 4.0f),
					MyRankMap.group_ggroupEx_move);
			action = Actions.delay(0.4f);
		} else if (PlayData.playingRoleID == 9) {
			sprite = MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_P10SKILL).create(img.getX() + img.getWidth() / 2,
					(float) (img.getY() + img.getHeight() * 3 / 4.0f + Math.random() * img.getHeight() / 4.0f),
					MyRankMap.group_ggroupEx_move);
			action = Actions.delay(0.4f);
		} else {
			sprite = MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_P4SKILL).create(Rank.role.getX() + MyMap.runOverX,
					Rank.role.getY() + rolePY, MyRankMap.group_effect_move);
			action = MyTrackAction.absorb(img, 1400.0f);
		}
		sprite.setAttached(false);

		// Frees the obstacle after spawning coins over it and adds 1 to the obstacle task. A
		// sprite uses its area box while an image uses its full bounds.
		Action action2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				if (img instanceof MyPoolImage) {
					changeToCoin(((MyPoolImage) img).getX(), ((MyPoolImage) img).getY(), ((MyPoolImage) img).getWidth(),
							((MyPoolImage) img).getHeight(), ((MyPoolImage) img).getName());
					((MyPoolImage) img).free();
				}
				if (img instanceof MyPoolSprite) {
					changeToCoin(((MyPoolSprite) img).getX() + ((MyPoolSprite) img).getArea()[0],
							((MyPoolSprite) img).getY() + ((MyPoolSprite) img).getArea()[1],
							((MyPoolSprite) img).getArea()[2], ((MyPoolSprite) img).getArea()[3],
							((MyPoolSprite) img).getName());
					((MyPoolSprite) img).free();
				}

				Task.save(Task.task.obstacle, 1);
				return true;
			}
		});

		// Role 3 runs the absorb and the conversion side by side, converting after 0.1. Roles 7
		// and 9 convert after the 0.4 delay. For other roles neither action is added to the
		// particle.
		if (PlayData.playingRoleID == 3) {
			sprite.addAction(action);
			sprite.addAction(Actions.sequence(Actions.delay(0.1f), action2));
		} else if (PlayData.playingRoleID == 7 || PlayData.playingRoleID == 9) {
			sprite.addAction(Actions.sequence(action, action2));
		}
	}

	/**
	 * Only role 3 spawns coins, in a grid of 60-unit cells over the box. For example, w 130 and h
	 * 70 give 3 columns and 2 rows, so 6 coins at x, x+60, x+120 and y, y+60. Each coin takes a
	 * random image, its matching name and that image's score, then pops in with a particle at its
	 * centre.
	 */
	public void changeToCoin(float x, float y, float w, float h, String name) {
		if (PlayData.playingRoleID == 3) {
			int off = 60;
			int num = ((int) (w / off) + 1) * ((int) (h / off) + 1);
			int numW = (int) (w / off + 1);
			for (int i = 0; i < num; i++) {
				MyPoolImage image = MyPoolImage.getInstance();
				final int ra = random1PAK[GTools.getRandom(0, random1PAK.length - 1)];
				final MyPoolImage imgFinal = image;
				image.setTextureRegion(MyAssetsTools.getRegion(ra));
				image.init(i % numW * off + x, i / numW * off + y, 0, 2);
				image.setCheckArea(null);
				image.setOrigin(image.getWidth() / 2, image.getHeight());
				Action action2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					@Override
					public boolean run(float delta, Actor actor) {
						MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_DOUBLE).create(imgFinal.getX() + imgFinal.getWidth() / 2,
								imgFinal
										.getY() + imgFinal.getHeight() / 2,
								MyRankMap.group_effect_move);
						return true;
					}
				});
				image.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1, 1, 0.1f, Interpolation.swingOut),
						action2));
				image.setName((MyAssetsTools.getImageName(ra)));
				image.setScore(MyMap.getScore(ra));// 加分
				Rank.rankMap.getMap().getMapImgEx().addActor(image);
			}
		}

	}

	/**
	 * Only counts down; other methods decide its length.
	 */
	public void run_futi(float delta) {
		if (itemTime_futi <= 0) {
			return;
		}
		itemTime_futi = Math.max(0, itemTime_futi - delta);
	}

	/**
	 * Queues three strikes and marks the hammer as ready, so the first one starts on the next
	 * runItem. A second pickup resets the count to 3 without stopping a strike in progress.
	 */
	public void eatBossKillchuizi() {
		chuiziNum = 3;
		isChuiziFinish = true;
	}

	/**
	 * When the previous animation has completed, its actor is removed. A new one starts only while
	 * strikes remain, so strikes play one after another. The animation's "hit" event hurts the
	 * boss, if one exists, and shakes the screen.
	 */
	public void runBossKillChuizi() {
		if (isChuiziFinish) {
			if (chuizispine != null && chuizispine.getParent() != null) {
				chuizispine.remove();
				chuizispine.clear();
			}
			if (chuiziNum > 0) {
				chuiziNum--;
				isChuiziFinish = false;

				chuizispine = new SpineActor(PAK_ASSETS.SPINE_ATTACKBOSS);
				chuizispine.setAnimation(0, State.animation.name(), false);
				chuizispine.setPosition(880, 640);

				AnimationState.AnimationStateAdapter stateListener = new AnimationState.AnimationStateAdapter() {

					@Override
					public void complete(AnimationState.TrackEntry entry) {
						isChuiziFinish = true;
					}

					@Override
					public void event(AnimationState.TrackEntry entry, Event event) {
						if (event.getData().getName().equals("hit") && Rank.boss != null) {
							Rank.boss.toHurt();
							Rank.toShakeScreen(6, -6);
						}
					}

				};
				chuizispine.addStateListener(stateListener);

				GStage.addToGameLayer(GGameLayer.map, chuizispine);
			}
		}
	}

	/**
	 * Three orbs start at the role point and each runs MyBossAttack with its own value (20, 10 or
	 * 15). When that action ends, the boss, if present, takes one hit, the orb hides and then is
	 * freed 0.2 later. Each orb runs its own sequence, so up to three hits land.
	 */
	public void eatBossKilldianqiu() {
		final GParticleSprite dianqiu = MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_DAOJU1).create(Rank.role.getX() + rolePX,
				Rank.role.getY() + rolePY, Rank.group_effect_ui);
		final GParticleSprite dianqiu1 = MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_DAOJU1)
				.create(Rank.role.getX() + rolePX, Rank.role.getY() + rolePY, Rank.group_effect_ui);
		final GParticleSprite dianqiu2 = MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_DAOJU1)
				.create(Rank.role.getX() + rolePX, Rank.role.getY() + rolePY, Rank.group_effect_ui);
		Action delay = Actions.delay(0.2f);
		Action delay1 = Actions.delay(0.2f);
		Action delay2 = Actions.delay(0.2f);
		Action remove = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				dianqiu.setVisible(true);
				dianqiu.free();
				return true;
			}
		});
		Action remove1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				dianqiu1.setVisible(true);
				dianqiu1.free();
				return true;
			}
		});
		Action remove2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				dianqiu2.setVisible(true);
				dianqiu2.free();
				return true;
			}
		});
		Action track1 = new MyBossAttack(10f);
		Action track2 = new MyBossAttack(15f);
		Action track = new MyBossAttack(20f);
		Action kill = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				if (Rank.boss != null) {
					Rank.boss.toHurt();
				}
				dianqiu.setVisible(false);
				return true;
			}
		});
		Action kill1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				if (Rank.boss != null) {
					Rank.boss.toHurt();
				}
				dianqiu1.setVisible(false);
				return true;
			}
		});
		Action kill2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				if (Rank.boss != null) {
					Rank.boss.toHurt();
				}
				dianqiu2.setVisible(false);
				return true;
			}
		});

		dianqiu.addAction(Actions.sequence(track, kill, delay, remove));
		dianqiu1.addAction(Actions.sequence(track1, kill1, delay1, remove1));
		dianqiu2.addAction(Actions.sequence(track2, kill2, delay2, remove2));

	}
}

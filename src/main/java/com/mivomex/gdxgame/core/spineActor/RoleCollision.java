/*
 * Runs the player role's collision checks against the map every frame. The constructor attaches a
 * repeating action to the role. Each run tests the role's hit box against floor tiles and
 * platforms to land or fall, then against obstacles, coins and spine items, then advances the role
 * animation and tests for leaving the bottom of the screen. Map actor x positions are shifted left
 * by map.getRunOverX() before comparison. Static flags in GameItem, PlayData and Rank choose
 * between super-mode, shielded and normal outcomes.
 */
package com.mivomex.gdxgame.core.spineActor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.MyPoolImage;
import com.mivomex.gdxgame.core.actor.MyPoolSprite;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.exSprite.particle.GParticleSystem;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;
import com.mivomex.gdxgame.gameLogic.playScene.GameItem;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

/** 人与地图物件的碰撞 */
public class RoleCollision {
	private Role role;
	private MyMap map;
	/**
	 * Role hit box as {x, y, width, height}, read as x1, y1, w1, h1 by every test; supplied from
	 * outside through setArea.
	 */
	private float[] area;
	/**
	 * Zero-size box that getArea returns while no area has been set, so the index reads below
	 * always have four values.
	 */
	private float[] areaNull = new float[] { 0, 0, 0, 0 };

	/**
	 * Checking starts as soon as the object is built; sethitGroup must supply the map before a
	 * check gets past its early returns.
	 */
	public RoleCollision(Role role) {
		this.role = role;
		addCheckAction();
	}

	public float[] getArea() {
		if (area == null)
			return areaNull;
		return area;
	}

	public void setArea(float[] area) {
		this.area = area;
	}

	/**
	 * repeat(-1) repeats the check with no end; outScreenDead's clearActions is what removes it.
	 * Each call adds another repeating check.
	 */
	public void addCheckAction() {
		role.addAction(Actions.repeat(-1, check()));
	}

	public void sethitGroup(MyMap map) {
		this.map = map;
	}

	/**
	 * Floor is resolved before the side checks, so the role has landed or started falling before
	 * obstacles and pickups are tested. The animation runs only after both. A dead role, or an
	 * active itemTime_wave, skips the whole frame.
	 */
	private Action check() {
		return Actions.run(new Runnable() {
			@Override
			public void run() {
				if (role.isDead())
					return;
				if (GameItem.itemTime_wave > 0)
					return;
				hitObject_down(RoleCollision.this.map);
				hitObject_right(RoleCollision.this.map);
				role.getRoleAnimation().runAnimation();
				checkScreen();
			}
		});
	}

	/*** 人与地砖的碰撞 */
	private void hitObject_down(MyMap map) {
		// With superMode 1 and super time left, floor handling is skipped entirely, so neither
		// land nor fall is called this frame.
		if (Rank.role.superMode == 1)
			if (GameItem.itemTime_super > 0)
				return;
		SnapshotArray<Actor> children = map.getMapFloorEx().getChildren();
		for (int i = 0; i < children.size; i++) {
			// getClass() equality matches MyPoolImage exactly, so subclasses in the group are
			// ignored.
			if (children.get(i).getClass() == MyPoolImage.class) {
				// The area is re-read for each child because case 0 overwrites y1 and h1 locally.
				float x1 = getArea()[0], y1 = getArea()[1], w1 = getArea()[2], h1 = getArea()[3];
				MyPoolImage img = (MyPoolImage) children.get(i);
				float x2, y2, w2, h2;
				int flag = img.getFlag();
				switch (flag) {
				case 0:
					x2 = img.getX() + img.getArea()[0] - map.getRunOverX();
					y2 = img.getY() + img.getArea()[1];
					w2 = img.getArea()[2];
					h2 = img.getArea()[3];
					// Flag 0 floor only tests the last 30 units of the role box: area y 400 and
					// height 100 give a strip from 470 to 500.
					y1 = y1 + h1 - 30;
					h1 = 30;
					if (GTools.hit(x1, y1, w1, h1, x2, y2, w2, h2)) {
						// The role lands 5 units past the tile's top edge, and the method returns
						// at once, so the later fall() is not reached.
						role.getRoleAnimation().land(y2 + 5);
						return;
					}
					break;
				case 7:
					x2 = img.getX() + img.getArea()[0] - map.getRunOverX();
					y2 = img.getY() + img.getArea()[1];
					w2 = img.getArea()[2];
					h2 = img.getArea()[3];
					// Flag 7 uses the full role box, and a hidden platform never supports the
					// role.
					if (img.isVisible()) {
						if (GTools.hit(x1, y1, w1, h1, x2, y2, w2, h2)) {
							role.getRoleAnimation().land(y2 + 5);
							return;
						}
					}
					break;
				}
			}
		}
		// Flag 4 objects in the image group also act as ground, but only their first 10 units are
		// tested.
		SnapshotArray<Actor> childrenspike = map.getMapImgEx().getChildren();
		for (int i = 0; i < childrenspike.size; i++) {
			if (childrenspike.get(i).getClass() == MyPoolImage.class) {
				float x1 = getArea()[0], y1 = getArea()[1], w1 = getArea()[2], h1 = getArea()[3];
				MyPoolImage img = (MyPoolImage) childrenspike.get(i);
				float x2, y2, w2, h2;
				int flag = img.getFlag();
				switch (flag) {
				case 4:
					y1 = role.getY() - 15;
					h1 = 15;
					x2 = img.getX() + img.getArea()[0] - map.getRunOverX();
					y2 = img.getY() + img.getArea()[1];
					w2 = img.getArea()[2];
					h2 = 10;
					// y1 is role.getY() - 15 and h1 is 15, so the test strip is role.getY() - 30
					// with height 30: a role at y 300 tests 270 to 300.
					if (GTools.hit(x1, y1 + h1 - 30, w1, 30, x2, y2, w2, h2)) {
						role.getRoleAnimation().land(y2 + 5);
						return;
					}
					break;
				}
			}
		}
		// Reached only when no floor, platform or flag 4 object matched this frame.
		role.getRoleAnimation().fall();
	}

	/*** 人与障碍 道具 宝箱的碰撞 */
	private void hitObject_right(MyMap map) {
		SnapshotArray<Actor> childrenImgEx = map.getMapImgEx().getChildren();
		for (int i = 0; i < childrenImgEx.size; i++) {
			if (childrenImgEx.get(i).getClass() == MyPoolImage.class) {
				float x1 = getArea()[0], y1 = getArea()[1], w1 = getArea()[2], h1 = getArea()[3];
				MyPoolImage img = (MyPoolImage) childrenImgEx.get(i);
				float x2, y2, w2, h2;
				int flag = img.getFlag();
				switch (flag) {
				case 1:
					x2 = img.getX() + img.getArea()[0] - map.getRunOverX();
					y2 = img.getY() + img.getArea()[1];
					w2 = img.getArea()[2];
					h2 = img.getArea()[3];
					// When hitRightObstacle frees the actor it returns true, and i-- makes the
					// loop examine this same index again.
					if (hitRightObstacle(x1, y1, w1, h1, x2, y2, w2, h2, img, flag))
						i--;
					break;
				case 2:
					x2 = img.getX() + img.getArea()[0] - map.getRunOverX();
					y2 = img.getY() + img.getArea()[1];
					w2 = img.getArea()[2];
					h2 = img.getArea()[3];
					// Role 5 with super time left swaps its box for a wide fixed zone: x 0, from
					// role y minus 180, height 720, width 460 × max(1, scaleX / 2.2 × 1.3). A
					// scaleX of 2.2 gives 598; a scaleX of 1 gives 0.59, raised to 1, for 460.
					if (PlayData.playingRoleID == 5) {
						if (GameItem.itemTime_super > 0) {
							x1 = 0;
							y1 = Rank.role.getY() - 180;
							w1 = 460 * Math.max(1, Rank.role.getScaleX() / 2.2f * 1.3f);
							h1 = 720;
						}
					}
					// Coins are picked up with a box enlarged by 30 above, 30 to the right and 30
					// in total height, so near misses still count.
					if (GTools.hit(x1, y1 - 30, w1 + 30, h1 + 30, x2, y2, w2, h2)) {
						hit_Icon(flag, img.getScore(), img, w2, h2);
						img.free();
						i--;
					}
					break;
				}
			}
		}
		// Sprite obstacles and coins follow the same rules as the image group above.
		SnapshotArray<Actor> childrenSpriteEx = map.getMapSpriteEx().getChildren();
		for (int i = 0; i < childrenSpriteEx.size; i++) {
			if (childrenSpriteEx.get(i).getClass() == MyPoolSprite.class) {
				float x1 = getArea()[0], y1 = getArea()[1], w1 = getArea()[2], h1 = getArea()[3];
				MyPoolSprite s = (MyPoolSprite) childrenSpriteEx.get(i);
				float x2, y2, w2, h2;
				int flag = s.getFlag();
				switch (flag) {
				case 1:
					x2 = s.getX() + s.getArea()[0] - map.getRunOverX();
					y2 = s.getY() + s.getArea()[1];
					w2 = s.getArea()[2];
					h2 = s.getArea()[3];
					if (hitRightObstacle(x1, y1, w1, h1, x2, y2, w2, h2, s, flag))
						i--;
					break;
				case 2:
					x2 = s.getX() + s.getArea()[0] - map.getRunOverX();
					y2 = s.getY() + s.getArea()[1];
					w2 = s.getArea()[2];
					h2 = s.getArea()[3];
					if (PlayData.playingRoleID == 5) {
						if (GameItem.itemTime_super > 0) {
							x1 = 0;
							y1 = Rank.role.getY() - 180;
							w1 = 460 * Math.max(1, Rank.role.getScaleX() / 2.2f * 1.3f);
							h1 = 720;
						}
					}
					if (GTools.hit(x1, y1 - 30, w1 + 30, h1 + 30, x2, y2, w2, h2)) {
						hit_Icon(flag, s.getScore(), s, w2, h2);
						s.free();
						i--;
					}
					break;
				}
			}
		}
		// Spine items take x from getX() but y, width and height from getCheckArea(). The box is
		// not enlarged, and freeing is left to hit_Item, so there is no i-- here.
		SnapshotArray<Actor> children3 = map.getMapSpineEx().getChildren();
		for (int i = 0; i < children3.size; i++) {
			if (children3.get(i).getClass() == SpineItem.class) {
				float x1 = getArea()[0], y1 = getArea()[1], w1 = getArea()[2], h1 = getArea()[3];
				SpineItem s = (SpineItem) children3.get(i);
				float x2, y2, w2, h2;
				int flag = s.getFlag();
				switch (flag) {
				case 3:
					x2 = s.getX() - map.getRunOverX();
					y2 = s.getCheckArea()[1];
					w2 = s.getCheckArea()[2];
					h2 = s.getCheckArea()[3];
					if (PlayData.playingRoleID == 5) {
						if (GameItem.itemTime_super > 0) {
							x1 = 0;
							y1 = Rank.role.getY() - 180;
							w1 = 460 * Math.max(1, Rank.role.getScaleX() / 2.2f * 1.3f);
							h1 = 720;
						}
					}
					if (GTools.hit(x1, y1, w1, h1, x2, y2, w2, h2)) {
						hit_Item(flag, s);
					}
					break;
				}
			}
		}

	}

	/**
	 * Returns true only when the obstacle was freed, which tells the caller to step its index
	 * back. With super time left the outcome depends on the role: roles 1, 4 and 8 smash anything
	 * within x 0 to 680 × scaleX (scaleX 1.5 gives 1020). Role 5 uses its wide zone. Roles 3, 7
	 * and 9 only pass the obstacle to changeObstacle and return false. Other roles need normal
	 * contact. None of these kill the role.
	 */
	public boolean hitRightObstacle(float x1, float y1, float w1, float h1,
			float x2, float y2, float w2, float h2, Actor s, int flag) {

		if (GameItem.itemTime_super > 0) {
			if (PlayData.playingRoleID == 1 || PlayData.playingRoleID == 4
					|| PlayData.playingRoleID == 8) {
				if (GTools.hit(0, 0, 680 * Rank.role.getScaleX(), 720, x2, y2, w2, h2)) {
					hit_obstacle(flag, s);
					if (s instanceof MyPoolImage)
						((MyPoolImage) s).free();
					if (s instanceof MyPoolSprite)
						((MyPoolSprite) s).free();
					return true;
				}
			} else if (PlayData.playingRoleID == 5) {
				if (GTools.hit(0,
						Rank.role.getY() - 180,
						460 * Math.max(1, Rank.role.getScaleX() / 2.2f * 1.3f),
						720, x2, y2, w2, h2)) {
					hit_obstacle(flag, s);
					if (s instanceof MyPoolImage)
						((MyPoolImage) s).free();
					if (s instanceof MyPoolSprite)
						((MyPoolSprite) s).free();
					return true;
				}
			} else if (PlayData.playingRoleID == 3) {
				if (GTools.hit(0, 0, 1000, 720, x2, y2, w2, h2))
					Rank.gameItem.changeObstacle(s);
			} else if (PlayData.playingRoleID == 7 || PlayData.playingRoleID == 9) {
				if (GTools.hit(0, 0, 1180, 720, x2, y2, w2, h2))
					Rank.gameItem.changeObstacle(s);
			} else {
				if (GTools.hit(x1, y1, w1, h1, x2, y2, w2, h2)) {
					hit_obstacle(flag, s);
					if (s instanceof MyPoolImage)
						((MyPoolImage) s).free();
					if (s instanceof MyPoolSprite)
						((MyPoolSprite) s).free();
					return true;
				}
			}
		} else {

			// Without super time, contact kills the role and frees the obstacle. Invincibility or
			// a shield make the contact return false with no effect, and the obstacle stays.
			if (GTools.hit(x1, y1, w1, h1, x2, y2, w2, h2)) {
				if (GameItem.invincibleTime > 0 || GameItem.isShiled)
					return false;
				hit_obstacle(flag, s);
				if (s instanceof MyPoolImage)
					((MyPoolImage) s).free();
				if (s instanceof MyPoolSprite)
					((MyPoolSprite) s).free();
				role.toDead();
				return true;
			}
		}
		return false;
	}

	/** 人物碰到障碍 */
	private void hit_obstacle(int flag, Actor img) {
		// Only flag 1 obstacles produce effects. The particle name is the actor name without its
		// last 4 characters plus ".px": "rock.png" gives "rock.px".
		if (flag == 1) {
			Task.save(Task.task.obstacle, 1);
			GParticleSystem gs = MyParticleTools.getGAp(img.getName().substring(
					0, img.getName().length() - 4)
					+ ".px");
			// When no such particle exists, the hit effect and the sound are both skipped. Only
			// the task counter has already been saved.
			if (gs != null) {
				gs.create(img.getX(), img.getY(), MyRankMap.group_ggroupEx_move);
				if (GameItem.itemTime_super>0) {
					//部分角色的击破效果不同，其余的共同
					if (PlayData.playingRoleID==0) {
						MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_P1SKILLHIT).create(img.getX()+img.getWidth()/2, img.getY()+img.getHeight()/2, MyRankMap.group_effect_move);
					} else if (PlayData.playingRoleID==1) {
						MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_P2SKILLHIT).create(img.getX()+img.getWidth()/2, img.getY()+img.getHeight()/2, MyRankMap.group_effect_move);
					} else if (PlayData.playingRoleID==2) {
						MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_P3SKILLHIT).create(img.getX()+img.getWidth()/2, img.getY()+img.getHeight()/2, MyRankMap.group_effect_move);
					}else if (PlayData.playingRoleID==4) {
						MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_P5SKILLHIT).create(img.getX()+img.getWidth()/2, img.getY()+img.getHeight()/2, MyRankMap.group_effect_move);
					}else if (PlayData.playingRoleID==8) {
						MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_P9SKILLHIT).create(img.getX()+img.getWidth()/2, img.getY()+img.getHeight()/2, MyRankMap.group_effect_move);
					}else{
						MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_YAN).create(img.getX()+img.getWidth()/2, img.getY()+img.getHeight()/2, MyRankMap.group_ggroupEx_move);
					}	
				}else{
					MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_YAN).create(img.getX()+img.getWidth()/2, img.getY()+img.getHeight()/2, MyRankMap.group_ggroupEx_move);
				}
				GSound.playSound(PAK_ASSETS.SOUND_OBSTACLEDIS);
			}
		}
	}

	/** 碰到金币 饼干 饼干礼盒 */
	public static void hit_Icon(int flag, int score, Actor actor, float w,
			float h) {
		if (flag == 2) {
			if (score == 500) {
				MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_GETCOIN_BIG).create(actor.getX() + w / 2,
						actor.getY() + h / 2, MyRankMap.group_ggroupEx_move);
			} else {
				MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_GETCOIN).create(actor.getX() + w / 2,
						actor.getY() + h / 2, MyRankMap.group_ggroupEx_move);
			}
			if (score > 1000) {
				PlayData.rankGold += (score - 1000);

				if (score == 1002) {
					// The sound is stopped before it plays again.
					GSound.stopSound(PAK_ASSETS.SOUND_NAME[PAK_ASSETS.SOUND_R_GET_STAR_01]);
					GSound.playSound(PAK_ASSETS.SOUND_R_GET_STAR_01);
				} else if (score == 1050) {
					GSound.stopSound(PAK_ASSETS.SOUND_NAME[45]);
					GSound.playSound(PAK_ASSETS.SOUND_R_GET_STAR_02);
				}

			} else {
				PlayData.rankStar += score;

				GSound.stopSound(PAK_ASSETS.SOUND_NAME[11]);
				GSound.playSound(PAK_ASSETS.SOUND_COIN1);

				// Only the exact scores 500, 10 and 50 advance their tasks; other star values
				// count toward none.
				if (score == 500) {
					Task.save(Task.task.macaroon, 1);
				}
				if (score == 10) {
					Task.save(Task.task.sweet, 1);
				}
				if (score == 50) {
					Task.save(Task.task.fruits, 1);
				}
			}
		}
	}

	/*** 碰到道具 */
	private void hit_Item(int flag, SpineItem item) {
		if (flag == 3) {
			GSound.playSound(PAK_ASSETS.SOUND_R_GET_ITEM);
			if (item.getName().equals("s202a")) {
				MyUItools.playRoleSound2(PlayData.playingRoleID);
				Rank.gameItem.eat_super();
				Task.save(Task.task.itemsuper, 1);
				item.free();
			} else if (item.getName().equals("s204a")) {
				Rank.gameItem.eat_magnet();
				Task.save(Task.task.itemmagnet, 1);
				item.free();
			} else if (item.getName().equals("s201a")) {
				Rank.gameItem.eat_big();
				Task.save(Task.task.itembig, 1);
				item.free();
			} else if (item.getName().equals("s205a")) {
				Rank.gameItem.eat_double();
				Task.save(Task.task.itemdouble, 1);
				item.free();
			} else if (item.getName().equals("s206a")) {
				Rank.gameItem.eat_power(5);
				Task.save(Task.task.itempower, 1);
				item.free();
			} else if (item.getName().equals("s203a")) {
				Rank.gameItem.eat_box(item);
				Task.save(Task.task.box, 1);
			} else if (item.getName().equals("bossItem1")) {
				Rank.gameItem.eatBossKillchuizi();
				item.free();
			} else if (item.getName().equals("bossItem2")) {
				Rank.gameItem.eatBossKilldianqiu();
				item.free();
			}else if (item.getName().equals("bosskill")) {
				MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_YAN).create(item.getX(), item.getY(),
						MyRankMap.group_ggroupEx_move);
				item.free();
				role.toDead();
			}
		}
	}

	/** 主角是否到达底下 */
	private void checkScreen() {
		// The role counts as off-screen once y minus the box height reaches 720: y 850 with height
		// 120 gives 730. setY(1440) then moves it far past that edge.
		if (role.getY() - getArea()[3] >= 720) {
			role.setY(1440);
			outScreenDead();
		}
	}

	/** 屏幕外死亡 */
	public void outScreenDead() {
		// The isDead guard makes the death steps run only once. clearActions also removes the
		// repeating check, so no collision runs while the follow-up sequence waits.
		if (!role.isDead()) {
			if (GameItem.roleShiled > 0) {
			}
			MyUItools.TD_Dead(MyMap.map, MyRankMap.getMapSpeed());
			role.setDead(true);
			role.clearActions();
			//震屏
			Rank.toShakeScreen(6, -6);
			// deathTimes is raised before the choice below. In isFXB mode it also indexes the next
			// role in roleGo.
			PlayData.deathTimes++;
			Action delay1 = Actions.delay(0.5f);
			Action delay2 = Actions.delay(0.1f);
			Action swapRole = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					//换人
					if (PlayData.isFXB)
						Role.addNewRole(MyData.hdmsdata.roleGo
								.get(PlayData.deathTimes));
					else
						Role.addNewRole(MyData.gameData.getRoleSecondId());
					return true;
				}
			});
			Action stopMap = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					MyRankMap.setMapSpeed(0);
					Rank.rankMap.bg.setPause(true);
					return true;
				}
			});
			Action turn = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					PlayData.toRevive = true;
					return true;
				}
			});
			// In isFXB mode the role is swapped until deathTimes reaches the size of roleGo. After
			// that the map stops and toRevive is set after 0.5 s. Otherwise only the first death
			// swaps to the second role (deathTimes 1 < 2, id not -1). A second death gives 2,
			// which stops the map and waits for a revive.
			if (PlayData.isFXB) {
				if (PlayData.deathTimes >= MyData.hdmsdata.roleGo.size()) {
					role.addAction(Actions.sequence(stopMap, delay1, turn));
				} else {
					role.addAction(Actions.sequence(delay2, swapRole));
				}
			} else {
				if (PlayData.deathTimes < 2
						&& MyData.gameData.getRoleSecondId() != -1) {
					role.addAction(Actions.sequence(delay2, swapRole));
				} else {
					role.addAction(Actions.sequence(stopMap, delay1, turn));
				}
			}
		}
	}
}

/*
 * Wraps one playable character as a Spine actor whose skeleton is chosen by roleID, with a
 * RoleAnimation driving its clips and vertical moves and a RoleCollision holding its hit
 * rectangle. Death requests go through toDead, which ignores them while a protective GameItem
 * timer or the shield flag is active. They then reach toDeath, which may absorb the hit, hand off
 * to toRebirth, or queue a fall sequence. That sequence either brings in a replacement through
 * addNewRole or stops the map and raises PlayData.toRevive. State is shared through static fields
 * of Rank, GameItem, PlayData and MyRankMap.
 */
package com.mivomex.gdxgame.core.spineActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.GShapeTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GGameLayer;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;
import com.mivomex.gdxgame.gameLogic.playScene.GameItem;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

// 角色/英雄类
public class Role extends SpineActor {

	private RoleAnimation roleAnimation; // 角色动画功能

	/** 每个角色的超级模式类型*/
	public static int[] roleSuperMode = {0, 1 ,0 , 1, 1, 1, 0, 0, 1, 1};

	/**
	 * Copied from roleSuperMode at construction. With 0, RoleAnimation swaps jump, squat, roll and
	 * move clips for super_ versions during super time; with 1, runRoleFly flies the role and land
	 * does nothing.
	 */
	public int superMode;

	// 是否死亡
	private boolean isDead;

	public boolean isDead() {
		return isDead;
	}

	/**
	 * Every call with true plays the death sound, including the one from toRebirth.
	 */
	public void setDead(boolean isDead) {
		this.isDead = isDead;
		if (isDead) GSound.playSound(PAK_ASSETS.SOUND_R_CH_DIE);
	}

	public RoleAnimation getRoleAnimation() {
		return roleAnimation;
	}

	private RoleCollision roleCollision;

	public RoleCollision getRoleCollision() {
		return roleCollision;
	}

	/**
	 * 根据不同roleID新建一个角色
	 * @param roleID The index
	 */
	public Role(int roleID) {
		// 用角色骨骼数据构造
		super(MyUItools.roleSpine[roleID]);
		clearActions();
		setDefaultMix(0);
		enter();

		// Must be set before RoleAnimation is built, because its constructor calls
		// getSuperAnimation, which reads superMode.
		superMode = roleSuperMode[roleID];

		roleAnimation = new RoleAnimation(this);
		roleCollision = new RoleCollision(this);

		// Overwritten on every construction, so a replacement role from addNewRole takes over the
		// id that toDead, land and the fire check below read.
		PlayData.playingRoleID = roleID;
		Rank.gameItem.addCaiHong();
		// 角色1脚下附加火焰特效
		if(PlayData.playingRoleID == 1) addAnimation(1, "fire", true, 0);
	}

    // 恢复角色状态参数
	public void enter() {
		// y 630 is also the highest y runRoleFly allows. With map speed at 0 the map stays still
		// until something restores it, such as autoChangeAnimation once the wave timer is no
		// longer positive while MOVE2 plays.
		setPosition(320.0F, 630.0F);
		Rank.gameItem.eat_wave();
		MyRankMap.setMapSpeed(0);
	}
	public void toJump(){
		roleAnimation.toJump();
	}
	public void toSquat_down(){
		// Only sets a flag; RoleAnimation.runRoleSquat reads it each frame to switch into or out
		// of the looping squat clip.
		roleAnimation.squatPressedIndex = 1;
	}
	public void toSquat_up(){
		roleAnimation.squatPressedIndex = 0;
	}
	public void toFly_down(){
		roleAnimation.flyDown();
	}
	public void toFly_center(){
		roleAnimation.flyCenter();
	}
	public void toFly_up(){
		roleAnimation.flyUp();
	}
	// 主角死亡
	public void toDead(){
		// 教学模式下的死亡动画
		if(PlayData.teachDead && GameItem.itemTime_big <= 0&& PlayData.playingRoleID == 0){
			// The tutorial death applies only to role 0 without the big item, and it neither marks
			// the role dead nor counts a death; autoChangeAnimation returns to a move clip when
			// DEATH2 completes.
			roleAnimation.teachDeath();
			return;
		}
		// A real death happens only when the super, invincible, power and big timers are all at or
		// below zero and the shield flag is off.
		if(!(GameItem.itemTime_super > 0)
				&& !(GameItem.invincibleTime > 0)
				&& !(GameItem.itemTime_power > 0)
				&& !(GameItem.itemTime_big > 0)
				&& !GameItem.isShiled) toDeath();
	}
	// 主角死亡处理
	public void toDeath(){
		// A positive roleShiled absorbs the death outright; otherwise one free rebirth is spent
		// per death through toRebirth, which does not add to deathTimes.
		if(GameItem.roleShiled > 0) return;
		if(GameItem.itemFreeBirth > 0) {
			GameItem.itemFreeBirth--;
			toRebirth();
			return;
		}
		if(isDead()) return;
		MyUItools.TD_Dead(MyMap.map, MyRankMap.getMapSpeed());
		setDead(true);
		this.clearActions();
		Rank.toShakeScreen(6, -6);
		// Incremented before swapRole reads it, so in FXB mode the first death takes roleGo index
		// 1, the second index 2.
		PlayData.deathTimes++;
		Action setDeath = roleAnimation.changeAnimationAction(RoleAnimation.DEATH, false);
		Action move = Actions.moveBy(110, 0, 0.5f, Interpolation.sineOut);
		// Computed now so the fall always ends at y 639; e.g. from y 500 it moves 139 over half a
		// second.
		float offy = 639.0F - getY();
		Action down = Actions.moveBy(0, offy, 0.5f, Interpolation.pow3Out);
		Action swapRole = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				if(PlayData.isFXB){
					addNewRole(MyData.hdmsdata.roleGo.get(PlayData.deathTimes));
				} else {
					addNewRole(MyData.gameData.getRoleSecondId());
				}
				return true;
			}
		});
		Actions.delay(2);
		// No duration, so each repetition moves instantly; repeated forever after the swap, it
		// shifts the old body left by the map speed read when toDeath ran.
		Action move1 = Actions.moveBy(-MyRankMap.getMapSpeed(), 0);
		Action stopMap = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				MyRankMap.setMapSpeed(0);
				Rank.rankMap.bg.setPause(true);
				return true;
			}
		});
		Action move2 = Actions.moveBy(300.0F, 0, 1.2f, Interpolation.pow2Out);
		Action delay = Actions.delay(0.5f);
		Action delay2 = Actions.delay(2f + PlayData.loadingTime);
		Action turn = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				PlayData.toRevive = true;
				return true;
			}
		});
		if (PlayData.isFXB){
			// With roleGo of size 3, deaths 1 and 2 bring in entries 1 and 2, while death 3 makes
			// deathTimes 3 and takes the stopping branch.
			if (PlayData.deathTimes >= MyData.hdmsdata.roleGo.size()) {
				this.addAction(Actions.sequence(setDeath, stopMap, Actions.parallel(move2, down), delay, turn));
			} else {
				this.addAction(Actions.sequence(setDeath, Actions.parallel(move, down),
						swapRole, delay2, Actions.repeat(-1, move1)));
			}
		} else {
			// A second role is used only once here: the first death (deathTimes 1) swaps to it if
			// one is set, and any later death stops the map.
			if(PlayData.deathTimes < 2 && MyData.gameData.getRoleSecondId()!=-1){
				this.addAction(Actions.sequence(setDeath, Actions.parallel(move, down),
						swapRole, delay2, Actions.repeat(-1, move1)));
			} else {
				this.addAction(Actions.sequence(setDeath, stopMap, Actions.parallel(move2, down), delay, turn));
			}
		}
	}
	//复活
	public void toRebirth() {
		// setDead(true) here also blocks toDeath and a repeat toRebirth until reBirth clears it.
		if(isDead()) return;
		setDead(true);
		this.clearActions();
		Rank.toShakeScreen(6, -6);
		Action setDeath = roleAnimation.changeAnimationAction(RoleAnimation.DEATH, false);
		Action move = Actions.moveBy(110, 0, 0.5f, Interpolation.sineOut);
		Action stopMap = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				MyRankMap.setMapSpeed(0);
				Rank.rankMap.bg.setPause(true);
				return true;
			}
		});
		Action delay = Actions.delay(0.5f);
		Action rebirth = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				reBirth();
				return true;
			}
		});
		float offy = 639.0F - getY();
		Action down = Actions.moveBy(0, offy, 0.5f, Interpolation.pow3Out);
		this.addAction(Actions.sequence(setDeath, (Actions.parallel(move, down)), stopMap, delay, rebirth));
	}
	// 创建并加入一个新的角色
	public static void addNewRole(int roleID){
		// The previous Rank.role actor is not removed here, so its repeating scroll action keeps
		// running.
		Role role = new Role(roleID);
		role.getRoleCollision().sethitGroup(Rank.rankMap.map);
		GStage.addToGameLayer(GGameLayer.map, role);

		// Reset runs before the timers below are set, so the replacement starts with 5 of
		// invincibility and futi time.
		Rank.gameItem.reset();

		Rank.role = role;
		GameItem.invincibleTime   = 5;
		GameItem.itemTime_futi 	  = 5;
		GameItem.isAddInvincibleAction = false;
		Rank.role.setDead(false);
		MyUItools.playRoleSound(roleID);
	}

	public static void reBirth(){
		Rank.gameItem.reset();
		MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed());
		Rank.rankMap.bg.setPause(false);
		Rank.role.setDead(false);
		// enter runs after the map speed is restored and sets it back to 0, so the map stays
		// stopped until autoChangeAnimation restores the stored speed.
		Rank.role.enter();
		Rank.role.getRoleAnimation().changeAnimation(Rank.role, RoleAnimation.MOVE2, false);
		Rank.role.getRoleCollision().sethitGroup(Rank.rankMap.map);
		Rank.role.getRoleCollision().addCheckAction();
		GameItem.invincibleTime   = 5;
		GameItem.itemTime_futi 	  = 5;
		GameItem.isAddInvincibleAction = false;
	}

	// 动态更新碰撞几何图形信息
	// 当角色播放到不同的帧, 它的宽高会不同
	@Override
	public void act(float delta) {
		bounds.update(getSkeleton(), true);
		float x1 = bounds.getMinX();
		float y1 = bounds.getMinY();
		float w1 = bounds.getWidth();
		float h1 = bounds.getHeight();
		// Stored as {minX, minY, width, height}, the order draw reads and runRoleFly uses index 3
		// from.
		roleCollision.setArea(new float[]{x1,y1,w1,h1});
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Debug builds outline the hit rectangle in green over the skeleton.
		if (GMain.isDebug)
			GShapeTools.drawRectangle(batch, Color.GREEN,
					roleCollision.getArea()[0], roleCollision.getArea()[1],
					roleCollision.getArea()[2], roleCollision.getArea()[3], false);
	}
}

/*
 * Controls which clip plays on the role's Spine track 0 and moves the role vertically for jumps,
 * falls, squats and super-mode flight. Callers feed input through toJump, squatPressedIndex and
 * the fly methods, report ground contact through fall and land, and call runAnimation each frame.
 * The current base clip name, jumpIndex and isJump form a small state machine. Queued move actions
 * are kept so removeAction can cancel them before a new one starts. Tuning values and the jump
 * clip names are static, so every instance shares them.
 */
package com.mivomex.gdxgame.core.spineActor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;
import com.mivomex.gdxgame.gameLogic.playScene.GameItem;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

public class RoleAnimation {
	
	public static final String MOVE  	 = "move";      // 步行动画
	public static final String MOVE2 	 = "move2";     // wave 道具状态的移动动画
	public static final String MOVE3 	 = "move3";     // 其他道具状态的移动动画
	public static final String MOVE4 	 = "move4";
	/**
	 * Vertical step per runRoleFly call in units of 10: flyUp sets -1 so y drops 10 each call,
	 * flyDown sets 1 so y grows 10, and flyCenter's 0 holds height.
	 */
	public static       int     flyIndex = 0; // 飞行方向

	public static final String DEATH 	= "death";    // 死亡
	public static final String DEATH2 	= "death2";   // 教学死亡

	public static final String ROLL 		= "roll";        // 落地后翻滚
	/**
	 * Prefix getSuperAnimation puts before jump, squat and roll names, e.g. squat becomes
	 * super_squat.
	 */
	public static final String SUPER     = "super_";      // 超级状态动画前缀
	public static final String SUPER1 	= "super1";
	public static final String SUPER2 	= "super2";      // 水平飞行
	public static final String SUPERFLY 	= "superfly";
	public static final String SUPER_DOWN = "super_down";  // 下降
	public static final String SUPER_UP 	= "super_up";    // 上升
	public static final String SUPER_OVER = "super_over";  // 超级状态结束
	
	/**
	 * Not final: land reshuffles these four names after landing, so comparisons use their current
	 * values.
	 */
	public static String JUMP_UP	 	= "jump_up";
	public static String JUMP_DOWN	 = "jump_down";
	public static final String SQUAT 	 = "squat";		// 下蹲

	public static String JUMP2_UP    = "jump2_up";
	public static String JUMP2_DOWN  = "jump2_down";

	// 跳跃状态参数
	public static int JUMPUP_HEIGHT;
	public static int SQUATDOWN_HEIGHT;
	public static int JUMPUP2_HEIGHT;
	public static int JUMPDOWN_HEIGHT;

	public static float ROLESPEED;
	public static float JUMPUP_TIME;
	public static float JUMPUP2_TIME;
	public static float JUMPDOWN_TIME;
	public static float SQUATDOWN_TIME;

	/**
	 * At BEGINSPEED it returns 1. At twice that speed with ROLESPEED 0.4 it returns 1.4, so each
	 * jump duration divided by it shrinks to about 71 percent.
	 */
	public static float getSpeedT(){
		float speedT = (MyRankMap.getMapSpeed() / MyRankMap.BEGINSPEED - 1) * ROLESPEED;
		return 1 + speedT;
	}
	
	/**
	 * Set once a fall in squat queues a squat-down move; removeAction clears it, and land treats
	 * it like a jump fall when deciding to shake the screen.
	 */
	private boolean onlyOneSquatDownAction;

	/**
	 * Kept so removeAction can cancel whichever move sequence is still running.
	 */
	private Action jumpAction;
	private Action jump2Action;
	private Action downAction;
	private Action squatAction;

	private Role role;
	public int squatPressedIndex; // 下蹲键是否按下
	private String animationName; // 当前动画名
	private boolean isLoop;
	private boolean animationComplete;

	/**
	 * Jumps since the last landing: addJumpAction runs only at 0, addJump2Action while below 2,
	 * and land resets it. A walk off an edge shows JUMP_DOWN at 0, so toJump then allows one air
	 * jump.
	 */
	private int jumpIndex;

	public RoleAnimation(Role role) {
		this.role = role;
		this.role.addStateListener(stateListener);
		// Every role starts in MOVE2 without looping; autoChangeAnimation leaves it once the wave
		// timer is not positive.
		changeAnimation(role, MOVE2, false);
	}
	
	public void setAnimationComplete(boolean b) {
		animationComplete = b;
	}

	public boolean getAnimationComplete() {
		return animationComplete;
	}
	
	public void changeAnimation(Role role, String animationName, boolean isLoop) {
		// Track 0 plays the possibly super_-prefixed name, but animationName keeps the base name,
		// so every comparison elsewhere is against base names.
		role.setAnimation(0,getSuperAnimation(animationName), isLoop);
		setAnimationName(animationName);
		setLoop(isLoop);
	}
	/** 超级状态下替换为对应的动画名*/
	public String getSuperAnimation(String animationName) {
		String name = animationName;
		// Only superMode 0 roles swap clips in super time. E.g. jump_up becomes super_jump_up, and
		// the clip equal to getMoveType() becomes super_move; any other name, such as death,
		// passes unchanged.
		if (GameItem.itemTime_super > 0 && role.superMode == 0) {
			if (animationName.equals(JUMP2_DOWN) || animationName.equals(JUMP2_UP) ||
				animationName.equals(JUMP_DOWN ) || animationName.equals(JUMP_UP)  ||
				animationName.equals(SQUAT) || animationName.equals(ROLL) )
				name = SUPER + animationName;
			else if (animationName.equals(getMoveType())) name = "super_move";
		}
		return name;
	}

	public boolean isLoop() {
		return isLoop;
	}

	public void setLoop(boolean isLoop) {
		this.isLoop = isLoop;
	}

	public String getAnimationName() {
		return animationName;
	}

	public void setAnimationName(String animationName) {
		this.animationName = animationName;
	}
	
	public void removeAction(){
		role.removeAction(this.jumpAction  );
		role.removeAction(this.jump2Action );
		role.removeAction(this.downAction  );
		role.removeAction(this.squatAction );
		this.onlyOneSquatDownAction = false ;
		isJump = false;
	}
	//-----------------------------------------------------------------------------//
	//---------------------------------主角动画----------------------------------//
	//-----------------------------------------------------------------------------//
	public Action changeAnimationAction(final String animationName, final boolean isLoop){
		return GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				// The actor running this action is cast to Role, so it is only meant for Role
				// actors.
				Role role = (Role) actor;
				changeAnimation(role, animationName, isLoop);
				return true;
			}
		});
	}
	//jumpUp动作
	public Action jumpAction(){
		return Actions.moveBy(0, JUMPUP_HEIGHT, JUMPUP_TIME / getSpeedT(), Interpolation.pow2Out); 
	}
	//jump2Up动作
	public Action jump2Action(){
		return Actions.moveBy(0, JUMPUP2_HEIGHT, JUMPUP2_TIME / getSpeedT(), Interpolation.pow2Out); 
	}
	// jumpDown动作
	public Action downAction(){
		return Actions.moveBy(0, JUMPDOWN_HEIGHT, JUMPDOWN_TIME / getSpeedT(), Interpolation.sineIn); 
	}
	// 主角jump动画
	boolean isJump;
	private void addJumpAction(){
		if (jumpIndex < 1){
			removeAction();
			jumpIndex++;
			isJump = true;
			Action setJumpUp = changeAnimationAction(JUMP_UP, false);
			Action jumpUp = jumpAction();
			// Runs before the rise, so during a first jump isJump clears early. In addJump2Action
			// the same step comes after the rise, so land ignores ground contact until the rise
			// ends.
			Action clearJump = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					isJump = false;
					return true;
				}
			});
			Action setJumpDown = changeAnimationAction(JUMP_DOWN, false);
			Action jumpDown = downAction();
			jumpAction = Actions.sequence(setJumpUp, clearJump, jumpUp, setJumpDown, jumpDown);
			role.addAction(jumpAction);
		}
	};
	public String getUpRandom(double random) {
		// Exactly 0.5 gives jump2_up.
		return (random > 0.5)? "jump_up" : "jump2_up";
	}
	public String getDownRandom(double random) {
		return (random > 0.5)? "jump_down" : "jump2_down";
	}
	
	private void addJump2Action() {
		if (jumpIndex < 2) {
			removeAction();
			jumpIndex++;
			isJump = true;
			Action setJumpUp = changeAnimationAction(JUMP2_UP, false);
			Action jumpUp = jump2Action();
			Action clearJump = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					isJump = false;
					return true;
				}
			});
			Action setJumpDown = changeAnimationAction(JUMP2_DOWN, false);
			Action jumpDown = downAction();
			jump2Action = Actions.sequence(setJumpUp, jumpUp, clearJump, setJumpDown, jumpDown);
			role.addAction(jump2Action);
		}
	}
	//主角下落
	private void addDownAction() {
		// Cancels pending moves and drops with the JUMP_DOWN clip, as when a walking role loses
		// ground.
		removeAction();
		Action setJumpDown = changeAnimationAction(JUMP_DOWN, false);
		Action jumpDown = downAction();
		downAction  = Actions.sequence(setJumpDown, jumpDown);
		role.addAction(downAction);
	}
	
	public void toJump(){
		if (role.isDead()) return;
		// A first jump needs the move clip or a roll, and a second jump needs a first-jump clip; a
		// double-jump clip allows no third.
		if(getAnimationName().equals(getMoveType()) || getAnimationName().equals(ROLL)){
			GSound.playSound(PAK_ASSETS.SOUND_R_JUMP_BIG);
			addJumpAction();
		} else if(getAnimationName().equals(JUMP_UP) || getAnimationName().equals(JUMP_DOWN)){
			GSound.playSound(PAK_ASSETS.SOUND_R_SECOND_JUMP_BOY);
			addJump2Action();
		}
	}
	// 下落
	public void fall() {
		// A fall report right after a jump only clears isJump; a squatting role gets a single
		// squat-down move until removeAction resets the guard.
		if (isJump) isJump = false;
		else if(getAnimationName().equals(getMoveType()))
			addDownAction();
		else if(getAnimationName().equals(SQUAT)){
			if(!onlyOneSquatDownAction){
				addSquatDownAction();
				onlyOneSquatDownAction = true;
			}
		}
	}

	public void land(float y) {
		// 超级飞行模式不处理落地
		if(GameItem.itemTime_super > 0 && role.superMode == 1) return;
		// 还在跳
		if(isJump) return;
		if(getAnimationName().equals(SQUAT)) role.setY(y);
		// While rising, ground contact is ignored so a jump is not cut short.
		if(getAnimationName().equals(JUMP_UP) || getAnimationName().equals(JUMP2_UP)) return;
		role.setY(y);
		// Landing from a fall shakes the screen only with the big item, or for role 0 in super
		// time.
		if(getAnimationName().equals(JUMP_DOWN) || getAnimationName().equals(JUMP2_DOWN) || onlyOneSquatDownAction){
			if(GameItem.itemTime_big > 0){
				Rank.toShakeScreen(6, -6);
			} else if(PlayData.playingRoleID == 0 && GameItem.itemTime_super > 0) {
				Rank.toShakeScreen(6, -6);
			}
		}
		// Landing ends the jump chain: the counter returns to 0 and any queued move is cancelled
		// before the roll starts.
		jumpIndex = 0;
		removeAction();
		if (getAnimationName().equals(JUMP_DOWN) || getAnimationName().equals(JUMP2_DOWN)) {
			changeAnimation(role, ROLL, false);
			GSound.playSound(PAK_ASSETS.SOUND_R_LANDING_BIG);
		}
		// 重置随机跳跃动画
		double randomValue = Math.random();
		// One random value and its complement pick both pairs. E.g. 0.7 gives JUMP_UP jump_up and
		// JUMP2_UP jump2_up, while 0.3 swaps them; exactly 0.5 makes both jump2_ clips.
		JUMP_UP    = getUpRandom(randomValue);
		JUMP2_UP   = getUpRandom(1-randomValue);
		JUMP_DOWN  = getDownRandom(randomValue);
		JUMP2_DOWN = getDownRandom(1-randomValue);
	}

	private void autoChangeAnimation() {
		// 当角色执行完这个动画恢复移动状态
		if ((getAnimationName().equals(ROLL) || getAnimationName().equals(DEATH2)) && getAnimationComplete())
				changeAnimation(role, getMoveType(), true);
		// 起飞动画结束后转为水平飞行
		if ((getAnimationName().equals(SUPERFLY) && getAnimationComplete()) && role.superMode == 1)
			changeAnimation(role, SUPER2, true);
		// wave 结束后恢复移动动画和地图速度
		if (getAnimationName().equals(MOVE2) && GameItem.itemTime_wave <= 0) {
			changeAnimation(role, getMoveType(), true);
			MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed());
		}

		// Move clips follow item timers: e.g. a magnet picked up during MOVE switches to MOVE3,
		// and MOVE3 returns to MOVE when the timers run out.
		if ((getAnimationName().equals(MOVE) || getAnimationName().equals(MOVE3))
				&& !getAnimationName().equals(getMoveType()))
			changeAnimation(role, getMoveType(), true);

	}
	
	// 3种移动动画的简单判定
	public static String getMoveType(){
		String name;
		// Wave outranks the others: with wave and magnet both active the result is MOVE2.
		if (GameItem.itemTime_wave > 0) name = MOVE2;
		else if(GameItem.itemTime_magnet > 0 || GameItem.itemTime_big > 0
				|| GameItem.itemTime_double > 0 || GameItem.itemTime_power > 0)
			name = MOVE3;
		else name = MOVE;
		return name;
	}

	/** 每帧更新动画*/
	public void runAnimation() {
		// The automatic switch runs first, so a held squat key can replace the move clip it just
		// set in the same frame.
		autoChangeAnimation();

		runRoleSquat();
		runRoleFly();
	}

	/** Squat动画*/
	private void runRoleSquat() {
		// 超级飞行状态或死亡时不处理下蹲
		if (GameItem.itemTime_super > 0 && role.superMode == 1 || role.isDead()) return;
		// Holding squat mid-jump also switches to SQUAT, which makes the next fall report queue
		// the squat-down move.
		if (squatPressedIndex > 0) {
			if (!getAnimationName().equals(SQUAT))
				changeAnimation(role, SQUAT, true);
		} else if (getAnimationName().equals(SQUAT))
			changeAnimation(role, getMoveType(), true);
	}
	/** Squat落地动画*/
	private void addSquatDownAction(){
		removeAction();
		Action setSquat = changeAnimationAction(SQUAT, true);
		// Linear drop of SQUATDOWN_HEIGHT, faster as map speed rises through getSpeedT.
		Action jumpDown = Actions.moveBy(0, SQUATDOWN_HEIGHT, SQUATDOWN_TIME / getSpeedT(), Interpolation.linear);
		squatAction  = Actions.sequence(setSquat, jumpDown);
		role.addAction(squatAction);
	}
	/** 教学死亡动画*/
	public void teachDeath(){
		Rank.toShakeScreen(6, -6);
		changeAnimation(role, DEATH2, false);
	}
	
	public void flyUp() {
		flyIndex = -1;
		changeAnimation(role, SUPER_UP, true);
	}
	
	public void flyCenter() {
		flyIndex =  0;
		changeAnimation(role, SUPER2, true);
	}
	
	public void flyDown() {
		flyIndex =  1;
		changeAnimation(role, SUPER_DOWN, true);
	}
	
	/** 飞行模式下更新高度, 限制在镜头范围内*/
	public void runRoleFly() {
		if(GameItem.itemTime_super <= 0 || role.superMode == 0 || role.isDead()) return;
		// The takeoff clip plays without height changes; autoChangeAnimation moves to SUPER2 when
		// it completes.
		if(getAnimationName().equals(SUPERFLY)) return;
		// y is capped at 630 and kept at least (1 - zoom) * 720 plus the hit-rectangle height;
		// e.g. zoom 0.8 and height 50 give a floor of 194.
		float ry = role.getY() + flyIndex * 10;
		if(ry > 630.0F) ry = 630.0F;
		else if(ry < (1 - GStage.getCamera().zoom)* 720 + Rank.role.getRoleCollision().getArea()[3])
			ry = (1-GStage.getCamera().zoom)* 720 + Rank.role.getRoleCollision().getArea()[3];
		role.setY(ry);
	}

	// 动画播放监听
	AnimationState.AnimationStateAdapter stateListener = new AnimationState.AnimationStateAdapter() {
		@Override
		public void start (AnimationState.TrackEntry entry) {
			setAnimationComplete(false);
		}

		@Override
		public void end (AnimationState.TrackEntry entry) {
			int trackIndex = entry.getTrackIndex();
			// When super_over ends on track 1, track 0 is replayed with the same base name so
			// getSuperAnimation re-picks the clip from the current super timer.
			if (trackIndex == 1 && entry.toString().equals(SUPER_OVER)){
				if(getAnimationName().equals(getMoveType()))
					changeAnimation(role, getMoveType(), true);
				else if(getAnimationName().equals(SQUAT))
					changeAnimation(role, SQUAT, true);
			}
			// end and complete both mark the clip finished; autoChangeAnimation relies on this
			// flag for roll, DEATH2 and superfly.
			setAnimationComplete(true);
		}
		@Override
		public void complete (AnimationState.TrackEntry entry) {
			setAnimationComplete(true);
		}
	};
}

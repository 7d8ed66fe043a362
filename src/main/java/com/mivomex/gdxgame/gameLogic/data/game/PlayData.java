/*
 * Holds static per-run state for the race scene, shared with the scene classes. reset ends a run:
 * it adds the run's stars to the saved score, checks for a stage unlock, then clears the counters.
 * It needs MyData.gameData to be loaded first.
 */
package com.mivomex.gdxgame.gameLogic.data.game;

import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.transitions.GTransition;
import com.mivomex.gdxgame.core.transitions.GTransitionFade;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import com.mivomex.gdxgame.gameLogic.playScene.Revive;

/**
 * 存储游戏中赛跑场景中的动态数据
 */
public class PlayData {
	/**
	 * Role IDs from 0 to 9.
	 */
	public static final int DAWA =0;//大蛙
	public static final int SIWA =1;//斯蛙
	public static final int SANWA =2;//散蛙
	public static final int ERWA =3;//二蛙
	public static final int LIUWA =4;//六蛙
	public static final int WUWA =5;//午蛙
	public static final int QIWA =6;//七蛙
	public static final int KAIJIDAWA =7;//开甲大蛙
	public static final int XIAOJINGANG =8; //小金刚
	public static final int KAIJIASIWA =9;
	
	public static boolean isPlaying = false; //是否正在赛跑中
	public static int boxNum = 0 ;  //拿到宝物的个数
	public static int MAXBOXNUM = 3 ;  //每局最多可得到的的宝物个数
	public static int deathTimes = 0 ;
	public static int rankStar = 0; //本局赛跑中获得的星星数
	public static int rankGold = 0; //本局赛道中获取的金币数
	public static int mapObjId = 0; // 获取已终点时的障碍物数据
	public static int bossId = 0; //获取boss 的独立id （用于折返的boss对位躲闪）
	public static int bossHp = 0; //获取boss 的hp (用于折返的boss对位躲闪)
	
	public static boolean isSettlementReBack = false; //玩家是否点击了Settlement界面的退出按钮
	public static boolean vipBirth = false; //是否vip预约了出场的游戏人物（完成赛跑后，，进入赛跑时自动设置为false）
	
	public static boolean isSky = false; //赛跑用的map必须根据这个值来设置
	public static int playingRoleID = - 1 ; //playingRoleID 的初始值必须为-1  (PreReady 中设置)
	
	//从折返退出时复活按钮的设置
	public static boolean toRevive = false;
	
	public static boolean isRankOpen = false; //记录赛跑关是否解锁了
	
	public static boolean teachDead = false; //记录教学时是否使得出现复活

	public static boolean isFXB = false;
	public static boolean isFXBselementBox = false;
	
	public static int fXBcoupon = 0;
	
	/**载入页面的停留时间*/
	public static float loadingTime = 0.6f;
	
	//转场动画
	public static GTransition transition = GTransitionFade.init( 0.2f);
	
	public static int shiyongTimes = 3;
	
	/**
	 * addScore and saveRankOpen must run before rankStar is cleared, so that the stars from this
	 * run count toward the unlock.
	 */
	public static void reset(){
		playingRoleID = -1 ;
		vipBirth = false;
		Revive.reviveNum = 0;
		MyData.gameData.addScore(rankStar);
		saveRankOpen();
		boxNum = 0 ;  //拿到宝物的个数
		fXBcoupon = 0;
	    isSettlementReBack = false; //玩家是否点击了Settlement界面的退出按钮
	    toRevive = false;
		deathTimes = 0;
		rankStar = 0; //本局赛跑中获得的星星数
		rankGold = 0; //本局赛道中获取的金币数
		mapObjId = 0; // 获取已终点时的障碍物数据
		bossId = 0; //获取boss 的独立id （用于折返的boss对位躲闪）
		bossHp = 0; //获取boss 的hp (用于折返的boss对位躲闪)
		MyMap.runOverX = 0;
		Rank.syRoleID = -1;
		Rank.syPetID = -1;
		Revive.isADFreeBirth = false;
		Revive.isCancelVip = false;
		loadingTime = 0.6f;
		isSky = false;
	}
	public static void saveRankOpen(){
		// The next threshold index is clamped to the last element. For example, with 5 thresholds
		// and rankOpen 4, the check 5 <= 5 passes and OPENSCORE[4] is used again.
		if(MyData.gameData.getRankOpen() + 1 <= MyUItools.OPENSCORE.length){
			int next = MyUItools.OPENSCORE[Math.min(MyUItools.OPENSCORE.length-1,MyData.gameData.getRankOpen()+1)];
			if(MyData.gameData.getScore() >= next){
				MyData.gameData.setRankOpen(MyData.gameData.getRankOpen() + 1);
				//数数据
				MyUItools.TD_RankOpen("解锁第"+(MyData.gameData.getRankOpen() + 1)+"关");
				// The score restarts at 0 after each unlock, so stars build up separately for each
				// stage. Nothing here clears isRankOpen.
				MyData.gameData.setScore(0);
				isRankOpen = true;
			}
		}
		
	}
	
	/**
	 * 完成任务
	 * @param taskID 任务的index
	 */
	public static void saveTask(int taskID){
	}
}

/*
 * Static helpers for a libGDX scene2d game. They provide a touch listener that drags a group along
 * one axis within bounds and flings it on release, and pause/resume of stage layers. They also
 * hold sound and image lookup tables indexed by role or pet ID, a sign-in day counter driven by
 * the saved first-login date, and task-reward checks. A camera zoom helper and analytics wrappers
 * round it out; each wrapper builds a small map and passes it to GMain.tkInterface.event. The drag
 * state lives in static fields that every listener from getMoveListener shares, so two drags at
 * once would overwrite each other's start points.
 */
package com.mivomex.gdxgame.core.tools;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.util.GGameLayer;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.SignInGroup;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MyUItools implements PAK_ASSETS{
    /**拖动时记录的起始位置、触点起点与偏移量*/
    private static float mapChoiceX,mapX,mapOX;
    /**是否被拖动*/
    public static boolean isDragged;

    /**
     * Set true by setPause and setUIPause and cleared by setALLRun and setUIALLRun; nothing here
     * reads it.
     */
    public static boolean isPause=false;

    public static float rolePlayTime;

    /**角色滚动监听
     * @param group 监听对象
     * @param width group实际宽度
     * @param offWidth offset 实际显示宽度，小于width即可实现拖动功能
     * @param power 缩放因子 用于惯性滑动
     * */
    public static InputListener getMoveListener(final Group group, final float width, final float offWidth, final float power, final boolean isX){
        // The group's coordinate on the chosen axis is kept in [-(width-offWidth), 0], and the
        // other axis is pinned to 0. For example, width 2000 and offWidth 1280 give a range of
        // -720..0.
        return new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning false from touchDown tells scene2d not to send drag or up events for
                // this touch, so content that fits in the visible width cannot be dragged.
                if(width<offWidth){
                    return false;
                }else{
                    mapX=isX?x:y;
                    mapChoiceX=isX?group.getX():group.getY();
                    return true;
                }
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // The threshold compares the group's movement since touch-down, not the finger's
                // movement, against ±15.
                if((isX?(group.getX()-mapChoiceX):(group.getY()-mapChoiceX))>15||(isX?(group.getX()-mapChoiceX):(group.getY()-mapChoiceX))<-15){
                    isDragged=true;
                }
                // mapOX is the finger offset from the touch-down point. It is added to the group's
                // current position on each drag event rather than to the start position.
                mapOX=(isX?x:y)-mapX;
                // The empty branches do nothing when the group already sits at the far edge and is
                // pulled further out, or sits at 0 and is pulled right or up.
                if(((isX?group.getX():group.getY())==-(width-offWidth))&&mapOX<0);
                else{
                    if(((isX?group.getX():group.getY())==0)&&mapOX>0);
                    else{
                        // Overshoot is clamped to the edge. With the range -720..0, a group at
                        // -700 with mapOX -50 would reach -750, so it is set to -720.
                        if((isX?group.getX():group.getY())+mapOX<-(width-offWidth)) {
                            if (isX) group.setPosition(-(width - offWidth), 0);
                            else group.setPosition(0, -(width - offWidth));
                        }
                        else if((isX?group.getX():group.getY())+mapOX>0){
                            group.setPosition(0,0);
                        }else{
                            if(isX)group.setPosition(group.getX() + mapOX, 0);
                            else group.setPosition(0, group.getY()+mapOX);
                        }
                    }
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // At a pinned edge only isDragged is cleared; mapX and mapOX keep their values
                // until the next touchDown overwrites them.
                if(((isX?group.getX():group.getY())==-(width-offWidth))&&mapOX<0){
                    isDragged=false;
                }
                else if(((isX?group.getX():group.getY())==0)&&mapOX>0){
                    isDragged=false;
                }
                else{
                    Action moveAction=null;
                    if((isX?group.getX():group.getY())<-(width-offWidth)){
                        if(isX)group.setPosition(-(width-offWidth),0);
                        else group.setPosition(0,-(width-offWidth));
                    }
                    else if((isX?group.getX():group.getY())>0){
                        group.setPosition(0,0);
                    }else{
                        // The last offset is applied once more before the fling target is computed
                        // from the new position.
                        if(isX)group.setPosition(group.getX()+mapOX,0);
                        else group.setPosition(0,group.getY()+mapOX);
                        // 惯性滑动：未越界时按比例继续移动，越界则停在边缘
                        if(((isX?group.getX():group.getY())+mapOX+mapOX*power<0)&&(((isX?group.getX():group.getY())+mapOX+mapOX*power)>-(width-offWidth))){
                            // Trace with position -300 after the step above, mapOX -40 and power
                            // 3: -300-40-120 = -460 lies inside (-720, 0). The group therefore
                            // eases by -120 over 0.5 s with pow5Out.
                            if(isX)moveAction=Actions.moveBy(mapOX*power, 0, 0.5f, Interpolation.pow5Out);
                            else moveAction=Actions.moveBy(0, mapOX*power, 0.5f, Interpolation.pow5Out);
                        }else if(((isX?group.getX():group.getY())+mapOX+mapOX*power)>=0){
                            // If the projected target reaches 0 or beyond, the fling eases to 0
                            // instead; the else branch eases to the far edge.
                            moveAction=Actions.moveTo(0,0,0.5f,Interpolation.pow5Out);
                        }else{
                            if(isX)moveAction=Actions.moveTo(-(width-offWidth),0,0.5f,Interpolation.pow5Out);
                            else moveAction=Actions.moveTo(0, -(width - offWidth), 0.5f, Interpolation.pow5Out);
                        }
                        // A touch that never moved the group more than 15 units builds the action
                        // but never adds it, so a tap does not fling.
                        if(isDragged)group.addAction(moveAction);
                    }
                    // Resetting here means a later touchUp without a drag computes no leftover
                    // offset.
                    mapX=0;mapOX=0;
                    isDragged=false;
                }
            }
        };
    }
    /**恢复所有层的全局暂停*/
    public static void setALLRun() {
        isPause=false;
        // Walks every GGameLayer value, whereas setPause pauses only the four named game layers.
        for(int x=0;x<GGameLayer.values().length;x++){
            GStage.getGameLayer(GGameLayer.values()[x]).setPause(false);
        }
    }
    /**恢复所有层的全局暂停*/
    public static void setUIALLRun() {
        isPause=false;
        for(int x=0;x<GGameLayer.values().length;x++){
            GStage.getUILayer(GUILayer.values()[x]).setPause(false);
        }
    }
    /**暂停所有层全局暂停*/
    public static void setPause() {
        GStage.getGameLayer(GGameLayer.bottom).setPause(true);
        GStage.getGameLayer(GGameLayer.map).setPause(true);
        GStage.getGameLayer(GGameLayer.ui).setPause(true);
        GStage.getGameLayer(GGameLayer.top).setPause(true);
        isPause=true;
    }
    /**暂停所有层全局暂停*/
    public static void setUIPause() {
        GStage.getUILayer(GUILayer.bottom).setPause(true);
        GStage.getUILayer(GUILayer.map).setPause(true);
        GStage.getUILayer(GUILayer.sprite).setPause(true);
        GStage.getUILayer(GUILayer.ui).setPause(true);
        GStage.getUILayer(GUILayer.top).setPause(true);
        isPause=true;
    }

    /**按角色播放音效*/
    public static void playRoleSound2(int roleID) {
        // The current sound is stopped first so clips do not overlap. An ID outside 0..9 matches
        // no case, so it only stops sound.
        GSound.stopSound();
        switch (roleID) {
            case 0:
                GSound.playSound(SOUND_DAWA1);
                break;
            case 1:
                // Math.random() > 0.5 picks either clip with about even odds.
                GSound.playSound(Math.random()>0.5?SOUND_SIWA1:SOUND_SIWA3);
                break;
            case 2:
               GSound.playSound(Math.random()>0.5?SOUND_SANWA1:SOUND_SANWA2);
                break;
            case 3:
               GSound.playSound(SOUND_ERWA1);
                break;
            case 4:
                GSound.playSound(Math.random()>0.5?SOUND_LIUWA1:SOUND_LIUWA2);
                break;
            case 5:
                GSound.playSound(Math.random()>0.5?SOUND_WUWA1:SOUND_WUWA2);
                break;
            case 6:
                GSound.playSound(Math.random()>0.5?SOUND_QIWA1:SOUND_QIWA2);
                break;
            case 7:
                GSound.playSound(SOUND_KAIJIADAWA1);
                break;
            case 8:
                GSound.playSound(Math.random()>0.5?SOUND_XIAOJINGANG1:SOUND_KAIJIAJINGANG1);
                break;
            case 9:
                GSound.playSound(SOUND_SIWA2);
                break;
        }
    }
    /**
     * These role tables are indexed by role ID 0..9, in the same order as roleName and the switch
     * cases in playRoleSound.
     */
    public static int[] roleTileName={IMG_CHUANGGUAN068,IMG_CHUANGGUAN069,IMG_CHUANGGUAN070,IMG_CHUANGGUAN071,IMG_CHUANGGUAN072,IMG_CHUANGGUAN073,IMG_CHUANGGUAN074,IMG_CHUANGGUAN075,IMG_CHUANGGUAN076,IMG_CHUANGGUAN077};
    public static int[] headPAK={IMG_PLAY007,IMG_PLAY008,IMG_PLAY009,IMG_PLAY010,IMG_PLAY011,IMG_PLAY014,IMG_PLAY015,IMG_PLAY016,IMG_PLAY017,IMG_PLAY018};//头像图片名
    /**角色spine动画编号*/
    public static int[] roleSpine={SPINE_DAWA,SPINE_SIWA,SPINE_SANWA,SPINE_ERWA,SPINE_LIUWA,SPINE_WUWA,SPINE_QIWA,SPINE_DAWAKAIJIA,SPINE_XIAOJINGANG,SPINE_SIWAKAIJIA};
    /**宠物spine动画编号*/
    public static int[] petSpine={SPINE_PET1,SPINE_PET3,SPINE_PET2,SPINE_PET4};
    public static int[] OPENSCORE={0,10000,20000,50000,80000,
            100000,200000,300000,500000,800000};
    public static int[] roleLevMax=new int[]{7,8,9,10,11,12,13,
            14,15,15,15};//最大强化等级
    public static String[] roleName=new String[]{"大娃","四娃","三娃",
            "二娃","六娃","五娃","七娃","铠甲大娃","小金刚","铠甲四娃"};//角色名
    public static int[] roleLevBase=new int[]{3,3,3,4,4,
            4,5,5,5,6,6};
    /**升级所需碎片数*/
    public static int[] roleLevUpFragCost=new int[]{10,25,35,65,80,
            150,200,250,300,300,300,300,300,300};
    /**升级所需金币*/
    public static int[] roleLevUpGoldCost=new int[]{5000,10000,20000,50000,100000,
            150000,200000,200000,200000,200000,200000,300000,300000,300000};
    public static int[] hdxz=new int[]{IMG_HDXZ1,IMG_HDXZ3,IMG_HDXZ2,IMG_HDXZ4};
    public static int[] petChoicPAK=new int[]{IMG_CHUANGGUAN082,IMG_CHUANGGUAN084,IMG_CHUANGGUAN083,IMG_CHUANGGUAN085};
    public static int[] roleChoicPAK=new int[]{IMG_CHUANGGUAN013,IMG_CHUANGGUAN014,IMG_CHUANGGUAN015,IMG_CHUANGGUAN016,IMG_CHUANGGUAN017,IMG_CHUANGGUAN018,IMG_CHUANGGUAN019,IMG_CHUANGGUAN020,IMG_CHUANGGUAN021,IMG_CHUANGGUAN022};
    /**角色大招模式*/
    public static int[] roleSuperMode=new int[]{0,1,0,1,1,
            1,0,0,1,1};
    /**角色缩放比例*/
    public static float[] roleScale=new float[]{0.7f,2.11f,1.35f,1.8f,1.22f,
            1.8f,1.22f,0.66f,1.66f,1.18f};
    /**按角色播放音效*/
    public static void playRoleSound(int roleID){
	// Same stop-then-play pattern as playRoleSound2 with a different clip set; unknown IDs play
	// nothing.
	GSound.stopSound();
        switch (roleID){
            case 0:
                GSound.playSound(SOUND_DAWA2);break;
            case 1:
                GSound.playSound(Math.random()>0.5?SOUND_SANWA1:SOUND_SIWA5);break;
            case 2:
               GSound.playSound(SOUND_SANWA3);break;
            case 3:
                GSound.playSound(SOUND_ERWA2);break;
            case 4:
                GSound.playSound(SOUND_LIUWA3);break;
            case 5:
                GSound.playSound(SOUND_WUWA3);break;
            case 6:
                GSound.playSound(SOUND_QIWA3);break;
            case 7:
                GSound.playSound(SOUND_KAIJIADAWA2);break;
            case 8:
                GSound.playSound(Math.random()>0.5?SOUND_XIAOJINGANG2:SOUND_KAIJIAJINGANG2);break;
            case 9:
               GSound.playSound(SOUND_SIWA3);break;
        }
    }

    /**第一个未购买的角色，全部已购买时返回-1*/
    public static int getRoleNoPerID() {
        // Scans the first 10 entries, one per role, so getRolePurchased() must hold at least 10
        // flags.
        for(int i=0;i<10;i++){
            if(!MyData.gameData.getRolePurchased()[i]){
                return i;
            }
        }
        return -1;
    }

    /**第一个未购买的宠物，全部已购买时返回-1*/
    public static int getPetNoPerID() {
        // Scans the first 4 entries, one per pet.
        for(int i=0;i<4;i++){
            if(!MyData.gameData.getPetPurchased()[i]){
                return i;
            }
        }
        return -1;
    }

    /**加入葫芦动画*/
    public static void addHuluLoading()  {
        Group group=new Group();
        final Group g=new Group();
        // Both origins sit at (640,350), so the scale and rotation pivot around the black gourd
        // image placed at (640,352).
        g.setOrigin(640,350);
        group.setOrigin(640,350);
        MyImage base1=new MyImage(IMG_LOADINGBAR1,640,310,4);
        // The three bars sit at x = 479, 640 and 801, 161 units apart, inside the inner group g so
        // they can fade together.
        MyImage base2=new MyImage(IMG_LOADINGBAR1,640-161,310,4);
        MyImage base3=new MyImage(IMG_LOADINGBAR1,640+161,310,4);

        MyImage base0=new MyImage(IMG_HULUBLACK,640,352,4);
        g.addActor(base1);g.addActor(base2);g.addActor(base3);
        group.addActor(g);
        group.addActor(base0);


        Action removeGroup=GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta,Actor actor) {
                // Removing the group and then clearing it detaches the overlay and drops its
                // children and actions once the sequence finishes.
                group.remove();
                group.clear();
                return false;
            }
        });
        // With time 1.2, the bars fade out over 0.8 s. After a 0.6 s delay the whole overlay
        // scales to 14x and turns -270° over 1.2 s, then removes itself.
        float time=1.2f;
        g.addAction(Actions.alpha(0,2*time/3));
        group.addAction(Actions.sequence(Actions.delay(time/2),Actions.parallel(Actions.scaleTo(14,14,time),Actions.rotateBy(-270,time)),removeGroup));
        GStage.addToUILayer(GUILayer.select, group);
    }
	public static void playRoleGameSound(int roleID) {

    }
	/**
	 * Hours are not wrapped at 24. For example, 3725 gives 1 h, 2 min, 5 s, which is "01:02:05",
	 * and 90000 gives "25:00:00".
	 */
	public static String secondToTime(long lSecondTime){
		long mHour,mMiniute,mSecond;
		mHour=lSecondTime/(60*60);
		mMiniute=(lSecondTime%3600)/60;
		mSecond = ((lSecondTime%3600)%60);
		String mHString,mMString,mSString;

		if(mHour<10) mHString="0"+mHour;
		else mHString=""+mHour;
		if(mMiniute<10) mMString="0"+mMiniute;
		else mMString=""+mMiniute;
		if(mSecond<10) mSString="0"+mSecond;
		else mSString=""+mSecond;
		return mHString+":"+mMString+":"+mSString;
	}

	/**
	 * Returns the whole seconds from beginStr to endStr, with both strings in yyyy-MM-dd HH:mm:ss
	 * form. An end before the start returns 0, and so does a parse failure, because diff stays 0.
	 */
	public static int getDistanceTimes(String beginStr, String endStr) {
	    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    Date begin;
		long diff=0;
	    try {
	        begin = df.parse(beginStr);
	        Date end = df.parse(endStr);
	        long b = begin.getTime();
	        long e = end.getTime();
	
	
	        // 得到两者的差（毫秒）：
	        diff = e - b;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return (int) Math.max(0, diff/1000);
	}
	//签到
	public static final boolean judgeWhatDay(){//判断登录第几天
		// The saved day count advances only when checkDay puts today at least one day after the
		// saved first-login date and the sign-in reward flag is true. It then clears the flag and
		// sets the next-day flag.
		int	getDay= MyData.gameData.getLandingDays();
		int year=MyData.gameData.getFirstlandingYear();
		int month=MyData.gameData.getFirstlandingMounth();
		int day=MyData.gameData.getFirstlandingDay();
		// The >1 and ==1 branches run identical steps.
		if(checkDay(Calendar.getInstance(),year,month,day)>1&&MyData.gameData.isTakeSignInReward()){
			// TD_SignIn is called before setLandingDays below, so it reports the stored count from
			// before the increment.
			getDay++;MyData.gameData.setTakeSignInReward(false);MyData.gameData.setNextDay(true);MyUItools.TD_SignIn(MyData.gameData.getLandingDays());
		}else if(checkDay(Calendar.getInstance(),year,month,day)==1&&MyData.gameData.isTakeSignInReward()){
			getDay++;MyData.gameData.setTakeSignInReward(false);MyData.gameData.setNextDay(true);MyUItools.TD_SignIn(MyData.gameData.getLandingDays());
		}
		MyData.gameData.setLandingDays(getDay);
        SignInGroup.day=MyData.gameData.getLandingDays();
		// Returns the reward flag, which is false right after a day advances.
		return  MyData.gameData.isTakeSignInReward();
	}
	/**
	 * month and day are 1-based; Calendar.MONTH is zero-based, hence the +1. A gap of two or more
	 * months, or two or more years, returns 100. Otherwise the result is tempMonth times the start
	 * month's length plus curDay-day. For example, a start of 30 January with today on 2 February
	 * gives 1*31+2-30 = 3.
	 */
	public static final int checkDay(Calendar c,int year,int month,int day) {
		int curYear=c.get(Calendar.YEAR);
		int curMonth=c.get(Calendar.MONTH)+1;
		int curDay=c.get(Calendar.DATE);
		// A year change still passes when the month gap is small. December to January gives
		// 1*12+1-12 = 1.
		if(curYear-year<2) {
			int tempMonth=(curYear-year)*12+curMonth-month;
			if(tempMonth<2) {
				// Month lengths are 31 or 30 by the listed months; any other month, February
				// included, counts as 28.
				return month==1||month==3||month==5||month==7||month==8||month==10||month==12? (tempMonth*31+curDay-day):(month==4||month==6||month==8||month==9||month==11? (tempMonth*30+curDay-day):(tempMonth*28+curDay-day));
			}
		}
		return 100;
	}
	/**任务全部完成*/
	public static boolean isCanTaskAllGet() {
    	// The result is true only when all three tasks have reached their target and at least one
    	// of them has not had its reward taken.
    	boolean isGetReward[]=new boolean[3];
    	boolean isCanGetReward[]=new boolean[3];
		Task[] tasks=new Task[3];
    	for (int i=0;i<3;i++){
			tasks[i]=new Task(i);
			int nowNum=tasks[i].getNowNum();
			int targetNum=tasks[i].getTargetNum();
			isGetReward[i]=tasks[i].isGetReward();
			if(nowNum>=targetNum){
				isCanGetReward[i]=true;
			}else {
				isCanGetReward[i]=false;
			}
		}
    	boolean result=false;
    	for(int i=0;i<isCanGetReward.length;i++){
    		// An unfinished task ends the check with false at once.
    		if(!isCanGetReward[i]) {
    			return result;
    		}
    	}
    	for(int i=0;i<isGetReward.length;i++){
    		if(!isGetReward[i]) {
    			result=true;
    		}
    	}
    	return result;
	}

	/**有任务可以领取*/
	public static int isTsakCanGet() {
    	// The loop does not stop at a match. It returns the highest index among tasks that reached
    	// their target and are not yet rewarded, or -1 if there are none.
    	int result=-1;
		Task[] tasks=new Task[3];
		for (int i=0;i<3;i++){
			tasks[i]=new Task(i);
			int nowNum=tasks[i].getNowNum();
			int targetNum=tasks[i].getTargetNum();
			if((!tasks[i].isGetReward())&&nowNum>=targetNum){
				result=i;
			}
		}
    	return result;
	}

    /**设置摄像机缩放*/
    public static void setGameZoom(float z, float x, float y) {
        // A factor z above 1 zooms in, since zoom = 1/z. The position formula keeps the point
        // (x,y) at the same screen offset it has at zoom 1 with the camera at (640,360). For
        // example, z=2 and x=400 give zoom 0.5 and camera x 0.5*240+400 = 520.
        GStage.getCamera().zoom= 1/z;
        float chazhi=640-x;
        float chazhi2=360-y;
        GStage.getCamera().position.x=GStage.getCamera().zoom*chazhi+x;
        GStage.getCamera().position.y=GStage.getCamera().zoom*chazhi2+y;
    }

	/**统计签到*/
    public static void TD_SignIn(int day) {
        // The key combines the day number with a label and carries the string "1"; each wrapper
        // below builds a fresh map in the same shape.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("第"+day+"天","1");
        GMain.tkInterface.event("登录", map);

    }

    /**统计点击广告*/
    public static void TD_GuangGao(String name) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(name,"1");
        GMain.tkInterface.event("广告点击", map);

    }
    /**统计死亡数据*/
    public static void TD_Dead( String mapIndex,float speed) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("地图编号",mapIndex);
        map.put("地图速度",""+speed);
        GMain.tkInterface.event("死亡地点", map);

    }

	/**统计计费点画面点击购买*/
	public static void TD_JFGouMai(String name) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(name,"1");
		GMain.tkInterface.event("点击计费点购买", map);

	}

	/**统计计费点购买成功*/
	public static void TD_JFSuccess(String name) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(name,"1");
		GMain.tkInterface.event("计费点购买成功", map);

	}
	/**统计计费点购买失败*/
	public static void TD_JFFail(String name) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(name,"1");
		GMain.tkInterface.event("计费点购买失败", map);

	}

	/**统计解锁关卡*/
	public static void TD_RankOpen(String name) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(name,"1");
		GMain.tkInterface.event("解锁关卡", map);

	}

	/**统计付费金额*/
	public static void Td_fufeijine(float price) {
		Map<String, Object> map = new HashMap<String, Object>();
		// The price is stored as a Float, unlike the count events that store the string "1".
		map.put("付费金额",price);
		GMain.tkInterface.event("付费金额", map);

	}

	/**统计获得元宝*/
	public static void Td_zs(String name,float amount) {
		Map<String, Object> map = new HashMap<String, Object>();
		// The amount is stored as a Float under the caller's source name.
		map.put(name,amount);
		GMain.tkInterface.event("获得元宝", map);

	}

	/**统计获得金币*/
	public static void Td_getGold(String name,float amount) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(name,amount);
		GMain.tkInterface.event("获得金币", map);

	}

	/**统计消耗金币*/
	public static void Td_spendGold(String name,float amount) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(name,amount);
		GMain.tkInterface.event("消耗金币", map);

	}

	/**
	 * For each box level this draws a gold amount and a currency amount with GTools.getRandom
	 * between that level's bounds. It then reports both under the same source name.
	 */
	public static void td_box(OpenBoxGroup.BoxType boxType, String from) {
		switch (boxType){
			case lv0:
				Td_getGold(from,GTools.getRandom(100,250));
				Td_zs(from,GTools.getRandom(1,4));
				break;
			case lv1:
				Td_getGold(from,GTools.getRandom(100,900));
				Td_zs(from,GTools.getRandom(1,10));
				break;
			case lv2:
				Td_getGold(from,GTools.getRandom(3000,6000));
				Td_zs(from,GTools.getRandom(5,15));
				break;
			case lv3:
				Td_getGold(from,GTools.getRandom(7000,10000));
				Td_zs(from,GTools.getRandom(15,30));
				break;
			case lv4:
				Td_getGold(from,GTools.getRandom(20000,35000));
				Td_zs(from,GTools.getRandom(25,50));
				break;
		}
	}

    /**
     * Sends only while PlayData.isFXB is set. The score goes as a string, and the time as a string
     * with a seconds suffix.
     */
    public static void TD_FXB(int score, float time) {
        if (PlayData.isFXB) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("得分", "" + score);
            map.put("时间",time+"秒");
            GMain.tkInterface.event("飞侠杯", map);
        }
    }
}

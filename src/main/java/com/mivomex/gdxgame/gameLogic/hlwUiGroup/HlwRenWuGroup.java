/*
 * Builds a daily task screen with a gold and diamond header, three task cards held in taskEx, and
 * a box progress bar held in boxEx that fills as card rewards are claimed. Task state lives in the
 * MyData.gameData arrays, indexed by card 0 to 2. After each change the code saves with
 * GRecord.writeRecord(0, ...) and rebuilds the cards from new Task(i) objects. Claiming a card
 * sets its flag, pays through addReward and redraws the cards and the bar with animation. When the
 * bar reaches 3, openBox pays once and hands off to toOpenBox, while toMain and go are left to
 * subclasses.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.Reward;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdDoubleSelect;
import com.mivomex.gdxgame.gameLogic.uiGroup.ZaiXian;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class HlwRenWuGroup extends GGroupEx {
    /**
     * Count of true entries in the claimed-reward flags, recounted from scratch by each
     * refreshBoxEx call.
     */
    private int boxNum;
    /**
     * The previous boxNum, saved before the recount so the bar can animate from the old fill to
     * the new one.
     */
    private int tempBoxNum;
    /**
     * Card i is expected at child position i; changeTaskTempAction and refreshTaskEx(int) both
     * look cards up by that position.
     */
    private GGroupEx taskEx;
    private GGroupEx boxEx;
    /**
     * Finger hint for the first-visit tutorial; it stays hidden until the card swap animation
     * finishes, and claiming a reward removes it.
     */
    private GGroupEx teachFinger;
    /**
     * True only while the screen is opened for the first time; the first finish step in
     * changeTaskTempAction clears it.
     */
    private boolean isTeachSj;
    /**
     * Seconds left until 23:59:59 today, set by getDJS and counted down by the label it returns.
     */
    private double timeLast;

    public HlwRenWuGroup() {
        init();
    }

    private void init() {
        MyImage wipeImage = new MyImage(PAK_ASSETS.IMG_BG);
        MyImage goldBase = new MyImage(PAK_ASSETS.IMG_MAJOR003, 10, 16, 0);
        // The label calls runNum with the current gold each frame, so it tracks gold changed
        // elsewhere, such as by addReward on this screen.
        GNumSprite goldNum = new GNumSprite(PAK_ASSETS.IMG_MAJOR012, (int) MyData.gameData.getGold(), 0, (byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum((int) MyData.gameData.getGold());
            }
        };
        goldNum.setPosition(130, 40);
        goldNum.setName("goldnum");
        MyImage diamBase = new MyImage(PAK_ASSETS.IMG_MAJOR004, 10, 92, 0);
        GNumSprite diamondNum = new GNumSprite(PAK_ASSETS.IMG_MAJOR012, (int) MyData.gameData.getDiamond(), 0, (byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum((int) MyData.gameData.getDiamond());
            }
        };
        diamondNum.setPosition(130, 114);
        diamBase.setName("diamnum");
        // The press plays the cancel sound and the release calls toMain, so leaving the screen
        // depends on the subclass.
        MyImgButton close = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN032, 1225, 60, "x", 4);
        close.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toMain();
            }
        });
        MyImage title = new MyImage(PAK_ASSETS.IMG_RENWU001, 640, 60, 4);
        addActor(wipeImage);
        addActor(close);
        addActor(title);
        addActor(goldBase);
        addActor(goldNum);
        addActor(diamBase);
        addActor(diamondNum);
        // Order matters: both groups must exist before refresh fills them, and changeTask and
        // changeTaskLast then act on the cards and bar that refresh built.
        initTaskGroup();
        initBoxEx();
        refresh(false);
        changeTask();
        changeTaskLast();
        // On the first visit, the tutorial flag is set and saved through MyData.teach,
        // ZaiXian.zaixianTime is reset to 0, and teachRefresh swaps in the tutorial task state.
        if (!MyData.teach.isTaskOpen()) {
            MyData.teach.setTaskOpen(true);
            isTeachSj = true;
            ZaiXian.zaixianTime = 0;
            teachRefresh();
        } else {
            if (MyUItools.isCanTaskAllGet() && MyData.teach.isTaskOpen()) {
            }
        }
    }

    /**
     * Forces progress values of 0, 1 and 0 onto the three tasks, saves them, then plays the card
     * swap animation for each index.
     */
    public void teachRefresh() {
        MyData.gameData.getTaskProgress()[0] = 0;
        MyData.gameData.getTaskProgress()[1] = 1;
        MyData.gameData.getTaskProgress()[2] = 0;
        GRecord.writeRecord(0, MyData.gameData);
        Task[] taskArr = new Task[3];
        for (int i = 0; i < 3; i++) {
            taskArr[i] = new Task(i);
        }
        for (int i = 0; i < 3; i++) {
            changeTaskTempAction((Group) taskEx.getChildren().get(i), getTaskTemp(taskArr[i], i), i);
        }
    }

    public abstract void toMain();

    /**
     * Rerolls the tasks only when the box reward has been taken and no reroll has happened yet;
     * the refresh flag is set first, so later calls skip this block.
     */
    public void changeTask() {
        if (MyData.gameData.isGetTaskBoxReward() && !MyData.gameData.isRefreshTask()) {
            MyData.gameData.setRefreshTask(true);
            refreshTaskData();
            GRecord.writeRecord(0, MyData.gameData);
            Task[] taskArr = new Task[3];
            for (int i = 0; i < 3; i++) {
                taskArr[i] = new Task(i);
            }
            for (int i = 0; i < 3; i++) {
                changeTaskTempAction((Group) taskEx.getChildren().get(i), getTaskTemp(taskArr[i], i), i);
            }
            // refreshTaskData has just reset every claimed flag, so the bar is redrawn empty
            // without animation.
            refreshBoxEx(false);
        }
    }

    /**
     * Once the box reward has been taken again after a reroll, the bar area is replaced by a
     * countdown to midnight. The ad-paid reroll button and its used/5 counter are then built, and
     * both are added only when isNoAandBestirAd is true.
     */
    public void changeTaskLast() {
        if (MyData.gameData.isRefreshTask() && MyData.gameData.isGetTaskBoxReward()) {
            boxEx.clearChildren();
            MyImage tmImage = new MyImage(PAK_ASSETS.IMG_RENWU039, 660, 668, 4);
            GNumSprite num = getDJS();
            MyImage clockImg = new MyImage(PAK_ASSETS.IMG_RENWU002, 520, 670, 4);
            num.setPosition(640, 626);
            boxEx.addActor(tmImage);
            boxEx.addActor(num);
            boxEx.addActor(clockImg);
        }

        // Declared final so the ad callback below can rewrite its text after each successful
        // reroll.
        final GNumSprite sprite = new GNumSprite(PAK_ASSETS.IMG_RENWU014, MyData.adRecord.getAdTaskRefresh() + "/5", "/", 0, 4);
        sprite.setPosition(356, 677);
        MyImgButton change = new MyImgButton(PAK_ASSETS.IMG_RENWU040, 334, 655, "refreshT", 4);
        change.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // At most 5 ad rerolls are counted in the ad record; at the cap a hint is shown
                // and no ad is requested.
                if (MyData.adRecord.getAdTaskRefresh() >= 5) {
                    MyHit.hint("今日次数已用完，明日再来!", Color.WHITE, 75.0F);
                } else {
                    MyADTools.showViodelAd(new ShowAdCallBack() {
                        @Override
                        public void success() {
                            // The counter is raised and saved as record 4 before the tasks are
                            // rerolled. The game data is saved as record 0, and the cards and an
                            // empty bar are then redrawn.
                            MyData.adRecord.setAdTaskRefresh(MyData.adRecord.getAdTaskRefresh() + 1);
                            GRecord.writeRecord(4, MyData.adRecord);
                            sprite.setNum(MyData.adRecord.getAdTaskRefresh() + "/5");
                            refreshTaskEx();
                            refreshTaskData();
                            GRecord.writeRecord(0, MyData.gameData);
                            Task[] taskArr = new Task[3];
                            for (int i = 0; i < 3; i++) {
                                taskArr[i] = new Task(i);
                            }
                            for (int i = 0; i < 3; i++) {
                                changeTaskTempAction((Group) taskEx.getChildren().get(i), getTaskTemp(taskArr[i], i), i);
                            }
                            refreshBoxEx(false);
                        }

                        @Override
                        public void fail() {

                        }

                        @Override
                        public void cancel() {

                        }
                    }, 0);
                }
            }
        });
        if (MyADTools.isNoAandBestirAd()) {
            addActor(change);
            addActor(sprite);
        }
    }

    /**
     * Builds the end of today by cutting the eight-character HH:mm:ss part off the formatted
     * current time and appending 23:59:59. At 22:30:00 the end string differs only in its time
     * part, giving a gap of 5399 seconds that secondToTime formats for the label.
     */
    private GNumSprite getDJS() {
        Date date = new Date();    //获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowDate = sdf.format(date);
        String endDate = nowDate.substring(0, nowDate.length() - 8) + "23:59:59";
        timeLast = MyUItools.getDistanceTimes(nowDate, endDate);
        String time = MyUItools.secondToTime((long) timeLast);
        return new GNumSprite(PAK_ASSETS.IMG_RENWU003, time, ":", 0, 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                // The count lives in the timeLast field and drops by the frame delta, so the label
                // keeps moving without re-reading the clock. It stops at 0 at midnight.
                timeLast = Math.max(0, timeLast - GStage.getDelta());
                setNum(MyUItools.secondToTime((long) timeLast));
            }
        };
    }

    //刷新任务数据
    public void refreshTaskData() {
        // Draws new task IDs with GTools.getRandom(0, 11), where neighbouring IDs never repeat.
        // Task levels come from three separate bands (0–2, 3–5, 6–8), one per card.
        initDifference(MyData.gameData.getTaskID(), 11);
        MyData.gameData.getTasklv()[0] = GTools.getRandom(0, 2);
        MyData.gameData.getTasklv()[1] = GTools.getRandom(3, 5);
        MyData.gameData.getTasklv()[2] = GTools.getRandom(6, 8);
        // Cards 0 and 1 get reward type 0 and card 2 gets type 1.
        MyData.gameData.getRewardType()[0] = 0;
        MyData.gameData.getRewardType()[1] = 0;
        MyData.gameData.getRewardType()[2] = 1;
        // Progress, claimed flags and the box flag are all reset here, but nothing is saved; each
        // caller writes record 0 itself.
        for (int i = 0; i < 3; i++) {
            MyData.gameData.getTaskProgress()[i] = 0;
            MyData.gameData.getIsGetTaskReward()[i] = false;
        }
        MyData.gameData.setGetTaskBoxReward(false);
    }

    /**
     * Each entry is redrawn until it differs from the one before it, so only adjacent entries are
     * kept distinct: with three slots, 3, 5, 3 is a possible result. An empty array fails at
     * icon[0].
     */
    public void initDifference(int[] icon, int maxNum) {
        icon[0] = GTools.getRandom(0, maxNum);
        for (int i = 1; i < icon.length; i++) {
            do {
                icon[i] = GTools.getRandom(0, maxNum);
            } while (icon[i - 1] == icon[i]);
        }
    }


    /**
     * The new card starts at scale 0.4 and alpha 0, and both cards pivot on the card centre x =
     * 320 + index * 340 (320, 660 and 1000), y = 360. The old card waits index * 0.15 s (0, 0.15,
     * 0.3), shrinks and fades, then adds and shows the new card. After another 0.8 s it runs
     * finish.
     */
    public void changeTaskTempAction(final Group group, final Group nextGroup, final int index) {
        nextGroup.setScale(0.4f);
        nextGroup.getColor().a = 0;
        nextGroup.setOrigin(320 + index * 340, 360);
        group.setOrigin(320 + index * 340, 360);
        Action finish;
        Action action;
        // In tutorial mode a looping finger animation is placed at (1000, 450) and hidden until
        // finish reveals it.
        if (isTeachSj) {
            teachFinger = new GGroupEx();
            SpineActor finger = new SpineActor(PAK_ASSETS.SPINE_FINGER);
            finger.setAnimation(0, State.animation.toString(), true);
            finger.setPosition(1000, 450);
            teachFinger.addActor(finger);
            addActor(teachFinger);
            teachFinger.setVisible(false);
        }
        action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                // The new card is appended to the end of taskEx's children, not inserted at the
                // index.
                taskEx.addActor(nextGroup);
                nextGroup.addAction(getActionShow());
                return true;
            }
        });
        finish = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                // The first finish step to run clears the tutorial flag and shows the finger;
                // later ones do nothing.
                if (isTeachSj) {
                    isTeachSj = false;
                    teachFinger.setVisible(true);
                }
                return true;
            }
        });
        group.addAction(Actions.sequence(Actions.delay(index * 0.15f), getActionDis(), action, Actions.delay(0.8f), finish));
    }


    /**
     * Fades to alpha 0 and shrinks to scale 0.3, both over 0.3 s in parallel.
     */
    public Action getActionDis() {
        Action fadeOut = Actions.alpha(0, 0.3f);
        Action scaleOut = Actions.scaleTo(0.3f, 0.3f, 0.3f, Interpolation.pow2Out);
        return Actions.parallel(fadeOut, scaleOut);
    }

    /**
     * Fades in over 0.3 s while the scale overshoots to 1.2 in 0.4 s and settles back to 1 in 0.2
     * s, 0.6 s in total.
     */
    public Action getActionShow() {
        Action fadeIn = Actions.alpha(1, 0.3f);
        Action scaleInBegin = Actions.scaleTo(1.2f, 1.2f, 0.4f, Interpolation.sineIn);
        Action scaleInEnd = Actions.scaleTo(1f, 1f, 0.2f, Interpolation.sineOut);
        return Actions.parallel(fadeIn, Actions.sequence(scaleInBegin, scaleInEnd));
    }

    private void refresh(boolean isRunAction) {
        refreshTaskEx();
        refreshBoxEx(isRunAction);
    }

    private void initBoxEx() {
        boxEx = new GGroupEx();
        addActor(boxEx);
    }

    /**
     * The old count is saved before the recount so addBarAction can start from it.
     */
    private void refreshBoxEx(boolean isRunAction) {
        boxEx.clearChildren();
        tempBoxNum = boxNum;
        boxNum = 0;
        for (int i = 0; i < MyData.gameData.getIsGetTaskReward().length; i++) {
            if (MyData.gameData.getIsGetTaskReward()[i]) {
                boxNum++;
            }
        }
        MyImage boxBase = new MyImage(PAK_ASSETS.IMG_RENWU015, 640, 658, 4);
        MyImage barBase = new MyImage(PAK_ASSETS.IMG_RENWU011, 734, 660, 4);
        MyImage bar = new MyImage(PAK_ASSETS.IMG_RENWU012, 734, 660, 4);
        // The clip width is boxNum / 3 of the bar width, so two claimed cards show two thirds of
        // the bar.
        bar.setClipArea(MyAssetsTools.getRegion(PAK_ASSETS.IMG_RENWU012).getRegionX(), MyAssetsTools.getRegion(PAK_ASSETS.IMG_RENWU012).getRegionY() - bar.getHeight(), boxNum / 3f * bar.getWidth(), bar.getHeight());
        if (isRunAction) {
            addBarAction(bar, tempBoxNum, boxNum);
        }
        GNumSprite boxNumsprite = new GNumSprite(PAK_ASSETS.IMG_RENWU014, boxNum + "/3", "/", 0, 4);
        boxNumsprite.setPosition(734, 660);
        boxEx.addActor(boxBase);
        boxEx.addActor(barBase);
        boxEx.addActor(bar);
        boxEx.addActor(boxNumsprite);
    }

    /**
     * Animated fill measured in claimed cards (0 to 3), shared between addBarAction and its
     * per-frame step.
     */
    float barLength;

    /**
     * Each step adds 0.05 to barLength and widens the clip to barLength / 3 of the bar, so going
     * from 1 to 2 takes 20 steps. The step returns false once barLength reaches end, and it calls
     * openBox once barLength reaches 3.
     */
    private void addBarAction(final MyImage bar, float start, final float end) {
        barLength = start;
        Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                if (barLength >= 3) {
                    openBox();
                    return false;
                }
                if (barLength >= end) {
                    return false;
                }
                barLength += 0.05f;
                bar.setClipArea(MyAssetsTools.getRegion(PAK_ASSETS.IMG_RENWU012).getRegionX(), MyAssetsTools.getRegion(PAK_ASSETS.IMG_RENWU012).getRegionY() - actor.getHeight(), barLength / 3f * actor.getWidth(), actor.getHeight());
                return true;
            }
        });
        bar.addAction(Actions.repeat(RepeatAction.FOREVER, action));
    }

    /**
     * 打开宝箱
     */
    public void openBox() {
        // Requires all three cards claimed and the box not yet taken. The flag is set and saved
        // before the reward, so repeated calls from the bar animation pay only once; the amount
        // reported is GTools.getRandom(5, 15).
        if (boxNum >= 3 && !MyData.gameData.isGetTaskBoxReward()) {
            MyData.gameData.setGetTaskBoxReward(true);
            GRecord.writeRecord(0, MyData.gameData);
            GMain.tkInterface.onReward("每日任务箱子获得元宝", GTools.getRandom(5, 15));
            toOpenBox();
        }
    }

    public abstract void toOpenBox();

    public void initTaskGroup() {
        taskEx = new GGroupEx();
        addActor(taskEx);
    }

    /**
     * Clears and rebuilds all three cards from fresh Task objects, without animation.
     */
    private void refreshTaskEx() {
        taskEx.clearChildren();
        Task[] taskArr = new Task[3];
        for (int i = 0; i < 3; i++) {
            taskArr[i] = new Task(i);
        }
        for (int i = 0; i < taskArr.length; i++) {
            taskEx.addActor(getTaskTemp(taskArr[i], i));
        }
    }

    /**
     * Replaces one card at the same child position, so the index-to-card mapping stays intact.
     */
    private void refreshTaskEx(int index) {
        taskEx.getChildren().get(index).remove();
        Task task = new Task(index);
        taskEx.addActorAt(index, getTaskTemp(task, index));
    }

    /**
     * index决定位置
     *
     * @param index
     */
    public Group getTaskTemp(final Task task, final int index) {
        Group group = new Group();
        int nowNum = task.getNowNum();
        int targetNum = task.getTargetNum();
        MyImage bar;
        MyImage tempBarBase;
        MyImage baseImg;
        MyImage titleImg;
        MyImage iconImg;
        MyImage reward;
        GNumSprite progressNum;
        MyImgButton finish;
        baseImg = new MyImage(PAK_ASSETS.IMG_RENWU010, 320 + index * 340, 350, 4);
        titleImg = new MyImage(task.getT().getTitleName(), 320 + index * 340, 165, 4);
        iconImg = new MyImage(task.getT().getImgName(), 235 + index * 340, 236, 4);
        tempBarBase = new MyImage(PAK_ASSETS.IMG_RENWU011, 346 + index * 340, 236, 4);
        bar = new MyImage(PAK_ASSETS.IMG_RENWU012, 346 + index * 340, 236, 4);
        bar.setClipArea(MyAssetsTools.getRegion(PAK_ASSETS.IMG_RENWU012).getRegionX(), MyAssetsTools.getRegion(PAK_ASSETS.IMG_RENWU012).getRegionY() - bar.getHeight(), Math.min(nowNum, targetNum) / ((float) targetNum) * bar.getWidth(), bar.getHeight());

        progressNum = new GNumSprite(PAK_ASSETS.IMG_RENWU014, Math.min(nowNum, targetNum) + "/" + targetNum, "/", 0, 4);
        progressNum.setPosition(336 + index * 340, 260);
        // The gold icon is used only for Gold rewards; every other reward type gets the second
        // icon.
        if (task.getReward().getReTp() == Reward.rewardType.Gold) {
            reward = new MyImage(PAK_ASSETS.IMG_RENWU006, 320 + index * 340, 346, 4);
        } else {
            reward = new MyImage(PAK_ASSETS.IMG_RENWU007, 320 + index * 340, 346, 4);
        }
        GNumSprite rewardNum = new GNumSprite(PAK_ASSETS.IMG_RENWU013, task.getReward().getNum() + "", ".", 0, 4);
        rewardNum.setPosition(320 + index * 340, 386);


        group.addActor(baseImg);
        group.addActor(titleImg);
        group.addActor(iconImg);
        group.addActor(tempBarBase);
        group.addActor(bar);
        group.addActor(progressNum);
        group.addActor(reward);
        group.addActor(rewardNum);
        // A card is in one of three states: claimed (a stamp is shown), complete but unclaimed
        // (claim buttons), or in progress (go buttons).
        if (task.isGetReward()) {//领完奖
            MyImage ygImg = new MyImage(PAK_ASSETS.IMG_RENWU005, 320 + index * 340, 350, 4);
            group.addActor(ygImg);
        } else if (nowNum >= targetNum) {//可领奖
            final AdDoubleSelect adDoubleSelect = new AdDoubleSelect(320 + index * 340, 555);
            // The double-reward toggle is added only when isNoAandBestirAd is true and getAB()
            // returns 3; otherwise isADdouble stays at its default.
            if (MyADTools.isNoAandBestirAd() && GMain.payInter.getAB() == 3) {
                adDoubleSelect.setADdouble(true);
                group.addActor(adDoubleSelect);
            }
            if (MyADTools.isNoAandBestirAd()) {
                // In this variant the claim button is hidden at first and fades in over 0.5 s
                // after a 1 s delay.
                finish = new MyImgButton(PAK_ASSETS.IMG_RENWU042, 320 + index * 340, 455, "get", 4);
                finish.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(1), Actions.alpha(1, 0.5f)));
            } else {
                finish = new MyImgButton(PAK_ASSETS.IMG_RENWU009, 320 + index * 340, 455, "get", 4);
            }
            finish.addListener(new MyInputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (teachFinger != null) {
                        teachFinger.remove();
                        teachFinger.clear();
                    }
                    // The flag is set before refreshBoxEx, so the recount includes this card and
                    // the bar animates one step further.
                    MyData.gameData.getIsGetTaskReward()[index] = true;
                    // with the x2 toggle on, the claim goes through a video ad (addAdReward)
                    if (adDoubleSelect.isADdouble) addAdReward(task); else addReward(task, 1);
                    MyData.teach.removeTeach();
                    refreshTaskEx();
                    refreshBoxEx(true);
                }
            });
            // The extra button is added only when isNoAandBestirAd is true; a successful video
            // pays the reward twice through addReward(task, 2).
            MyImgButton addAd = new MyImgButton(PAK_ASSETS.IMG_RENWU043, 320 + index * 340, 535, "go", 4);
            addAd.standOut(0.9f, 1.0f);
            addAd.addListener(new MyInputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    MyADTools.showViodelAd(new ShowAdCallBack() {
                        @Override
                        public void success() {
                            if (teachFinger != null) {
                                teachFinger.remove();
                                teachFinger.clear();
                            }
                            MyData.gameData.getIsGetTaskReward()[index] = true;
                            addReward(task, 2);
                            MyData.teach.removeTeach();
                            refreshTaskEx();
                            refreshBoxEx(true);
                        }

                        @Override
                        public void fail() {

                        }

                        @Override
                        public void cancel() {

                        }
                    }, 0);
                }
            });

            group.addActor(finish);
            if (MyADTools.isNoAandBestirAd()) {
                group.addActor(addAd);
            }
        } else {//未完成
            // The go button hands control to the subclass through go(), to take the player where
            // the task can be done.
            MyImgButton goFinish = new MyImgButton(PAK_ASSETS.IMG_RENWU008, 320 + index * 340, 455, "go", 4);
            goFinish.addListener(new MyInputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_BUTTON1);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    go();
                }
            });
            finish = new MyImgButton(PAK_ASSETS.IMG_RENWU045, 320 + index * 340, 535, "go", 4);
            finish.setOrigin(finish.getWidth() / 2, finish.getHeight() / 2);
            finish.setScale(0.8f);
            finish.standOut(0.8f, 0.7f);
            finish.addListener(new MyInputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_BUTTON1);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // A successful video writes 100000 as this task's progress and rebuilds the
                    // cards. The card then shows as complete whenever its target is at most that
                    // value.
                    MyADTools.showViodelAd(new ShowAdCallBack() {
                        @Override
                        public void success() {
                            MyData.gameData.getTaskProgress()[index] = 100000;
                            GRecord.writeRecord(0, MyData.gameData);
                            refreshTaskEx();
                        }

                        @Override
                        public void fail() {

                        }

                        @Override
                        public void cancel() {

                        }
                    }, 0);
                }
            });
            group.addActor(goFinish);
            if (MyADTools.isNoAandBestirAd()) {
                group.addActor(finish);
            }
        }
        return group;
    }

    public abstract void go();

    /**
     * A successful video pays twice; a failed or cancelled one still pays once, so a claim already
     * marked always gets paid.
     */
    public void addAdReward(final Task task) {
        MyADTools.showViodelAd(new ShowAdCallBack() {
            @Override
            public void success() {
                addReward(task, 2);
            }

            @Override
            public void fail() {
                addReward(task, 1);
            }

            @Override
            public void cancel() {
                addReward(task, 1);
            }
        }, 0);
    }


    /**
     * Applies the reward once, and a second time when N is 2. The hint shows getNum() * N, so a
     * reward of 20 with N = 2 reads 40. Only Diamond and Gold rewards get a hint and a particle
     * burst at the screen centre (640, 360), attached to this group.
     */
    public void addReward(Task task, int N) {
        task.getReward().addReward();
        if (N == 2) {
            task.getReward().addReward();
        }
        switch (task.getReward().getReTp()) {
            case Diamond:
                MyHit.hint("获得" + task.getReward().getNum() * N + "元宝!", Color.WHITE, 75.0F);
                MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHOP_BUYDIAMOND).create(640, 360, HlwRenWuGroup.this);
                break;
            case Gold:
                MyHit.hint("获得" + task.getReward().getNum() * N + "金币!", Color.WHITE, 75.0F);
                MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHOP_BUYCOIN).create(640, 360, HlwRenWuGroup.this);
                break;
        }
    }
}

/*
 * Builds and runs a pop-up panel of four timed rewards that are claimed in order. show() creates
 * the countdown displays, the plain claim buttons and the optional video-ad claim buttons, wires
 * their listeners, and then puts the group on the top UI layer. After that, each act() call runs
 * runTime(), which picks the visible countdown or button of every tier from the shared static
 * zaixianTime and the four claim flags in MyData.gameData. Each successful claim sets its tier's
 * flag and resets zaixianTime to 0, so the next tier counts from zero.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.Reward;

public class ZaiXian extends Group {
    /**
     * Elapsed time, read as seconds by the countdowns and compared with the thresholds below, and
     * shared by every instance. This class only reads it and resets it to 0 on a claim, so the
     * countdowns stand still unless other code advances it. The countdowns cast it to long, which
     * drops the fraction: 45.7 counts as 45 and shows 60-45 = 00:15 for tier one.
     */
    public static double zaixianTime=0;

    /**
     * Seconds zaixianTime must reach before tiers one to four can be claimed. Each claim resets
     * zaixianTime, so every threshold after the first is measured from the previous tier's claim,
     * not from the start.
     */
    public static int zx1=60;
    public static int zx2=180;
    public static int zx3=300;
    public static int zx4=600;
    /**
     * One countdown display per tier, each showing its threshold minus zaixianTime as mm:ss.
     */
    private GNumSprite time1;
    private GNumSprite time2;
    private GNumSprite time3;
    private GNumSprite time4;
    /**
     * Plain claim buttons. A claim sets the tier's flag, and runTime hides the button while that
     * flag is set, so each tier pays out once.
     */
    private MyImgButton get1;
    private MyImgButton get2;
    private MyImgButton get3;
    private MyImgButton get4;
    /**
     * Claim buttons that pay double after a rewarded video. They are attached only when
     * MyADTools.isNoAandBestirAd() is true at show() time, and each one mirrors the visibility of
     * its plain button.
     */
    private MyImgButton getAD1;
    private MyImgButton getAD2;
    private MyImgButton getAD3;
    private MyImgButton getAD4;
    /**
     * Cleared by the constructor and by the close button; nothing in this class sets it true.
     */
    public static boolean isShow=false;

    /**
     * show() must run before this group acts, because it creates the timers and buttons that
     * runTime uses. The group only joins the stage at the end of show().
     */
    public ZaiXian(){
        isShow=false;
    }

    public void show(){
        // Grows the whole panel from scale 0 to 1 about point (128,180) over 0.3 s, with a
        // swing-out overshoot.
        setOrigin(128,180);
        setScale(0);
        addAction(Actions.scaleTo(1,1, 0.3f, Interpolation.swingOut));
        MyImage base = new MyImage(PAK_ASSETS.IMG_TIME02,16,230,0);
        // Makes the panel background take touches that land on it, so they do not reach actors
        // behind it.
        base.setTouchable(Touchable.enabled);

        // Each countdown recomputes its text every frame. Once zaixianTime passes the threshold,
        // the difference turns negative and secondToTime clamps it to 00:00, though runTime hides
        // the countdown by then.
        time1 = new GNumSprite(PAK_ASSETS.IMG_TIME03,"0",":",-2,4){
            @Override
            public void act(float delta) {
                super.act(delta);
                setNum(secondToTime(zx1-(long)zaixianTime));
            }
        };
        time2 = new GNumSprite(PAK_ASSETS.IMG_TIME03,"0",":",-2,4){
            @Override
            public void act(float delta) {
                super.act(delta);
                setNum(secondToTime(zx2-(long)zaixianTime));
            }
        };
        time3 = new GNumSprite(PAK_ASSETS.IMG_TIME03,"0",":",-2,4){
            @Override
            public void act(float delta) {
                super.act(delta);
                setNum(secondToTime(zx3-(long)zaixianTime));
            }
        };
        time4 = new GNumSprite(PAK_ASSETS.IMG_TIME03,"0",":",-2,4){
            @Override
            public void act(float delta) {
                super.act(delta);
                setNum(secondToTime(zx4-(long)zaixianTime));
            }
        };
        time1.setPosition(300,324);
        time2.setPosition(300,404);
        time3.setPosition(300,486);
        time4.setPosition(300,562);

        // Checked every frame: the button switches to IMG_TIME05 once the tier is claimed and
        // shows IMG_TIME04 otherwise.
        get1 = new MyImgButton(PAK_ASSETS.IMG_TIME04,240,324,"get1",4){
            @Override
            public void act(float delta) {
                super.act(delta);
                if(MyData.gameData.isGetZXJL1()){
                    setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TIME05));
                }else{
                    setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TIME04));
                }
            }
        };
        get2 = new MyImgButton(PAK_ASSETS.IMG_TIME04,240,404,"get2",4){
            @Override
            public void act(float delta) {
                super.act(delta);
                if(MyData.gameData.isGetZXJL2()){
                    setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TIME05));
                }else{
                    setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TIME04));
                }
            }
        };
        get3 = new MyImgButton(PAK_ASSETS.IMG_TIME04,240,480,"get3",4){
            @Override
            public void act(float delta) {
                super.act(delta);
                if(MyData.gameData.isGetZXJL3()){
                    setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TIME05));
                }else{
                    setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TIME04));
                }
            }
        };
        get4 = new MyImgButton(PAK_ASSETS.IMG_TIME04,240,562,"get4",4){
            @Override
            public void act(float delta) {
                super.act(delta);
                if(MyData.gameData.isGetZXJL4()){
                    setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TIME05));
                }else{
                    setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TIME04));
                }
            }
        };
        // Hidden whenever isNoAandBestirAd() is false; otherwise it copies get1's visibility. The
        // group's children act before runTime() runs, so this reads the value runTime set on the
        // previous frame and trails get1 by one frame.
        getAD1 = new MyImgButton(PAK_ASSETS.IMG_TIME10,340,324,"getAD1",4){
            @Override
            public void act(float delta) {
                super.act(delta);
                if(!MyADTools.isNoAandBestirAd()){
                    setVisible(false);
                }else{
                    setVisible(get1.isVisible());
                }
            }
        };
        getAD2 = new MyImgButton(PAK_ASSETS.IMG_TIME10,340,404,"getAD2",4){
            @Override
            public void act(float delta) {
                super.act(delta);
                if(!MyADTools.isNoAandBestirAd()){
                    setVisible(false);
                }else{
                    setVisible(get2.isVisible());
                }
            }
        };
        getAD3 = new MyImgButton(PAK_ASSETS.IMG_TIME10,340,480,"getAD3",4){
            @Override
            public void act(float delta) {
                super.act(delta);
                if(!MyADTools.isNoAandBestirAd()){
                    setVisible(false);
                }else{
                    setVisible(get3.isVisible());
                }
            }
        };
        getAD4 = new MyImgButton(PAK_ASSETS.IMG_TIME10,340,562,"getAD4",4){
            @Override
            public void act(float delta) {
                super.act(delta);
                if(!MyADTools.isNoAandBestirAd()){
                    setVisible(false);
                }else{
                    setVisible(get4.isVisible());
                }
            }
        };

        // Children draw in the order they are added, so the background stays behind the countdowns
        // and buttons.
        addActor(base);
        addActor(time1);
        addActor(time2);
        addActor(time3);
        addActor(time4);
        addActor(get1);
        addActor(get2);
        addActor(get3);
        addActor(get4);

        // The ad buttons join the group only when ads are available at the moment show() runs. In
        // that case the plain buttons start at alpha 0 and fade in over 0.5 s after a 1 s delay.
        // Listeners are attached to the ad buttons below in either case.
        if(MyADTools.isNoAandBestirAd()) {
            addActor(getAD1);
            addActor(getAD2);
            addActor(getAD3);
            addActor(getAD4);
            get1.addAction(Actions.sequence(Actions.alpha(0),Actions.delay(1),Actions.alpha(1,0.5f)));
            get2.addAction(Actions.sequence(Actions.alpha(0),Actions.delay(1),Actions.alpha(1,0.5f)));
            get3.addAction(Actions.sequence(Actions.alpha(0),Actions.delay(1),Actions.alpha(1,0.5f)));
            get4.addAction(Actions.sequence(Actions.alpha(0),Actions.delay(1),Actions.alpha(1,0.5f)));
        }
        // Close button at x = 420 (860 - 440), drawn at 80% size about its own centre.
        MyImgButton no = new MyImgButton(PAK_ASSETS.IMG_OUT001,860-440,240,"no",4);
        no.setOrigin(no.getWidth()/2,no.getHeight()/2);
        no.setScale(0.8f);
        no.addListener(new MyInputListener(){
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // close() only plays the shrink animation. The group stays attached at scale
                    // 0, and its act() and runTime() keep running.
                    isShow=false;
                    close();
                }
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
                    return true;
                }
            }

            );
        addActor(no);

            // In scene2d an invisible actor is never hit, so this fires only while runTime shows
            // get1. It pays 1000 gold, marks tier one claimed and restarts zaixianTime at 0, which
            // starts tier two's 180 s countdown.
            get1.addListener(new MyInputListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    MyData.gameData.addGold(1000);
                    MyHit.hint("获得1000金币", Color.WHITE,75);
                    MyData.gameData.setGetZXJL1(true);
                    MyUItools.Td_getGold("在线奖励", 1000);
                    zaixianTime=0;
                }
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                    return true;
                }
            });
            // The reward is paid only in success(), at double the amount. fail() and cancel()
            // leave the flag and zaixianTime untouched, so the tier stays claimable.
            getAD1.addListener(new MyInputListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    MyADTools.showViodelAd(new ShowAdCallBack() {
                        @Override
                        public void success() {
                            MyData.gameData.addGold(2000);
                            MyHit.hint("获得2000金币", Color.WHITE,75);
                            MyData.gameData.setGetZXJL1(true);
                            MyUItools.Td_getGold("在线奖励", 2000);
                            zaixianTime=0;
                        }
                        @Override
                        public void fail() {
                        }
                        @Override
                        public void cancel() {
                        }
                    }, 0);
                }
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                    return true;
                }
            });
            // Pays 2000 gold, marks tier two claimed and restarts zaixianTime, which starts tier
            // three's 300 s countdown.
            get2.addListener(new MyInputListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    MyData.gameData.addGold(2000);
                    MyHit.hint("获得2000金币", Color.WHITE,75);
                    MyData.gameData.setGetZXJL2(true);
                    MyUItools.Td_getGold("在线奖励", 2000);
                    zaixianTime=0;
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                    return true;
                }
            });
            // On video success, pays 4000 gold, double the plain tier-two amount, then marks the
            // tier claimed and restarts the timer. Failure or cancellation changes nothing.
            getAD2.addListener(new MyInputListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    MyADTools.showViodelAd(new ShowAdCallBack() {
                        @Override
                        public void success() {
                            MyData.gameData.addGold(4000);
                            MyHit.hint("获得4000金币", Color.WHITE,75);
                            MyData.gameData.setGetZXJL2(true);
                            MyUItools.Td_getGold("在线奖励", 4000);
                            zaixianTime=0;
                        }
                        @Override
                        public void fail() {
                        }
                        @Override
                        public void cancel() {
                        }
                    }, 0);
                }
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                    return true;
                }
            });
            // Tier three pays 30 diamonds through addDiam and logs them with Td_zs rather than
            // Td_getGold. Restarting zaixianTime starts tier four's 600 s countdown.
            get3.addListener(new MyInputListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    MyData.gameData.addDiam(30);
                    MyHit.hint("获得30元宝", Color.WHITE,75);
                    MyUItools.Td_zs("在线奖励", 30);
                    MyData.gameData.setGetZXJL3(true);
                    zaixianTime=0;
                }
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                    return true;
                }
            });
            // On video success, pays 60 diamonds, double the plain tier-three amount, then marks
            // the tier claimed.
            getAD3.addListener(new MyInputListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    MyADTools.showViodelAd(new ShowAdCallBack() {
                        @Override
                        public void success() {
                            MyData.gameData.addDiam(60);
                            MyHit.hint("获得60元宝", Color.WHITE,75);
                            MyUItools.Td_zs("在线奖励", 60);
                            MyData.gameData.setGetZXJL3(true);
                            zaixianTime=0;
                        }
                        @Override
                        public void fail() {
                        }
                        @Override
                        public void cancel() {
                        }
                    }, 0);
                }
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                    return true;
                }
            });
            // Picks a role with Reward.getRoleReward(-1,-1) and adds one fragment at index 0 to 4
            // for role1 to role5. A type outside those five adds nothing but still shows the hint
            // and marks the tier claimed. Tier four is the last tier, so the reset of zaixianTime
            // here starts no further countdown.
            get4.addListener(new MyInputListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    Reward.rewardType type = Reward.getRoleReward(-1,-1);
                    switch (type){
                        case role1:
                            MyData.gameData.getRoleFrag()[0]++;
                            break;
                        case role2:
                            MyData.gameData.getRoleFrag()[1]++;
                            break;
                        case role3:
                            MyData.gameData.getRoleFrag()[2]++;
                            break;
                        case role4:
                            MyData.gameData.getRoleFrag()[3]++;
                            break;
                        case role5:
                            MyData.gameData.getRoleFrag()[4]++;
                            break;
                    }
                    // The hint text is built from the chosen type's getName().
                    MyHit.hint("获得"+type.getName()+"碎片",Color.WHITE,75);
                    MyData.gameData.setGetZXJL4(true);
                    zaixianTime=0;
                }
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                    return true;
                }
            });
            // Same as get4's handler, but on video success the chosen role gets two fragments, and
            // only success marks the tier claimed.
            getAD4.addListener(new MyInputListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    MyADTools.showViodelAd(new ShowAdCallBack() {
                        @Override
                        public void success() {
                            Reward.rewardType type = Reward.getRoleReward(-1,-1);
                            switch (type){
                                case role1:
                                    MyData.gameData.getRoleFrag()[0]+=2;
                                    break;
                                case role2:
                                    MyData.gameData.getRoleFrag()[1]+=2;
                                    break;
                                case role3:
                                    MyData.gameData.getRoleFrag()[2]+=2;
                                    break;
                                case role4:
                                    MyData.gameData.getRoleFrag()[3]+=2;
                                    break;
                                case role5:
                                    MyData.gameData.getRoleFrag()[4]+=2;
                                    break;
                            }
                            MyHit.hint("获得"+type.getName()+"碎片x2",Color.WHITE,75);
                            MyData.gameData.setGetZXJL4(true);
                            zaixianTime=0;
                        }
                        @Override
                        public void fail() {
                        }
                        @Override
                        public void cancel() {
                        }
                    }, 0);
                }
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                    return true;
                }
            });

        // The panel is attached to the top UI layer only now, after every child and listener
        // exists.
        GStage.addToUILayer(GUILayer.top, this);
    }

    /**
     * super.act runs this group's actions and then every child's act (countdown text, button
     * textures, ad-button visibility) before runTime() sets this frame's tier visibility.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        runTime();
    }

    /**
     * For each tier, the countdown shows only while the tier is unclaimed, the previous tier (if
     * any) is claimed, and zaixianTime is below the threshold. The claim button shows only when
     * the tier is unclaimed, the previous tier is claimed, and zaixianTime has reached the
     * threshold; otherwise both are hidden. Example: tier one claimed, tier two not, zaixianTime
     * 200 ≥ 180, so time2 hides and get2 shows.
     */
    public void runTime(){
        if(!MyData.gameData.isGetZXJL1() && zaixianTime<zx1) {
            get1.setVisible(false);
            time1.setVisible(true);
        }else{
            get1.setVisible(true);
            time1.setVisible(false);
            // The else branch is also taken once tier one is claimed, and this test hides get1 in
            // that case. get1 therefore shows only for an unclaimed tier whose time has come.
            if(zaixianTime<zx1 || MyData.gameData.isGetZXJL1())
                get1.setVisible(false);
        }

        if(!MyData.gameData.isGetZXJL2() && MyData.gameData.isGetZXJL1() && zaixianTime<zx2) {
            get2.setVisible(false);
            time2.setVisible(true);
        }else{
            get2.setVisible(true);
            time2.setVisible(false);
            // For tiers two to four, the else branch is also taken while the previous tier is
            // unclaimed. This test then hides the button too, so a later tier stays blank until
            // the tier before it is claimed.
            if(zaixianTime<zx2 || MyData.gameData.isGetZXJL2() || !MyData.gameData.isGetZXJL1())
                get2.setVisible(false);
        }

        if(!MyData.gameData.isGetZXJL3() && MyData.gameData.isGetZXJL2() && zaixianTime<zx3){
            get3.setVisible(false);
            time3.setVisible(true);
        }else{
            get3.setVisible(true);
            time3.setVisible(false);
            if(zaixianTime<zx3 || MyData.gameData.isGetZXJL3() || !MyData.gameData.isGetZXJL2())
                get3.setVisible(false);
        }

        if(!MyData.gameData.isGetZXJL4() && MyData.gameData.isGetZXJL3() && zaixianTime<zx4) {
            get4.setVisible(false);
            time4.setVisible(true);
        }else{
            get4.setVisible(true);
            time4.setVisible(false);
            if(zaixianTime<zx4 || MyData.gameData.isGetZXJL4() || !MyData.gameData.isGetZXJL3())
                get4.setVisible(false);
        }
    }

    /**
     * Shrinks the group to scale 0 over 0.3 s about the origin set in show(). It neither removes
     * the group nor stops runTime().
     */
    public void close(){
        addAction(Actions.scaleTo(0,0,0.3f,Interpolation.swingIn));
    }

    /**
     * Formats a count of seconds as zero-padded mm:ss of the part below one hour and clamps
     * negative input. Examples: 600 gives 10:00, 135 gives 02:15, and -5 gives 00:00.
     */
    private String secondToTime(long second){
        long hours = second / 3600;
        second %= 3600;
        // Java's / and % keep the sign of a negative input, so these max calls turn any overdue
        // time into 0 minutes and 0 seconds.
        long minutes = Math.max(0, second / 60);
        second =  Math.max(0,second%60);
        String ss="";
        // Pads single digits with a leading zero: 7 seconds becomes "07".
        if(second<10) {
            ss="0";
        }
        String mm="";
        if(minutes<10)
            mm="0";
        return mm+minutes+":"+ss+second;
    }

}

/*
 * Builds a seven-day sign-in popup: a dimming mask, a panel that scales in, claimed marks on each
 * finished slot with a particle effect on the current one, and one button picked from saved
 * sign-in data and ad availability. The static day picks the highlighted slot, and on claim it
 * decides between toOpenSignInReward (days 0, 3 and 5) and toOpenSignInBox, which subclasses
 * supply. A claim raises the sign-in reward count in MyData.gameData and marks today as taken. The
 * watch-ad claim only sets isADSuccess in its callback, and act grants the reward on a later
 * frame.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import static com.badlogic.gdx.math.Interpolation.pow3In;
import static com.badlogic.gdx.math.Interpolation.swingOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.mivomex.gdxgame.core.action.exAction.GSimpleAction.simpleAction;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;

/**
 * 签到 Group
 */
public abstract class SignInGroup extends GGroupEx {
    /**
     * Zero-based index of today's slot, read when the panel is built and again on claim; a value
     * outside 0 to 6 just leaves no slot highlighted.
     */
    public static int day;
    /**
     * Centre points of the seven day slots indexed by day, three on the upper row and four on the
     * lower; addChoicePoint places marks and the particle at xy[i].
     */
    private float[][] xy = {
            {439, 219}, {645, 219}, {850, 219},
            {330, 404}, {540, 404}, {750, 404}, {970, 404},
    };

    public SignInGroup() {
        init();
    }

    private void init() {
        // When this check passes, an interstitial is shown as the popup opens, with no callback
        // attached.
        if (MyADTools.isNoAandAD()) {
            MyADTools.showInterstitialAd_Dbao(null);
        }
        // 640,360 is the centre used by every panel here, so scale actions grow and shrink from
        // the middle.
        setOrigin(640, 360);
        // 蒙版
        final MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        // A touchable mask takes the taps, so nothing under the popup reacts while it is open.
        mengban.setTouchable(Touchable.enabled);
        mengban.addAction(sequence(alpha(0), alpha(0.7f, 0.3f)));
        addActor(mengban);
        // 主面板
        final Group group = new Group();
        group.setOrigin(640, 360);
        // The panel starts at scale 0 and grows to full size over 0.5 s, with swingOut giving a
        // slight overshoot.
        group.setScale(0);
        group.addAction(scaleTo(1, 1, 0.5f, swingOut));
        final MyImage base = new MyImage(PAK_ASSETS.IMG_DAILY003, 560, 310, 4);
        // getAD and ewai share one spot, but no branch below adds both, so they never overlap.
        final MyImgButton getAD = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_DAILY009), 640, 520, "gAD", 4);
        final MyImgButton ewai = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_DAILY008), 640, 520, "ewai", 4);
        ewai.standOut(1.1f);
        getAD.standOut(1.1f);

        final MyImgButton get;
        // Only the texture of get depends on ad availability; get and hasGet share the same spot.
        if (MyADTools.isNoAandBestirAd()) {
            get = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_DAILY002), 640, 610, "g", 4);
        } else {
            get = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_DAILY010), 640, 610, "g", 4);
        }
        final MyImgButton hasGet = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_DAILY002B), 640, 610, "g", 4);
        SpineActor box = new SpineActor(PAK_ASSETS.SPINE_DAY7);
        box.setPosition(972, 401);
        box.setAnimation(0, State.box.toString(), true);


        group.addActor(base);


        // A claim is open while landing days are at least the claim count: with 3 landing days and
        // 2 claims, today can still be claimed unless it was already taken.
        if (MyData.gameData.getLandingDays() >= MyData.gameData.getSiglnrewardTimes()) {
            if (MyData.gameData.isTakeSignInReward()) {
                // With no rewarded ad available, a taken day always shows hasGet; otherwise ewai
                // stays until the extra reward is recorded in adRecord.
                if (!MyADTools.isNoAandBestirAd()) {
                    group.addActor(hasGet);
                } else {
                    if (MyData.adRecord.isSignInEWai()) {
                        group.addActor(hasGet);
                    } else {
                        group.addActor(ewai);
                    }
                }
            } else {
                group.addActor(get);
                // With ads on, get is shrunk to 0.8 and hidden for the first second, so getAD is
                // the only visible choice until get fades in over 0.5 s.
                if (MyADTools.isNoAandBestirAd()) {
                    group.addActor(getAD);
                    get.setOrigin(get.getWidth() / 2, get.getHeight() / 2);
                    get.setScale(0.8f);
                    // 延迟淡入
                    get.addAction(sequence(
                            alpha(0),
                            delay(1),
                            alpha(1, 0.5f)));
                }
            }
        } else {
            // When claims already exceed landing days, today is saved as taken, so this and later
            // openings show hasGet or ewai.
            MyData.gameData.setTakeSignInReward(true);
            if (!MyADTools.isNoAandBestirAd()) {
                group.addActor(hasGet);
            } else {
                if (MyData.adRecord.isSignInEWai()) {
                    group.addActor(hasGet);
                } else {
                    group.addActor(ewai);
                }
            }
        }
        final MyImgButton cancel = new MyImgButton(PAK_ASSETS.IMG_OUT001, 1106, 57, "x", 4);
        // The box is added before addChoicePoint, so the claimed marks draw above it.
        group.addActor(box);
        addChoicePoint(group);
        // The close button exists only when MyData.teach.isShop() is true; otherwise the panel
        // leaves only through a claim path.
        if (MyData.teach.isShop()) {
            group.addActor(cancel);
        }
        addActor(group);
        cancel.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // The mask fades while the panel fades and shrinks with pow3In, and s removes the
                // popup only after the 0.3 s scale ends.
                mengban.addAction(alpha(0, 0.3f));
                Action s = simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor actor) {
                        SignInGroup.this.remove();
                        SignInGroup.this.clear();
                        return true;
                    }
                });
                Action action = scaleTo(0.01f, 0.01f, 0.3f, pow3In);
                Action action2 = alpha(0, 0.3f);
                group.addAction(parallel(action2, sequence(action, s)));
            }
        });
        get.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The count rises before branching, so a rebuilt panel marks today's slot as
                // claimed.
                MyData.gameData.setSiglnrewardTimes(MyData.gameData.getSiglnrewardTimes() + 1);
                MyData.gameData.setTakeSignInReward(true);
                // On days 0, 3 and 5 the popup closes itself after calling toOpenSignInReward; on
                // other days it stays open and toOpenSignInBox takes over.
                if (day == 0 || day == 3 || day == 5) {
                    toOpenSignInReward();
                    SignInGroup.this.remove();
                    SignInGroup.this.clear();
                } else {
                    toOpenSignInBox();
                }
            }
        });
//        看广告领元宝
        getAD.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Success only sets isADSuccess for act to handle; fail and cancel do nothing, so
                // the button can be tapped again.
                MyADTools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        isADSuccess = true;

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
//领取额外奖励
        ewai.addListener(new MyInputListener() {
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
                        // The extra reward adds 100 diamonds, saves signInEWai through record
                        // index 4 so ewai becomes hasGet, then closes the popup at once without an
                        // animation.
                        MyData.gameData.addDiam(100);
                        MyHit.hint("获得100元宝", Color.WHITE, 75);
                        MyData.adRecord.setSignInEWai(true);
                        GRecord.writeRecord(4, MyData.adRecord);
                        SignInGroup.this.remove();
                        SignInGroup.this.clear();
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
        hasGet.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The hint counts days from one, so day 2 is reported as day 3.
                MyHit.hint("第" + (day + 1) + "天的奖励已领取", Color.WHITE, 50);
            }
        });
        addDuoDuoTitle();
    }

    // 多多提示
    public void addDuoDuoTitle() {
        // The extra overlay appears only on slot 0 and only while getRoleFrag()[2] is 0.
        if (day == 0 && MyData.gameData.getRoleFrag()[2] == 0) {
            final GGroupEx ex = new GGroupEx();
            // 蒙版
            final MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
            mengban.setTouchable(Touchable.enabled);
            mengban.addAction(sequence(alpha(0), alpha(0.7f, 0.3f)));
            final Group group = new Group();
            group.setOrigin(640, 360);
            group.setScale(0);
            group.addAction(scaleTo(1, 1, 0.5f, swingOut));
            final MyImage base = new MyImage(PAK_ASSETS.IMG_DAILY007, 610, 300, 4);
            final MyImgButton ok = new MyImgButton(PAK_ASSETS.IMG_DAILY005, 640, 600, "x", 4);
            // ok starts hidden and at scale 0; after 1.8 s it snaps to full scale and fades in
            // over 0.3 s.
            ok.setScale(0);
            ok.setAlpha(0);
            ok.addAction(sequence(
                    alpha(0),
                    delay(1.8f),
                    scaleTo(1, 1),
                    alpha(1, 0.3f)
            ));
            ok.addListener(new MyInputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_BUTTON1);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Only the overlay is removed; the sign-in panel beneath stays open.
                    ex.remove();
                }
            });
            SpineActor actor = new SpineActor(PAK_ASSETS.SPINE_QIWA);
            actor.setAnimation(0, "super_move", true);
            actor.setPosition(415, 300);
            ex.addActor(mengban);
            group.addActor(base);
            group.addActor(ok);
            group.addActor(actor);
            ex.addActor(group);
            // Added after the panel, so the overlay and its own mask draw above it.
            addActor(ex);
        }
    }

    // 添加签到进度条
    public void addChoicePoint(Group group) {
        // Each of the seven slots gets a claimed mark, a particle effect, both, or neither.
        for (int i = 0; i < 7; i++) {
            if (i == day) {
                GEffectGroup gEffectGroup = new GEffectGroup();
                // The particle is created at today's slot centre, taken from xy[day].
                MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SIGNEF).create(xy[i][0], xy[i][1], gEffectGroup);
                GStage.addToUILayer(GUILayer.top, gEffectGroup);
                group.addActor(gEffectGroup);

            }
            // Slots below the claim count are marked: a count of 3 marks slots 0, 1 and 2.
            if (i < MyData.gameData.getSiglnrewardTimes()) {
                MyImage claimedMark = new MyImage(PAK_ASSETS.IMG_DAILY001, xy[i][0], xy[i][1], 4);
                group.addActor(claimedMark);
            }
        }
    }

    /**
     * Set by the getAD success callback and read and cleared in act, so the reward work runs
     * inside the stage update.
     */
    private boolean isADSuccess = false;

    @Override
    public void act(float delta) {
        super.act(delta);
        // The flag is cleared before granting, so one ad success pays out once.
        if (isADSuccess) {
            isADSuccess = false;
            // This path grants 100 diamonds, raises the claim count, saves signInEWai through
            // record index 4 and marks today as taken, all in one step.
            MyData.gameData.addDiam(100);
            MyHit.hint("获得100元宝", Color.WHITE, 150);
            MyData.gameData.setSiglnrewardTimes(MyData.gameData.getSiglnrewardTimes() + 1);
            MyData.adRecord.setSignInEWai(true);
            GRecord.writeRecord(4, MyData.adRecord);
            MyData.gameData.setTakeSignInReward(true);
            if (day == 0 || day == 3 || day == 5) {
                toOpenSignInReward();
                remove();
                clear();
            } else {
                toOpenSignInBox();
            }
        }
    }

    /**
     * Called when a claim lands on a day other than 0, 3 or 5; the popup stays attached and the
     * subclass decides what follows.
     */
    public abstract void toOpenSignInBox();

    /**
     * Called on claims for days 0, 3 and 5, just before the popup removes and clears itself.
     */
    public abstract void toOpenSignInReward();
}

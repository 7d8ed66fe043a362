/*
 * Builds the main menu screen: a bottom-layer HlwMainGroup whose navigation callbacks switch
 * screens, plus top- and map-layer buttons for the online-time reward, privacy page, sign-in, ad
 * gift and the xslb, zkbx and mrxg gift entries. init adds these widgets, each gated by saved
 * MyData flags, the AB value from GMain.payInter and MyADTools ad checks. Popup taps and ad
 * callbacks mostly just set shared flags (isADGiftGet, AdBox2.isMainBoxAd,
 * GMessage.isBuyIDSuccess). run polls those flags, resets each one and does the screen switch or
 * widget refresh. On the first run call, judgeDay shows at most one tutorial step or popup.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.GMessage;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.hdms.Fxb;
import com.mivomex.gdxgame.gameLogic.hdms.FxbTeachOpen;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.HlwMainGroup;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.Xslb;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdBox2;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdDoubleSelect;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenRewardGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.SignInGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.XinChunGift;
import com.mivomex.gdxgame.gameLogic.uiGroup.ZaiXian;
import com.mivomex.gdxgame.gameLogic.uiGroup.secondConfig;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

import java.util.Map;

public class HlwMain extends GScreen {


    /**
     * Counts run calls since init. It is reset in init so that judgeDay fires exactly once, on the
     * first run.
     */
    private int index;
    /**
     * Holds the map-layer group of the xslb entry so that run and the countdown sprite can remove
     * it. It stays null when addXSLB returns early.
     */
    private GGroupEx xslb;
    /**
     * Holds the map-layer group of the mrxg entry, which run frees and rebuilds after result code
     * 7. It stays null when addMRXG decides not to show the entry.
     */
    private GGroupEx mrxg;
    /**
     * Holds the map-layer group of the zkbx entry, which run removes after result code 9. It stays
     * null when the GameSpecial.isNosdk flag skips the entry.
     */
    private GGroupEx zkbx;

    /**
     * isSigIn is static, so the automatic sign-in popup in judgeDay appears at most once per
     * process, even if HlwMain is created again.
     */
    public static boolean isSigIn, isTan;
    /**
     * Set by the ad-gift video callback and consumed by run. This lets the screen switch happen in
     * run rather than inside the ad callback.
     */
    public boolean isADGiftGet;

    @Override
    public void init() {

        // Resets the counter so that a re-initialised screen runs judgeDay again on its first
        // frame.
        index = 0;

        // The navigation callbacks each replace this screen. HlwShop also receives this screen and
        // the y value passed in by the group.
        HlwMainGroup main = new HlwMainGroup() {
            @Override
            public void toChuangGuan() {
                setScreen(new ChuangGuan());
            }

            @Override
            public void toShop(float y) {
                setScreen(new HlwShop(HlwMain.this, y));
            }

            @Override
            public void toTask() {
                setScreen(new HlwRenWu());
            }

            @Override
            public void toHDMS() {
                setScreen(new Fxb());
            }

            @Override
            public void toJiaYuan() {
                setScreen(new JiaYuanScreen());
            }
        };

        // The bottom layer keeps the main group beneath all the top- and map-layer buttons added
        // next.
        GStage.addToUILayer(GUILayer.bottom, main);

        addADGift();
        addZaiXian();
        addYinsi();
        addXSLB();
        addZKBX();
        addMRXG();
        addMainBoxA();
        addQianDao();

        // An interstitial ad is requested on entering the screen, but only when
        // MyADTools.isNoAandAD allows it.
        if (MyADTools.isNoAandAD()){
            MyADTools.showInterstitialAd_Dbao(null);
        }

        //补单
        if (GameSpecial.isHuaWei) {
            // Each stored entry's value is parsed as an integer and reported through
            // GMessage.sendSuccess. A value that fails to parse is skipped silently, but its key
            // is still deleted, so no entry is reported on a later visit.
            Map<String, String> sp = GMain.payInter.getSharedPreferences();

            for (String key : sp.keySet()) {
                try {
                    GMessage.sendSuccess(Integer.valueOf(sp.get(key)));
                } catch (Exception e) {
                }
                GMain.payInter.delete(key);
            }
        }
    }

    /**
     * Shows the AdBox2 popup only when all of these hold: ads are enabled, it has not popped
     * before, AB is 3, and the jiayuan feature is open. The popup's result comes back through
     * AdBox2.isMainBoxAd, which run polls.
     */
    public void addMainBoxA() {

        if (!MyADTools.isNoAandBestirAd())  return;
        if (MyData.gameData.isPopMainADbox()) return;//已弹出过

        if (GMain.payInter.getAB() != 3) return;
        if(!MyData.jiaYuanRecord.isJiayuanOpen()) return;

        // With exactly one sign-in reward taken, the popup also needs more than one landing day
        // and the FXB tutorial done. From two sign-in rewards on, no further condition applies.
        if (MyData.gameData.getSiglnrewardTimes() == 1 && MyData.gameData.getLandingDayTimes() > 1 && MyData.hdmsdata.isTeachFXB()) {
            GStage.addToUILayer(GUILayer.top, new AdBox2());
        } else if (MyData.gameData.getSiglnrewardTimes() > 1) {
            GStage.addToUILayer(GUILayer.top, new AdBox2());
        }
    }

    public void addZaiXian() {
        // One ZaiXian instance is shared by every tap. The static ZaiXian.isShow toggles between
        // calling show and close on it.
        ZaiXian zx = new ZaiXian();
        //在线奖励
        MyImgButton zaixian = new MyImgButton(PAK_ASSETS.IMG_TIME01, -150, 170, "buy", 4);
        zaixian.setScale(0.8f);
        zaixian.standOut(0.8f, 0.7f);
        // The button starts off-screen at x -150 and slides in to 110,188 with a swing-out ease.
        zaixian.addAction(moveTo(110, 188, 0.3f, Interpolation.swingOut));
        zaixian.addListener(new MyInputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!ZaiXian.isShow) {
                    ZaiXian.isShow = true;
                    zx.show();
                } else {
                    ZaiXian.isShow = false;
                    zx.close();
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });

        // Each frame, the sprite shows the seconds left until the current tier's threshold:
        // getZXtype() minus ZaiXian.zaixianTime, truncated to whole seconds. For example, a
        // threshold of 300 with 125.7 s elapsed gives 174, shown as 02:54.
        GNumSprite time = new GNumSprite(PAK_ASSETS.IMG_JIFEIJUESE08, "00:00", ":", -2, 4) {
            @Override
            public void act(float delta) {
                super.act(delta);

                setNum(secondToTime((long) (getZXtype() - ZaiXian.zaixianTime)));
            }
        };
        time.setPosition(108, 210);

        MyImage timeBg = new MyImage(PAK_ASSETS.IMG_MAJOR007, 32, 162, 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                // Once the fourth reward is claimed, both the background and the timer are hidden
                // for good. Otherwise the background shows exactly when runZXtime hides the timer,
                // so one of the two is always visible.
                if(MyData.gameData.isGetZXJL4()){
                    this.setVisible(false);
                    time.setVisible(false);
                }else{
                    this.setVisible(!runZXtime(time));
                }
            }
        };

        GGroupEx zaixianGroup = new GGroupEx();
        zaixianGroup.addActor(zaixian);
        zaixianGroup.addActor(time);
        zaixianGroup.addActor(timeBg);

        // Each actor is added to the top layer on its own, so they are drawn and hit-tested as
        // separate top-layer actors.
        GStage.addToUILayer(GUILayer.top, zaixian);
        GStage.addToUILayer(GUILayer.top, time);
        GStage.addToUILayer(GUILayer.top, timeBg);
    }

    public void addYinsi() {
        //隐私
        MyImgButton yinBtn = new MyImgButton(PAK_ASSETS.IMG_YINSI, 100, 300, "buy", 4);
        yinBtn.setScale(0.7f);
        yinBtn.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Opening the privacy page is left entirely to the payInter implementation.
                GMain.payInter.openYinsi();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });

        GStage.addToUILayer(GUILayer.top, yinBtn);
    }

    /**
     * Shows the timer only while the first unclaimed tier's threshold (zx1 to zx4) has not been
     * reached. Once elapsed time reaches that threshold, or all four tiers are claimed, the timer
     * is hidden. Returns the resulting visibility. For example, with tier 1 claimed, tier 2
     * unclaimed and zaixianTime below zx2, the second branch makes it visible.
     */
    public boolean runZXtime(GNumSprite time) {
        if (!MyData.gameData.isGetZXJL1() && ZaiXian.zaixianTime < ZaiXian.zx1) {
            time.setVisible(true);
        } else if (MyData.gameData.isGetZXJL1() && !MyData.gameData.isGetZXJL2() && ZaiXian.zaixianTime < ZaiXian.zx2) {
            time.setVisible(true);
        } else if (MyData.gameData.isGetZXJL2() && !MyData.gameData.isGetZXJL3() && ZaiXian.zaixianTime < ZaiXian.zx3) {
            time.setVisible(true);
        } else if (MyData.gameData.isGetZXJL3() && !MyData.gameData.isGetZXJL4() && ZaiXian.zaixianTime < ZaiXian.zx4) {
            time.setVisible(true);
        } else {
            time.setVisible(false);
        }

        return time.isVisible();
    }

    /**
     * Returns the threshold of the first unclaimed tier, checked in order 1 to 4, or -1 once all
     * four are claimed.
     */
    public int getZXtype() {
        return !MyData.gameData.isGetZXJL1() ? ZaiXian.zx1 :
                !MyData.gameData.isGetZXJL2() ? ZaiXian.zx2 :
                        !MyData.gameData.isGetZXJL3() ? ZaiXian.zx3 :
                                !MyData.gameData.isGetZXJL4() ? ZaiXian.zx4 : -1;
    }

    /**
     * Whole hours are removed first, so only the minutes and seconds of the remainder are
     * formatted, each padded to two digits. For example, 3725 gives 02:05. The Math.max clamps a
     * negative input to zero: -5 gives minutes 0 and seconds 0, so 00:00.
     */
    private String secondToTime(long second) {

        long hours = second / 3600;
        second = second % 3600;
        long minutes = Math.max(0, second / 60);
        long seconds = Math.max(0, second % 60);

        String ss = "";
        if (seconds < 10) {
            ss = "0";
        }

        String mm = "";
        if (minutes < 10) {
            mm = "0";
        }

        return mm + minutes + ":" + ss + seconds;
    }

    public void addZKBX() {

        // The whole zkbx entry is skipped when GameSpecial.isNosdk is set, which leaves zkbx null.
        if (GameSpecial.isNosdk) return;

        zkbx = new GGroupEx();
        MyImgButton gift = new MyImgButton(PAK_ASSETS.IMG_JIFEI11, 1210, 176, "ZKBX", 4);
        gift.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                showZKBX();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }
        });

        zkbx.addActor(gift);

        GStage.addToUILayer(GUILayer.map, zkbx);
    }

    public void showZKBX() {
        // Builds a popup. It has a dimming mask that captures touches so nothing underneath
        // reacts. Its panel grows from scale 0 around 1210,160, close to the gift button at
        // 1210,176.
        GGroupEx ex = new GGroupEx();

        MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        mengban.setTouchable(Touchable.enabled);
        mengban.addAction(Actions.sequence(alpha(0), alpha(0.5f, 0.3f)));
        ex.addActor(mengban);

        Group panel = new Group();
        panel.setOrigin(1210, 160);
        panel.setScale(0);
        panel.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));

        MyImage base = new MyImage(PAK_ASSETS.IMG_JIFEI9, 640, 330, 4);

        MyImgButton buy = new MyImgButton(PAK_ASSETS.IMG_JIFEI18, 640, 627, "buy", 4);
        buy.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Any AB other than 0 sends purchase 9 immediately. AB 0 first asks for
                // confirmation in a secondConfig dialog. The purchase result returns as
                // GMessage.isBuyIDSuccess 9, which run handles.
                if(GMain.payInter.getAB() != 0){
                    GMessage.send(9);
                }else{
                    GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费6元购买折扣宝箱？") {
                        @Override
                        public void yes() {
                            GMessage.send(9);
                        }
                    });
                }

            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });

        MyImgButton cancel;
        // The layout depends on AB. A non-zero AB uses a top-right close icon that stays invisible
        // for 1.6 s and then fades in. AB 0 uses a bottom cancel button and moves buy to x 460 so
        // the two buttons sit side by side.
        if(GMain.payInter.getAB() != 0){
            cancel = new MyImgButton(PAK_ASSETS.IMG_OUT001, 965, 145, "x", 4);
            cancel.addAction(sequence(alpha(0), delay(1.6f), alpha(1, 0.3f)));
        }else {
            cancel = new MyImgButton(PAK_ASSETS.IMG_JIFEI8, 820, 620, "x", 4);
            buy.setPosition(460,620);
        }
        cancel.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The mask fades while the panel fades and shrinks in parallel. The group is
                // removed only after the 0.3 s scale-down, so the close animation stays visible.
                mengban.addAction(alpha(0, 0.3f));
                Action removeAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor actor) {
                        panel.setVisible(false);
                        ex.remove();
                        ex.clear();
                        return true;
                    }
                });

                Action action = Actions.scaleTo(0.1f, 0.1f, 0.3f, Interpolation.swingOut);
                Action action2 = Actions.alpha(0, 0.3f);
                panel.addAction(Actions.parallel(action2, Actions.sequence(action, removeAction)));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
                return true;
            }
        });

        SpineActor actor = new SpineActor(PAK_ASSETS.SPINE_S203D);
        actor.setAnimation(0, State.openbox2.toString(), true);
        actor.setPosition(1060, 120);

        ex.addActor(panel);
        panel.addActor(base);
        panel.addActor(buy);
        panel.addActor(cancel);
        panel.addActor(actor);
        GStage.addToUILayer(GUILayer.top, ex);
    }

    public void addQianDao() {
        // The sign-in button is only offered while fewer than 7 sign-in rewards have been taken.
        if (MyData.gameData.getSiglnrewardTimes() >= 7) return;

        MyImgButton qiandao = new MyImgButton(PAK_ASSETS.IMG_QIANDAO, 80, 380, "", 4);
        qiandao.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GStage.addToUILayer(GUILayer.top, new SignInGroup() {
                    @Override
                    public void toOpenSignInBox() {
                        setScreen(new OpenBox(OpenBoxGroup.BoxType.signin, -1, HlwMain.this));
                    }

                    @Override
                    public void toOpenSignInReward() {
                        // Only days 0, 3 and 5 produce a gold reward here: 5000, 15000 and 20000
                        // respectively. Any other day adds nothing.
                        switch (SignInGroup.day) {
                            case 0:
                                GStage.addToUILayer(GUILayer.top, new OpenRewardGroup(OpenBoxGroup.BoxType.lv0, "金币", 5000));
                                break;
                            case 3:
                                GStage.addToUILayer(GUILayer.top, new OpenRewardGroup(OpenBoxGroup.BoxType.lv0, "金币", 15000));
                                break;
                            case 5:
                                GStage.addToUILayer(GUILayer.top, new OpenRewardGroup(OpenBoxGroup.BoxType.lv0, "金币", 20000));
                                break;

                        }
                    }
                });
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
                return true;
            }
        });

        GStage.addToUILayer(GUILayer.map, qiandao);
    }

    public void addMRXG() {
        // The entry is shown if the mrxg purchase is not owned. It is also shown if ads are
        // enabled and today's ad gift (isLookMRLB) is still unused, even when the purchase is
        // owned.
        boolean isMrxg = false;
        if (MyData.gameData.isGetMrxg()) {
            isMrxg = false;
        } else {
            isMrxg = true;
        }
        if (MyADTools.isNoAandBestirAd() && !MyData.gameData.isLookMRLB()) {
            isMrxg = true;
        }

        if (isMrxg) {
            mrxg = new GGroupEx();

            GStage.addToUILayer(GUILayer.map, mrxg);
            int giftName;
            // The ad variant gets its own button image under the same ad condition that showMrxg
            // receives on tap.
            if (MyADTools.isNoAandBestirAd() && !MyData.gameData.isLookMRLB()) {
                giftName = PAK_ASSETS.IMG_JIFEI5;
            } else {
                giftName = PAK_ASSETS.IMG_JIFEI1;
            }
            MyImgButton gift = new MyImgButton(giftName, 1210, 292, "mrxg", 4);
            gift.addListener(new MyInputListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // The ad condition is re-evaluated at tap time, so a gift taken since the
                    // button was built opens the purchase variant instead.
                    showMrxg(MyADTools.isNoAandBestirAd() && !MyData.gameData.isLookMRLB());
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                    return true;
                }
            });

            mrxg.addActor(gift);
        }

    }

    /**
     * isAD selects between two layouts. The ad layout offers a video for the doubled reward or a
     * smaller direct claim. The other layout is the paid offer. Every path that grants the reward
     * sets GMessage.isBuyIDSuccess to 7, so run rebuilds the mrxg entry.
     */
    public void showMrxg(boolean isAD) {
        GGroupEx ex = new GGroupEx();

        MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        mengban.setTouchable(Touchable.enabled);
        mengban.addAction(Actions.sequence(alpha(0), alpha(0.7f, 0.3f)));
        ex.addActor(mengban);

        Group panel = new Group();
        GEffectGroup effectGroup = new GEffectGroup();
        panel.setOrigin(1210, 292);
        panel.setScale(0);
        panel.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));

        MyImage base;
        MyImage price = null;
        MyImgButton buy;
        MyImgButton get = null;
        MyImage title;
        SpineActor kjdw = null;

        // Always created, because the buy listener reads isADdouble. It is only added to the panel
        // when AB is 3.
        AdDoubleSelect adDoubleSelect = new AdDoubleSelect(640, 684);
        if (isAD) {
            base = new MyImage(PAK_ASSETS.IMG_JIFEI4, 620, 300, 4);
            price = new MyImage(PAK_ASSETS.IMG_JIFEI14, 445, 430, 4);
            title = new MyImage(PAK_ASSETS.IMG_JIFEI13, 640, 117, 4);
            // With AB 3, a single buy button is used together with the double-reward selector. Any
            // other AB shows separate buttons: a video button on the right and a direct get button
            // on the left.
            if(GMain.payInter.getAB() == 3){
                buy = new MyImgButton(PAK_ASSETS.IMG_JIFEI15, 640, 620, "buy", 4);
                adDoubleSelect.setADdouble(true);
                panel.addActor(adDoubleSelect);
            }else{
                buy = new MyImgButton(PAK_ASSETS.IMG_GUANGGAO9, 790, 620, "buy", 4);
                get = new MyImgButton(PAK_ASSETS.IMG_JIFEI15, 490, 620, "get", 4);

                get.addListener(new MyInputListener(){
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // The direct claim grants 20000 gold and 18 diamonds, marks today's ad
                        // gift as used and closes the popup immediately, without the fade-out.
                        MyData.gameData.setLookMRLB(true);
                        MyData.gameData.addGold(20000);
                        MyData.gameData.addDiam(18);
                        GMain.tkInterface.onReward("每日礼包广告未看广告获得元宝", 18);
                        MyUItools.Td_getGold("每日礼包广告未看广告获得金币", 20000);
                        MyUItools.Td_zs("每日礼包广告未看广告获得元宝", 18);
                        MyHit.hint("恭喜获得18元宝,20000金币", Color.WHITE, 75);
                        GMessage.isBuyIDSuccess = 7;
                        ex.remove();
                        ex.clear();
                    }

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                        return true;
                    }
                });
            }
        } else {

            // Index 10 of the purchased-role array decides whether the animated character is shown
            // with the first image, or the second image is shown alone.
            if (!MyData.gameData.getRolePurchased()[10]) {
                base = new MyImage(PAK_ASSETS.IMG_XIAOJINGANG1);
                kjdw = new SpineActor(PAK_ASSETS.SPINE_XIAOJINGANG);
                kjdw.setAnimation(0, State.move.toString(), true);
                kjdw.setPosition(390, 300);
            } else {
                base = new MyImage(PAK_ASSETS.IMG_XIAOJINGANG2);
            }
            base.setPosition(230, 24);

            buy = new MyImgButton(PAK_ASSETS.IMG_JIFEI18, 460, 620, "buy", 4);
            title = new MyImage(PAK_ASSETS.IMG_JIFEI12, 380, 117, 4);
            // Any AB other than 0 centres the buy button at 640. AB 0 keeps it at 460, leaving
            // room for the bottom cancel button.
            if(GMain.payInter.getAB() != 0){
                buy.setPosition(640,620);
            }else{
                buy.setPosition(460,620);
            }

        }

        buy.standOut(1.1f);
        buy.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The ad condition is checked again at tap time. The video is offered when the
                // double option is ticked or when AB is not 3, meaning the separate-button layout.
                if (MyADTools.isNoAandBestirAd() && !MyData.gameData.isLookMRLB()) {
                    if (adDoubleSelect.isADdouble || GMain.payInter.getAB() != 3) {
                        MyUItools.TD_GuangGao("点击主界面每日礼包广告");
                        MyADTools.showViodelAd(new ShowAdCallBack() {
                                                   @Override
                                                   public void success() {
                                                       // A completed video grants twice the direct claim:
                                                       // 40000 gold and 36 diamonds. Setting result code 7
                                                       // makes run rebuild the entry afterwards.
                                                       MyData.gameData.setLookMRLB(true);

                                                       MyData.gameData.addGold(40000);

                                                       MyData.gameData.addDiam(36);


                                                       GMain.tkInterface.onReward("每日礼包广告获得元宝", 36);
                                                       MyUItools.Td_getGold("每日礼包广告获得金币", 40000);
                                                       MyUItools.Td_zs("每日礼包广告获得元宝", 36);


                                                       MyHit.hint("恭喜获得36元宝,40000金币", Color.WHITE, 75);

                                                       GMessage.isBuyIDSuccess = 7;
                                                   }

                                                   @Override
                                                   public void fail() {
                                                   }

                                                   @Override
                                                   public void cancel() {
                                                       // A cancelled video only shows a hint. Nothing is
                                                       // granted, and the entry stays.
                                                       MyADTools.hintADCancel();
                                                   }
                                               }
                                , 0);
                    } else {
                        // With AB 3 and double unticked, the smaller reward is granted directly
                        // with no video.
                        MyData.gameData.setLookMRLB(true);
                        MyData.gameData.addGold(20000);

                        MyData.gameData.addDiam(18);

                        GMain.tkInterface.onReward("每日礼包广告未看广告获得元宝", 18);
                        MyUItools.Td_getGold("每日礼包广告未看广告获得金币", 20000);
                        MyUItools.Td_zs("每日礼包广告未看广告获得元宝", 18);
                        MyHit.hint("恭喜获得18元宝,20000金币", Color.WHITE, 75);
                        GMessage.isBuyIDSuccess = 7;
                    }
                } else {
                    // Outside the ad case, purchase 7 is requested. The outcome arrives later as
                    // GMessage.isBuyIDSuccess 7.
                    GMessage.send(7);
                }

                // The popup closes as soon as buy is tapped on every path, so a video callback or
                // purchase result is always handled after the panel is gone.
                ex.remove();
                ex.clear();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }
        });

        MyImgButton cancel;
        // In the ad case, a close icon is shown at once. Otherwise the same AB-based layout as the
        // zkbx popup applies: a delayed fade-in icon for a non-zero AB, a bottom button for AB 0.
        if (MyADTools.isNoAandBestirAd() && !MyData.gameData.isLookMRLB()) {
            cancel = new MyImgButton(PAK_ASSETS.IMG_OUT001, 965, 120, "x", 4);
        } else {
            if(GMain.payInter.getAB() != 0){
                cancel = new MyImgButton(PAK_ASSETS.IMG_OUT001, 1030, 80, "x", 4);
                cancel.addAction(sequence(alpha(0), delay(1.6f), alpha(1, 0.3f)));
            }else{
                cancel = new MyImgButton(PAK_ASSETS.IMG_JIFEI8, 820, 620, "x", 4);
            }
        }
        cancel.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mengban.addAction(alpha(0, 0.3f));
                Action removeAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor actor) {

                        ex.remove();
                        ex.clear();
                        return true;
                    }
                });

                Action action = Actions.scaleTo(0.1f, 0.1f, 0.3f, Interpolation.swingOut);
                Action action2 = Actions.alpha(0, 0.3f);
                // The fade and the scale-down run in parallel. removeAction only runs after the
                // scale-down, which then detaches the whole popup.
                panel.addAction(Actions.parallel(action2, Actions.sequence(action, removeAction)));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
                return true;
            }
        });

        if (base != null) {
            panel.addActor(base);
        }
        panel.addActor(title);
        panel.addActor(buy);
        panel.addActor(cancel);
        if (price != null) {
            panel.addActor(price);
        }
        if (kjdw != null) {
            panel.addActor(kjdw);
        }
        if(get != null){
            panel.addActor(get);
        }

        ex.addActor(panel);
        ex.addActor(effectGroup);
        GStage.addToUILayer(GUILayer.top, ex);
        // The particle effect is created only after the group is on the top layer. It is placed at
        // the centre and drawn in effectGroup, above the panel.
        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_NEWCHA).create(640, 360, effectGroup);
    }

    @Override
    public void run() {
        index++;
        // judgeDay is limited to the first call after init, so tutorials and popups are not added
        // on every frame.
        if (index == 1) judgeDay();

        // Each flag is reset before acting, so one ad reward or box result opens exactly one
        // OpenBox screen.
        if (isADGiftGet) {
            isADGiftGet = false;
            MyUItools.td_box(OpenBoxGroup.BoxType.lv1, "每日抽奖看广告");
            setScreen(new OpenBox(OpenBoxGroup.BoxType.lv1, 1, HlwMain.this));
        }

        if (AdBox2.isMainBoxAd) {
            AdBox2.isMainBoxAd = false;
            setScreen(new OpenBox(OpenBoxGroup.BoxType.lv0, 1, HlwMain.this));
        }

        if (GMessage.isBuyIDSuccess == 7) {//每日限购
            GMessage.isBuyIDSuccess = -1;
            // After result 7, the old entry is freed and addMRXG re-evaluates its conditions. The
            // entry therefore reappears only while an ad gift or an unbought purchase remains.
            if (mrxg != null) {
                mrxg.free();
                addMRXG();
            }
        } else if (GMessage.isBuyIDSuccess == 8) {//限时礼包
            GMessage.isBuyIDSuccess = -1;
            if (xslb != null) xslb.remove();
        } else if (GMessage.isBuyIDSuccess == 9) {//折扣宝箱
            GMessage.isBuyIDSuccess = -1;
            if (zkbx != null) zkbx.remove();
            MyUItools.td_box(OpenBoxGroup.BoxType.lv3, "计费点折扣宝箱");
            setScreen(new OpenBox(OpenBoxGroup.BoxType.lv3, 1, HlwMain.this));
            // A box purchased through zkbx also counts toward the box task.
            Task.save(Task.task.box, 1);
        }
    }

    /**
     * Checks the tutorial steps in order, and only the first unfinished one fires. If none
     * applies, the sign-in popup is shown once per process. Failing that, XinChunGift is shown if
     * it has not been taken.
     */
    private void judgeDay() {
        if (MyData.teach.isPet() && !MyData.teach.isShop()) {
            MyData.teach.teach(PAK_ASSETS.IMG_MAIBUTTON2, 136, 631, 0);
        } else if (MyData.teach.isShop() && !MyData.teach.isRoleUp()) {
            MyData.teach.teach(PAK_ASSETS.SPINE_MOSHIANNIU, "huodong_off", 1080, 630, 1160, 646, 173, 90, 2);
        } else if (MyData.teach.isRoleUp() && !MyData.teach.isTaskOpen()) {
            MyData.teach.teach(PAK_ASSETS.IMG_MAIBUTTON3, 221, 630, 0);
        } else if (MyData.teach.isPlayGame3() && !MyData.hdmsdata.isTeachFXBOpen()) {
            GStage.addToUILayer(GUILayer.top, new FxbTeachOpen());
        } else if (MyData.teach.isStartGame() && !MyData.jiaYuanRecord.isJiayuanOpen()) {
            MyData.teach.teach(PAK_ASSETS.IMG_MAIBUTTON1, 370, 631, 0);
        } else if (MyData.gameData.getSiglnrewardTimes() < 7 && !MyData.gameData.isTakeSignInReward() && !isSigIn) {
            isSigIn = true;
            GStage.addToUILayer(GUILayer.top, new SignInGroup() {
                @Override
                public void toOpenSignInBox() {
                    setScreen(new OpenBox(OpenBoxGroup.BoxType.signin, -1, HlwMain.this));
                }

                @Override
                public void toOpenSignInReward() {

                    // These are the same day-0, 3 and 5 gold rewards as the sign-in button offers,
                    // so both routes give equal amounts.
                    switch (SignInGroup.day) {
                        case 0:
                            GStage.addToUILayer(GUILayer.top, new OpenRewardGroup(OpenBoxGroup.BoxType.lv0, "金币", 5000));
                            break;
                        case 3:
                            GStage.addToUILayer(GUILayer.top, new OpenRewardGroup(OpenBoxGroup.BoxType.lv0, "金币", 15000));
                            break;
                        case 5:
                            GStage.addToUILayer(GUILayer.top, new OpenRewardGroup(OpenBoxGroup.BoxType.lv0, "金币", 20000));
                            break;


                    }
                }
            });
        } else if (!MyData.gameData.isGetXinChunGift()) {

            GStage.addToUILayer(GUILayer.top, new XinChunGift());
        }
    }

    public void addXSLB() {
        // The entry is skipped if the xslb purchase is owned or no time remains in
        // MyData.xslbTimes.
        if (MyData.gameData.isGetXSLB() || MyData.xslbTimes <= 0) {
            return;
        }
        xslb = new GGroupEx();

        GStage.addToUILayer(GUILayer.map, xslb);

        MyImgButton gift = new MyImgButton(PAK_ASSETS.IMG_JIFEIJUESE07, 1210, 60, "xslb", 4);

        gift.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                showXSLB();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }
        });

        gift.standOut(1.1f);

        GNumSprite numSprite = new GNumSprite(PAK_ASSETS.IMG_JIFEIJUESE08, "0", ":", -2, 4) {
            // A private copy of the remaining seconds is taken when the sprite is built. It counts
            // down with GStage.getDelta each frame, independently of MyData.xslbTimes.
            double t = MyData.xslbTimes;

            @Override
            public void act(float delta) {
                super.act(delta);

                t -= GStage.getDelta();
                // When the copy reaches zero, the whole xslb group, including this sprite, is
                // taken off the stage. For example, 90.0 s remaining disappears after about 90 s
                // of frames.
                if (t <= 0) {
                    xslb.remove();
                }

                setNum(secondToTime((long) t));
            }
        };
        numSprite.setPosition(1210, 70);

        xslb.addActor(gift);
        xslb.addActor(numSprite);
    }

    public void showXSLB() {
        // The checks are repeated at tap time, so an expired or bought offer opens nothing.
        if (MyData.xslbTimes <= 0) {
            return;
        }
        if (MyData.gameData.isGetXSLB()) {
            return;
        }
        GStage.addToUILayer(GUILayer.top, new Xslb());
    }

    public void addADGift() {
        // The free-draw entry appears only while today's ad gift is unclaimed and ads are enabled.
        if (MyData.gameData.isDayGiftGet()) return;
        if (!MyADTools.isNoAandBestirAd()) return;

        SpineActor boxad = new SpineActor(PAK_ASSETS.SPINE_MIANFEICHOUJIANG);
        boxad.setAnimation(0, State.animation.toString(), true);
        boxad.setPosition(1210, 408);

        // A plain invisible Actor with explicit bounds around the spine's position is the actual
        // touch target for the ad gift.
        Actor actor = new Actor();
        actor.setBounds(1154, 350, 105, 90);
        actor.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MyUItools.TD_GuangGao("点击主界面每日抽奖广告");
                MyADTools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        // The callback only records the claim and sets isADGiftGet. run then opens
                        // the lv1 box screen.
                        MyData.gameData.setDayGiftGet(true);
                        isADGiftGet = true;
                    }

                    @Override
                    public void fail() {

                    }

                    @Override
                    public void cancel() {
                        MyADTools.hintADCancel();
                    }
                }, 0);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }
        });

        // The spine is added before the touch actor, so the touch actor sits above it in the same
        // layer and receives the taps.
        GStage.addToUILayer(GUILayer.map, boxad);
        GStage.addToUILayer(GUILayer.map, actor);

    }

    @Override
    public void dispose() {

    }
}

/*
 * Shows a revive panel over play and either brings the role back through Role.reBirth or hands off
 * to the subclass's toSettlement. refreshGroup picks one of two panels. The regular panel offers a
 * diamond revive whose price rises with each use, or a video-ad button, beside a countdown bar
 * that ends the round when it empties. The VIP panel offers a paid purchase instead. Purchase
 * results arrive asynchronously through GMessage.isBuyIDSuccess, which act polls every frame. The
 * static flags are shared by every Revive instance and carry over between deaths, so they steer
 * which panel later instances show.
 */
package com.mivomex.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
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
import com.mivomex.gdxgame.core.charging.GMessage;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.spineActor.Role;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.uiGroup.secondConfig;

/**
 * Subclasses supply only toSettlement; every other step of the panel lives here.
 */
public abstract class Revive extends GGroupEx {
    /**
     * Set after a successful rewarded video; once true, refreshGroup and refreshBirth stop
     * offering the ad button and show the diamond controls instead.
     */
    public static boolean isADFreeBirth = false;
    /**
     * Set by the VIP panel's close button, after which refreshGroup always falls through to the
     * regular panel.
     */
    public static boolean isCancelVip = false;// 是否取消了提示

    /**
     * Counts diamond revives and indexes costNum; it is incremented only after a paid revive
     * succeeds.
     */
    public static int reviveNum = 0;
    /**
     * While true, the countdown action returns early and the bar stops shrinking; it is raised
     * while a purchase or ad prompt is open.
     */
    public static boolean barStopAction = false;
    /**
     * Diamond price of the first, second and third revive; refreshBirth charges 100 for any later
     * one.
     */
    public int[] costNum = {20, 50, 100};

    private Group revive;
    private MyImage mengban;
    /**
     * Remaining visible width of the countdown bar, shrinking by one per frame; act resets it to
     * 220 after a purchase result.
     */
    private float length;

    /**
     * Clears the static stop flag and the purchase result so values left by an earlier panel
     * cannot fire in act. The dim layer is made touchable so it swallows input meant for the scene
     * below.
     */
    public Revive() {
        barStopAction = false;
        GMessage.isBuyIDSuccess = -1;
        revive = new Group();
        mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        mengban.setTouchable(Touchable.enabled);
        mengban.addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(0.7f, 0.3f)));
        addActor(mengban);
        addActor(revive);
        // A pending VIP revive skips both panels: the dim layer is hidden and fuhuo runs at once.
        if (PlayData.vipBirth) {
            PlayData.vipBirth = false;
            MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_ZHIYUAN).create(300, 200, this);
            mengban.setVisible(false);
            fuhuo();
        } else {
            refreshGroup();
        }
    }

    /**
     * Rebuilds the panel from scratch, so it can be called again after the close or confirm
     * buttons without stacking duplicate actors.
     */
    public void refreshGroup() {
        revive.clearChildren();
        // The regular panel is chosen if the VIP revive is already owned, the ad path is still
        // open, the VIP offer was closed, or there is no SDK. Otherwise the VIP offer is shown.
        if (MyData.gameData.isBirthVIP() || (MyADTools.isNoAandBestirAd() && !isADFreeBirth) || isCancelVip || GameSpecial.isNosdk) {// 复活
            refreshBirth();
        } else {
            refreshBirthVip();
        }
    }

    private void refreshBirth() {
        revive.setOrigin(640, 360);
        revive.setScale(0f);
        revive.addAction(Actions.scaleTo(1, 1, .3f, Interpolation.swingOut));
        MyImage base = new MyImage(PAK_ASSETS.IMG_OUT005, 640, 360, 4);

        MyImage tile = new MyImage(PAK_ASSETS.IMG_FUHUO001, 640, 300, 4);
        MyImage diambase = new MyImage(PAK_ASSETS.IMG_FUHUO002, 640, 220, 4);
        // Overrides act to re-read the diamond count each frame, so the display follows a purchase
        // made while the panel is open.
        GNumSprite diamnum = new GNumSprite(PAK_ASSETS.IMG_MAJOR012, (int) MyData.gameData.getDiamond(), -3, (byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum((int) MyData.gameData.getDiamond());
            }
        };
        diamnum.setPosition(664, 220);
        MyImgButton x = new MyImgButton(PAK_ASSETS.IMG_OUT001, 907, 162, "x", 4);
        x.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Closing does not end the round directly; it swaps in the confirmation screen
                // built by refreshSecond.
                refreshSecond();
            }
        });
        // Example: with reviveNum 1 the cost is costNum[1] = 50, and with reviveNum 4 the index is
        // out of range, so the cost stays 100.
        int cost = 100;
        if (reviveNum < costNum.length)
            cost = costNum[reviveNum];
        final int i = cost;
        GNumSprite numSprite = new GNumSprite(PAK_ASSETS.IMG_MAJOR012, i, -3, (byte) 4);
        numSprite.setPosition(640, 472);
        MyImgButton fuhuo = new MyImgButton(PAK_ASSETS.IMG_FUHUO005, 640, 460, "fuhuo", 4);
        fuhuo.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The countdown is frozen before the balance check so it cannot run out while the
                // shortage prompt is up.
                barStopAction = true;
                if (MyData.gameData.getDiamond() < i) {
                    MyHit.hint("钻石不足!", Color.WHITE, 75);
                    // Without an SDK no purchase is offered, so the countdown resumes straight
                    // away.
                    if (GameSpecial.isNosdk) {
                        barStopAction = false;
                    } else
                        GStage.addToUILayer(GUILayer.top,
                                new secondConfig("是否花费5元购买" + 60 + "钻石？") {
                                    @Override
                                    public void yes() {
                                        // Triggers the purchase; the outcome is picked up in act
                                        // when isBuyIDSuccess becomes 1, which unfreezes the bar.
                                        GMessage.send(1);
                                    }

                                    @Override
                                    public void no() {
                                        barStopAction = false;
                                    }
                                });
                } else {
                    // Diamonds are deducted and reviveNum is advanced before fuhuo runs, so the
                    // next panel quotes the next price.
                    MyData.gameData.addDiam(-i);
                    reviveNum++;
                    fuhuo();
                    GMain.tkInterface.onPurchase("复活" + i + "钻石", 1, i);
                }
            }
        });
        MyImage barbase = new MyImage(PAK_ASSETS.IMG_FUHUO004, 640, 360, 4);
        MyImage bar = new MyImage(PAK_ASSETS.IMG_FUHUO003, 640, 358, 4);
        // Starts the countdown, setting length to the bar's full width.
        addReviveAction(bar);

        MyImgButton fuhuoAD = new MyImgButton(PAK_ASSETS.IMG_GUANGGAO4, 640, 460, "fuhuoD", 4);
        fuhuoAD.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Removes the running countdown while the ad plays. On fail or cancel,
                // addReviveAction re-adds it, which restarts length at the bar's full width rather
                // than where it stopped.
                bar.clearActions();
                barStopAction = true;
                MyUItools.TD_GuangGao("点击复活广告");
                MyADTools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        isADFreeBirth = true;
                        fuhuo();
                        barStopAction = false;
                    }

                    @Override
                    public void fail() {
                        addReviveAction(bar);
                        barStopAction = false;
                    }

                    @Override
                    public void cancel() {
                        addReviveAction(bar);
                        barStopAction = false;

                    }
                }, 2);
            }
        });
        revive.addActor(base);
        revive.addActor(tile);
        revive.addActor(x);
        // The ad button takes the place of the diamond button, price, balance and countdown bar;
        // the two sets are never shown together.
        if (MyADTools.isNoAandBestirAd() && !isADFreeBirth) {
            revive.addActor(fuhuoAD);
        } else {
            revive.addActor(fuhuo);
            revive.addActor(numSprite);
            revive.addActor(diambase);
            revive.addActor(diamnum);
            revive.addActor(barbase);
            revive.addActor(bar);
        }

    }

    /**
     * Builds the VIP offer panel. It has no countdown, so the round waits here until the player
     * buys or closes it.
     */
    private void refreshBirthVip() {
        revive.setOrigin(640, 360);
        revive.setScale(0f);
        revive.addAction(Actions.scaleTo(1, 1, .3f, Interpolation.swingOut));
        MyImage base = new MyImage(PAK_ASSETS.IMG_FUHUO008, 630, 350, 4);
        MyImgButton x = new MyImgButton(PAK_ASSETS.IMG_OUT001, 914, 164, "x", 4);
        x.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Marks the offer as dismissed so the following refreshGroup builds the regular
                // panel.
                isCancelVip = true;
                refreshGroup();
            }
        });
        revive.addActor(base);
        MyImgButton fuhuoVIP = new MyImgButton(PAK_ASSETS.IMG_FUHUO009, 760, 450, "fuhuo", 4);
        revive.addActor(x);
        fuhuoVIP.standOut(1.1f);
        fuhuoVIP.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // When getAB returns 0, the player confirms in a dialog before GMessage.send(6);
                // any other value sends at once. Either way, act picks up the result 6.
                if (GMain.payInter.getAB() == 0) {
                    GStage.addToUILayer(GUILayer.top,
                            new secondConfig("是否花费10元购买七彩葫芦的祝福") {
                                @Override
                                public void yes() {
                                    GMessage.send(6);
                                }
                            });
                } else
                    GMessage.send(6);
            }
        });
        revive.addActor(fuhuoVIP);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // A completed VIP purchase revives immediately with the same particle effect the
        // constructor uses.
        if (GMessage.isBuyIDSuccess == 6) {
            GMessage.isBuyIDSuccess = -1;
            PlayData.vipBirth = false;
            MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_ZHIYUAN).create(300, 200, this);
            fuhuo();
        }
        // A completed diamond purchase only resumes the countdown with a fresh width; the player
        // must still press the revive button.
        if (GMessage.isBuyIDSuccess == 1) {
            GMessage.isBuyIDSuccess = -1;
            barStopAction = false;
            length = 220;
        }
    }

    /**
     * Shrinks the bar one pixel per frame by narrowing its clip width. A bar 220 wide therefore
     * empties after 220 unpaused frames, then resumes all actors and calls toSettlement.
     */
    public void addReviveAction(final MyImage bar) {
        length = bar.getWidth();
        Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                // This guard freezes the bar while barStopAction is set. Because length is already
                // at or below zero on every later frame, it also keeps toSettlement from firing a
                // second time.
                if (length <= 0 || barStopAction)
                    return false;
                length--;
                // The clip rectangle starts at the texture region's origin, and only its width
                // shrinks; Math.max keeps that width from going negative.
                bar.setClipArea(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FUHUO003).getRegionX(), MyAssetsTools.getRegion(PAK_ASSETS.IMG_FUHUO003)
                                .getRegionY() - bar.getHeight(), Math.max(0, length)
                        , bar.getHeight());
                if (length <= 0) {
                    MyUItools.setALLRun();
                    toSettlement();
                }
                return true;
            }
        });
        bar.addAction(Actions.repeat(RepeatAction.FOREVER, action));

    }

    /**
     * Resumes all actors, fades the dim layer and makes it stop taking touches, then shrinks and
     * fades the panel over 0.3 s. Only then does it call Role.reBirth, hide the panel, wait 2 s
     * and free this whole group.
     */
    public void fuhuo() {
        MyUItools.setALLRun();
        mengban.setTouchable(Touchable.disabled);
        mengban.addAction(Actions.alpha(0f, .3f));
        Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                Role.reBirth();
                revive.setVisible(false);
                return true;
            }
        });
        Action delay = Actions.delay(2f);
        Action action1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                Revive.this.free();
                return true;
            }
        });
        Action a1 = Actions.scaleTo(.1f, .1f, .3f, Interpolation.swingOut);
        Action a2 = Actions.alpha(0f, .3f);
        revive.addAction(Actions.parallel(a2, Actions.sequence(a1, action, delay, action1)));
    }

    /**
     * Called when the countdown empties or when the player confirms giving up on the second
     * screen.
     */
    public abstract void toSettlement();

    /**
     * Confirmation screen shown after the close button. clearChildren drops the countdown bar, so
     * its action no longer runs here, and the no button rebuilds the panel through refreshGroup.
     */
    public void refreshSecond() {
        revive.clearChildren();
        MyImage base = new MyImage(PAK_ASSETS.IMG_OUT005, 640, 360, 4);
        MyImage tile = new MyImage(PAK_ASSETS.IMG_FUHUO007, 640, 285, 4);
        MyImgButton yes = new MyImgButton(PAK_ASSETS.IMG_OUT003, 760, 450, "yes", 4);
        MyImgButton no = new MyImgButton(PAK_ASSETS.IMG_OUT002, 520, 450, "no", 4);
        yes.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float inputX, float inputY, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float inputX, float inputY, int pointer, int button) {
                MyUItools.setALLRun();
                toSettlement();
            }
        });
        no.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float inputX, float inputY, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float inputX, float inputY, int pointer, int button) {
                refreshGroup();
            }
        });
        revive.addActor(base);
        revive.addActor(tile);
        revive.addActor(yes);
        revive.addActor(no);
    }
}

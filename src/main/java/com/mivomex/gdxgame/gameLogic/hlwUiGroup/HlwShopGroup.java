/*
 * Builds a shop screen as a scene2d group and turns each tap into a change of the saved gold,
 * diamond and box-count data. A fixed header with live currency counters and a close button sits
 * above one scrollable group. That group holds an ad box with a cooldown, four boxes paid in gold
 * or diamonds under a shared daily limit, three paid diamond packs shown only when the SDK is
 * present, and three diamond-for-gold exchanges. Paid-pack results and ad rewards arrive later
 * through the flags GMessage.isBuyIDSuccess and isAddAdReward, which act() checks every frame.
 * Subclasses decide what opening a box and leaving the screen do.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.GMessage;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.secondConfig;

/**
 * Abstract so the host screen supplies toOpenBox, toLastScreen and toJueSe; all layout is built in
 * the constructor, so the group is ready once constructed.
 */
public abstract class HlwShopGroup extends GGroupEx {
    /**
     * Holds the markers drawn over the diamond packs; it is created only in initMain when the pay
     * section is shown.
     */
    private GGroupEx scfb;

    public HlwShopGroup(float moveY) {
        init(moveY);
    }

    /**
     * Rebuilds the markers from scratch, adding one image for each pack whose flag is still false.
     * Each x lies 100 to the right of a pack column (257, 640, 1022), so each marker sits on its
     * pack. It is called after layout and again from act() after a purchase result.
     */
    public void refreshSCFB() {
        scfb.clearChildren();
        if (!MyData.gameData.isScfb1()) {
            MyImage scfb1 = new MyImage(PAK_ASSETS.IMG_JIFEI16, 357, 1463, 4);
            scfb.addActor(scfb1);
        }
        if (!MyData.gameData.isScfb2()) {
            MyImage scfb2 = new MyImage(PAK_ASSETS.IMG_JIFEI16, 740, 1463, 4);
            scfb.addActor(scfb2);
        }
        if (!MyData.gameData.isScfb3()) {
            MyImage scfb3 = new MyImage(PAK_ASSETS.IMG_JIFEI16, 1122, 1463, 4);
            scfb.addActor(scfb3);
        }

    }

    /**
     * Daily cap compared with getBoxTimes() by every paid box; the label in initMain prints the
     * same 30 as literal text.
     */
    public final int boxMaxTimes = 30;

    /**
     * Clearing isBuyIDSuccess first stops a purchase result left over from earlier from playing
     * its effect on the first act(). Actors are added in drawing order: the background and
     * lanterns, then the scroll group, then the counters and close button. The last ones draw on
     * top and, under scene2d's hit testing, get touches before the scrolling content.
     */
    private void init(float moveY) {
        GMessage.isBuyIDSuccess = -1;
        this.addActor(new MyImage(PAK_ASSETS.IMG_SHOPBG));
        MyImage goldbase = new MyImage(PAK_ASSETS.IMG_MAJOR003, 10, 16, 0);
        // Feeds the current gold to runNum on every frame, so the counter follows changes made
        // anywhere, including purchases on this screen.
        GNumSprite goldnum = new GNumSprite(PAK_ASSETS.IMG_MAJOR012, (int) MyData.gameData.getGold(), 0, (byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum((int) MyData.gameData.getGold());
            }
        };
        goldnum.setPosition(130, 40);
        goldnum.setName("goldnum");

        MyImage diambase = new MyImage(PAK_ASSETS.IMG_MAJOR004, 10, 92, 0);
        // Same per-frame refresh as the gold counter, fed from the diamond total.
        GNumSprite diamnum = new GNumSprite(PAK_ASSETS.IMG_MAJOR012, (int) MyData.gameData.getDiamond(), 0, (byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum((int) MyData.gameData.getDiamond());
            }
        };
        diamnum.setPosition(130, 114);
        diambase.setName("diamnum");
        MyImgButton cancel = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN032, 1225, 60, "x", 4);
        cancel.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toLastScreen();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch; scene2d sends touchUp only to the listener that
                // accepted touchDown.
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
                return true;
            }
        });
        SpineActor denglong1 = new SpineActor(PAK_ASSETS.SPINE_SHOP);
        denglong1.setAnimation(0, State.animation.toString(), true);
        SpineActor denglong2 = new SpineActor(PAK_ASSETS.SPINE_SHOP);
        denglong2.setAnimation(0, State.animation.toString(), true);
        denglong1.setPosition(300, 0);
        denglong2.setPosition(950, 0);
        this.addActor(denglong1);
        this.addActor(denglong2);
        initMain(moveY);
        this.addActor(goldbase);
        this.addActor(goldnum);
        this.addActor(diambase);
        this.addActor(diamnum);
        this.addActor(cancel);
        // Tutorial chain. If the shop step is not done, it highlights (1022, 575), which is the
        // buy button of the rare box: getBX puts that button at y + 200 = 375 + 200. Once the shop
        // step is done but the role step is not, it highlights the close button at its own
        // coordinates (1225, 60).
        if (!MyData.teach.isShop()) {
            MyData.teach.teach(PAK_ASSETS.IMG_SHOP027, 1022, 575, 0);
        } else {

            if (MyData.teach.isShop() && !MyData.teach.isRoleUp()) {
                MyData.teach.teach(PAK_ASSETS.IMG_CHUANGGUAN032, 1225, 60, 1);
            }
        }

    }

    /**
     * Scales up to bigrate over 0.5 s and back to 1 over 0.5 s; a count of -1 makes RepeatAction
     * loop forever. The actor's origin must be centred first, which teachBoxBuy does, or the pulse
     * grows from a corner.
     */
    public Action standOut(float bigrate) {
        SequenceAction ac = Actions.sequence();
        ac.addAction(Actions.scaleTo(bigrate, bigrate, .5f));
        ac.addAction(Actions.scaleTo(1f, 1f, .5f));
        return Actions.repeat(-1, ac);
    }

    public abstract void toJueSe();

    /**
     * Lays out the scroll content in virtual coordinates, with moveY as the starting scroll
     * offset. Sections from the top are: the boxes (y 375 and 850), the diamond packs (1600) and
     * the gold exchanges (2300). The whole group is attached at the end, so the branch on
     * GameSpecial.isNosdk can still move items first.
     */
    public void initMain(float moveY) {
        GGroupEx shopGroup = new GGroupEx();
        shopGroup.setY(moveY);
        shopGroup.addListener(MyUItools.getMoveListener(shopGroup, 2580, 720, 15, false));
        float offADdiam = 0;

        // An empty actor covering the full 1280 x 2880 content, so touches that fall between items
        // still hit the group and reach the move listener.
        Actor akeyactor = new Actor();
        akeyactor.setBounds(0, 0, 1280, 2880);
        MyImage title = new MyImage(PAK_ASSETS.IMG_SHOP003, 640, 80, 4);
        // The count is read once here, so the label shows the value as of when the screen was
        // built.
        Label xianci = new Label("每日限抽(" + MyData.gameData.getBoxTimes() + "/30)次", new Label.LabelStyle(MyAssets.font, new Color(Color.WHITE)));
        xianci.setFontScale(.7f);
        xianci.setPosition(880, 100);
        GGroupEx bx1 = getBXAD(257, 375, PAK_ASSETS.IMG_SHOP017, 0);
        GGroupEx bx2 = getBX(640, 375, PAK_ASSETS.IMG_SHOP018, PAK_ASSETS.IMG_SHOP008, 20000);
        // Until the first box has been taken, the gold box pulses to draw the eye.
        if (!MyData.gameData.isGetFirstBox()) {
            teachBoxBuy(bx2);
        }
        // "bx2" is the name getBX gives the buy button under each box.
        bx2.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // isDragged stops a scroll gesture that ends on the button from counting as a
                // purchase.
                if (!MyUItools.isDragged) {
                    // Funds are checked first and the daily cap second; state changes only when
                    // both pass. Gold is deducted and the counter bumped before the box opens.
                    if (MyData.gameData.getGold() < 20000) {
                        MyADTools.lockOfDG("金币不足！");
                    } else {
                        if (MyData.gameData.getBoxTimes() >= boxMaxTimes) {
                            MyHit.hint("今日次数已用完，明日再来吧~", Color.WHITE, 75);
                        } else {
                            MyData.gameData.addGold(-20000);
                            MyData.gameData.addBoxTimes();
                            HlwShopGroup.this.toOpenBox(OpenBoxGroup.BoxType.lv1, 1);
                            GMain.tkInterface.onReward("商城普通宝箱得元宝", GTools.getRandom(1, 10));
                            MyUItools.td_box(OpenBoxGroup.BoxType.lv1, "商城普通宝箱");
                            MyUItools.Td_spendGold("商城普通宝箱", 20000);
                            Task.save(Task.task.box, 1);
                        }
                    }

                }
            }
        });
        GGroupEx bx3 = getBX(1022, 375, PAK_ASSETS.IMG_SHOP019, PAK_ASSETS.IMG_SHOP009, 100);
        bx3.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!MyUItools.isDragged) {
                    // While the first box has not been taken, the funds check is skipped, so the
                    // player can get it with any balance; the daily cap still applies.
                    if (MyData.gameData.getDiamond() < 100 && MyData.gameData.isGetFirstBox()) {
                        MyADTools.lockOfDG("元宝不足！");
                    } else {
                        if (MyData.gameData.getBoxTimes() >= boxMaxTimes) {
                            MyHit.hint("今日次数已用完，明日再来吧~", Color.WHITE, 75);
                        } else {
                            // the first box is free: grant the cost before charging it
                            if (!MyData.gameData.isGetFirstBox()) {
                                OpenBoxGroup.buyFirstBox = true;
                                MyData.teach.setShop(true);
                                MyData.gameData.addDiam(100);
                            }
                            // Net effect of the first box: with 30 diamonds, +100 then -100 leaves
                            // 30; in later purchases only the -100 applies.
                            MyData.gameData.addBoxTimes();
                            MyData.gameData.addDiam(-100);
                            HlwShopGroup.this.toOpenBox(OpenBoxGroup.BoxType.lv2, 1);
                            GMain.tkInterface.onReward("商城稀有宝箱得元宝", GTools.getRandom(5, 15));
                            MyUItools.td_box(OpenBoxGroup.BoxType.lv2, "商城稀有宝箱");
                            GMain.tkInterface.onPurchase("稀有宝箱-100元宝", 1, 100);
                            Task.save(Task.task.box, 1);
                        }
                    }
                }
            }
        });
        // Gets a looping particle effect from getBX because its art id is IMG_SHOP020.
        GGroupEx bx4 = getBX(447, 850, PAK_ASSETS.IMG_SHOP020, PAK_ASSETS.IMG_SHOP009, 200);
        bx4.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!MyUItools.isDragged) {
                    if (MyData.gameData.getDiamond() < 200) {
                        MyADTools.lockOfDG("元宝不足！");
                    } else {
                        if (MyData.gameData.getBoxTimes() >= boxMaxTimes) {
                            MyHit.hint("今日次数已用完，明日再来吧~", Color.WHITE, 75);
                        } else {
                            MyData.gameData.addBoxTimes();
                            MyData.gameData.addDiam(-200);
                            HlwShopGroup.this.toOpenBox(OpenBoxGroup.BoxType.lv3, 1);
                            GMain.tkInterface.onReward("商城珍贵宝箱得元宝", GTools.getRandom(15, 30));
                            MyUItools.td_box(OpenBoxGroup.BoxType.lv3, "商城珍贵宝箱");
                            GMain.tkInterface.onPurchase("珍贵宝箱-200元宝", 1, 200);
                            Task.save(Task.task.box, 1);
                        }
                    }

                }
            }
        });
        // Gets the IMG_SHOP021 particle effect from getBX.
        GGroupEx bx5 = getBX(827, 850, PAK_ASSETS.IMG_SHOP021, PAK_ASSETS.IMG_SHOP009, 500);
        bx5.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!MyUItools.isDragged) {
                    if (MyData.gameData.getDiamond() < 500) {
                        MyADTools.lockOfDG("元宝不足！");
                    } else {
                        if (MyData.gameData.getBoxTimes() >= boxMaxTimes) {
                            MyHit.hint("今日次数已用完，明日再来吧~", Color.WHITE, 75);
                        } else {
                            MyData.gameData.addBoxTimes();
                            MyData.gameData.addDiam(-500);
                            HlwShopGroup.this.toOpenBox(OpenBoxGroup.BoxType.lv4, 1);
                            GMain.tkInterface.onReward("商城传奇宝箱得元宝", GTools.getRandom(25, 50));
                            MyUItools.td_box(OpenBoxGroup.BoxType.lv4, "商城传奇宝箱");
                            GMain.tkInterface.onPurchase("传奇宝箱-500元宝", 1, 500);
                            Task.save(Task.task.box, 1);
                        }
                    }
                }
            }
        });

        MyImage title2 = new MyImage(PAK_ASSETS.IMG_SHOP005, 640, 1255, 4);

        // For the paid packs, the number passed to getBX is only the price shown under the button;
        // the charge itself is the index given to GMessage.send (0, 1 and 2 for the three packs).
        GGroupEx diam1 = getBX(257, 1600, PAK_ASSETS.IMG_SHOP016, PAK_ASSETS.IMG_SHOP010, 2);
        diam1.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!MyUItools.isDragged) {
                    GSound.playSound(PAK_ASSETS.SOUND_GOLD);
                    // When getAB() is 0 the player must confirm in a dialog on the top UI layer
                    // first; any other value sends at once. Either way the result is picked up
                    // later in act().
                    if (GMain.payInter.getAB() != 0) {
                        GMessage.send(0);
                    } else {
                        GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费2元购买20元宝？") {
                            @Override
                            public void yes() {
                                GMessage.send(0);
                            }
                        });
                    }
                }
            }
        });
        GGroupEx diam2 = getBX(640, 1600, PAK_ASSETS.IMG_SHOP015, PAK_ASSETS.IMG_SHOP010, 5);
        diam2.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!MyUItools.isDragged) {
                    GSound.playSound(PAK_ASSETS.SOUND_GOLD);
                    if (GMain.payInter.getAB() != 0) {
                        GMessage.send(1);
                    } else {
                        GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费5元购买60元宝？") {
                            @Override
                            public void yes() {
                                GMessage.send(1);
                            }
                        });
                    }
                }
            }
        });
        GGroupEx diam3 = getBX(1022, 1600, PAK_ASSETS.IMG_SHOP014, PAK_ASSETS.IMG_SHOP010, 20);
        diam3.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!MyUItools.isDragged) {
                    GSound.playSound(PAK_ASSETS.SOUND_GOLD);
                    if (GMain.payInter.getAB() != 0) {
                        GMessage.send(2);
                    } else {
                        GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费20元购买300元宝？") {
                            @Override
                            public void yes() {
                                GMessage.send(2);
                            }
                        });
                    }
                }
            }
        });
        MyImage title3 = new MyImage(PAK_ASSETS.IMG_SHOP004, 640, 2000 + offADdiam, 4);

        // The gold exchanges are not counted against the daily box cap. Rates: 60 diamonds for
        // 5000 gold, 240 for 24000, and 500 for 55000.
        GGroupEx gold1 = getBX(257, 2300 + offADdiam, PAK_ASSETS.IMG_SHOP011, PAK_ASSETS.IMG_SHOP009, 60);
        gold1.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!MyUItools.isDragged) {
                    if (MyData.gameData.getDiamond() < 60) {
                        MyADTools.lockOfDG("元宝不足！");
                    } else {
                        MyData.gameData.addDiam(-60);
                        MyHit.hint("获得金币5000！", Color.WHITE, 75);
                        GMain.tkInterface.onPurchase("5000金币-60元宝", 1, 60);
                        GSound.playSound(PAK_ASSETS.SOUND_GOLD);
                        MyData.gameData.addGold(5000);
                        MyUItools.Td_getGold("5000金币-60元宝", 5000);
                        // The effect is added to this group, not the scroll group, so it appears
                        // at the screen centre (640, 360) whatever the scroll position.
                        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHOP_BUYCOIN).create(640, 360, HlwShopGroup.this);
                    }
                }
            }
        });
        GGroupEx gold2 = getBX(640, 2300 + offADdiam, PAK_ASSETS.IMG_SHOP012, PAK_ASSETS.IMG_SHOP009, 240);
        gold2.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!MyUItools.isDragged) {
                    if (MyData.gameData.getDiamond() < 240) {
                        MyADTools.lockOfDG("元宝不足！");
                    } else {
                        MyData.gameData.addDiam(-240);
                        MyHit.hint("获得金币24000！", Color.WHITE, 75);
                        GSound.playSound(PAK_ASSETS.SOUND_GOLD);
                        MyData.gameData.addGold(24000);
                        GMain.tkInterface.onPurchase("24000金币-240元宝", 1, 240);
                        MyUItools.Td_getGold("24000金币-240元宝", 24000);
                        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHOP_BUYCOIN).create(640, 360, HlwShopGroup.this);
                    }
                }
            }
        });
        GGroupEx gold3 = getBX(1022, 2300 + offADdiam, PAK_ASSETS.IMG_SHOP013, PAK_ASSETS.IMG_SHOP009, 500);
        gold3.findActor("bx2").addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!MyUItools.isDragged) {
                    if (MyData.gameData.getDiamond() < 500) {
                        MyADTools.lockOfDG("元宝不足！");
                    } else {
                        MyData.gameData.addDiam(-500);
                        MyHit.hint("获得金币55000！", Color.WHITE, 75);
                        GSound.playSound(PAK_ASSETS.SOUND_GOLD);
                        MyData.gameData.addGold(55000);
                        GMain.tkInterface.onPurchase("55000金币-500元宝", 1, 500);
                        MyUItools.Td_getGold("55000金币-500元宝", 55000);
                        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHOP_BUYCOIN).create(640, 360, HlwShopGroup.this);
                    }
                }
            }
        });
        // The touch-catching filler goes in first, so every other item lies above it and takes
        // touches before it does.
        shopGroup.addActor(akeyactor);
        shopGroup.addActor(title);
        shopGroup.addActor(xianci);
        shopGroup.addActor(bx1);
        shopGroup.addActor(bx2);
        shopGroup.addActor(bx3);
        shopGroup.addActor(bx4);
        shopGroup.addActor(bx5);
        shopGroup.addActor(title3);
        shopGroup.addActor(gold1);
        shopGroup.addActor(gold2);
        shopGroup.addActor(gold3);
        // Pay section only with the SDK present. scfb is added after the packs so its markers draw
        // over them.
        if (!GameSpecial.isNosdk) {
            shopGroup.addActor(title2);

            shopGroup.addActor(diam1);
            shopGroup.addActor(diam2);
            shopGroup.addActor(diam3);
            scfb = new GGroupEx();
            shopGroup.addActor(scfb);
            refreshSCFB();
        } else {
            // without the pay section, pull the gold section up and shorten the scroll range
            title3.setY(title3.getY() - 700);
            gold1.setY(gold1.getY() - 700);
            gold2.setY(gold2.getY() - 700);
            gold3.setY(gold3.getY() - 700);
            // The first move listener is removed before the shorter one is added; otherwise both
            // would drag the group. 1880 is 2580 minus the same 700 the gold section was raised.
            shopGroup.clearListeners();
            shopGroup.addListener(MyUItools.getMoveListener(shopGroup, 1880 + offADdiam, 720, 15, false));
        }
        this.addActor(shopGroup);
    }

    /**
     * Puts the pivot at the button's centre so standOut scales in place. The price number uses the
     * button's size for its pivot too.
     */
    public void teachBoxBuy(GGroupEx box) {
        Actor bt = box.findActor("bx2");
        Actor num = box.findActor("num");
        bt.setOrigin(bt.getWidth() / 2f, bt.getHeight() / 2);
        num.setOrigin(bt.getWidth() / 2f, bt.getHeight() / 2);
        bt.addAction(standOut(1.2f));
        num.addAction(standOut(1.2f));
    }

    /**
     * Polls the two asynchronous flags once per frame and resets each before acting, so a result
     * is handled only once. The ad callback only sets isAddAdReward; the reward itself runs here
     * inside act().
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (GMessage.isBuyIDSuccess != -1) {
            GMessage.isBuyIDSuccess = -1;
            MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHOP_BUYDIAMOND).create(640, 360, this);
            refreshSCFB();
        }
        if (isAddAdReward) {
            isAddAdReward = false;
            addShopAdReward();
        }
    }

    /**
     * Called by every box purchase and by the ad reward with the box tier and a count of 1.
     */
    public abstract void toOpenBox(OpenBoxGroup.BoxType boxType, int boxnum);

    public abstract void toLastScreen();

    /**
     * Set by the video-ad success callback and cleared by act() once the reward is granted.
     */
    public boolean isAddAdReward;

    /**
     * Builds one shop item: the art button named "bx1", an effect group, a buy button named "bx2"
     * 200 below, and a price sprite named "num". Callers look up the children by these names, so
     * renaming breaks their listeners. For example, at (1022, 375) the button sits at (1022, 575)
     * and the price at (1038, 568). A costnum of 0 or less hides the price.
     */
    public GGroupEx getBX(float x, float y, int boxbase, int bname, int costnum) {
        GGroupEx bx = new GGroupEx();
        GEffectGroup efgroup = new GEffectGroup();
        // Only these two box arts get a particle effect, drawn into efgroup so it sits between the
        // box art and the buy button.
        if (boxbase == PAK_ASSETS.IMG_SHOP021) {
            MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHOP020EF).create(x, y, efgroup);
        }
        if (boxbase == PAK_ASSETS.IMG_SHOP020) {
            MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHOP021EF).create(x, y, efgroup);
        }
        MyImgButton bxbase = new MyImgButton(boxbase, x, y, "bx1", 4);
        MyImgButton bx2 = new MyImgButton(bname, x, y + 200, "bx2", 4);
        GNumSprite num = new GNumSprite(PAK_ASSETS.IMG_RENWU013, "" + costnum, "." , -3, 4);
        num.setName("num");
        num.setPosition(16 + x, 193 + y);
        bx.addActor(bxbase);
        bx.addActor(efgroup);
        bx.addActor(bx2);
        if (costnum > 0) {
            bx.addActor(num);
        }

        return bx;
    }

    /**
     * Builds the ad box. While MyData.shopADTimes is above 0, only a countdown is shown; otherwise
     * only the claim button is shown. The choice is made once, when the screen is built.
     */
    public GGroupEx getBXAD(float x, float y, int bname, int costnum) {
        GGroupEx bx = new GGroupEx();
        GEffectGroup efgroup = new GEffectGroup();
        MyImgButton bxbase = new MyImgButton(bname, x, y, "", 4);
        bx.addActor(bxbase);
        bx.addActor(efgroup);
        GNumSprite cd = new GNumSprite(PAK_ASSETS.IMG_SHOP007, "0", ":", 0, 4) {
            // Local copy of the remaining cooldown, lowered by the frame delta each act() and
            // shown through secondToTime. For example, 3600 seconds shows as "01:00:00".
            double t = MyData.shopADTimes;

            @Override
            public void act(float delta) {
                super.act(delta);
                t -= GStage.getDelta();
                setNum(secondToTime((long) t));
            }
        };
        // Fixed position in the scroll group, independent of the x and y passed in.
        cd.setPosition(250, 510);

        int adbt;
        // When isNoAandBestirAd() is true, the button uses the ad art and a tap plays a video;
        // otherwise it uses the free-box art and pays out at once.
        if (MyADTools.isNoAandBestirAd()) {
            adbt = PAK_ASSETS.IMG_GUANGGAO27;
        } else {
            adbt = PAK_ASSETS.IMG_SHOP027;
        }
        MyImgButton bx2 = new MyImgButton(adbt, x, y + 200, "bx1", 4);
        // while the cooldown runs only the timer is shown
        if (MyData.shopADTimes > 0) {
            bx.addActor(cd);
        } else {
            bx.addActor(bx2);
            bx2.addListener(new MyInputListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (!MyUItools.isDragged) {
                        if (MyADTools.isNoAandBestirAd()) {
                            MyUItools.TD_GuangGao("点击商城广告");
                            // On success the callback only logs and sets isAddAdReward; act()
                            // opens the box on the next frame. Cancel shows a hint; fail does
                            // nothing.
                            MyADTools.showViodelAd(new ShowAdCallBack() {
                                @Override
                                public void success() {
                                    GMain.tkInterface.onReward("商城看广告箱子得元宝：", GTools.getRandom(1, 10));
                                    MyUItools.td_box(OpenBoxGroup.BoxType.lv2, "商城广告宝箱");
                                    isAddAdReward = true;
                                }

                                @Override
                                public void fail() {

                                }

                                @Override
                                public void cancel() {
                                    MyADTools.hintADCancel();
                                }
                            }, 1);
                        } else {
                            // No-ad path: grants the reward right away instead of going through
                            // the flag.
                            GMain.tkInterface.onReward("商城无广告免费箱子得元宝：", GTools.getRandom(1, 4));
                            MyUItools.td_box(OpenBoxGroup.BoxType.lv2, "商城广告宝箱");
                            addShopAdReward();
                        }
                    }
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                    return true;
                }
            });
        }
        return bx;
    }


    /**
     * Opens one rare-tier box and credits the box task, without touching the daily box counter. It
     * then restarts the cooldown at 3600 seconds, copies it into the saved game data and writes
     * record slot 0 so the cooldown persists.
     */
    public void addShopAdReward() {
        toOpenBox(OpenBoxGroup.BoxType.lv2, 1);
        Task.save(Task.task.box, 1);
        MyData.shopADTimes = 3600;
        MyData.gameData.setShopLastAdTime((long) MyData.shopADTimes);
        GRecord.writeRecord(0, MyData.gameData);
    }

    /**
     * Formats seconds as zero-padded hh:mm:ss. For example, 3725 gives 1 hour, 125 % 60... more
     * precisely (3725 % 3600) / 60 = 2 minutes and 3725 % 60 = 5 seconds, so "01:02:05". Hours of
     * 10 or more are printed unpadded, so 36000 gives "10:00:00".
     */
    private String secondToTime(long second) {
        long hours = second / 3600;
        long minutes = (second % 3600) / 60;
        long seconds = second % 60;
        String realHours;
        String realMin;
        String realSecond;
        if (hours < 10) {
            realHours = "0" + hours;
        } else {
            realHours = hours + "";
        }
        if (minutes < 10) {
            realMin = "0" + minutes;
        } else {
            realMin = minutes + "";
        }
        if (seconds < 10) {
            realSecond = "0" + seconds;
        } else {
            realSecond = seconds + "";
        }
        return realHours + ":" + realMin + ":" + realSecond;
    }

}

/*
 * Builds the main-menu screen layer: a background scene, a collapsible bottom menu, gold, diamond
 * and high-score readouts, entry buttons for the level and event modes, and rewarded-video ad
 * buttons. Everything is created in init through the constructor, in an order that sets drawing
 * depth, so the background is added first and the ad group last. Navigation goes through abstract
 * to* methods that a subclass supplies. Ad callbacks only set boolean flags. act later grants the
 * reward, updates the ad counters in MyData.adRecord and rebuilds the ad buttons, so each button
 * disappears once its counter reaches its limit.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwShop;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.JiaYuan;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.MainBgSpineGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.SettingGroup;

/**
 * Subclasses must implement toTask, toJiaYuan, toShop, toHDMS and toChuangGuan, which every button
 * here calls to leave this screen.
 */
public abstract class HlwMainGroup extends GGroupEx {


    /**
     * Holds the collapsible menu. refreshMenu empties and refills it on each open or close toggle,
     * so it must be created by initMenu before refreshMenu runs.
     */
    private Group menu;
    /**
     * Container for the ad buttons, added after the other children so they draw above them and
     * receive touches first.
     */
    private GGroupEx adGGroupEx;
    //AD 处理（广告回调成功后在 act 中发放奖励）
    private boolean isADbox;
    /**
     * Like isADbox, each of these is set to true by one ad's success callback and reset by act
     * once that reward is applied.
     */
    private boolean isADhongbao;
    private boolean isADSanWa;
    private boolean isADXiaoJinGang;

    /**
     * All layout happens in this constructor, so the screen reflects MyData as it stands at
     * construction time.
     */
    public HlwMainGroup() {
        init();
    }

    /**
     * The order of addActor calls sets z-order: scene2d draws children in the order they were
     * added and hit-tests them in reverse. That is why the background goes first, then the menu,
     * then the HUD, then the ad group.
     */
    private void init() {
        //金币 钻石 最高分
        MyImage goldbase1 = new MyImage(PAK_ASSETS.IMG_MAJOR003, 10, 16, 0);
        // This override calls runNum with the current gold on every frame, so the readout follows
        // balance changes such as ad rewards without being rebuilt. The diamond readout below does
        // the same.
        GNumSprite goldnum = new GNumSprite(PAK_ASSETS.IMG_MAJOR012, (int) MyData.gameData.getGold(), 0, (byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum((int) MyData.gameData.getGold());
            }
        };
        goldnum.setPosition(130, 40);
        // touchDown plays the click sound and returns true so that touchUp is delivered; touchUp
        // opens the shop at the HlwShop.OFFGOLDY offset, and the diamond button uses OFFDIMDY.
        MyImgButton addG = new MyImgButton(PAK_ASSETS.IMG_MAJOR001, 218, 42, "addGold", 4);
        addG.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toShop(HlwShop.OFFGOLDY);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }
        });
        MyImgButton addD = new MyImgButton(PAK_ASSETS.IMG_MAJOR001, 218, 114, "addDiam", 4);
        addD.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toShop(HlwShop.OFFDIMDY);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }
        });
        MyImage diambase = new MyImage(PAK_ASSETS.IMG_MAJOR004, 10, 92, 0);
        GNumSprite diamnum = new GNumSprite(PAK_ASSETS.IMG_MAJOR012, (int) MyData.gameData.getDiamond(), 0, (byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum((int) MyData.gameData.getDiamond());
            }
        };
        diamnum.setPosition(130, 114);
        MyImage starbase = new MyImage(PAK_ASSETS.IMG_MAJOR005, 640, 35, 4);
        MyImage max = new MyImage(PAK_ASSETS.IMG_MAJOR020, 534, 37, 0);
        // Unlike the gold and diamond readouts, this one has no act override here, so it shows the
        // high score as read when the group was built.
        GNumSprite starnum = new GNumSprite(PAK_ASSETS.IMG_MAJOR012, MyData.gameData.getHighSocre(), 0, (byte) 4);
        starnum.setPosition(660, 36);
        String s;
        // The spine animation depends on the same isPlayGame3 check that decides below whether the
        // hdms hit area is added. The artwork is "stay" when the event button is active and
        // "huodong_off" otherwise.
        if (MyData.teach.isPlayGame3()) {
            s = "stay";
        } else {
            s = "huodong_off";
        }
        SpineActor begin = new SpineActor(PAK_ASSETS.SPINE_MOSHIANNIU);
        begin.setAnimation(0, s, true);
        begin.setPosition(1080, 630);
        //闯关按键
        Actor chuanguan = new Actor();
        // An invisible Actor with explicit bounds acts as the touch target over part of the spine
        // artwork, which is placed at 1080,630.
        chuanguan.setBounds(1093, 597, 173, 90);
        chuanguan.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toChuangGuan();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }
        });
        //活动按键
        Actor hdms = new Actor();
        // This second hit area, which sits next to the level button, is only attached when
        // isPlayGame3 is true. In the "huodong_off" state it exists but is never added, so it
        // receives no touches.
        hdms.setBounds(913, 571, 173, 90);
        hdms.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toHDMS();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }
        });
        // Must run before the HUD actors are added, so the background and its full-size touch area
        // stay underneath them.
        addMainBG();

        initMenu();

        this.addActor(starbase);
        this.addActor(max);
        this.addActor(starnum);
        this.addActor(goldbase1);
        this.addActor(goldnum);
        this.addActor(diambase);
        this.addActor(addD);
        this.addActor(addG);
        this.addActor(diamnum);
        this.addActor(begin);
        this.addActor(chuanguan);
        if (MyData.teach.isPlayGame3()) {
            this.addActor(hdms);
        }

        //广告按键
        adGGroupEx = new GGroupEx();
        this.addActor(adGGroupEx);
        // Fills the empty ad group for the first time; act calls this again after each reward.
        refreshADbutton();
    }

    /**
     * Rebuilds the ad buttons from the current counters. Clearing first keeps repeated calls from
     * adding duplicate buttons.
     */
    public void refreshADbutton() {
        // When this check is false nothing is cleared or added, so the group keeps whatever
        // children it already had.
        if (MyADTools.isNoAandBestirAd()) {
            adGGroupEx.clearChildren();
            MyImgButton adBox = new MyImgButton(PAK_ASSETS.IMG_PUBLIC5, 860, 55, "adBox", 4);
            adBox.addListener(new MyInputListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // The callback only sets a flag; fail and cancel do nothing, so a skipped ad
                    // grants no reward. The reward itself is applied on the next act.
                    MyADTools.showViodelAd(new ShowAdCallBack() {
                        @Override
                        public void success() {
                            isADbox = true;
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
                    GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                    return true;
                }
            });

            MyImgButton adHongBao = new MyImgButton(PAK_ASSETS.IMG_PUBLIC4, 970, 55, "adBox", 4);
            adHongBao.addListener(new MyInputListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    MyADTools.showViodelAd(new ShowAdCallBack() {
                        @Override
                        public void success() {
                            isADhongbao = true;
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
                    GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                    return true;
                }
            });

            MyImgButton adXiaoJinGang = new MyImgButton(PAK_ASSETS.IMG_MIAN1, 310, 60, "adBox", 4);
            adXiaoJinGang.addListener(new MyInputListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    MyADTools.showViodelAd(new ShowAdCallBack() {
                        @Override
                        public void success() {
                            isADXiaoJinGang = true;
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
                    GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                    return true;
                }
            });

            MyImgButton adSanWa = new MyImgButton(PAK_ASSETS.IMG_MIAN2, 420, 60, "adBox", 4);
            adSanWa.addListener(new MyInputListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    MyADTools.showViodelAd(new ShowAdCallBack() {
                        @Override
                        public void success() {
                            isADSanWa = true;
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
                    GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                    return true;
                }
            });

            adBox.standOut(1.1f);
            adHongBao.standOut(1.1f);
            adXiaoJinGang.standOut(1.1f);
            adSanWa.standOut(1.1f);
            // Each button appears only while its counter is below its limit: box and hongbao below
            // 5, xiaojingang below 10 and sanwa below 3. The last two are also hidden once
            // rolePurchased index 8 or 2 is true.
            if (MyData.adRecord.getAdCoverBox() < 5 ) {


                adGGroupEx.addActor(adBox);
            }
            if (MyData.adRecord.getAdHongbao() < 5) {
                adGGroupEx.addActor(adHongBao);
            }
            if (MyData.adRecord.getAdxiaojingang() < 10 && !MyData.gameData.getRolePurchased()[8]) {
                adGGroupEx.addActor(adXiaoJinGang);
            }
            if (MyData.adRecord.getAdSanwa() < 3 && !MyData.gameData.getRolePurchased()[2]) {
                adGGroupEx.addActor(adSanWa);
            }
        }
    }

    /**
     * Creates the menu group, adds it to this group and shows it in the open state; it is called
     * once from init.
     */
    public void initMenu() {
        menu = new Group();
        this.addActor(menu);
        refreshMenu(true);
    }

    /**
     * isOpen is captured by the listeners created here, so each toggle calls refreshMenu with the
     * opposite value. That clears the menu and builds the other state from scratch.
     */
    public void refreshMenu(boolean isOpen) {
        menu.clearChildren();
        MyImage base = new MyImage(PAK_ASSETS.IMG_JUANZHOU02, 315, 648, 4);
        MyImgButton juanzhou;
        if (isOpen) {
            juanzhou = new MyImgButton(PAK_ASSETS.IMG_JUANZHOU03, 68, 650, "juanzhou", 4);
        } else {
            juanzhou = new MyImgButton(PAK_ASSETS.IMG_JUANZHOU01, 105, 650, "juanzhou", 4);
        }

        // Tapping the scroll button while open calls refreshMenu(false) and rebuilds the compact
        // form; tapping it while closed calls refreshMenu(true).
        juanzhou.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!isOpen) {
                    refreshMenu(true);
                } else {
                    refreshMenu(false);
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }
        });
        MyImgButton task = new MyImgButton(PAK_ASSETS.IMG_MAJOR011, 217, 633, "task", 4);
        task.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toTask();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }
        });
        MyImgButton set = new MyImgButton(PAK_ASSETS.IMG_MAJOR002, 303, 633, "set", 4);
        set.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GStage.addToUILayer(GUILayer.top, new SettingGroup());
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }
        });
        // Unlike the other buttons, this one plays its sound on touchUp. touchDown still returns
        // true so that touchUp is delivered.
        MyImgButton shop = new MyImgButton(PAK_ASSETS.IMG_MAJOR010, 136, 633, "bx", 4);
        shop.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                toShop(0);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        MyImgButton jiayuan = new MyImgButton(PAK_ASSETS.IMG_ZHU001, 373, 633, "jiayuan", 4);
        jiayuan.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toJiaYuan();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }
        });
        // isHuluCD becomes true if any huluCD entry is negative at an index up to the jiayuan
        // level. For example, with level 1 only indexes 0 and 1 are checked, and a negative value
        // at index 2 is ignored.
        boolean isHuluCD = false;
        for (int i = 0; i < JiaYuanEx.huluCD.length; i++) {
            if (JiaYuanEx.huluCD[i] < 0 && i < MyData.jiaYuanRecord.getLev() + 1) {
                isHuluCD = true;
                break;
            }
        }
        // Open state: the full bar, with a red-dot MAJOR007 image over the shop, task and jiayuan
        // buttons whenever its condition holds. The jiayuan button itself only appears after
        // isStartGame.
        if (isOpen) {
            menu.addActor(base);
            menu.addActor(juanzhou);
            menu.addActor(shop);
            menu.addActor(task);
            menu.addActor(set);
            if (MyData.teach.isStartGame()) {
                menu.addActor(jiayuan);
            }
            // isADboxOpen drives the dot near the shop button at x 136. isTsakCanGet returning 0
            // or more drives the dot near the task button.
            if (isADboxOpen()) {
                MyImage t1 = new MyImage(PAK_ASSETS.IMG_MAJOR007, 154, 610, 4);
                menu.addActor(t1);
            }
            if (MyUItools.isTsakCanGet() >= 0) {
                MyImage t1 = new MyImage(PAK_ASSETS.IMG_MAJOR007, 240, 610, 4);
                menu.addActor(t1);
            }
            if (isHuluCD && MyData.jiaYuanRecord.isJiayuanOpen()) {
                MyImage t1 = new MyImage(PAK_ASSETS.IMG_MAJOR007, 388, 610, 4);
                menu.addActor(t1);
            }
            // An invisible 45 by 45 hit area that toggles the menu the same way as the scroll
            // button. It exists only in the open state, and because isOpen is true there it always
            // closes the menu.
            Actor actor = new Actor();
            actor.setBounds(510, 620, 45, 45);
            menu.addActor(actor);
            actor.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (!isOpen) {
                        refreshMenu(true);
                    } else {
                        refreshMenu(false);
                    }
                }
            });
        } else {
            // Closed state: only the scroll button, which moves from x 68 to 105.
            menu.addActor(juanzhou);
            // The three open-state dot conditions are merged into one dot, so the closed menu
            // still signals that something is waiting.
            if (isADboxOpen() || MyUItools.isTsakCanGet() >= 0 || (isHuluCD && MyData.jiaYuanRecord.isJiayuanOpen())) {
                MyImage t1 = new MyImage(PAK_ASSETS.IMG_MAJOR007, 92, 596, 4);
                menu.addActor(t1);
            }
        }
    }

    /**
     * Adds the background scene, a touch area over it, and a spine layer drawn above both.
     */
    public void addMainBG() {
        GGroupEx jy = new GGroupEx();
        // The two hooks are overridden as empty methods, so this JiaYuan instance makes neither
        // call here.
        JiaYuan jiaYuan = new JiaYuan() {
            @Override
            public void toTeachWater() {
            }

            @Override
            public void toRefreshArea() {
            }
        };
        jy.addActor(jiaYuan);
        Actor actor = new Actor();
        // The sound plays on any touchDown, but touchUp only navigates once teach.isStartGame() is
        // true, so before that a tap only clicks.
        actor.setBounds(566, 230, 570, 300);
        actor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (MyData.teach.isStartGame()) {
                    toJiaYuan();
                }
            }
        });
        // MainBgSpineGroup is added after the touch area, so it draws above it and gets the first
        // chance at touches that land on it.
        this.addActor(jy);
        this.addActor(actor);
        MainBgSpineGroup mbgEx = new MainBgSpineGroup();
        this.addActor(mbgEx);
    }

    /**
     * Called from the task button. toJiaYuan is called from both the menu button and the
     * background touch area.
     */
    public abstract void toTask();

    public abstract void toJiaYuan();

    /**
     * offset is 0 for the plain shop button, and HlwShop.OFFGOLDY or OFFDIMDY for the plus buttons
     * next to gold and diamonds.
     */
    public abstract void toShop(float offset);

    public abstract void toHDMS();

    public abstract void toChuangGuan();

    /**
     * Returns true as soon as one of the 11 roles has enough fragments for its next level while
     * its base plus current level is still below its maximum. The fragment cost is read at the
     * role's current level, so each roleLev value must be a valid index into roleLevUpFragCost.
     */
    public static boolean isJueSeUp() {
        for (int i = 0; i < 11; i++) {
            // For example, if role i has 30 fragments, roleLev[i] is 2, roleLevUpFragCost[2] is
            // 25, and base plus 2 is below roleLevMax[i], this returns true.
            if ((MyData.gameData.getRoleFrag()[i] >= MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[i]]) && (MyUItools.roleLevBase[i] + MyData.gameData.getRoleLev()[i]) < MyUItools.roleLevMax[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when MyData.shopADTimes is zero or less; refreshMenu uses it to decide whether to show
     * the dot by the shop button.
     */
    public boolean isADboxOpen() {
        return MyData.shopADTimes <= 0;
    }

    /**
     * Ad rewards are applied here, on the frame after the success callback set a flag. Each flag
     * is cleared first, so a reward is granted once per success.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        // A box ad grants 20 diamonds and a hongbao ad 2000 gold. Each increments its counter, so
        // refreshADbutton hides the button once the counter reaches 5.
        if (isADbox) {
            isADbox = false;
            MyData.gameData.addDiam(20);
            MyHit.hint("获得20钻石!", Color.WHITE, 75);
            MyData.adRecord.setAdCoverBox(MyData.adRecord.getAdCoverBox() + 1);
            refreshADbutton();
        }

        if (isADhongbao) {
            isADhongbao = false;
            MyData.gameData.addGold(2000);
            MyHit.hint("获得2000金币!", Color.WHITE, 75);
            MyData.adRecord.setAdHongbao(MyData.adRecord.getAdHongbao() + 1);
            refreshADbutton();
        }
        // Each sanwa ad raises the counter and writes record slot 4. The role is granted only when
        // the count reaches 3: after ads one and two only the counter changes, and the third sets
        // rolePurchased[2] and writes slot 0.
        if (isADSanWa) {
            isADSanWa = false;
            MyData.adRecord.setAdSanwa(MyData.adRecord.getAdSanwa() + 1);
            GRecord.writeRecord(4, MyData.adRecord);
            // Because of this check and the matching one in refreshADbutton, a count of 3 both
            // grants the role and hides the button in the same frame.
            if (MyData.adRecord.getAdSanwa() >= 3) {
                MyHit.hint("获得三娃！", Color.WHITE, 75);
                MyData.gameData.getRolePurchased()[2] = true;
                GRecord.writeRecord(0, MyData.gameData);
            }
            refreshADbutton();
        }
        if (isADXiaoJinGang) {
            isADXiaoJinGang = false;
            MyData.adRecord.setAdxiaojingang(MyData.adRecord.getAdxiaojingang() + 1);
            GRecord.writeRecord(4, MyData.adRecord);
            // Same pattern as sanwa, but with a threshold of 10 ads, role index 8, and the same
            // record slots 4 and 0.
            if (MyData.adRecord.getAdxiaojingang() >= 10) {
                MyHit.hint("获得小金刚！", Color.WHITE, 75);
                MyData.gameData.getRolePurchased()[8] = true;
                GRecord.writeRecord(0, MyData.gameData);
            }
            refreshADbutton();
        }

    }
}

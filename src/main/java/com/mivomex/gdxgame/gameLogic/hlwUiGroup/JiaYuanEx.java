/*
 * Builds the homestead screen's interactive layer: a JiaYuan background on the bottom UI layer, a
 * grid of gourd pick spots, a watering spot, the upgrade panel and several one-shot tutorial
 * dialogs. Cooldowns live in the static waterTime and huluCD arrays and persistent progress in
 * MyData.jiaYuanRecord; each refresh method rebuilds its child group from those values rather than
 * patching actors. The JiaYuan callbacks, touch listeners and delayed actions trigger the
 * refreshes. Subclasses decide where the screen leads by implementing toMain, toChuangGuan and
 * toOpenBox.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.GShapeSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.JiaYuan;

/**
 * Abstract because leaving the screen, going to the stage mode and opening a reward box are left
 * to subclasses. All setup runs from the constructor through init.
 */
public abstract class JiaYuanEx extends GGroupEx {

    /**
     * Holds one click area per unlocked gourd, plus cooldown bars. It is cleared and refilled by
     * refreshHuluarea, and its position and scale depend on the homestead level.
     */
    public Group huluArea;

    /**
     * Background screen created in addMainBG. Its overridden callbacks feed back into this group's
     * refresh methods.
     */
    private JiaYuan jiaYuan;

    private float scale = 1;

    /**
     * Child group for the watering spot. refreshWater clears and rebuilds it, and it also runs the
     * one-second delayed refresh action after watering.
     */
    GGroupEx waterEx;

    /**
     * 浇水CD
     */
    public static double waterTime = -1;

    /**
     * 葫芦CD
     */
    public static double[] huluCD = {-1, -1, -1, -1, -1, -1, -1};

    /**
     * Holds the pointing-finger tutorial actors. Clearing or removing this group hides every hand
     * hint at once.
     */
    public GGroupEx handEx;

    public JiaYuanEx() {
        init();
    }

    /**
     * Order matters here. addMainBG must run first because it creates huluArea and waterEx, which
     * the refresh calls use. handEx is created afterwards, which works only because the listeners
     * built earlier read it at touch time, not at build time.
     */
    public void init() {
        addMainBG();
        // The upgrade button appears only below level 6, because stoneNum has six entries (indexes
        // 0 to 5) and showUp indexes it by the current level.
        if (MyData.jiaYuanRecord.getLev() < 6 && MyData.jiaYuanRecord.isGetHulu()) {
            addbuttonOrShow(true);
        }
        // The close button is added up to and including level 6, the last valid index of huluCD
        // and of the position tables.
        if (MyData.jiaYuanRecord.getLev() <= 6 && MyData.jiaYuanRecord.isGetHulu()) {
            addCancle();
        }
        handEx = new GGroupEx();
        addActor(handEx);
        // Chooses one tutorial step. A player who has never picked a gourd sees the finger hint. A
        // player who has picked one but has not seen the title dialog gets addTitle, which sets
        // that flag itself so it shows only once.
        if (!MyData.jiaYuanRecord.isGetHulu()) {
            addHandTeach();
        } else if (MyData.jiaYuanRecord.isGetHulu() && !MyData.jiaYuanRecord.isTitle()) {
            addTitle();
        }
    }

    /**
     * The check repeats the one in init, so calling this directly after a gourd has been picked
     * adds nothing.
     */
    public void addHandTeach() {
        if (!MyData.jiaYuanRecord.isGetHulu()) {
            SpineActor hand = new SpineActor(PAK_ASSETS.SPINE_FINGER);
            hand.setAnimation(0, State.animation.toString(), true);
            hand.setPosition(398, 360);
            handEx.addActor(hand);
        }
    }

    /**
     * Creates the button that opens the upgrade panel. With isButton false the button stays hidden
     * and the panel opens at once. Either way, showUp hides the button and shows it again when the
     * panel closes.
     */
    public void addbuttonOrShow(boolean isButton) {
        MyImgButton upJy = new MyImgButton(PAK_ASSETS.IMG_ZHUBUTTON3, 640, 650, "upJy", 4);
        upJy.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                showUp(upJy);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });
        addActor(upJy);
        if (isButton) {
            upJy.setVisible(true);
        } else {
            upJy.setVisible(false);
            // The panel is opened straight away. showUp receives the hidden button so it can show
            // it again after the panel is dismissed.
            showUp(upJy);
        }

    }

    /**
     * 添加退出按钮
     */
    public void addCancle() {
        // Close button. Its release hands control to the subclass through toMain.
        MyImgButton cancel = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN032, 1225, 60, "x", 4);
        cancel.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toMain();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
                return true;
            }
        });
        addActor(cancel);
    }

    public abstract void toMain();

    public abstract void toChuangGuan();

    /**
     * 加载背景
     */
    public void addMainBG() {
        // The anonymous JiaYuan forwards two events back here. toRefreshArea redraws both the
        // gourds and the watering spot from current data, and toTeachWater opens the watering
        // tutorial.
        jiaYuan = new JiaYuan() {
            @Override
            public void toRefreshArea() {
                refreshHuluarea();
                refreshWater();
            }

            @Override
            public void toTeachWater() {

                addTeachWater();
            }
        };
        // The background goes to the bottom UI layer, not into this group, so it is drawn under
        // every actor added here.
        GStage.addToUILayer(GUILayer.bottom, jiaYuan);

        huluArea = new Group();
        addActor(huluArea);
        // huluArea must be added before refreshHuluarea fills it. Likewise initWater must create
        // waterEx before refreshWater clears it, or the refresh would dereference a null group.
        refreshHuluarea();
        initWater();

        refreshWater();
    }

    //添加浇水教学
    public void addTeachWater() {

        // Modal dialog on the top UI layer. It holds a dimming image, a speech box, a character,
        // two labels, a full-screen touch catcher and a bobbing "continue" arrow.
        GGroupEx gGroupEx = new GGroupEx();

        MyImage imgImage = new MyImage(PAK_ASSETS.IMG_BLACK);

        imgImage.setTouchable(Touchable.disabled);
        // Starts fully transparent and fades to 70% black over 0.3 seconds. The image is set
        // untouchable so taps pass through to the catcher actor.
        imgImage.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));

        // An invisible 1280×720 actor that takes any tap on the screen. It closes the dialog,
        // which is why the dim image itself does not need to be touchable.
        Actor actor = new Actor();
        actor.setBounds(0, 0, 1280, 720);

        MyImage base = new MyImage(PAK_ASSETS.IMG_GUANGGAO5, 640, 520, 4);

        MyImage role = new MyImage(PAK_ASSETS.IMG_HDSELEMENT20, 1008, 260, 4);

        Label nameLabel = new Label("小蝴蝶:", new Label.LabelStyle(MyAssets.font, new Color(0x507229ff)));
        nameLabel.setPosition(282, 460);

        Label nameLabe2 = new Label("浇水可以使七彩葫芦加快生长，快来试试吧~~", new Label.LabelStyle(MyAssets.font, new Color(0x42120cff)));

        MyImage jixu = new MyImage(PAK_ASSETS.IMG_OPEN018, 1260, 700, 3);
        // Moves up 5 units over one second, then back, forever, so the arrow bobs in place without
        // drifting.
        jixu.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveBy(0, 5, 1), Actions.moveBy(0, -5, 1))));

        nameLabe2.setPosition(380, 457);

        nameLabel.setFontScale(0.8f);
        nameLabe2.setFontScale(0.8f);

        gGroupEx.addActor(imgImage);
        gGroupEx.addActor(base);
        gGroupEx.addActor(role);
        gGroupEx.addActor(nameLabel);
        gGroupEx.addActor(nameLabe2);
        // Added after the labels and before the arrow, so it sits above the text in hit order and
        // receives taps anywhere on screen.
        gGroupEx.addActor(actor);
        gGroupEx.addActor(jixu);

        actor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // After the dialog closes, a mirrored finger is left at 1080,450. This is just
                // below the watering position used for levels 0 and 1 (1080,500), so it points the
                // player at the spot to tap.
                SpineActor hand = new SpineActor(PAK_ASSETS.SPINE_FINGER);
                hand.setAnimation(0, State.animation.toString(), true);
                hand.setFlipX(true);
                hand.setPosition(1080, 450);
                handEx.addActor(hand);
                // remove detaches the dialog from the top layer, and clear also drops its children
                // and actions, including the forever-repeating arrow animation.
                gGroupEx.remove();
                gGroupEx.clear();
            }
        });

        GStage.addToUILayer(GUILayer.top, gGroupEx);
    }

    public void addTeachUp() {
        // Runs only once per save. The isUp flag is set before the dialog is built, so reopening
        // the panel before dismissing it does not grant the gift twice.
        if (!MyData.jiaYuanRecord.isUp()) {

            MyData.jiaYuanRecord.setUp(true);
            // Grants 100 stones immediately, before the player dismisses the dialog. Example: 0
            // stones becomes 100, exactly the level-0 cost in stoneNum.
            MyData.jiaYuanRecord.setStoneNum(MyData.jiaYuanRecord.getStoneNum() + 100);

            GGroupEx gGroupEx = new GGroupEx();

            MyImage imgImage = new MyImage(PAK_ASSETS.IMG_BLACK);

            imgImage.setTouchable(Touchable.disabled);
            imgImage.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));

            Actor actor = new Actor();
            actor.setBounds(0, 0, 1280, 720);

            MyImage base = new MyImage(PAK_ASSETS.IMG_GUANGGAO5, 640, 520, 4);

            MyImage role = new MyImage(PAK_ASSETS.IMG_HDSELEMENT20, 1008, 260, 4);

            Label nameLabel = new Label("小蝴蝶:", new Label.LabelStyle(MyAssets.font, new Color(0x507229ff)));
            nameLabel.setPosition(282, 460);

            Label nameLabe2 = new Label("送你100个七彩石，快去升级家园吧！", new Label.LabelStyle(MyAssets.font, new Color(0x42120cff)));

            MyImage jixu = new MyImage(PAK_ASSETS.IMG_OPEN018, 1260, 700, 3);
            jixu.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveBy(0, 5, 1), Actions.moveBy(0, -5, 1))));

            nameLabe2.setPosition(380, 457);

            nameLabel.setFontScale(0.8f);
            nameLabe2.setFontScale(0.8f);

            gGroupEx.addActor(imgImage);
            gGroupEx.addActor(base);
            gGroupEx.addActor(role);
            gGroupEx.addActor(nameLabel);
            gGroupEx.addActor(nameLabe2);
            gGroupEx.addActor(actor);
            gGroupEx.addActor(jixu);

            actor.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Points the tutorial at the upgrade button inside the panel, which showUp
                    // places at 654,488 with the same image.
                    MyData.teach.teach(PAK_ASSETS.IMG_ZHUBUTTON1, 654, 488, 4);

                    gGroupEx.remove();
                    gGroupEx.clear();

                    // Shows an interstitial ad only when MyADTools.isNoAandAD() returns true, and
                    // passes no callback, so nothing waits on the ad's outcome.
                    if (MyADTools.isNoAandAD()) {
                        MyADTools.showInterstitialAd_Dbao(null);
                    }
                }
            });

            GStage.addToUILayer(GUILayer.top, gGroupEx);
        }
    }

    /**
     * Only creates and attaches the container. Its contents come from refreshWater, which must be
     * called after this.
     */
    public void initWater() {
        waterEx = new GGroupEx();
        addActor(waterEx);


    }

    /**
     * 刷新浇水效果
     */
    public void refreshWater() {

        // Before the title dialog has been seen, or at level 0, nothing is rebuilt. waterEx then
        // keeps whatever it held before, which is nothing on first load.
        if (MyData.jiaYuanRecord.isTitle() && MyData.jiaYuanRecord.getLev() >= 1) {
            waterEx.clearChildren();
            // One position per level from 0 to 6, indexed by the current homestead level. A level
            // above 6 would go past the end of this table.
            float[][] xy = {{1080, 500}, {1080, 500}, {924, 480}, {900, 490}, {900, 490}, {900, 490}, {900, 490}};

            // A positive waterTime means watering is on cooldown. Zero or negative, including the
            // initial -1, means it is ready.
            if (waterTime > 0) {//还有CD时间
                MyImage bar1 = new MyImage(PAK_ASSETS.IMG_JIAYUAN001, xy[MyData.jiaYuanRecord.getLev()][0], xy[MyData.jiaYuanRecord.getLev()][1] + 10, 4);
                MyImage bar = new MyImage(PAK_ASSETS.IMG_JIAYUAN002, xy[MyData.jiaYuanRecord.getLev()][0], xy[MyData.jiaYuanRecord.getLev()][1] + 10, 4);
                // The clip width shows how far the 24-hour cooldown has elapsed. Example: with
                // waterTime 21600, (86400 - 21600) / 86400 = 0.75, so three quarters of the bar is
                // drawn.
                bar.setClipArea(MyAssetsTools.getRegion(PAK_ASSETS.IMG_JIAYUAN002).getRegionX(), MyAssetsTools.getRegion(PAK_ASSETS.IMG_JIAYUAN002).getRegionY() - bar.getHeight(), (float) ((24 * 3600 - waterTime) / (24 * 3600) * bar.getWidth()), bar.getHeight());

                // Reads the static waterTime on every act call and formats it as a clock with
                // secondToTime. The countdown text therefore follows any change to the value
                // without rebuilding the group.
                GNumSprite time1 = new GNumSprite(PAK_ASSETS.IMG_TIME03, "0", ":", -2, 4) {
                    @Override
                    public void act(float delta) {
                        super.act(delta);
                        setNum(MyUItools.secondToTime((long) waterTime));
                    }
                };
                time1.setPosition(xy[MyData.jiaYuanRecord.getLev()][0], xy[MyData.jiaYuanRecord.getLev()][1] + 25);

                waterEx.addActor(bar1);
                waterEx.addActor(bar);
                waterEx.addActor(time1);
                Actor clickArea = new Actor();
                // An 80×80 tap area just below the cooldown bar's anchor point.
                clickArea.setBounds(xy[MyData.jiaYuanRecord.getLev()][0] - 40, xy[MyData.jiaYuanRecord.getLev()][1] - 80, 80, 80);

                clickArea.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // During cooldown, a rewarded video can skip the wait when
                        // MyADTools.isNoAandBestirAd() returns true. Otherwise a hint tells the
                        // player to come back later.
                        if (MyADTools.isNoAandBestirAd()) {
                            MyADTools.showViodelAd(new ShowAdCallBack() {
                                @Override
                                public void success() {
                                    // After the video finishes, the cooldown is cleared.
                                    // refreshWater then rebuilds this spot in its ready state, and
                                    // the background is told to update its watering visuals.
                                    waterTime = -1;
                                    refreshWater();
                                    jiaYuan.refreshWaterState();

                                }

                                @Override
                                public void fail() {

                                }

                                @Override
                                public void cancel() {

                                }
                            }, 0);
                        } else {
                            MyHit.hint("过段时间再来吧，冷却时间还没好~", Color.WHITE, 75);
                        }
                    }
                });
                waterEx.addActor(clickArea);
            } else {//可以浇水
                GShapeSprite gShapeSprite1 = new GShapeSprite();
                gShapeSprite1.setColor(Color.GRAY);
                gShapeSprite1.createRectangle(true, xy[MyData.jiaYuanRecord.getLev()][0] - 50, xy[MyData.jiaYuanRecord.getLev()][1] - 100, 100, 100);
                Actor clickArea = new Actor();
                clickArea.setBounds(xy[MyData.jiaYuanRecord.getLev()][0] - 50, xy[MyData.jiaYuanRecord.getLev()][1] - 100, 100, 100);

                clickArea.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Watering removes all finger hints, including the one left by the
                        // watering tutorial.
                        handEx.clearChildren();
                        // Starts a fresh 24-hour watering cooldown and shortens every gourd
                        // cooldown by a full day. Example: a gourd at 50000 seconds drops to
                        // -36400, which addCanGetHulu treats as ready. One at -1 simply becomes
                        // more negative.
                        waterTime = 24 * 3600;
                        for (int i = 0; i < huluCD.length; i++) {
                            huluCD[i] -= 3600 * 24;
                        }
                        jiaYuan.refreshWaterState();
                        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_WATER).create(xy[MyData.jiaYuanRecord.getLev()][0], xy[MyData.jiaYuanRecord.getLev()][1] - 80,
                                JiaYuanEx.this);
                        // The rebuild waits one second, so the water particle plays over the old
                        // layout before the gourds and the watering spot are redrawn and the
                        // background adds its gourd.
                        Action delay = Actions.delay(1);
                        Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                            @Override
                            public boolean run(float delta, Actor actor) {
                                refreshHuluarea();
                                refreshWater();
                                jiaYuan.addHulu();
                                // Returning true ends the simple action after a single run.
                                return true;
                            }
                        });
                        waterEx.addAction(Actions.sequence(delay, action));

                    }
                });
                waterEx.addActor(clickArea);
            }
        }

    }

    /**
     * Rebuilds one spot per unlocked gourd, which is level + 1 spots. Example: level 2 builds
     * indexes 0, 1 and 2. Levels above 6 would go past huluCD and the position table.
     */
    public void refreshHuluarea() {
        huluArea.clearChildren();
        for (int i = 0; i < MyData.jiaYuanRecord.getLev() + 1; i++) {
            addCanGetHulu(i);
        }
    }

    public void addCanGetHulu(final int lv) {

        // Base positions for the seven gourds, in huluArea's local coordinates before the
        // level-dependent scale is applied.
        int[][] xy = {{614, 340}, {736, 360}, {706, 323}, {670, 356}, {765, 316}, {798, 313}, {825, 340}};

        double time = huluCD[lv];

        // Depends only on the homestead level, not on lv, so every call in one refresh sets the
        // same transform. Low levels zoom in on the few visible gourds, and level 3 and above show
        // the area at natural size.
        switch (MyData.jiaYuanRecord.getLev()) {
            case 0:
                huluArea.setPosition(-736, -272);
                huluArea.setScale(1.84f);
                scale = 1.5f;
                break;
            case 1:
                huluArea.setPosition(-120, -157);
                huluArea.setScale(1.34f);
                scale = 1.34f;
                break;
            case 2:
                huluArea.setPosition(-110, -88);
                huluArea.setScale(1.15f);
                scale = 1.15f;
                break;
            default:
                huluArea.setPosition(0, 0);
                huluArea.setScale(1);
                break;
        }


        // A cooldown of zero or less means the gourd can be picked. Its tap area is a 26×45 box
        // around the gourd's position.
        if (time <= 0) {
            GShapeSprite gShapeSprite1 = new GShapeSprite();
            gShapeSprite1.setColor(Color.GRAY);
            gShapeSprite1.createRectangle(true, xy[lv][0] - 13, xy[lv][1] - 27, 26, 45);

            Actor clickArea = new Actor();
            clickArea.setBounds(xy[lv][0] - 13, xy[lv][1] - 27, 26, 45);
            clickArea.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Picking clears the tutorial highlight and detaches the finger group, records
                    // the first pick, restarts this gourd's 24-hour cooldown and asks the subclass
                    // to open box type 1. The gourd area itself is not redrawn here.
                    MyData.teach.removeTeach();
                    handEx.remove();
                    MyData.jiaYuanRecord.setGetHulu(true);
                    huluCD[lv] = 3600 * 24;
                    toOpenBox(1);
                }
            });
            huluArea.addActor(clickArea);

        } else {
            // Cooldown bar drawn 20 units above the gourd. It uses the same elapsed-fraction clip
            // as the watering bar.
            MyImage bar1 = new MyImage(PAK_ASSETS.IMG_JIAYUAN001, xy[lv][0], xy[lv][1] + 20, 4);
            MyImage bar = new MyImage(PAK_ASSETS.IMG_JIAYUAN002, xy[lv][0], xy[lv][1] + 20, 4);
            huluArea.addActor(bar1);
            huluArea.addActor(bar);
            // Example: with time 64800, (86400 - 64800) / 86400 = 0.25, so a quarter of the bar is
            // filled.
            bar.setClipArea(MyAssetsTools.getRegion(PAK_ASSETS.IMG_JIAYUAN002).getRegionX(), MyAssetsTools.getRegion(PAK_ASSETS.IMG_JIAYUAN002).getRegionY() - bar.getHeight(), (float) ((24 * 3600 - time) / (24 * 3600) * bar.getWidth()), bar.getHeight());
            Actor clickArea = new Actor();
            clickArea.setBounds(xy[lv][0] - 13, xy[lv][1] - 27, 26, 45);

            clickArea.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // A gourd still on cooldown only shows the wait hint. Watering or time passing
                    // is the only way to make it pickable.
                    MyHit.hint("过段时间再来吧，冷却时间还没好~", Color.WHITE, 75);
                }
            });
            huluArea.addActor(clickArea);
        }

    }

    //开启宝箱
    public abstract void toOpenBox(int boxType);


    /**
     * Sets the title flag before building the dialog, so it never appears twice. Unlike the other
     * dialogs, it is added to this group rather than to the top UI layer.
     */
    public void addTitle() {
        MyData.jiaYuanRecord.setTitle(true);
        GGroupEx gGroupEx = new GGroupEx();

        MyImage imgImage = new MyImage(PAK_ASSETS.IMG_BLACK);

        imgImage.setTouchable(Touchable.disabled);
        imgImage.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));

        Actor actor = new Actor();
        actor.setBounds(0, 0, 1280, 720);

        MyImage base = new MyImage(PAK_ASSETS.IMG_GUANGGAO5, 640, 520, 4);

        MyImage role = new MyImage(PAK_ASSETS.IMG_HDSELEMENT20, 1008, 260, 4);

        Label nameLabel = new Label("小蝴蝶:", new Label.LabelStyle(MyAssets.font, new Color(0x507229ff)));
        nameLabel.setPosition(282, 460);

        Label nameLabe2 = new Label("每隔24小时可以采摘七彩葫芦，获得随机宝箱哦~\n升级家园可以开启更多七彩葫芦,快去收集七彩石开启吧",
                new Label.LabelStyle(MyAssets.font, new Color(0x42120cff)));

        MyImage jixu = new MyImage(PAK_ASSETS.IMG_OPEN018, 1260, 700, 3);
        jixu.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveBy(0, 5, 1), Actions.moveBy(0, -5, 1))));

        nameLabe2.setPosition(380, 457);

        nameLabel.setFontScale(0.8f);
        nameLabe2.setFontScale(0.8f);

        gGroupEx.addActor(imgImage);
        gGroupEx.addActor(base);
        gGroupEx.addActor(role);
        gGroupEx.addActor(nameLabel);
        gGroupEx.addActor(nameLabe2);
        gGroupEx.addActor(actor);
        gGroupEx.addActor(jixu);

        actor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Sends the tutorial to the upgrade-panel button at 640,650, the same image and
                // position addbuttonOrShow uses.
                MyData.teach.teach(PAK_ASSETS.IMG_ZHUBUTTON3, 640, 650, 0);
                gGroupEx.remove();
                gGroupEx.clear();
            }
        });
        addActor(gGroupEx);

    }

    /**
     * Stone cost to leave each level from 0 to 5. Level 6 has no entry, which is why the upgrade
     * button is only offered below level 6.
     */
    private int[] stoneNum = {100, 300, 600, 1000, 1500, 2000};

    /**
     * Builds a new panel on each call, and closing it only hides that panel. It first triggers the
     * optional interstitial, and addTeachUp grants the one-time gift before the stone count is
     * read for the panel's text.
     */
    public void showUp(MyImgButton showButton) {
        if (MyADTools.isNoAandAD()) {
            MyADTools.showInterstitialAd_Dbao(null);
        }
        addTeachUp();
        MyData.teach.removeTeach();
        showButton.setVisible(false);
        Group group = new Group();
        // The origin is set to the button's position, so the panel grows out of the button from
        // scale 0 with a swing-out ease.
        group.setOrigin(640, 650);
        group.setScale(0);
        group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
        MyImage base = new MyImage(PAK_ASSETS.IMG_ZHU002, 640, 400, 4);
        base.setTouchable(Touchable.enabled);

        MyImage bar = new MyImage(PAK_ASSETS.IMG_ZHU003, 653, 425, 4);
        // Progress across the six upgrades is level / 6 of the bar width. Example: level 3 clips
        // the bar to half its width.
        bar.setClipArea(MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHU003).getRegionX(), MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHU003).getRegionY() - bar.getHeight(), MyData.jiaYuanRecord.getLev() / 6f * bar.getWidth(), bar.getHeight());

        // Shows owned stones against the current level's cost. Example: 250 stones at level 1 is
        // displayed as 250/300.
        GNumSprite num = new GNumSprite(PAK_ASSETS.IMG_TONGJI022, MyData.jiaYuanRecord.getStoneNum() + "/" + stoneNum[MyData.jiaYuanRecord.getLev()], "/", -3, 4);
        num.setPosition(666, 377);

        // Levels are stored from 0 but shown from 1, so level 0 displays as 1 → 2.
        GNumSprite lv1 = new GNumSprite(PAK_ASSETS.IMG_ZHU009, (MyData.jiaYuanRecord.getLev() + 1) + "", "", 0, 4);
        lv1.setPosition(566, 305);

        GNumSprite lv2 = new GNumSprite(PAK_ASSETS.IMG_ZHU009, (MyData.jiaYuanRecord.getLev() + 2) + "", "", 0, 4);
        lv2.setPosition(708, 305);

        final MyImgButton up;
        // The button image is chosen once when the panel opens. Enough stones shows upgrade,
        // otherwise an ad offer when MyADTools.isNoAandBestirAd() returns true, otherwise a link
        // to the stage mode.
        if (MyData.jiaYuanRecord.getStoneNum() >= stoneNum[MyData.jiaYuanRecord.getLev()]) {
            up = new MyImgButton(PAK_ASSETS.IMG_ZHUBUTTON1, 654, 488, "x", 4);  //可以升级
        } else if (MyADTools.isNoAandBestirAd()) {
            up = new MyImgButton(PAK_ASSETS.IMG_ZHUBUTTON2, 654, 488, "x", 4);  //看视频领七彩石
        } else {
            up = new MyImgButton(PAK_ASSETS.IMG_ZHUBUTTON6, 654, 488, "x", 4);  //去闯关

        }

        MyImgButton cancle = new MyImgButton(PAK_ASSETS.IMG_ZHUBUTTON4, 850, 304, "x", 4);

        cancle.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Runs after the shrink finishes. It shows the opening button again and hides the
                // panel, which stays attached to this group.
                Action hideAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor actor) {
                        showButton.setVisible(true);
                        group.setVisible(false);
                        return true;
                    }
                });
                Action action = Actions.scaleTo(0.1f, 0.1f, 0.3f, Interpolation.swingOut);
                Action action2 = Actions.alpha(0, 0.3f);
                // Fading and shrinking run in parallel over 0.3 seconds. The hide step is
                // sequenced after the shrink only, so it fires once both have finished.
                group.addAction(Actions.parallel(action2, Actions.sequence(action, hideAction)));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
                return true;
            }
        });

        up.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MyData.teach.removeTeach();
                // Checks live data again, not the image picked at build time, because an ad reward
                // may have changed the stone count since the panel opened.
                if (MyData.jiaYuanRecord.getStoneNum() >= stoneNum[MyData.jiaYuanRecord.getLev()]) {
                    // The cost is subtracted before the level goes up, because stoneNum is indexed
                    // by the level being left. Example: 350 stones at level 1 costs 300, leaving
                    // 50 at level 2.
                    MyData.jiaYuanRecord.setStoneNum(MyData.jiaYuanRecord.getStoneNum() - stoneNum[MyData.jiaYuanRecord.getLev()]);
                    MyData.jiaYuanRecord.setLev(MyData.jiaYuanRecord.getLev() + 1);
                    Action hideAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                        @Override
                        public boolean run(float delta, Actor actor) {
                            // After reaching level 6 the opening button stays hidden, because
                            // there is no further cost to index.
                            if (MyData.jiaYuanRecord.getLev() < 6) {
                                showButton.setVisible(true);
                            }
                            group.setVisible(false);
                            // Tells the background about the new level. The gourd and water groups
                            // are emptied here and are not rebuilt in this method.
                            jiaYuan.toUp(MyData.jiaYuanRecord.getLev());

                            huluArea.clearChildren();
                            waterEx.clearChildren();
                            return true;
                        }
                    });
                    Action action = Actions.scaleTo(0.1f, 0.1f, 0.3f, Interpolation.swingOut);
                    Action action2 = Actions.alpha(0, 0.3f);
                    group.addAction(Actions.parallel(action2, Actions.sequence(action, hideAction)));
                } else if (MyADTools.isNoAandBestirAd()) {
                    //免费100颗七彩石
                    MyADTools.showViodelAd(new ShowAdCallBack() {
                        @Override
                        public void success() {
                            // Each successful video adds 100 stones and updates the counter text
                            // in place. The panel is not rebuilt.
                            MyData.jiaYuanRecord.setStoneNum(MyData.jiaYuanRecord.getStoneNum() + 100);

                            num.setNum(MyData.jiaYuanRecord.getStoneNum() + "/" + stoneNum[MyData.jiaYuanRecord.getLev()]);
                            // Only the button's images are swapped. The listener's own live check
                            // decides the action on the next tap, so the look and the behaviour
                            // stay in step.
                            if (MyData.jiaYuanRecord.getStoneNum() >= stoneNum[MyData.jiaYuanRecord.getLev()]) {
                                up.setPressedImageName(MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHUBUTTON1));
                                up.setNormalImageName(MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHUBUTTON1));
                            } else {
                                up.setPressedImageName(MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHUBUTTON2));
                                up.setNormalImageName(MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHUBUTTON2));
                            }
                        }

                        @Override
                        public void fail() {

                        }

                        @Override
                        public void cancel() {

                        }
                    }, 0);
                } else {
                    //跳转到闯关
                    toChuangGuan();
                }
            }
        });

        // Children are added in this order, so the level numbers and buttons are drawn over the
        // base image and the progress bar.
        group.addActor(base);

        group.addActor(bar);

        group.addActor(num);

        group.addActor(cancle);

        group.addActor(up);

        group.addActor(lv1);

        group.addActor(lv2);

        // The panel joins this group and is drawn above everything added earlier, including the
        // gourd area and the watering spot.
        addActor(group);

    }


}

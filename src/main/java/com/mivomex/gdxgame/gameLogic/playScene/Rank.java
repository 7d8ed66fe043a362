/*
 * Runs one level of the runner: it builds the map, role, effect layers, boss holder, pet, items
 * and UI, then each frame drives screen shake, revive handling and item timers. Most parts live in
 * public static fields so map, role, item and UI code can reach the current level directly;
 * initToRank replaces them each time it runs. Pausing, reviving and the UI all route back to
 * toSettlement, which swaps to the settlement screen. Keyboard input mirrors the on-screen jump
 * and squat buttons and adds debug shortcuts.
 */
package com.mivomex.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.spineActor.Role;
import com.mivomex.gdxgame.core.spineActor.SpineBoss;
import com.mivomex.gdxgame.core.spineActor.SpinePet;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GGameLayer;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwSettlement;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdSuperGift;

public class Rank extends GScreen {
    public static int syRoleID = -1;//使用别的角色id，-1不用
    public static int syPetID = -1;//使用别的宠物id，-1不用

    public static GameItem gameItem;//道具

    public static MyRankMap rankMap;//地图组
    public static Role role;//角色
    public static SpinePet pet;//宠物
    /**
     * These map-layer groups follow the role's position every act: roleDown is drawn under the
     * role, while group_effect_role and group_ex_role are drawn above it.
     */
    public static GEffectGroup group_effect_roleDown;
    public static GEffectGroup group_effect_role;
    public static Group group_ex_role;//角色的Ex层
    public static SpineBoss boss;//boss层
    /**
     * UI-layer effect groups; the _role one tracks the role position every act, like the map-layer
     * groups.
     */
    public static GEffectGroup group_effect_ui;
    public static GEffectGroup group_effect_ui_role;

    private RankUI ui;//ui层

    //屏幕震动
    private static int shakeTime;//震动时间
    /**
     * Set together by toShakeScreen and used up one step per run call in screenShake.
     */
    private static int shakeWave;//震动幅度

    //boss层
    public static GGroupEx bossEx = new GGroupEx();
    /**
     * Boss Spine assets indexed by PlayData.bossId; initBoss skips any id past the end of this
     * array.
     */
    private static int[] bossPAK = {PAK_ASSETS.SPINE_BOSS_WUGONG, PAK_ASSETS.SPINE_BOSS_QIANJILAOREN, PAK_ASSETS.SPINE_BOSS_JINCHIBANG, PAK_ASSETS.SPINE_BOSS_BIHU, PAK_ASSETS.SPINE_XIEZIDAWANGSKIN0, PAK_ASSETS.SPINE_SHEJINGSKIN0};

    @Override
    public void pause() {
        // The pause overlay is requested before GScreen's own pause handling.
        toPause();
        super.pause();
    }

    @Override
    public void exitAction() {
        super.exitAction();
        // Leaving through exitAction also requests the pause overlay, after the base handling.
        toPause();
    }

    public void toPause() {
        // No pause overlay until the isPlayGame3 tutorial flag is set, and only while the UI
        // button allows pausing.
        if (!MyData.teach.isPlayGame3()) return;
        if (RankUI.uIbutton.isCanPause) {
            // A pending ad gift flag consumes this one pause request instead of opening the
            // overlay; clearing it lets the next request show the overlay.
            if(AdSuperGift.isADsuperGift){
                AdSuperGift.isADsuperGift=false;
            }else{
                GStage.addToUILayer(GUILayer.top, new GamePause() {
                    @Override
                    public void toSettlement() {
                        Rank.this.toSettlement();
                    }
                });
            }

        }
    }

    @Override
    public void init() {

        initToRank();

        MyUItools.addHuluLoading();
    }

    public void initToRank() {
        PlayData.isPlaying = true;
        PlayData.vipBirth = MyData.gameData.isBirthVIP();//看情况使用生涯一次VIP数据

        // Order matters: rankMap must exist before initRole reads rankMap.map, and the map-layer
        // adds give the draw order map, effects under the role, role, boss holder, group_ex_role,
        // then role effects on top.
        initMap();
        initGameItem();
        initRoleEffectDown();
        initRole();
        initBossEx();
        initRoleEffect();

        initPet();
        initUI();

        // The box cap grows with the number of levels opened: 7 or more gives 5, 4 to 6 gives 4,
        // below 4 gives 3; e.g. getRankOpen() of 5 sets 4.
        if (MyData.gameData.getRankOpen() >= 7) {
            PlayData.MAXBOXNUM = 5;
        } else if (MyData.gameData.getRankOpen() >= 4) {
            PlayData.MAXBOXNUM = 4;
        } else {
            PlayData.MAXBOXNUM = 3;
        }
        addADGift();
    }

    public void addADGift() {
        // The ad gift is offered only when MyADTools allows it and the tutorial flag is set.
        if (!MyADTools.isNoAandBestirAd()) return;
        if (!MyData.teach.isPlayGame3()) return;
        GStage.addToUILayer(GUILayer.top, new AdSuperGift());
    }

    public void initGameItem() {
        gameItem = new GameItem();
    }

    public void initMap() {
        rankMap = new MyRankMap();
        GStage.addToGameLayer(GGameLayer.map, rankMap);
    }

    public void initRole() {
        if (syRoleID != -1) {
            role = new Role(syRoleID);
        } else {
            role = new Role(MyData.gameData.getRoleSelectId());
        }
        // Collision checks run against the map's hit group, so initMap must have run first.
        role.getRoleCollision().sethitGroup(rankMap.map);
        GStage.addToGameLayer(GGameLayer.map, role);
    }

    public void initBossEx() {
        // bossEx is static and reused, so clearing drops any boss left from an earlier level.
        bossEx.clearChildren();
        GStage.addToGameLayer(GGameLayer.map, bossEx);
    }

    /**
     * Spawns a boss into bossEx on roughly 60% of calls (when Math.random() is at most 0.6), only
     * after the start tutorial flag is set and only for a bossId inside bossPAK. The new boss
     * replaces the old one because bossEx is cleared first.
     */
    public static void initBoss() {
        if (Math.random() > 0.6f) return;
        if (!MyData.teach.isStartGame()) return;
        if (PlayData.bossId >= bossPAK.length) return;
        bossEx.clearChildren();
        boss = new SpineBoss(bossPAK[PlayData.bossId]);
        bossEx.addActor(boss);
    }

    public void initPet() {
        if (syPetID != -1) {
            pet = new SpinePet(syPetID);
        } else {
            if (MyData.gameData.getPetSelectId() != -1)
                pet = new SpinePet(MyData.gameData.getPetSelectId());
        }
    }

    public void initUI() {
        // Anonymous subclass routes the UI's settlement request to this screen.
        ui = new RankUI() {
            @Override
            public void toSettlement() {
                Rank.this.toSettlement();
            }
        };
        group_effect_ui = new GEffectGroup();
        // Follows the role like the map-layer groups, so effects added here stay on the role while
        // drawn in the UI layer.
        group_effect_ui_role = new GEffectGroup() {
            @Override
            public void act(float delta) {
                super.act(delta);
                if (role != null) setPosition(role.getX(), role.getY());
            }
        };

        GStage.addToUILayer(GUILayer.bottom, ui);
        GStage.addToUILayer(GUILayer.bottom, group_effect_ui);
        GStage.addToUILayer(GUILayer.bottom, group_effect_ui_role);
    }

    public void initRoleEffectDown() {
        group_effect_roleDown = new GEffectGroup() {

            @Override
            public void act(float delta) {
                super.act(delta);
                if (role != null) setPosition(role.getX(), role.getY());
            }
        };
        group_effect_role = new GEffectGroup() {
            @Override
            public void act(float delta) {
                super.act(delta);
                if (role != null) setPosition(role.getX(), role.getY());
            }
        };
        // Created here but added in initRoleEffect, after the role and bossEx, so it draws above
        // them.
        group_ex_role = new Group() {
            @Override
            public void act(float delta) {
                super.act(delta);
                if (role != null) setPosition(role.getX(), role.getY());
            }
        };
        GStage.addToGameLayer(GGameLayer.map, group_effect_roleDown);
    }

    public void initRoleEffect() {
        
        GStage.addToGameLayer(GGameLayer.map, group_ex_role);
        GStage.addToGameLayer(GGameLayer.map, group_effect_role);
    }

    @Override
    public void run() {
        //检测屏幕震动
        screenShake();

        // toRevive is a one-shot request: it is cleared before handling so each request is
        // processed once.
        if (PlayData.toRevive) {
            PlayData.toRevive = false;
            //看情况开始复活
            if (PlayData.isFXB) {
                MyUItools.TD_FXB(PlayData.rankStar, ui.getFxbRankIngAllTime());
                toSettlement();
            } else {
                // Before the isPlayGame3 tutorial flag is set, death goes straight to settlement;
                // after it, the game is paused and a Revive overlay is offered, which can also
                // lead to settlement.
                if (!MyData.teach.isPlayGame3()) {
                    toSettlement();
                } else {
                    MyUItools.setPause();
                    GStage.addToUILayer(GUILayer.top, new Revive() {
                        @Override
                        public void toSettlement() {
                            Rank.this.toSettlement();
                        }
                    });
                }
            }
        }
    }

    //结算
    public void toSettlement() {
        // Shared target for quitting, failed revives and UI requests.
        Rank.this.setScreen(new HlwSettlement());
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Item timers only advance while not paused, so pausing also freezes power-ups.
        if (!MyUItools.isPause && gameItem != null)
            gameItem.runItem(delta);
    }

    @Override
    public void dispose() {
        // Clears the playing flag and restarts bg1.ogg looping, pausing it at once if music is
        // turned off in the saved settings.
        PlayData.isPlaying = false;
        System.out.println("clearBanner");

        GSound.initMusic("bg1.ogg");
        GSound.playMusic(true);
        if (!MyData.gameData.isMusic()) {
            GSound.pauseMusic();
        }
    }

    //设置屏幕震动
    public static void toShakeScreen(int time, int wave) {
        // A new call overrides any shake still running instead of adding to it.
        shakeTime = time;
        shakeWave = wave;
    }

    private void screenShake() {
        if (shakeTime > 0) {
            // Direction alternates with the parity of the remaining count. E.g. time 3, wave 5
            // moves +5, -5, +5, leaving an offset of 5; the reset to 0,0 at the end removes that
            // drift.
            int dp = shakeTime % 2 == 0 ? -shakeWave : shakeWave;
            GStage.getStageGame().getRoot().moveBy(0, dp);
            shakeTime--;
            if (shakeTime <= 0) {
                shakeTime = 0;
                GStage.getStageGame().getRoot().setPosition(0, 0);
            }
        }
    }

    @Override
    public boolean gKeyDown(int keycode) {
        // While the wave item timer runs, keys are swallowed: true is returned without moving the
        // role or calling the base handler.
        if (GameItem.itemTime_wave > 0) return true;
        switch (keycode) {
            case Input.Keys.SPACE://下蹲
                RankUI.uIbutton.isTouchDown = true;
                // With the super item active in super mode 1 the role flies down instead of
                // squatting; ENTER likewise flies up instead of jumping.
                if (GameItem.itemTime_super > 0 && role.superMode == 1) {
                    role.toFly_down();
                } else
                    role.toSquat_down();
                break;
            case Input.Keys.ENTER://跳起
                RankUI.uIbutton.isTouchUp = true;
                if (GameItem.itemTime_super > 0 && role.superMode == 1) {
                    role.toFly_up();
                } else
                    role.toJump();

                break;

            // The remaining keys are debug shortcuts: grant items, kill the role, pause, resume or
            // restart the level.
            case Input.Keys.P:
                gameItem.eat_power(5);
                Task.save(Task.task.itempower, 1);
                break;
            case Input.Keys.D:
                role.toDead();
                break;
            case Input.Keys.B:
                gameItem.eat_big();
                break;
            case Input.Keys.S:
                gameItem.eat_super();
                break;
            case Input.Keys.M:
                gameItem.eat_magnet();
                break;
            case Input.Keys.W://预留作为debug
                MyUItools.setPause();
                break;
            case Input.Keys.E:
                MyUItools.setALLRun();
                break;
            case Input.Keys.R:
                setScreen(new Rank());
                break;
        }

        return super.gKeyDown(keycode);
    }

    @Override
    public boolean gKeyUp(int keycode) {
        switch (keycode) {
            case Input.Keys.SPACE:
                RankUI.uIbutton.isTouchDown = false;
                // Releasing either key in super mode 1 recentres flight; a SPACE release also
                // always ends the squat.
                if (GameItem.itemTime_super > 0 && role.superMode == 1) {
                    role.toFly_center();
                }
                role.toSquat_up();
                break;
            case Input.Keys.ENTER:
                RankUI.uIbutton.isTouchUp = false;
                if (GameItem.itemTime_super > 0 && role.superMode == 1) {
                    role.toFly_center();
                }
                break;

        }
        return super.gKeyUp(keycode);
    }
}

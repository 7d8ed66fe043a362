/*
 * Abstract panel with two tab images that switch a content area between a role view and a pet
 * view, plus a start button that leads to toRank(), sometimes by way of an AdShiYong offer popup.
 * The content group below is created in initBelow, then emptied and refilled by refreshRole or
 * refreshPet each time a tab is chosen. Subclasses supply toRank() and toShop(), and both the role
 * view and the pet view forward their shop request to toShop().
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

public abstract class ChuangGuanBelow extends GGroupEx {

    /**
     * Holds only the role or pet view currently shown. It stays null until initBelow runs, so
     * refreshRole and refreshPet depend on that call coming first.
     */
    private GGroupEx below;

    public ChuangGuanBelow() {
        init();
    }

    public void init() {
        MyImage bg = new MyImage(PAK_ASSETS.IMG_CHUANGGUAN043);
        bg.setY(259);
        // The tab images show their state through their region. The role tab starts on its
        // selected region and the pet tab on its unselected one, matching the role view that
        // initBelow shows first.
        MyImage pet = new MyImage(PAK_ASSETS.IMG_CHUANGGUAN006, 70, 460, 4);
        pet.setTouchable(Touchable.enabled);
        MyImage role = new MyImage(PAK_ASSETS.IMG_CHUANGGUAN009, 70, 350, 4);
        role.setTouchable(Touchable.enabled);

        pet.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                // The sound plays on any press. Returning false while the pet tab already shows
                // its selected region withholds touchUp, so pressing the active tab does not
                // rebuild the view.
                return pet.getTextureRegion() != MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHUANGGUAN007);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Swaps both tab regions so exactly one looks selected, then fills the content
                // area with the pet view.
                role.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHUANGGUAN008));
                pet.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHUANGGUAN007));
                ChuangGuanBelow.this.refreshPet();
            }
        });
        role.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                // The role tab follows the same rule: no touchUp, and therefore no rebuild, while
                // it already shows its selected region.
                return role.getTextureRegion() != MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHUANGGUAN009);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                role.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHUANGGUAN009));
                pet.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHUANGGUAN006));
                ChuangGuanBelow.this.refreshRole();
            }
        });
        addActor(bg);
        // Created between the background and the content group, so the particle effect draws above
        // the background but under the views and tabs added after it.
        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_CHARACTERBG).create(390, 350, this);
        initBelow();
        addActor(pet);
        addActor(role);

        MyImgButton start = new MyImgButton(PAK_ASSETS.IMG_MAJOR006, 960, 606, "start", 0);
        start.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The offer appears only when uses remain, MyData.teach.isPlayGame3() is true and
                // a current role ID exists, which AdShiYong needs for its spine lookup. It also
                // needs the ad check to pass and Math.random() to come out above 0.5, which
                // happens roughly half the time. Otherwise play goes straight to toRank().
                if (PlayData.shiyongTimes > 0 && (MyData.teach.isPlayGame3() && MyUItools.getRoleNoPerID() != -1 && Math.random() > 0.5 && MyADTools.isNoAandBestirAd())) {
                    AdShiYong adShiYong = new AdShiYong() {
                        @Override
                        public void yes() {
                            MyADTools.showViodelAd(new ShowAdCallBack() {
                                @Override
                                public void success() {
                                    Rank.syRoleID = MyUItools.getRoleNoPerID();
                                    Rank.syPetID = MyUItools.getPetNoPerID();
                                    PlayData.shiyongTimes--;
                                    ChuangGuanBelow.this.toRank();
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
                        public void no() {
                            // By this point AdShiYong has already spent one use and removed
                            // itself, so the only thing left is to move on.
                            ChuangGuanBelow.this.toRank();
                        }
                    };
                    GStage.addToUILayer(GUILayer.ui, adShiYong);
                } else {
                    ChuangGuanBelow.this.toRank();
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON1);
                return true;
            }
        });
        addActor(start);
    }

    public abstract void toRank();

    public void initBelow() {
        below = new GGroupEx();
        addActor(below);
        refreshRole();
    }

    public void refreshRole() {
        below.clearChildren();
        int roleID;
        // While MyData.teach.isShop() is true and isChoiceSanWa() is false, the view is forced to
        // role 3 whatever role is saved. In that case a teach hint is also shown, unless
        // PlayData.isRankOpen is set.
        if (MyData.teach.isShop() && !MyData.teach.isChoiceSanWa()) {
            roleID = 3;
            if (!PlayData.isRankOpen) {
                MyData.teach.teach(PAK_ASSETS.IMG_CHUANGGUAN010, 590, 543, 0);
            }
        } else {
            roleID = MyData.gameData.getRoleSelectId();
        }

        below.addActor(new ChuangguanRole(roleID) {
            @Override
            public void toShop() {
                ChuangGuanBelow.this.toShop();
            }
        });
    }

    public abstract void toShop();

    public void refreshPet() {
        below.clearChildren();
        // A negative saved pet ID is clamped to 0, so a saved -1 opens the view on pet 0.
        below.addActor(new ChuangGuanPet(Math.max(0, MyData.gameData.getPetSelectId())) {
            @Override
            public void toShop() {
                ChuangGuanBelow.this.toShop();
            }
        });
    }


}

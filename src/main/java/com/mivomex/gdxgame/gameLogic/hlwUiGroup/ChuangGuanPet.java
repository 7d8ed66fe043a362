/*
 * Shows the pet selection screen, made of three child groups: an animated spine of the shown pet,
 * a right-hand info panel with its action buttons, and a row of pet heads. Tapping a head moves
 * the frame and rebuilds the spine and panel for that pet. The panel offers a select button for
 * owned pets, or a way to get unowned ones: a paid purchase, a count of rewarded ads, or the shop
 * through the subclass's toShop. Ad rewards rebuild the panel and head row straight away. Paid
 * results arrive through GMessage.isBuyIDSuccess, which act polls every frame.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.mivomex.gdxgame.GMain;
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
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.uiGroup.secondConfig;

public abstract class ChuangGuanPet extends GGroupEx {
    /**
     * Parallel per-pet tables indexed by petID, so ids must stay in 0..3, and a new pet needs an
     * entry in every array.
     */
    public int petBase[] = {103, 104, 103, 103};
    public int petName[] = {155, 157, 156, 158};
    public int petHead[] = {141, 143, 142, 144};
    public int petSkill[] = {166, 167, 165, 168};
    public float petscale[] = {2.5f, 2f, 2.5f, 2f};
    public float petoffx[] = {0, 0, 0, -30};
    public float petoffy[] = {100, 20, 0, 0};

    /**
     * Holds only the spine of the shown pet; refreshCenter rebuilds it.
     */
    private GGroupEx center;

    /**
     * Holds the selection frame and the head row; initChoicePet rebuilds it.
     */
    private GGroupEx choicePet;

    /**
     * Holds the info panel and its buttons; refreshRight rebuilds it.
     */
    private GGroupEx right;

    public ChuangGuanPet(int petID) {
        init(petID);
    }

    /**
     * The groups must exist before initChoicePet and refresh fill them. The add order makes the
     * panel draw above the head row, which draws above the spine.
     */
    public void init(int petID) {
        initCenter(petID);
        initRight(petID);
        initChoicePet(petID);
        refresh(petID);


    }

    public void initCenter(int petID) {
        center = new GGroupEx();
        addActor(center);
        choicePet = new GGroupEx();
        addActor(choicePet);

    }

    public void initRight(int petID) {
        right = new GGroupEx();
        addActor(right);
    }

    /**
     * Rebuilds only the spine and the panel; the head row is left alone, so its gray or white tint
     * only changes when initChoicePet runs again.
     */
    public void refresh(int petID) {
        refreshCenter(petID);
        refreshRight(petID);
    }

    private void refreshCenter(int petID) {
        center.clearChildren();
        SpineActor pet = new SpineActor(MyUItools.petSpine[petID]);
        // Per-pet offsets shift the spine from the base point; pet 0 lands at (320, 590) with
        // scale 2.5.
        pet.setPosition(320 + petoffx[petID], 490 + petoffy[petID]);
        pet.setScale(petscale[petID]);
        pet.setAnimation(0, "move", true);
        center.addActor(pet);
    }

    private void refreshRight(int petID) {
        // Clearing first keeps repeated refreshes, such as after selecting or an ad reward, from
        // stacking duplicate buttons.
        right.clearChildren();
        GEffectGroup lizi = new GEffectGroup();
        MyImage base = new MyImage(petBase[petID], 953, 440, 4);
        MyImage head = new MyImage(petHead[petID], 800, 432, 4);
        MyImage name = new MyImage(petName[petID], 766, 306, 0);
        right.addActor(base);
        right.addActor(head);
        right.addActor(name);
        MyImage skill = new MyImage(petSkill[petID], 870, 423, 0);
        right.addActor(skill);
        final MyImgButton chuji;

        // The current pet gets a select image with no listener. An owned pet gets an active select
        // button. An unowned pet gets none.
        if (MyData.gameData.getPetSelectId() == petID) {
            chuji = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN086, 590, 543, "chuji", 4);
        } else if (MyData.gameData.getPetPurchased()[petID]) {
            chuji = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN010, 590, 543, "chuji", 4);
            chuji.addListener(new MyInputListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Saves the choice, then rebuilds the panel so this pet now shows the
                    // already-selected image instead of the active button.
                    MyData.gameData.setPetSelectId(petID);
                    refreshRight(petID);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
                    return true;
                }

            });
            MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_CHUANGGUAN010).create(590, 543, lizi);
            right.addActor(lizi);
        } else {
            chuji = null;
        }
        if (chuji != null)
            right.addActor(chuji);

        // Ads needed to unlock: 3 for pet 2 and 10 otherwise. The progress label is only shown for
        // pets 2 and 3, so in practice this is the requirement for pet 3.
        int petBuyNum;
        if (petID == 2) {
            petBuyNum = 3;
        } else {
            petBuyNum = 10;
        }
        int petBuyNowNum;
        if (petID == 2) {
            petBuyNowNum = MyData.adRecord.getAdhouzi();
        } else {
            petBuyNowNum = MyData.adRecord.getAdshenlong();
        }
        GNumSprite adPetBuyNum = new GNumSprite(PAK_ASSETS.IMG_TONGJI022, petBuyNowNum + "/" + petBuyNum, "/", 0, 4);
        adPetBuyNum.setPosition(982, 550);
        // Only unowned pets get an acquire button. Pet 1 uses a paid purchase when the SDK is
        // present; pets 2 and 3 use ads in ad mode; every other case opens the shop.
        if (!MyData.gameData.getPetPurchased()[petID]) {
            MyImgButton find;

            if (petID == 1 && !GameSpecial.isNosdk) {
                find = new MyImgButton(PAK_ASSETS.IMG_JIFEIJUESE02, 964, 543, "find", 4);
            } else if (MyADTools.isNoAandBestirAd() && (petID == 2 || petID == 3)) {
                find = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN092, 964, 543, "adBuy", 4);
            } else {
                find = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN087, 964, 543, "find", 4);
                MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_CHUANGGUAN087).create(964, 543, lizi);
            }

            find.addListener(new MyInputListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Pet 1 sends purchase request 5, after a confirmation dialog when getAB() is
                    // 0. The result is handled in act, not here.
                    if(petID == 1 && !GameSpecial.isNosdk){
                        if(GMain.payInter.getAB() == 0){
                            GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费10元购买小蝴蝶？"){
                                @Override
                                public void yes() {
                                    GMessage.send(5);
                                }
                            });
                        }else
                            GMessage.send(5);
                    }else  if (MyADTools.isNoAandBestirAd() && (petID == 2 || petID == 3)) {
                        // Each completed ad adds one to the pet's counter; fail and cancel change
                        // nothing, so the button simply stays.
                        MyADTools.showViodelAd(new ShowAdCallBack() {
                            @Override
                            public void success() {
                                if (petID == 2) {
                                    MyData.adRecord.setAdhouzi(MyData.adRecord.getAdhouzi() + 1);
                                    // These thresholds repeat the 3 and 10 shown in the progress
                                    // label; change them together or the label and the unlock will
                                    // disagree.
                                    if (MyData.adRecord.getAdhouzi() >= 3) {
                                        MyHit.hint("获得小猴子！", Color.WHITE, 75);
                                        MyData.gameData.getPetPurchased()[2] = true;
                                        // Writes gameData to record slot 0 so the pet stays owned
                                        // after a restart.
                                        GRecord.writeRecord(0, MyData.gameData);
                                    }
                                }
                                if (petID == 3) {
                                    MyData.adRecord.setAdshenlong(MyData.adRecord.getAdshenlong() + 1);
                                    if (MyData.adRecord.getAdshenlong() >= 10) {
                                        MyHit.hint("获得神龙！", Color.WHITE, 75);
                                        MyData.gameData.getPetPurchased()[3] = true;
                                        GRecord.writeRecord(0, MyData.gameData);
                                    }
                                }
                                // Rebuilds the panel, which then shows the new count or a select
                                // button once owned, and rebuilds the head row so an unlocked pet
                                // is no longer gray.
                                refreshRight(petID);
                                initChoicePet(petID);
                            }

                            @Override
                            public void fail() {

                            }

                            @Override
                            public void cancel() {

                            }
                        }, 0);
                    } else {
                        // Left to the subclass, since this class has no shop of its own.
                        toShop();
                    }
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
                    return true;
                }
            });
            right.addActor(find);
            right.addActor(lizi);
            // The ad progress label appears only alongside the ad button, which needs the same ad
            // mode and pet 2 or 3.
            if (!MyData.gameData.getPetPurchased()[petID]) {
                if (MyADTools.isNoAandBestirAd()) {
                    if (petID == 2 || petID == 3) {
                        right.addActor(adPetBuyNum);
                    }
                }
            }
        }
    }

    public void initChoicePet(int petID) {
        choicePet.clearChildren();
        // The frame sits on the head of petID; heads are 118 pixels apart from x = 132, so pet 2
        // is framed at 368.
        final MyImage kuang = new MyImage(PAK_ASSETS.IMG_CHUANGGUAN026, petID * 118 + 132, 653, 4);
        choicePet.addActor(kuang);
        // Indexes getPetPurchased by each head position, so that array must be at least as long as
        // petChoicPAK.
        for (int i = 0; i < MyUItools.petChoicPAK.length; i++) {
            final MyImage petHeadc = new MyImage(MyUItools.petChoicPAK[i], i * 118 + 132, 653, 4);
            petHeadc.setTouchable(Touchable.enabled);
            // Unowned pets stay tappable but gray, so their panel and acquire button can still be
            // shown.
            if (MyData.gameData.getPetPurchased()[i]) {
                petHeadc.setColor(Color.WHITE);
            } else {
                petHeadc.setColor(Color.GRAY);
            }
            final int id = i;
            petHeadc.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // A release that ends a drag does nothing; otherwise the frame moves to the
                    // tapped head and the spine and panel show that pet.
                    if (!MyUItools.isDragged) {
                        kuang.setPosition(petHeadc.getX(), 653);
                        refresh(id);
                    }
                }
            });
            choicePet.addActor(petHeadc);
        }
    }

    abstract public void toShop();

    @Override
    public void act(float delta) {
        super.act(delta);
        // Polls the purchase result each frame and resets it to -1 so it is handled only once. Any
        // other id is consumed without action. Id 5 always refreshes pet 1, the only pet that
        // sends it, even if another pet is being shown, and rebuilds the head row so its head is
        // no longer gray.
        if (GMessage.isBuyIDSuccess != -1) {
            if (GMessage.isBuyIDSuccess == 5) {
                int petID=1;
                GMessage.isBuyIDSuccess = -1;
                refreshRight(petID);
                initChoicePet(petID);
            }else{
                GMessage.isBuyIDSuccess = -1;
            }
        }
    }
}

/*
 * Builds an abstract role-selection screen with three parts: a looping Spine preview of a role in
 * the centre, a right-hand panel with level, stars, fragment progress and a buy, ad or upgrade
 * button that depends on state, and a clipped, draggable strip of role heads with arrow buttons.
 * The panel and strip read and change the shared MyData.gameData and MyData.adRecord state and
 * save it with GRecord.writeRecord. After a change they rebuild their actors through refreshRight
 * or initChoicRole instead of editing them in place. Tapping a head calls refresh. Paid purchases
 * started here are finished later when act polls GMessage.isBuyIDSuccess, and the subclass decides
 * what toShop opens.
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
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GClipGroup;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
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

/**
 * Role positions index every per-role table here. The four image tables below each hold ten
 * entries, so pos must be 0 to 9.
 */
public abstract class ChuangguanRole extends GGroupEx {
    /**
     * Holds only the Spine preview; refreshCenter empties and refills it.
     */
    private GGroupEx center;
    /**
     * Right-hand panel. refreshRight and refreshRightThlb both clear it before filling it, so only
     * one of the two layouts is visible at a time.
     */
    private Group right;
    /**
     * Scrolling row of role heads, which initChoicRole replaces as a whole. The arrow listeners
     * read this field when tapped, so they always move the current row.
     */
    private GGroupEx cEx;
    /**
     * Masks cEx so only the 582-pixel-wide window of the strip is drawn.
     */
    private GClipGroup clipGroup;
    /**
     * Asset ids indexed by role position. refreshRight takes the panel background, portrait, name
     * and skill images from these tables.
     */
    public int roleBase[] = {103, 103, 103, 104, 104, 104, 104, 105, 105, 105};
    public int roleHead[] = {131, 132, 133, 134, 135, 136, 137, 138, 139, 140};
    public int roleName[] = {145, 146, 147, 148, 149, 150, 151, 152, 153, 154};
    public int roleSkill[] = {121, 122, 123, 124, 125, 126, 127, 128, 129, 130};
    /**
     * Role whose head carries the frame in the strip. Head taps compare against it so that tapping
     * the already-shown role does nothing.
     */
    public int nowID;

    public ChuangguanRole(int pos) {
        init(pos);
    }

    /**
     * Last X of the head strip, written every frame by cEx.act. initChoicRole uses it to restore
     * the scroll offset after rebuilding the strip.
     */
    private float moveX = 0;

    /**
     * Order matters: initChoicRole must create cEx before the arrow listeners can be used, and
     * refresh runs last to fill the centre and right groups created just before.
     */
    public void init(int pos) {
        nowID = pos;
        initCenter(pos);
        initRight(pos);
        initChoicRole(pos);

        // Inside this method the local named right is this arrow button and shadows the panel
        // field of the same name.
        MyImgButton left = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN012, 45, 656, "up", 4);
        left.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Scrolls the strip right by at most one head width (118) without passing X = 0.
                // For example, X = -50 moves by 50 to 0, and X = -300 moves by 118 to -182.
                if (cEx.getX() >= 0) ;
                else {
                    float offx = Math.min(Math.abs(cEx.getX()), 118);
                    cEx.addAction(Actions.moveBy(offx, 0, 0.2f, Interpolation.linear));
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });
        MyImgButton right = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN011, 688, 656, "up", 4);
        right.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Scrolls left by at most 118 without passing X = -602. For example, X = 0 gives
                // max(-602, -118) = -118, and X = -550 gives max(-52, -118) = -52, which lands
                // exactly on -602.
                if (cEx.getX() <= -602) ;
                else {
                    float offx = Math.max(Math.abs(cEx.getX()) - 602, -118);
                    cEx.addAction(Actions.moveBy(offx, 0, 0.2f, Interpolation.linear));
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });
        addActor(left);
        addActor(right);
        refresh(pos);
    }

    public void initCenter(int pos) {
        center = new GGroupEx();
        addActor(center);
    }

    public void initRight(int pos) {
        right = new Group();
        addActor(right);
    }

    /**
     * Rebuilds both the preview and the right panel for pos; the head strip is left as it is.
     */
    public void refresh(int pos) {
        refreshCenter(pos);
        // Role 4, when it is not owned and the SDK build is active, shows the gift-pack panel
        // instead of the normal stats panel.
        if (pos == 4 && !MyData.gameData.getRolePurchased()[4] && !GameSpecial.isNosdk) {
            refreshRightThlb();
        } else {
            refreshRight(pos, false);
        }

    }

    /**
     * Uses the super animation variant given by MyUItools.roleSuperMode for this role, looped on
     * track 0.
     */
    private void refreshCenter(int pos) {
        center.clearChildren();
        SpineActor role = new SpineActor(MyUItools.roleSpine[pos]);
        role.setPosition(275, 610);
        role.setScale(MyUItools.roleScale[pos]);
        if (MyUItools.roleSuperMode[pos] == 0) {
            role.setAnimation(0, "super_move", true);
        } else {
            role.setAnimation(0, "super2", true);
        }
        // Role 1 also loops a second animation on track 1, layered over the track-0 animation.
        if (pos == 1)
            role.addAnimation(1, "fire", true, 0);
        center.addActor(role);
    }

    /**
     * Recreates every panel actor from current save data each call, so it is the single way the
     * panel reflects a change. When isAction is true it plays a pop-in scale animation.
     */
    private void refreshRight(int pos, boolean isAction) {
        right.clearChildren();
        GEffectGroup lizi = new GEffectGroup();
        MyImage base = new MyImage(roleBase[pos], 953, 440, 4);
        MyImage head = new MyImage(roleHead[pos], 800, 432, 4);
        MyImage name = new MyImage(roleName[pos], 766, 306, 0);

        MyImage lvBase = new MyImage(PAK_ASSETS.IMG_CHUANGGUAN033, 930, 306, 0);
        // Level is stored zero-based, so a stored 0 is shown as 1.
        GNumSprite lv = new GNumSprite(PAK_ASSETS.IMG_CHUANGGUAN034, (MyData.gameData.getRoleLev()[pos] + 1), 0, (byte) 0);
        lv.setPosition(1000, 313);
        right.addActor(base);
        right.addActor(head);
        right.addActor(name);
        right.addActor(lvBase);
        right.addActor(lv);

        int i;
        // Draws roleLevMax empty star slots 18 pixels apart. The next loop overlays level +
        // roleLevBase filled stars, so a stored level of 2 with a base of 1 fills three slots.
        for (i = 0; i < MyUItools.roleLevMax[pos]; i++) {
            right.addActor(new MyImage(PAK_ASSETS.IMG_CHUANGGUAN036, i * 18 + 884, 395, 4));
        }
        for (i = 0; i < MyData.gameData.getRoleLev()[pos] + MyUItools.roleLevBase[pos]; i++) {
            right.addActor(new MyImage(PAK_ASSETS.IMG_CHUANGGUAN035, i * 18 + 884, 395, 4));
        }

        MyImage skill = new MyImage(roleSkill[pos], 870, 423, 0);
        MyImage fragBase = new MyImage(PAK_ASSETS.IMG_CHUANGGUAN039, 874, 544, 4);
        MyImage fragBar = new MyImage(PAK_ASSETS.IMG_CHUANGGUAN040, 874, 544, 4);
        // The bar is clipped to the fraction fragments / cost, capped at 1. For example, 15
        // fragments against a cost of 30 show the left half of the bar. The cost is always the one
        // for the current level.
        fragBar.setClipArea(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHUANGGUAN040).getRegionX(),
                MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHUANGGUAN040).getRegionY() - fragBar.getHeight(),
                Math.min(1, MyData.gameData.getRoleFrag()[pos] / (float) MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[pos]]) * fragBar.getWidth(),
                fragBar.getHeight()
        );
        // Text such as "15/30" drawn with the slash as a separator glyph.
        GNumSprite fragNum = new GNumSprite(PAK_ASSETS.IMG_TONGJI022, MyData.gameData.getRoleFrag()[pos] + "/" + MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[pos]], "/", -3, 7);
        fragNum.setPosition(914, 544);

        MyImage frag = new MyImage(PAK_ASSETS.IMG_CHUANGGUAN038, 775, 544, 4);
        MyImgButton addFrag = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN037, 970, 544, "addFrag", 4);
        addFrag.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toShop();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });
        GNumSprite costNum = new GNumSprite(PAK_ASSETS.IMG_NUM, MyUItools.roleLevUpGoldCost[MyData.gameData.getRoleLev()[pos]], 0, (byte) 1);
        costNum.setPosition(1080, 550);
        // Ad unlock target: role 2 needs 3 watched ads and any other role needs 10. Only roles 2
        // and 8 reach the ad-buy path, so 10 applies to role 8.
        int roleBuyNum;
        if (pos == 2)
            roleBuyNum = 3;
        else roleBuyNum = 10;
        // Progress counter matching the target above: role 2 uses the Sanwa counter, and
        // everything else uses the xiaojingang counter.
        int roleBuyNowNum;
        if (pos == 2)
            roleBuyNowNum = MyData.adRecord.getAdSanwa();
        else roleBuyNowNum = MyData.adRecord.getAdxiaojingang();
        GNumSprite adRoleBuyNum = new GNumSprite(PAK_ASSETS.IMG_TONGJI022, roleBuyNowNum + "/" + roleBuyNum, "/", 0, 4);
        adRoleBuyNum.setPosition(1136, 550);

        // Button image picks one case. Not owned: roles 4 and 9 get pay buttons in SDK builds,
        // roles 2 and 8 get ad-buy when ads are allowed, and the rest get a shop button with
        // particles. Owned: an ad or shop image when fragments are short, otherwise upgrade.
        MyImgButton up;
        if (!MyData.gameData.getRolePurchased()[pos]) {
            if (pos == 4 && !GameSpecial.isNosdk) {
                up = new MyImgButton(PAK_ASSETS.IMG_JIFEI17, 1114, 543, "buy", 4);
            } else if (pos == 9 && !GameSpecial.isNosdk) {
                up = new MyImgButton(PAK_ASSETS.IMG_JIFEIJUESE01, 1114, 543, "buy", 4);
            } else if (MyADTools.isNoAandBestirAd() && (pos == 2 || pos == 8)) {
                up = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN092, 1114, 543, "adBuy", 4);
            } else {
                up = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN087, 1114, 543, "up", 4);
                MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_CHUANGGUAN087).create(1114, 543, lizi);
            }
        } else if (MyData.gameData.getRoleFrag()[pos] < MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[pos]]) {
            if (MyADTools.isNoAandBestirAd() && MyData.adRecord.getAdRoleFrag()[pos] < 3)
                up = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN041D, 1114, 543, "up", 4);
            else
                up = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN041C, 1114, 543, "up", 4);
        } else up = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN041, 1114, 543, "up", 4);
        // The touch handler re-reads save data when tapped and walks the same branches as the
        // image choice above. This keeps the action in step with state that changed after the
        // panel was built.
        up.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!MyData.gameData.getRolePurchased()[pos]) {
                    if (pos == 4 && !GameSpecial.isNosdk) {
                        if (GMain.payInter.getAB() == 0) {
                            // When payInter.getAB() returns 0, a confirmation dialog runs first;
                            // otherwise the purchase message is sent at once. The outcome comes
                            // back through act, not here.
                            GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费6元购买特惠礼包？") {
                                @Override
                                public void yes() {
                                    GMessage.send(3);
                                }
                            });
                        } else GMessage.send(3);
                    } else if (pos == 9 && !GameSpecial.isNosdk) {
                        if (GMain.payInter.getAB() == 0) {
                            GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费15元购买铠甲四娃？") {
                                @Override
                                public void yes() {
                                    GMessage.send(4);
                                }
                            });
                        } else GMessage.send(4);
                    } else if (MyADTools.isNoAandBestirAd() && (pos == 2 || pos == 8)) {
                        // Each watched ad adds one to the role's counter and saves record 4.
                        // Reaching the target marks the role purchased and saves record 0.
                        MyADTools.showViodelAd(new ShowAdCallBack() {
                            @Override
                            public void success() {
                                if (pos == 2) {
                                    MyData.adRecord.setAdSanwa(MyData.adRecord.getAdSanwa() + 1);
                                    GRecord.writeRecord(4, MyData.adRecord);
                                    if (MyData.adRecord.getAdSanwa() >= 3) {
                                        MyHit.hint("获得三娃！", Color.WHITE, 75);
                                        MyData.gameData.getRolePurchased()[2] = true;
                                        GRecord.writeRecord(0, MyData.gameData);
                                        // Rebuilds the head strip so this head switches from gray
                                        // to white now that it is owned.
                                        initChoicRole(pos);
                                    }
                                }
                                if (pos == 8) {
                                    MyData.adRecord.setAdxiaojingang(MyData.adRecord.getAdxiaojingang() + 1);
                                    GRecord.writeRecord(4, MyData.adRecord);
                                    if (MyData.adRecord.getAdxiaojingang() >= 10) {
                                        MyHit.hint("获得小金刚！", Color.WHITE, 75);
                                        MyData.gameData.getRolePurchased()[8] = true;
                                        GRecord.writeRecord(0, MyData.gameData);
                                        initChoicRole(pos);
                                    }
                                }
                                // Runs after every successful ad, so the counter text updates even
                                // before the target is reached.
                                refreshRight(pos, false);
                            }

                            @Override
                            public void fail() {
                            }

                            @Override
                            public void cancel() {
                            }
                        }, 0);
                    } else toShop();
                } else {
                    // Short of fragments: while fewer than 3 fragment ads have been watched for
                    // this role, an ad grants 3 fragments. Otherwise, or when ads are unavailable,
                    // the tap goes to the shop.
                    if (MyData.gameData.getRoleFrag()[pos] < MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[pos]]) {
                        if (MyADTools.isNoAandBestirAd() && MyData.adRecord.getAdRoleFrag()[pos] < 3)
                            MyADTools.showViodelAd(new ShowAdCallBack() {
                                @Override
                                public void success() {
                                    MyData.adRecord.getAdRoleFrag()[pos]++;
                                    GRecord.writeRecord(4, MyData.adRecord);
                                    MyData.gameData.getRoleFrag()[pos] += 3;
                                    GRecord.writeRecord(0, MyData.gameData);
                                    MyHit.hint("获得3个" + MyUItools.roleName[pos] + "碎片!", Color.WHITE, 75);
                                    refreshRight(pos, false);
                                }

                                @Override
                                public void fail() {
                                }

                                @Override
                                public void cancel() {
                                }
                            }, 0);
                        else toShop();
                    } else if (MyData.gameData.getGold() < MyUItools.roleLevUpGoldCost[MyData.gameData.getRoleLev()[pos]]) {
                        // Enough fragments but not enough gold: only a notice is shown and nothing
                        // is spent.
                        MyADTools.lockOfDG("金币不足！");

                    } else if (MyData.gameData.getRoleLev()[pos] < MyUItools.roleLevMax[pos] - MyUItools.roleLevBase[pos]) {
                        // This branch upgrades only while the stored level is below roleLevMax -
                        // roleLevBase; at the cap the tap changes nothing. The tutorial step below
                        // runs once, guarded by its flag.
                        if (MyData.teach.isChoiceSanWa() && !MyData.teach.isRoleUp()) {
                            MyData.teach.setRoleUp(true);
                            MyData.teach.removeTeach();
                            MyData.teach.teach(PAK_ASSETS.IMG_CHUANGGUAN032, 1218, 50, 1);
                        }
                        MyHit.hint("升级成功！", Color.WHITE, 75);
                        // Gold and fragments are deducted before the level rises, because both
                        // cost tables are indexed by the current level. Incrementing first would
                        // charge the next level's price.
                        MyData.gameData.addGold(-MyUItools.roleLevUpGoldCost[MyData.gameData.getRoleLev()[pos]]);
                        MyUItools.Td_spendGold("人物升级", MyUItools.roleLevUpGoldCost[MyData.gameData.getRoleLev()[pos]]);
                        MyData.gameData.getRoleFrag()[pos] -= MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[pos]];
                        // Clamped to the same cap as the branch condition, so the level can never
                        // exceed roleLevMax - roleLevBase.
                        MyData.gameData.getRoleLev()[pos] = Math.min(MyUItools.roleLevMax[pos] - MyUItools.roleLevBase[pos], MyData.gameData.getRoleLev()[pos] + 1);
                        refreshRight(pos, false);
                        // The particle is added to the panel after refreshRight has refilled it,
                        // so the rebuild does not wipe it.
                        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_UPGRADEEF).create(315, 475, right);

                    }
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });
        right.addActor(skill);
        right.addActor(fragBase);
        right.addActor(fragBar);
        right.addActor(frag);
        right.addActor(fragNum);
        right.addActor(addFrag);
        right.addActor(up);
        right.addActor(lizi);
        GEffectGroup group = new GEffectGroup();
        right.addActor(group);
        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_UPGRADEBUTTON).create(1114, 543, group);
        // The gold cost label appears only for an owned role that already has enough fragments,
        // meaning only when the button would actually upgrade.
        if (MyData.gameData.getRolePurchased()[pos]) {
            if (MyData.gameData.getRoleFrag()[pos] >= MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[pos]])
                right.addActor(costNum);
        }
        // The ad-progress label appears under the same conditions that chose the ad-buy button.
        if (!MyData.gameData.getRolePurchased()[pos] && MyADTools.isNoAandBestirAd() && (pos == 2 || pos == 8)) {
            right.addActor(adRoleBuyNum);
        }
        // The role already selected gets a button with no listener. An owned but unselected role
        // gets an active deploy button. An unowned role gets none.
        MyImgButton chuji = null;
        if (MyData.gameData.getRoleSelectId() == pos) {
            chuji = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN086, 590, 543, "chuji", 4);
        } else if (MyData.gameData.getRolePurchased()[pos]) {
            chuji = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN010, 590, 543, "chuji", 4);
            MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_CHUANGGUAN010).create(590, 543, lizi);
            chuji.addListener(new MyInputListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Keeps the previously selected role as the second role before switching.
                    // Reselecting the same role leaves the second role unchanged.
                    if (MyData.gameData.getRoleSelectId() != pos)
                        MyData.gameData.setRoleSecondId(MyData.gameData.getRoleSelectId());
                    MyData.gameData.setRoleSelectId(pos);
                    refreshRight(pos, false);
                    MyData.teach.removeTeach();
                    // Tutorial steps run in order through their flags: the Siwa selection step
                    // takes priority, and the Sanwa step only runs after the shop step and only
                    // once.
                    if (MyData.teach.isSiwa() && !MyData.teach.isSelectSiwa()) {
                        MyData.teach.setSelectSiwa(true);
                        MyData.teach.teach(PAK_ASSETS.IMG_MAJOR006, 1098.5f, 663, 0);
                    } else {
                        if (MyData.teach.isShop() && !MyData.teach.isChoiceSanWa()) {
                            MyData.teach.setChoiceSanWa(true);
                            MyData.teach.removeTeach();
                            MyData.teach.teach(PAK_ASSETS.IMG_CHUANGGUAN041B, 1114, 543, 0);
                        }
                    }

                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
                    return true;
                }
            });
        }
        if (chuji != null)
            right.addActor(chuji);
        // The panel starts collapsed (scaleX 0, scaleY 1.2) around its background centre. It then
        // grows to 1.22, swings back to 1, pops to 1.2 and settles at 1, about 0.46 seconds in
        // total.
        if (isAction) {
            right.setOrigin(953, 440);
            float s = 1;
            right.setScale(0, 1.2f);
            Action sclae1 = Actions.scaleTo(1.22f, 1.22f, 0.18f);
            Action sclae2 = Actions.scaleTo(s, s, 0.18f, Interpolation.swingOut);
            Action sclae3 = Actions.scaleTo(s + 0.2f, s + 0.2f, 0.05f, Interpolation.sineIn);
            Action sclae4 = Actions.scaleTo(s, s, 0.05f, Interpolation.sineOut);
            right.addAction(
                    Actions.sequence(
                            sclae1, sclae2, sclae3, sclae4
                    )
            );
        }
    }

    /**
     * Promotional panel for role 4. It offers the same purchase as the role-4 pay button and a
     * switch to the normal stats panel.
     */
    public void refreshRightThlb() {
        right.clearChildren();
        right.setOrigin(953, 440);
        MyImage base = new MyImage(PAK_ASSETS.IMG_JIFEIJUESE11, 953, 440, 4);
        MyImgButton buy = new MyImgButton(PAK_ASSETS.IMG_JIFEI17, 1050, 543, "buy", 4);
        buy.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (GMain.payInter.getAB() == 0) {
                    GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费6元购买特惠礼包？") {
                        @Override
                        public void yes() {
                            GMessage.send(3);
                        }
                    });
                } else GMessage.send(3);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });
        MyImgButton change = new MyImgButton(PAK_ASSETS.IMG_JIFEIJUESE10, 1190, 318, "change", 4);
        change.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Flip effect: the panel grows, then collapses to scaleX 0, and only then rebuilds
                // as role 4's stats panel. refreshRight(4, true) starts from that collapsed scale
                // and animates the panel open.
                Action sclae1 = Actions.scaleTo(1.22f, 1.22f, 0.18f);
                Action sclae3 = Actions.scaleTo(0, 1.2f, 0.18f);
                Action change = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor current) {
                        refreshRight(4, true);
                        return true;
                    }
                });
                right.addAction(Actions.sequence(sclae1, sclae3, change));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });
        right.addActor(base);
        right.addActor(buy);
        right.addActor(change);

    }

    /**
     * Runs every frame, so a purchase finished elsewhere is picked up on the next frame this group
     * acts.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        // Refresh the purchased role, and its head in the strip, once a payment has succeeded
        if (GMessage.isBuyIDSuccess != -1) {
            // Message 3 is sent for role 4 and message 4 for role 9; any other pending value is
            // cleared and ignored.
            int buyId;
            if (GMessage.isBuyIDSuccess == 3)
                buyId = 4;
            else if (GMessage.isBuyIDSuccess == 4)
                buyId = 9;
            else {
                GMessage.isBuyIDSuccess = -1;
                return;
            }
            // Cleared before refreshing so each purchase is handled once.
            GMessage.isBuyIDSuccess = -1;
            refresh(buyId);
            initChoicRole(buyId);
        }
    }

    /**
     * The old strip and clip group are detached and their actions and listeners cleared before new
     * ones are built, so repeated calls do not stack strips.
     */
    public void initChoicRole(int pos) {
        if (cEx != null) {
            cEx.remove();
            cEx.clear();
        }
        if (clipGroup != null) {
            clipGroup.remove();
            clipGroup.clear();
        }
        // Records its own X every frame into moveX, which lets the next rebuild keep the scroll
        // position.
        cEx = new GGroupEx() {
            @Override
            public void act(float delta) {
                super.act(delta);
                moveX = getX();
            }
        };
        clipGroup = new GClipGroup();
        Actor actor = new Actor();
        // Invisible actor spanning the strip, so touches between or beside heads still land inside
        // cEx and reach its drag listener.
        actor.setBounds(70, 600, 1180, 120);
        cEx.addActor(actor);
        // Frame placed on head pos, using the same 118-pixel spacing and 132 offset as the heads.
        // For example, pos 3 sits at X 486.
        MyImage kuang = new MyImage(PAK_ASSETS.IMG_CHUANGGUAN026, pos * 118 + 132, 653, 4);
        cEx.addActor(kuang);
        for (int i = 0; i < MyUItools.roleChoicPAK.length; i++) {
            MyImage roleHeadc = new MyImage(MyUItools.roleChoicPAK[i], i * 118 + 132, 653, 4);
            roleHeadc.setTouchable(Touchable.enabled);
            int id = i;
            // Owned roles are drawn in full colour and unowned ones grayed, but every head stays
            // tappable.
            if (MyData.gameData.getRolePurchased()[id])
                roleHeadc.setColor(Color.WHITE);
            else roleHeadc.setColor(Color.GRAY);
            roleHeadc.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Ignored when the touch ended a drag or when the role is already shown.
                    // Otherwise it switches nowID, moves the frame and refreshes the panels.
                    if (!MyUItools.isDragged && nowID != id) {
                        MyUItools.playRoleSound(id);
                        nowID = id;
                        kuang.setPosition(roleHeadc.getX(), 653);
                        refresh(id);
                        MyData.teach.removeTeach();
                        if (MyData.teach.isSiwa() && !MyData.teach.isSelectSiwa()) {
                            MyData.teach.teach(PAK_ASSETS.IMG_CHUANGGUAN010, 590, 543, 0);
                        }
                    }
                }
            });
            cEx.addActor(roleHeadc);
        }
        // The visible window is 582 pixels wide starting at X 70.
        clipGroup.setClip(70, 600, 582, 120);
        clipGroup.addActor(cEx);
        cEx.addListener(MyUItools.getMoveListener(cEx, 720, 118, 5, true));
        // A saved offset of exactly 0 is treated as none. The strip then scrolls so the selected
        // role is at the left edge, clamped to -602; for example, role 3 gives -354 and role 9
        // gives max(-602, -1062) = -602.
        if (moveX != 0)
            cEx.setX(moveX);
        else
            cEx.setX(Math.max(-602, -MyData.gameData.getRoleSelectId() * 118));

        addActor(clipGroup);
    }

    /**
     * Called whenever the player lacks fragments or chooses the shop path for an unowned role.
     */
    public abstract void toShop();
}

/*
 * Runs the map-select screen. It stacks a lower panel, a ChuangGuanMap and a top bar onto the map
 * UI layer. The top bar has live gold and diamond counters, shop shortcuts, a back button and
 * arrows that page the map. Starting a level is deferred: the lower panel's toRank sets isStart,
 * possibly only after an interstitial ad callback, and run picks the flag up on a later frame and
 * switches to LoadingToRank.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.ChuangGuanBelow;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.ChuangGuanMap;
import com.mivomex.gdxgame.gameLogic.uiScreen.LoadingToRank;

public class ChuangGuan extends GScreen {

    /**
     * This flag is written by the ad callbacks and by toRank, and it is consumed and cleared in
     * run.
     */
    public boolean isStart;
    /**
     * The map is kept as a field because the arrow buttons page it and run reads its map id.
     */
    public ChuangGuanMap map;

    @Override
    public void init() {
        // An interstitial is shown on entry only when isNoAandAD() holds, and no callback is
        // passed.
        if(MyADTools.isNoAandAD()){
            MyADTools.showInterstitialAd_Dbao(null);
        }

        map = new ChuangGuanMap();

        // The lower panel is added before the map on the same layer, so the map and then the top
        // bar draw above it.
        GStage.addToUILayer(GUILayer.map, new ChuangGuanBelow() {
            @Override
            public void toRank() {
                // Every branch ends with isStart = true. When the start-game ad is shown, the
                // start waits for whichever of success, fail or cancel fires.
                if(MyADTools.isNoAandAD()){
                    if(GameSpecial.inGame){
                        MyADTools.showInterstitialAdStartGame(new ShowAdCallBack() {
                            @Override
                            public void success() {
                                isStart = true;
                            }

                            @Override
                            public void fail() {
                                isStart = true;
                            }

                            @Override
                            public void cancel() {
                                isStart = true;
                            }
                        });
                    }else {
                        isStart = true;
                    }
                } else{
                    isStart = true;
                }
            }

            @Override
            public void toShop() {
                // The shop receives this screen and offset 0, whereas the top-bar buttons open it
                // at the gold or diamond offsets.
                ChuangGuan.this.setScreen(new HlwShop(ChuangGuan.this,0));
            }
        });

        GStage.addToUILayer(GUILayer.map, map);
        addTop();
        // The tutorial pointer appears only after the character step is done, while the character
        // has not yet been selected and no rank is open.
        if(MyData.teach.isSiwa()&&!MyData.teach.isSelectSiwa()&&!PlayData.isRankOpen){
            MyData.teach.teach(PAK_ASSETS.IMG_CHUANGGUAN014, 250, 653, 0);
        }
    }

    public void addTop(){
        GGroupEx top = new GGroupEx();

        MyImage goldbase1 = new MyImage(PAK_ASSETS.IMG_MAJOR003,10,16,0);
        // The counter starts at the current gold and calls runNum on every frame with the latest
        // value, so spending or buying elsewhere shows up here without any event.
        GNumSprite goldnum = new GNumSprite(PAK_ASSETS.IMG_MAJOR012, (int) MyData.gameData.getGold(),0,(byte)4){
            @Override
            public void act(float delta) {
                super.act(delta);

                runNum((int) MyData.gameData.getGold());
            }
        };

        goldnum.setPosition( 130, 40);
        MyImgButton addG = new MyImgButton(PAK_ASSETS.IMG_MAJOR001,218,42,"addGold",4);
        addG.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                setScreen(new HlwShop(ChuangGuan.this,HlwShop.OFFGOLDY));
            }
        });

        MyImgButton addD = new MyImgButton(PAK_ASSETS.IMG_MAJOR001,218,114,"addDiam",4);
        addD.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                setScreen(new HlwShop(ChuangGuan.this,HlwShop.OFFDIMDY));
            }
        });
        MyImage diambase = new MyImage(PAK_ASSETS.IMG_MAJOR004,10,92,0);
        GNumSprite diamnum = new GNumSprite(PAK_ASSETS.IMG_MAJOR012, (int) MyData.gameData.getDiamond(),0,(byte)4){
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum((int) MyData.gameData.getDiamond());
            }
        };
        diamnum.setPosition(130, 114);

        MyImgButton fanhui = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN032,1218,50, "fanhui",4);
        fanhui.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Back does nothing while PlayData.isRankOpen is set.
                if(!PlayData.isRankOpen) {
                    setScreen(new HlwMain());
                }
            }
        });

        MyImgButton right = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN023,1226,220, "right",4);
        right.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The arrows only forward to the map, which handles the paging itself.
                map.rightAction();
            }
        });

        MyImgButton left = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN024,45,220, "left",4);
        left.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                map.leftAction();
            }
        });

        top.addActor(goldbase1);
        top.addActor(goldnum);
        top.addActor(addG);
        top.addActor(diambase);
        top.addActor(diamnum);
        top.addActor(addD);
        top.addActor(fanhui);
        top.addActor(right);
        top.addActor(left);



        // The top bar is added last, so it draws over the lower panel and the map.
        GStage.addToUILayer(GUILayer.map, top);
    }

    @Override
    public void run() {
        // The flag is cleared before switching, so a single request makes a single screen change.
        // The map id is capped at 9: a map id of 12 loads map object 9.
        if(isStart){
            isStart = false;
            PlayData.mapObjId = Math.min(9,map.getMapID());
            setScreen(new LoadingToRank());
        }
    }

    /**
     * Nothing is released here; the actors live on the shared UI layers.
     */
    @Override
    public void dispose() {

    }
}

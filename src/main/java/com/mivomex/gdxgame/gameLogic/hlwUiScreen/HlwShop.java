/*
 * Shows the shop by putting an HlwShopGroup at the given y on the bottom UI layer. Its callbacks
 * switch either to an OpenBox screen, which gets this screen to return to, or back to the screen
 * passed in. An interstitial ad may then show, and an AdBox3 popup is added on the top layer when
 * several data, ad and AB checks pass. run polls the popup's static flag to open a box.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.HlwShopGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdBox3;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

public class HlwShop extends GScreen {
    /**
     * Both offsets depend on GameSpecial.isNosdk: when it is set they are 0 and -1186, otherwise
     * -1186 and -1860.
     */
    public static final float OFFDIMDY=GameSpecial.isNosdk?0:-1186;
    public static final float OFFGOLDY=!GameSpecial.isNosdk?-1860:-1186;
    private GScreen lastScren;
    private float y;
    public boolean isOpenBoxCad;

    public HlwShop(GScreen gScreen,float y){
        this.lastScren=gScreen;
        this.y=y;
    }

    @Override
    public void init() {

        GStage.addToUILayer(GUILayer.bottom, new HlwShopGroup(y) {
            @Override
            public void toOpenBox(OpenBoxGroup.BoxType type, int num) {
                // Set before leaving, so a later init on this same instance skips the interstitial
                // ad.
                isOpenBoxCad=true;
                setScreen(new OpenBox(type,num,HlwShop.this));
            }

            @Override
            public void toLastScreen() {
                setScreen(lastScren);
            }

            @Override
            public void toJueSe() {
            }
        });
        // 插屏广告
        if (MyADTools.isNoAandAD()&&!isOpenBoxCad){
            isOpenBoxCad=false;
            MyADTools.showInterstitialAd(null);
        }
        // 广告宝箱弹窗
        if(!MyData.gameData.isPopShopADbox()&&MyData.teach.isChoiceSanWa()&&MyADTools.isNoAandBestirAd()&& GMain.payInter.getAB()==3){
            GStage.addToUILayer(GUILayer.top,new AdBox3());
        }
    }

    @Override
    public void run() {
        if (AdBox3.isShopAdBox){
            // Cleared before switching, so each raise of the flag opens exactly one level-0 box.
            AdBox3.isShopAdBox=false;
            this.setScreen(new OpenBox(OpenBoxGroup.BoxType.lv0,1,this));
        }
    }

    @Override
    public void dispose() {

    }
}

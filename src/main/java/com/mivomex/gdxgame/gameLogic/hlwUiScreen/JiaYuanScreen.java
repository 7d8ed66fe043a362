/*
 * Marks the area as opened in MyData.jiaYuanRecord, then puts a JiaYuanEx on the map layer. Its
 * callbacks switch to HlwMain, to ChuangGuan, or to an OpenBox screen that returns here. An
 * interstitial ad is shown when MyADTools.isNoAandAD() holds.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.JiaYuanEx;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

public class JiaYuanScreen extends GScreen {
    @Override
    public void init() {
        MyData.jiaYuanRecord.setJiayuanOpen(true);
        GStage.addToUILayer(GUILayer.map, new JiaYuanEx() {
            @Override
            public void toMain() {
                setScreen(new HlwMain());
            }

            @Override
            public void toChuangGuan() {
                setScreen(new ChuangGuan());
            }

            @Override
            public void toOpenBox(int i) {
                // The box screen gets this instance, not a new one, as the screen to return to.
                setScreen(new OpenBox(i,JiaYuanScreen.this));
            }
        });
        if (MyADTools.isNoAandAD())MyADTools.showInterstitialAd_Dbao(null);
    }

    @Override
    public void run() {

    }

    @Override
    public void dispose() {

    }
}

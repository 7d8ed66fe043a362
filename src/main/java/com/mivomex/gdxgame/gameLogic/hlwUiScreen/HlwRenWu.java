/*
 * Runs the task screen. It marks the task hint as seen, then shows HlwRenWuGroup, whose callbacks
 * go back to the main screen, open a level-2 box with id 1 that returns here, or start a rank. An
 * interstitial follows when isNoAandAD() holds.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.HlwRenWuGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiScreen.LoadingToRank;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

public class HlwRenWu extends GScreen {
    @Override
    public void init() {
        // This is set on every entry, including returns from the box screen.
        MyData.gameData.setTaskHand(true);

        GStage.addToUILayer(GUILayer.bottom, new HlwRenWuGroup() {
            @Override
            public void toMain() {
                HlwRenWu.this.setScreen(new HlwMain());
            }

            @Override
            public void toOpenBox() {
                HlwRenWu.this.setScreen(new OpenBox(OpenBoxGroup.BoxType.lv2,1,HlwRenWu.this));
            }

            @Override
            public void go() {
                // Goes to the highest opened rank, capped at 9, so rank 11 opens map object 9.
                PlayData.mapObjId = Math.min(9,MyData.gameData.getRankOpen());
                HlwRenWu.this.setScreen(new LoadingToRank());
            }
        });

        if(MyADTools.isNoAandAD()){
            MyADTools.showInterstitialAd_Dbao(null);
        }
    }

    @Override
    public void run() {
    }

    @Override
    public void dispose() {
    }
}

/*
 * Sets up the mode's main screen. It may show an interstitial ad, sets PlayData.isFXB, and puts an
 * FxbGroup on the bottom UI layer whose four callbacks switch to the shop, rank-loading, main or
 * open-box screen. The shop and open-box screens get this screen passed in. A teaching overlay is
 * added on the top layer while the saved data says its teaching step is not done. getFxbRanking is
 * a static helper that turns a score into a place.
 */
package com.mivomex.gdxgame.gameLogic.hdms;

import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwShop;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiScreen.LoadingToRank;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

public class Fxb extends GScreen {

    /**
     * Walks the thresholds from low to high and returns the first place whose bound the score is
     * under, so a lower result is a better place. A score of 15000 fails the 9999 and 12999 checks
     * and passes 16999, giving 8. Any score under 9999, including a negative one, gives 10, and
     * 44999 or more gives 1.
     */
    public static int getFxbRanking(int score) {
        return score < 9999 ? 10 :
                score < 12999 ? 9 :
                        score < 16999 ? 8 :
                                score < 20999 ? 7 :
                                        score < 26999 ? 6 :
                                                score < 32999 ? 5 :
                                                        score < 36999 ? 4 :
                                                                score < 39999 ? 3 :
                                                                        score < 44999 ? 2 : 1;

    }


    @Override
    public void init() {
        if (MyADTools.isNoAandAD()) {
            MyADTools.showInterstitialAd_Dbao(null);
        }
        // Set on entry and cleared only in toMain, so the shop, rank and open-box paths leave it
        // true.
        PlayData.isFXB = true;
        GStage.addToUILayer(GUILayer.bottom, new FxbGroup() {
            @Override
            public void toShop(float y) {
                setScreen(new HlwShop(Fxb.this, y));
            }

            @Override
            public void toRank() {
                setScreen(new LoadingToRank());
            }

            @Override
            public void toMain() {
                PlayData.isFXB = false;
                setScreen(new HlwMain());
            }

            @Override
            public void toOpenBox(OpenBoxGroup.BoxType type, int num) {
                setScreen(new OpenBox(type, num, Fxb.this));
            }
        });
        // The overlay is added on the top layer, above the bottom-layer FxbGroup.
        if (!MyData.hdmsdata.isTeachFXB()) {
            GStage.addToUILayer(GUILayer.top, new FxbTeachRole());
        }
    }

    public boolean isToRanking;

    @Override
    public void run() {

    }

    @Override
    public void dispose() {

    }
}

/*
 * Screen that puts an FxbRankingEx panel on the bottom UI layer, where the again button's toFxb
 * callback starts a new Fxb screen.
 */
package com.mivomex.gdxgame.gameLogic.hdms;

import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;

public class FxbRanking extends GScreen {
    @Override
    public void init() {
        GStage.addToUILayer(GUILayer.bottom, new FxbRankingEx() {


            @Override
            public void toFxb() {
                // A new Fxb instance runs init again, which sets PlayData.isFXB and may show the
                // ad again.
                setScreen(new Fxb());
            }
        });
    }

    @Override
    public void run() {

    }

    @Override
    public void dispose() {

    }
}

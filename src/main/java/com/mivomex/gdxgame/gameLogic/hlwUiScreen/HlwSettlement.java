/*
 * Runs the end-of-level screen. It records task progress once, then shows the settlement group and
 * optionally the sign-in panel and an ad box. It leaves when something sets the static isToMain:
 * run grants that reward, calls turnScreen, shows the reward title as a hint and resets the flag.
 * turnScreen picks the next screen in priority order: the shop tutorial path, then the FXB
 * ranking, then a tutorial box, then the map screen.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.badlogic.gdx.graphics.Color;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.hdms.FxbRanking;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.HlwSettlementGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdBox1;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenRewardGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.SignInGroup;
import com.mivomex.gdxgame.gameLogic.uiScreen.OpenBox;

public class HlwSettlement extends GScreen {
    /**
     * Polled by run. Any nonzero value is handed to addReward and then reset to 0. Because it is
     * static, the value survives into the next instance.
     */
    public static int isToMain = 0;
    private boolean isTeach;
    /**
     * Guards run so that one instance leaves only once, even if isToMain is set again.
     */
    private boolean isTurn;
    private boolean isTaskSaved;

    @Override
    public void init() {

        addTeach();


        // Task progress is recorded once for this game: one run, plus the stars of this rank. A
        // box opened from here comes back to this same screen, which initialises again.
        if(!isTaskSaved){
            isTaskSaved = true;
            Task.save(Task.task.run,1);
            Task.save(Task.task.score,PlayData.rankStar);
        }

        // Boxes opened here receive this screen, so leaving the box re-runs init on the same
        // instance.
        HlwSettlementGroup settlement = new HlwSettlementGroup() {
            @Override
            public void toMain() {
                HlwSettlement.this.turnScreen();
            }
            @Override
            public void toOpenADBox(OpenBoxGroup.BoxType type,int roleOrPetID) {
                HlwSettlement.this.setScreen(new OpenBox(type,roleOrPetID,HlwSettlement.this));
            }
        };

        GStage.addToUILayer(GUILayer.map, settlement);

        addSigln();

        addADbox1();

        if(MyADTools.isNoAandAD()){
            MyADTools.showInterstitialAd_Dbao(null);
        }
    }

    public void addADbox1(){
        // The ad box needs all four: AB value 3, a first visit to this screen, the
        // isNoAandBestirAd check, and today's sign-in reward already taken.
        if(GMain.payInter.getAB()==3&&!PlayData.isSettlementReBack&&MyADTools.isNoAandBestirAd()&&MyData.gameData.isTakeSignInReward()){
            GStage.addToUILayer(GUILayer.most, new AdBox1());
        }
    }

    public void addSigln(){
        // Setting HlwMain.isSigIn blocks the panel from reappearing while that static stays true.
        // The tracking events are sent as begin/complete pairs at the same moment.
        if(MyData.teach.isPlayGame3()&& MyData.gameData.getSiglnrewardTimes()<7&&!MyData.gameData.isTakeSignInReward()&&!HlwMain.isSigIn){
            HlwMain.isSigIn=true;
            GMain.tkInterface.onBegin("教学:次日登录公告");
            GMain.tkInterface.onCompleted("教学:次日登录公告");
            GMain.tkInterface.onBegin("教学:每日奖励");
            GMain.tkInterface.onCompleted("教学:每日奖励");
            GStage.addToUILayer(GUILayer.map, new SignInGroup(){
                @Override
                public void toOpenSignInBox() {
                    HlwSettlement.this.setScreen(new OpenBox(OpenBoxGroup.BoxType.signin,-1,HlwSettlement.this));
                }
                @Override
                public void toOpenSignInReward() {
                    // Only days 0, 3 and 5 give gold here, 5000, 15000 and 20000 respectively;
                    // other days open nothing from this callback.
                    switch (SignInGroup.day){
                        case 0:
                            GStage.addToUILayer(GUILayer.top,new OpenRewardGroup(OpenBoxGroup.BoxType.lv0,"金币",5000));
                            break;
                        case 3:
                            GStage.addToUILayer(GUILayer.top,new OpenRewardGroup(OpenBoxGroup.BoxType.lv0,"金币",15000));
                            break;
                        case 5:
                            GStage.addToUILayer(GUILayer.top,new OpenRewardGroup(OpenBoxGroup.BoxType.lv0,"金币",20000));
                            break;
                    }
                }
            });
        }
    }

    public void addTeach(){
        // This mirrors the two conditions in turnTeach. It is evaluated once, at init, before
        // turnTeach changes the pet flag.
        if(!MyData.teach.isSiwa()){
            isTeach=true;
        }else if(MyData.teach.isPlayGame2()&&!MyData.teach.isPet()){
            isTeach=true;
        }
    }

    public void turnTeach(){
        if(!MyData.teach.isSiwa()){
            // When the character tutorial is unfinished, this opens a character box with id 1 that
            // continues to the map screen.
            setScreen(new OpenBox(OpenBoxGroup.BoxType.role,1,new ChuangGuan()));
        }else  if(MyData.teach.isPlayGame2()&&!MyData.teach.isPet()){
            MyData.gameData.setPetSelectId(0);
            MyData.teach.setPet(true);
            // The pet flag is set before leaving, so the next settlement no longer takes this
            // branch.
            setScreen(new OpenBox(OpenBoxGroup.BoxType.pet,0,new HlwMain()));
        }
    }

    public void turnScreen(){
        GMain.payInter.clearBanner();
        if(MyData.teach.isPet()&&!MyData.teach.isShop()){
            PlayData.reset();
            setScreen(new HlwMain());
        } else if(PlayData.isFXB){
            // Here FxbRanking is constructed before PlayData is reset, whereas the other branches
            // reset first.
            setScreen(new FxbRanking());
            PlayData.reset();
        }else{
            PlayData.reset();
            if(isTeach){
                turnTeach();
            }else{
                setScreen(new ChuangGuan());
            }
        }
    }

    @Override
    public void run() {
        if(isToMain!=0&&!isTurn){
            isTurn = true;
            HlwSettlementGroup.addReward(isToMain);
            turnScreen();
            // A hint appears only when the title holds more than the bare prefix. It is drawn at y
            // 350 while a rank is open, and at y 75 otherwise.
            if(!HlwSettlementGroup.title.equals("获得:")){
                if(PlayData.isRankOpen){
                    MyHit.hint(HlwSettlementGroup.title,Color.WHITE,350);
                }else{
                    MyHit.hint(HlwSettlementGroup.title,Color.WHITE,75);
                }
            }

            isToMain=0;
        }
    }

    @Override
    public void dispose() {
        // This marks that the settlement screen has been left, which keeps addADbox1 from showing
        // the ad box on a later init.
        PlayData.isSettlementReBack = true;
        GMain.payInter.clearBanner();
    }
}

/*
 * Routes every ad request in the game through GMain.payInter. While GameSpecial.isTest is set,
 * each show method calls testShowInter with type 0 for interstitials or 1 for videos; otherwise it
 * makes the live interstitial or video call. Availability checks also go to payInter, and getAB()
 * gates both the Dbao interstitial and the LockGD prompt. Two helpers build UI on the shared
 * stage: a dimming ad panel held in the static aDCancel, which is replaced on each call, and a
 * shortage hint that may also add a LockGD group.
 */
package com.mivomex.gdxgame.core.tools;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.LockGD;

/**
 * 广告接入统一调用。
 */
public class MyADTools {

    /**
     * 广告的调用时机
     */
    public static final int AD_GUOGUAN = 0;
    public static final int AD_SHOP = 1;
    public static final int AD_FUHUO = 2;
    public static final int AD_LUCKY = 3;


    // 插屏广告
    public static void showInterstitialAd(ShowAdCallBack callBack) {
        System.out.println("插屏广告");
        if(GameSpecial.isTest) {
            GMain.payInter.testShowInter(callBack, (byte) 0);
        }else {
            GMain.payInter.showInterstitialAd(callBack);
        }
    }

    // 插屏广告
    public static void showInterstitialAdStartGame(ShowAdCallBack callBack) {
        // Same routing as showInterstitialAd, without the console print.
        if(GameSpecial.isTest) {
            GMain.payInter.testShowInter(callBack, (byte) 0);
        }else {
            GMain.payInter.showInterstitialAd(callBack);
        }
    }

    // 插屏广告
    public static void showInterstitialAd_Dbao(ShowAdCallBack callBack) {
        if(GameSpecial.isTest) {
            GMain.payInter.testShowInter(callBack, (byte) 0);
        }else {
            // On the live path the ad is shown only when getAB() is nonzero; when it is zero, this
            // method shows nothing and does not pass callBack anywhere.
            if(GMain.payInter.getAB() != 0){
                GMain.payInter.showInterstitialAd(callBack);
            }
        }
    }

    // 视频广告
    public static void showViodelAd(ShowAdCallBack callBack, int from) {
        System.out.println(" 视频广告 ");
        if(GameSpecial.isTest){
            GMain.payInter.testShowInter(callBack, (byte) 1);
        }else {
            // from is forwarded only on the live path; the test call receives just the video type
            // 1.
            GMain.payInter.showViodelAd(callBack, from);
        }
    }

    /**
     * 能否显示广告 ----> 全部广告
     */
    public static boolean isNoAandAD() {
        return GMain.payInter.isAD();
    }

    /**
     * 能否显示广告
     */
    public static boolean isNoAandBestirAd() {
        // Returns the same isAD() answer as isNoAandAD, and lockOfDG uses it to decide whether to
        // add LockGD.
        return GMain.payInter.isAD();
    }

    /**
     * 可以弹出时显示插屏广告，否则什么也不做。
     */
    public static void autoShowAdOrGift(GUILayer layer, ShowAdCallBack adCallBack) {
        if(GMain.payInter.isPopAd()) {
            GMain.payInter.showInterstitialAd(adCallBack);
        } else {
            if( GMain.payInter.getAB() != 0) {
            }
        }
    }

    public static GGroupEx aDCancel ;  // 面板 5 秒后移除
    /**
     * hintADCancel calls this first, so the previously built group is freed before aDCancel is
     * overwritten.
     */
    public static void freeAdCancel(){
        if(aDCancel != null){
            aDCancel.free();
        }
    }
    public static void hintADCancel() {

        freeAdCancel();
        aDCancel = new GGroupEx();
        //锁定面板
        final MyImage image_panel   = new MyImage(PAK_ASSETS.IMG_GUANGGAO14, 640f, 360f, 4);
        final MyImage mengban       = new MyImage(PAK_ASSETS.IMG_BLACK);  //菜单蒙版
        // The mask starts fully transparent and fades up to 0.7 alpha over 0.3 s.
        mengban.addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(0.7f, 0.3f)));
        mengban.setTouchable(Touchable.enabled);
        mengban.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, which scene2d requires before it delivers
                // touchUp to this listener; it also keeps the touch from reaching actors beneath
                // the mask.
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A tap closes both actors at once, and clear() also drops the panel's pending 5 s
                // action and the mask's listener.
                image_panel.remove();
                mengban.remove();

                image_panel.clear();
                mengban.clear();
            }
        });
        final Action delay = Actions.delay(5);
        final Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                mengban.remove();
                image_panel.remove();
                return true;
            }
        });
        // The timer runs on the panel, so both actors leave the stage after 5 s even if nobody
        // taps. The aDCancel group itself stays in the layer until the next freeAdCancel.
        image_panel.addAction(Actions.sequence(delay, action));
        aDCancel.addActor(mengban);
        aDCancel.addActor(image_panel);
        GStage.addToUILayer(GUILayer.most, aDCancel);
    }

    /**     不足提示
     */
    public static void lockOfDG(String content) {
        MyHit.hint(content, Color.WHITE, 75);
        // The white hint at y 75 always appears; LockGD is added only when getAB() is nonzero and
        // isNoAandBestirAd() is true.
        if (GMain.payInter.getAB() == 0) {
        }else {
            if(isNoAandBestirAd()) {
                // Only this exact coin-shortage text selects LockGD(true); any other content gets
                // LockGD(false).
                if ("金币不足！".equals(content)){
                    GStage.addToUILayer(GUILayer.top, new LockGD(true));
                }else {
                    GStage.addToUILayer(GUILayer.top, new LockGD(false));
                }
            }
        }
    }
}

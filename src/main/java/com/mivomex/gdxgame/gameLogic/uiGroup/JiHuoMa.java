/*
 * Redeems activation codes. initKey dims the screen with a fading black overlay and opens the
 * platform text-input dialog. Its listener turns the typed text into a reward index through
 * GSecretUtil.checkNum. A negative index, or one already marked as redeemed, only shows a hint.
 * Any other index runs one switch case that edits the shared MyData.gameData and, in most cases,
 * reports the grant through GMain.tkInterface and MyUItools; the record is then saved and the
 * index marked. Every path, cancel included, removes the overlay.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.tools.GSecretUtil;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;

/**
 * All work is in the static initKey, so callers need no instance of this group.
 */
public class JiHuoMa extends GGroupEx {
    /**
     * Adds an actor to the stage, so it belongs on the render thread; it returns right after
     * requesting the dialog, and the result arrives later in the listener.
     */
    public static void initKey() {
        MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        // With touch disabled, the overlay dims the screen without catching taps meant for the
        // actors beneath it.
        mengban.setTouchable(Touchable.disabled);
        // Alpha drops to 0 at once and then fades to 0.7 over 0.3 seconds, so the dim fades in
        // rather than appearing all at once.
        mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));
        // The top UI layer keeps the overlay above the rest of the interface while the dialog is
        // open.
        GStage.addToUILayer(GUILayer.top, mengban);
        // The dialog title is 激活码兑换, the initial text is empty and the hint is 请输入激活码; both
        // listener methods remove the overlay, so it lasts only as long as the dialog.
        Gdx.input.getTextInput(new Input.TextInputListener() {
            @Override
            public void input(String text) {
                // Only a negative result counts as invalid, so index 0 is a real reward.
                int i = GSecretUtil.checkNum(text);
                if (i < 0) {
                    MyHit.hint("激活码不正确", new Color(1, 1, 1, 1), 75);
                    // remove detaches the overlay from its layer, and clear drops its actions and
                    // listeners, including a fade that is still running.
                    mengban.remove();
                    mengban.clear();
                } else if (GSecretUtil.isGiftGet(i)) {
                    MyHit.hint("激活码已兑换", new Color(1, 1, 1, 1), 75);
                    mengban.remove();
                    mengban.clear();
                } else {
                    // Each case edits MyData.gameData directly; cases that add currency usually
                    // report 元宝 through onReward and Td_zs and gold through Td_getGold before the
                    // hint.
                    switch (i) {
                        case 0:
                            MyData.gameData.addDiam(20);
                            GMain.tkInterface.onReward("激活码获得20元宝",20);
                            MyUItools.Td_zs("激活码获得20元宝",20);
                            MyHit.hint("恭喜获得20元宝", new Color(1, 1, 1, 1), 75);
                            break;
                        case 1:
                            MyData.gameData.addDiam(60);
                            GMain.tkInterface.onReward("激活码获得60元宝",60);
                            MyUItools.Td_zs("激活码获得60元宝",60);
                            MyHit.hint("恭喜获得60元宝", new Color(1, 1, 1, 1), 75);
                            break;
                        case 2:
                            MyData.gameData.addDiam(300);
                            GMain.tkInterface.onReward("激活码获得300元宝",300);
                            MyUItools.Td_zs("激活码获得300元宝",300);
                            MyHit.hint("恭喜获得300元宝", new Color(1, 1, 1, 1), 75);
                            break;
                        case 4:
                            // Case 4 sets role slot 4 as purchased and adds 20000 gold and 60 元宝,
                            // reporting each currency through its own call.
                            MyData.gameData.getRolePurchased()[4] = true;
                            MyData.gameData.addGold(20000);
                            MyData.gameData.addDiam(60);
                            GMain.tkInterface.onReward("激活码获得包警长,20000金币,60元宝",60);
                            MyUItools.Td_zs("激活码获得包警长,20000金币,60元宝",60);
                            MyUItools.Td_getGold("激活码获得包警长,20000金币,60元宝",20000);
                            MyHit.hint("恭喜获得包警长,20000金币,60元宝", new Color(1, 1, 1, 1), 75);
                            break;
                        case 5:
                            // Cases 5, 6 and 7 only set an unlock flag and show a hint, with no
                            // report calls.
                            MyData.gameData.getRolePurchased()[9] = true;
                            MyHit.hint("恭喜获得机甲乐迪", new Color(1, 1, 1, 1), 75);
                            break;
                        case 6:
                            MyData.gameData.getPetPurchased()[1] = true;
                            MyHit.hint("恭喜获得小狸", new Color(1, 1, 1, 1), 75);
                            break;
                        case 7:
                            MyData.gameData.setBirthVIP(true);
                            MyHit.hint("恭喜获得金宝的支援", new Color(1, 1, 1, 1), 75);
                            break;
                        case 8:
                            // Besides the currencies, case 8 sets the flag behind setGetMrxg.
                            MyData.gameData.setGetMrxg(true);
                            MyData.gameData.addGold(20000);
                            MyData.gameData.addDiam(18);
                            GMain.tkInterface.onReward("激活码获得18元宝,20000金币",18);
                            MyUItools.Td_zs("激活码获得18元宝,20000金币",18);
                            MyUItools.Td_getGold("激活码获得18元宝,20000金币",20000);
                            MyHit.hint("恭喜获得18元宝,20000金币", new Color(1, 1, 1, 1), 75);
                            break;
                        case 9:
                            // Case 9 sets the same role slot 9 as case 5 and the same pet slot 1
                            // as case 6, plus 20000 gold, 18 元宝 and the setGetXSLB flag.
                            MyData.gameData.getRolePurchased()[9] = true;
                            MyData.gameData.getPetPurchased()[1] = true;
                            MyData.gameData.addGold(20000);
                            MyData.gameData.addDiam(18);
                            MyData.gameData.setGetXSLB(true);
                            GMain.tkInterface.onReward("激活码获得小狸,机甲乐迪,20000金币,100元宝",18);
                            MyUItools.Td_zs("激活码获得小狸,机甲乐迪,20000金币,100元宝",18);
                            MyUItools.Td_getGold("激活码获得小狸,机甲乐迪,20000金币,100元宝",20000);
                            MyHit.hint("恭喜获得小狸,机甲乐迪,20000金币,100元宝", new Color(1, 1, 1, 1), 75);
                            break;
                        case 10:
                            MyData.gameData.addGold(20000);
                            MyData.gameData.addDiam(400);
                            GMain.tkInterface.onReward("激活码获得20000金币,400元宝",400);
                            MyUItools.Td_zs("激活码获得20000金币,400元宝",400);
                            MyUItools.Td_getGold("激活码获得20000金币,400元宝",20000);
                            MyHit.hint("恭喜获得20000金币,400元宝", new Color(1, 1, 1, 1), 75);
                            break;
                        case 11:
                            MyData.gameData.addGold(40000);
                            MyData.gameData.addDiam(1000);
                            GMain.tkInterface.onReward("激活码获得40000金币,1000元宝",1000);
                            MyUItools.Td_zs("激活码获得40000金币,1000元宝",1000);
                            MyUItools.Td_getGold("激活码获得40000金币,1000元宝",40000);
                            MyHit.hint("恭喜获得40000金币,1000元宝", new Color(1, 1, 1, 1), 75);
                            break;
                        case 12:
                            // Case 12 grants gold only, so it reports through Td_getGold and skips
                            // onReward and Td_zs.
                            MyData.gameData.addGold(20000);
                            MyHit.hint("恭喜获得20000金币", new Color(1, 1, 1, 1), 75);
                            MyUItools.Td_getGold("激活码获得20000金币",20000);
                            break;
                        case 13:
                            MyData.gameData.addDiam(20000);
                            GMain.tkInterface.onReward("激活码获得20000元宝",20000);
                            MyUItools.Td_zs("激活码获得20000元宝",20000);
                            MyHit.hint("恭喜获得20000元宝", new Color(1, 1, 1, 1), 75);
                            break;
                        case 14:
                            MyData.gameData.addDiam(100);
                            GMain.tkInterface.onReward("激活码获得100元宝",100);
                            MyUItools.Td_zs("激活码获得100元宝",100);
                            MyHit.hint("恭喜获得100元宝", new Color(1, 1, 1, 1), 75);
                            break;
                        case 15:
                            MyData.gameData.addDiam(200);
                            GMain.tkInterface.onReward("激活码获得200元宝",200);
                            MyUItools.Td_zs("激活码获得200元宝",200);
                            MyHit.hint("恭喜获得200元宝", new Color(1, 1, 1, 1), 75);
                            break;
                        case 16:
                            MyData.gameData.addDiam(100);
                            MyData.gameData.addGold(5000);
                            GMain.tkInterface.onReward("激活码获得100元宝，5000金币",100);
                            MyUItools.Td_zs("激活码获得100元宝，5000金币",100);
                            MyUItools.Td_getGold("激活码获得100元宝，5000金币",5000);
                            MyHit.hint("恭喜获得100元宝，5000金币", new Color(1, 1, 1, 1), 75);
                            break;
                        case 17:
                            MyData.gameData.addDiam(50);
                            MyData.gameData.addGold(2000);
                            GMain.tkInterface.onReward("激活码获得50元宝，2000金币",50);
                            MyUItools.Td_zs("激活码获得50元宝，2000金币",50);
                            MyUItools.Td_getGold("激活码获得50元宝，2000金币",2000);
                            MyHit.hint("恭喜获得50元宝，2000金币", new Color(1, 1, 1, 1), 75);
                            break;
                        case 18:
                            MyData.gameData.addDiam(66);
                            GMain.tkInterface.onReward("激活码获得66元宝",66);
                            MyUItools.Td_zs("激活码获得66元宝",66);
                            MyHit.hint("恭喜获得66元宝", new Color(1, 1, 1, 1), 75);
                            break;
                        case 19:
                            MyData.gameData.addDiam(88);
                            GMain.tkInterface.onReward("激活码获得88元宝",88);
                            MyUItools.Td_zs("激活码获得88元宝",88);
                            MyHit.hint("恭喜获得88元宝", new Color(1, 1, 1, 1), 75);
                            break;
                        case 20:
                            MyData.gameData.addDiam(150);
                            GMain.tkInterface.onReward("激活码获得150元宝",150);
                            MyUItools.Td_zs("激活码获得150元宝",150);
                            MyHit.hint("恭喜获得150元宝", new Color(1, 1, 1, 1), 75);
                            break;
                        case 21:
                            MyData.gameData.addDiam(188);
                            GMain.tkInterface.onReward("激活码获得188元宝",188);
                            MyUItools.Td_zs("激活码获得188元宝",188);
                            MyHit.hint("恭喜获得188元宝", new Color(1, 1, 1, 1), 75);
                            break;
                        case 22:
                            // Each role from index 0 to 9 gets roleLevMax minus roleLevBase and is
                            // marked purchased; for example, max 30 and base 1 store 29. All four
                            // arrays need at least 10 entries.
                            for (int j = 0; j < 10; j++) {
                                MyData.gameData.getRoleLev()[j] = MyUItools.roleLevMax[j] - MyUItools.roleLevBase[j];
                                MyData.gameData.getRolePurchased()[j] = true;
                            }
                            // Case 22 also opens rank 11, adds 999999 of each currency and sets
                            // box times, with no hint and no report calls.
                            MyData.gameData.setRankOpen(11);
                            MyData.gameData.addDiam(999999);
                            MyData.gameData.addGold(999999);
                            MyData.gameData.setBoxTimes((byte) -110);
                            break;
                        case 23:
                            MyData.gameData.addDiam(66);
                            MyData.gameData.addGold(6666);
                            GMain.tkInterface.onReward("激活码获得66元宝，6666金币",50);
                            MyUItools.Td_zs("激活码获得66元宝，6666金币",50);
                            MyUItools.Td_getGold("激活码获得66元宝，6666金币",2000);
                            MyHit.hint("恭喜获得66元宝，6666金币", new Color(1, 1, 1, 1), 75);
                            break;
                        // An index with no case, such as 3 or anything above 23, grants nothing
                        // but still reaches the save and setGiftGet below.
                        default:
                            break;
                    }
                    // Runs for every index that passed both checks, writing the grant to record
                    // slot 0 before the overlay goes and the index is marked.
                    GRecord.writeRecord(0, MyData.gameData);
                    mengban.remove();
                    mengban.clear();
                    // Marking the index last sends later entries that map to it into the isGiftGet
                    // branch above.
                    GSecretUtil.setGiftGet(i);
                }
            }

            @Override
            public void canceled() {
                // Cancelling grants nothing and leaves the redeemed state as it was.
                mengban.remove();
                mengban.clear();
            }
        }, "激活码兑换", "","请输入激活码");
    }
}

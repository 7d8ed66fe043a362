/*
 * Drives a Spine skeleton from saved progress, with one track per concern. Track 0 holds the level
 * loop or a one-shot level-up clip, tracks 1 to 7 hold one hulu each, track 8 holds "move" and
 * track 9 holds the clip chosen by refreshWaterState. The constructor lays out every track from
 * MyData and JiaYuanEx state. toUp starts a level-up clip, and act polls each frame until the
 * listener reports it done; it then rebuilds the level loop, calls toRefreshArea and reopens the
 * current level's hulu. Subclasses supply the two hooks.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.JiaYuanEx;

public  abstract  class JiaYuan  extends SpineActor {
    /**
     * Names of the looping track-0 clips; stored level n selects the clip named n+1, so level 0
     * plays "1" and level 6 plays "7".
     */
    private final String LV1="1";
    private final String LV2="2";
    private final String LV3="3";
    private final String LV4="4";
    private final String LV5="5";
    private final String LV6="6";
    private final String LV7="7";
    /**
     * Boxed flag written only by the listener below and read in act.
     */
    private Boolean isComplete;
    /**
     * Name last passed to setAnimation; starting empty means act matches no level-up clip before
     * the first call.
     */
    private String animationName="";
    public JiaYuan() {
        super(PAK_ASSETS.SPINE_HOME);
        // isComplete is false from a track's start callback until the last named animation
        // completes or ends; act reads it to know when a level-up animation has finished. The
        // level loop it replaces, and the other tracks, do not count.
        AnimationState.AnimationStateAdapter animationStateAdapter = new AnimationState.AnimationStateAdapter() {
            @Override
            public void start(AnimationState.TrackEntry entry) {
                isComplete=false;
            }

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                      if (entry.getAnimation().getName().equals(animationName)) isComplete=true;
            }


            @Override
            public void end(AnimationState.TrackEntry entry) {
                      if (entry.getAnimation().getName().equals(animationName)) isComplete=true;
            }
        };
        addStateListener(animationStateAdapter);
        setDefaultMix(0);
        setPosition(640,360);
        // The hulu tracks are set before refresh, whose level-1 branch may call the abstract
        // toTeachWater. That call can therefore run inside this constructor, before any subclass
        // field initialisers.
        addHulu();
        refresh();
        refreshWaterState();
    }

    /**
     * Queues a looping clip on track 9. The checks run in order, so waterTime at or below 0 shows
     * "shuitongopen" even when an ad is available; "shuitongad" appears only while waterTime is
     * positive.
     */
    public void refreshWaterState(){
        // 水桶状态：可浇水、广告、关闭
        if (JiaYuanEx.waterTime<=0) {
            addAnimation(9, "shuitongopen", true,0);}
        else if (MyADTools.isNoAandBestirAd()){
            addAnimation(9, "shuitongad", true,0);}
        else {
            addAnimation(9, "shuitongclose", true,0);
        }
    }
    /**
     * Picks the looping track-0 clip from the stored level through the overridden setAnimation, so
     * animationName becomes that loop's name and act stops matching a level-up clip. A level
     * outside 0 to 6 leaves track 0 unchanged. "move" is queued on track 8 on every call.
     */
    public void refresh(){

        switch (MyData.jiaYuanRecord.getLev()){
            case 0:setAnimation(0,LV1,true);
                break;
            case 1:
                setAnimation(0,LV2,true);
                // The jiaoshui flag is set before toTeachWater, so later level-1 refreshes skip
                // the hook.
                if (MyData.jiaYuanRecord.isTitle()&&!MyData.jiaYuanRecord.isJiaoshui()){
                       MyData.jiaYuanRecord.setJiaoshui(true);
                       toTeachWater();
                }
                break;
            case 2: setAnimation(0,LV3,true);break;
            case 3:setAnimation(0,LV4,true);break;
            case 4:setAnimation(0,LV5,true);break;
            case 5: setAnimation(0,LV6,true);break;
            case 6:setAnimation(0,LV7,true);break;
        }

        addAnimation(8, "move", true,0);
    }

    /**
     * Every setAnimation call, on any track, records its name here. The listener compares finished
     * clips against it, so loops on other tracks never set isComplete.
     */
    @Override
    public AnimationState.TrackEntry setAnimation(int index, String animationName, boolean loop) {
        this.animationName=animationName;
        return super.setAnimation(index, animationName, loop);
    }

    /**
     * Plays the one-shot clip from level lv to lv+1 for lv 1 to 6; other values change nothing.
     * When the clip ends, refresh picks the loop from the stored level, so the record should
     * already hold lv. For example, toUp(3) plays "3-4", and with level 3 stored, refresh then
     * loops "4".
     */
    public void toUp(int lv) {
        switch (lv) {
            case 1:
                setAnimation(0, "1-2", false);
                break;
            case 2:
                setAnimation(0, "2-3", false);
                break;
            case 3:
                setAnimation(0, "3-4", false);
                break;
            case 4:
                setAnimation(0, "4-5", false);
                break;
            case 5:
                setAnimation(0, "5-6", false);
                break;
            case 6:
                setAnimation(0, "6-7", false);
                break;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
             // All six branches do the same follow-up once their clip is flagged complete. refresh
             // replaces the clip with the level loop, which renames animationName so the follow-up
             // does not repeat on the next frame. The area hook runs next, and the hulu for the
             // current level reopens last.
             if (animationName.equals("1-2")){
                 if (isComplete){
                     refresh();
                     toRefreshArea();
                     changeHulu();
                 }
             }
        if (animationName.equals("2-3")){
            if (isComplete){
                refresh();
                toRefreshArea();
                changeHulu();
            }
        }
        if (animationName.equals("3-4")){
            if (isComplete){
                refresh();
                toRefreshArea();
                changeHulu();
            }
        }
        if (animationName.equals("4-5")){
            if (isComplete){
                refresh();
                toRefreshArea();
                changeHulu();
            }
        }
        if (animationName.equals("5-6")){
            if (isComplete){
                refresh();
                toRefreshArea();
                changeHulu();
            }
        }
        if (animationName.equals("6-7")){
            if (isComplete){
                refresh();
                toRefreshArea();
                changeHulu();
            }
        }
    }

    /**
     * Fills tracks 1 to 7, one for each i from 0 to 6. An index counts as reached when the stored
     * level is at least i and teach.isStartGame() holds. A reached index loops its close2 clip
     * while huluCD[i] is positive, and otherwise plays open3 once. Any other index shows its close
     * clip, or, for i of 1 or more, its open clip when getRolePurchased()[i] is set; index 0 has
     * no purchase check. Each inner break leaves the switch, which skips the clip below it.
     */
    public void addHulu() {
        for (int i = 0; i < 7; i++) {
            switch (i) {
                case  0:
                    if (MyData.jiaYuanRecord.getLev() >= i&&MyData.teach.isStartGame()) {
                        // Example with level 2, the game started and huluCD {0, 5, 0, ...}: track
                        // 1 plays "dawaopen3", track 2 loops "siwaclose2" and track 3 plays
                        // "sanwaopen3".
                        if (JiaYuanEx.huluCD[i]>0){
                            addAnimation(i + 1, "dawaclose2", true,0);
                            break;
                        }
                        addAnimation(i + 1, "dawaopen3", false,0);

                    } else {
                        addAnimation(i + 1, "dawaclose", false,0);
                    }
                    break;
                case 1:
                    if (MyData.jiaYuanRecord.getLev() >= i&&MyData.teach.isStartGame()) {
                        if (JiaYuanEx.huluCD[i]>0){
                            addAnimation(i + 1, "siwaclose2", true,0);
                            break;
                        }
                        addAnimation(i + 1, "siwaopen3", false,0);
                    } else {
                        if (!MyData.gameData.getRolePurchased()[i]){
                            addAnimation(i + 1, "siwaclose", false,0);
                            break;
                        }
                        addAnimation(i + 1, "siwaopen", false,0);
                    }
                    break;
                case 2:
                    if (MyData.jiaYuanRecord.getLev() >= i&&MyData.teach.isStartGame()) {
                        if (JiaYuanEx.huluCD[i]>0){
                            addAnimation(i + 1, "sanwaclose2", true,0);
                            break;
                        }
                        addAnimation(i + 1, "sanwaopen3", false,0);
                    } else {
                        if (!MyData.gameData.getRolePurchased()[i]){
                            addAnimation(i + 1, "sanwaclose", false,0);
                            break;
                        }
                        addAnimation(i + 1, "sanwaopen", false,0);
                    }
                    break;
                case 3:
                    if (MyData.jiaYuanRecord.getLev() >= i&&MyData.teach.isStartGame()) {
                        if (JiaYuanEx.huluCD[i]>0){
                            addAnimation(i + 1, "erwaclose2", true,0);
                            break;
                        }
                        addAnimation(i + 1, "erwaopen3", false,0);
                    } else {
                        if (!MyData.gameData.getRolePurchased()[i]){
                            addAnimation(i + 1, "erwaclose", false,0);
                            break;
                        }
                        addAnimation(i + 1, "erwaopen", false,0);
                    }
                    break;
                case 4:
                    if (MyData.jiaYuanRecord.getLev() >= i&&MyData.teach.isStartGame()) {
                        if (JiaYuanEx.huluCD[i]>0){
                            addAnimation(i + 1, "liuwaclose2", true,0);
                            break;
                        }
                        addAnimation(i + 1, "liuwaopen3", false,0);
                    } else {
                        if (!MyData.gameData.getRolePurchased()[i]){
                            addAnimation(i + 1, "liuwaclose", false,0);
                            break;
                        }

                        addAnimation(i + 1, "liuwaopen", false,0);
                    }
                    break;
                case 5:
                    if (MyData.jiaYuanRecord.getLev() >= i &&MyData.teach.isStartGame()) {
                        if (JiaYuanEx.huluCD[i]>0){
                            addAnimation(i + 1, "wuwaclose2", true,0);
                            break;
                        }
                        addAnimation(i + 1, "wuwaopen3", false,0);
                    } else {
                        if (!MyData.gameData.getRolePurchased()[i]){
                            addAnimation(i + 1, "wuwaclose", false,0);
                            break;
                        }
                        addAnimation(i + 1, "wuwaopen", false,0);
                    }
                    break;
                case 6:
                    if (MyData.jiaYuanRecord.getLev() >= i &&MyData.teach.isStartGame()) {
                        if (JiaYuanEx.huluCD[i]>0){
                            addAnimation(i + 1, "qiwaclose2", true,0);
                            break;
                        }
                        addAnimation(i + 1, "qiwaopen3", false,0);
                    } else {
                        if (!MyData.gameData.getRolePurchased()[i]){
                            addAnimation(i + 1, "qiwaclose", false,0);
                            break;
                        }
                        addAnimation(i + 1, "qiwaopen", false,0);
                    }
                    break;
                default:break;
            }
        }
    }

    /**
     * Only the hulu on track level+1 changes: it plays its open2 clip once when huluCD at the
     * current level is 0 or less, and keeps its current clip while that cooldown is positive. A
     * level outside 0 to 6 goes straight to refreshWaterState, which runs on every call.
     */
    public void changeHulu() {

        switch (MyData.jiaYuanRecord.getLev()) {
            case 0:
                if (JiaYuanEx.huluCD[MyData.jiaYuanRecord.getLev()]<=0) {
                    addAnimation(MyData.jiaYuanRecord.getLev() + 1, "dawaopen2", false,0);
                }
                break;
            case 1:
                if (JiaYuanEx.huluCD[MyData.jiaYuanRecord.getLev()]<=0) {
                    addAnimation(MyData.jiaYuanRecord.getLev() + 1, "siwaopen2", false,0);
                }
                break;
            case 2:
                if (JiaYuanEx.huluCD[MyData.jiaYuanRecord.getLev()]<=0) {
                    addAnimation(MyData.jiaYuanRecord.getLev() + 1, "sanwaopen2", false,0);
                }
                break;
            case 3:
                if (JiaYuanEx.huluCD[MyData.jiaYuanRecord.getLev()]<=0) {
                    addAnimation(MyData.jiaYuanRecord.getLev() + 1, "erwaopen2", false,0);
                }
                break;
            case 4:
                if (JiaYuanEx.huluCD[MyData.jiaYuanRecord.getLev() ]<=0) {
                    addAnimation(MyData.jiaYuanRecord.getLev() + 1, "liuwaopen2", false,0);
                }
                break;
            case 5:
                if (JiaYuanEx.huluCD[MyData.jiaYuanRecord.getLev()]<=0) {
                    addAnimation(MyData.jiaYuanRecord.getLev() + 1, "wuwaopen2", false,0);
                }

                break;
            case 6:
                if (JiaYuanEx.huluCD[MyData.jiaYuanRecord.getLev() ]<=0) {
                    addAnimation(MyData.jiaYuanRecord.getLev() + 1, "qiwaopen2", false,0);
                }
                break;
            default: break;
        }
        refreshWaterState();

    }
    /**
     * Called from act after each finished level-up clip, once the level loop has been restored.
     */
    public abstract void toRefreshArea();
    /**
     * Called from refresh at level 1 when isTitle() holds and jiaoshui is still false; this can
     * happen during construction.
     */
    public abstract  void toTeachWater();

}

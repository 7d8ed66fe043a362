/*
 * A Spine-animated boss that waits a random delay, rises from below the screen to a fixed focus
 * point, then runs two endless spawn loops: one draws a warning line, plays an alert sound and 0.7
 * s later launches a skill item at the warned height, and the other launches one of two pickup
 * items. Hit points live in the shared PlayData.bossHp and are set from PlayData.bossId, which
 * also picks the skill item's asset. Each hit through toHurt costs 2 points, and at zero it
 * advances bossId and starts the death sequence. The animation listener's completion flag lets act
 * return from the one-shot hurt clip to the looping move clip.
 */
package com.mivomex.gdxgame.core.spineActor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.action.exAction.MyDelayAction;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.map.MapActionAI;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

public class SpineBoss extends SpineActor{

    private String animationName;
    /**
     * Cleared when a track entry starts and set when it ends or completes; act reads it to know
     * when the hurt clip has finished.
     */
    private boolean animationComplete;
    public float startTime;
    public final String MOVE="move";
    /**
     * Focus point where the entry move stops and where the death effect is spawned.
     */
    public final float FOUCEX=880f,FOUCEY=640;
    /**
     * World position of the skeleton's bone named "x", refreshed every frame by resetX; toHurt
     * adds the actor position to it to place the hit effect.
     */
    public float pX,pY;
    /**
     * Chosen by the warning step and read 0.7 s later by addKill, so the skill item travels along
     * the line that was warned.
     */
    public float killY;

    AnimationState.AnimationStateAdapter animationListener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void start (AnimationState.TrackEntry entry) {
            setAnimationComplete(false);
        }
        @Override
        public void end (AnimationState.TrackEntry entry) {
            setAnimationComplete(true);
        }
        @Override
        public void complete (AnimationState.TrackEntry entry) {
            setAnimationComplete(true);
        }
    };

    public float getpX() {
        return pX;
    }

    public float getpY() {
        return pY;
    }

    /**
     * Order matters: enter() sets startTime, and both spawn loops read it for their first delay,
     * so calling them first would start the loops only 2 s in, before the boss has appeared.
     */
    public SpineBoss(int pakIndex) {
        super(pakIndex);

        setDefaultMix(0);
        addStateListener(animationListener);
        changeAnimation(MOVE,true);
        enter();
        addBossKillAction();
        addBossItemAction();

        // Example: bossId 0 gives 18 hp, or 9 hits at 2 each; bossId 2 gives 30 hp, or 15 hits.
        PlayData.bossHp =18+(PlayData.bossId*6);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        resetX();
        if(getAnimationName().equals("hurt")&&getAnimationComplete()){
            changeAnimation(MOVE,true);
        }
    }


    /**
     * Hits are ignored once hp is at or below zero, so a boss that is already dying cannot raise
     * bossId a second time.
     */
    public void toHurt(){
        if(PlayData.bossHp>0){
            changeAnimation("hurt",false);

            PlayData.bossHp-=2;

            if(PlayData.bossHp<=0){
                PlayData.bossId++;
                addBossDispose();
            }

            // Bone position plus actor position gives the stage point where the hit effect
            // appears.
            float x2=getpX()+getX();//骨骼所在的相对坐标
            float y2=getpY()+getY();
            MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_BOSSBEIJIZHONG).create(x2,y2,MyRankMap.group_effect_stop);
        }
    }

    /**
     * Death sequence: the spawn loops stop at once (the next spawn would read the raised
     * bossId), then a 0.3 s wait, an effect at the focus point, a shrink to nothing over 0.5 s,
     * then removal from the stage.
     */
    public void addBossDispose(){
        clearActions();
        Action delay = Actions.delay(0.3f);
        Action action1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_BOSSDEATH).create(FOUCEX, FOUCEY, MyRankMap.group_effect_stop);
                return true;
            }
        });
     Action action2=Actions.scaleTo(0,0,0.5f, Interpolation.pow3Out);
        Action action3 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                SpineBoss.this.remove();
                // clear() also drops the listeners attached to this actor.
                SpineBoss.this.clear();
                return true;
            }
        });

        addAction(Actions.sequence(delay,action1,action2,action3));
    }

    /**
     * Escape sequence: clearing actions cancels the entry and both spawn loops; the boss plays
     * jump_up, slides 1280 right and 500 down over 3 s, then removes itself without changing hp or
     * bossId.
     */
    public void addBossPao(){
        clearActions();
        changeAnimation("jump_up",true);
        Action action1 = Actions.moveBy(1280, -500, 3, Interpolation.pow3Out);
        Action action2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                SpineBoss.this.remove();
                SpineBoss.this.clear();
                return true;
            }
        });
        addAction(Actions.sequence(action1, action2));
    }

    /**
     * The skeleton must contain a bone named "x"; it is looked up twice per frame.
     */
    public void resetX(){
        pX=getSkeleton().findBone("x").getWorldX();
        pY=getSkeleton().findBone("x").getWorldY();
    }

    /**
     * Starts at y = -100 below the focus point, waits startTime, then accelerates up to the focus
     * point over 0.8 s before shaking the screen and playing an effect 75 units under it.
     */
    public void enter(){
        setPosition(FOUCEX,-100);
        startTime = GTools.getRandom(3, 10);
        Action action1 = Actions.moveTo(FOUCEX, FOUCEY, 0.8f, Interpolation.pow4In);

        Action action2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                Rank.toShakeScreen(6, -6);
                MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_BOSSFANGJINENG).create(FOUCEX, FOUCEY-75, MyRankMap.group_effect_stop);
                return true;
            }
        });
        addAction(Actions.sequence(Actions.delay(startTime),action1, action2));
    }

    public String getAnimationName() {
        return animationName;
    }

    public void setAnimationName(String animationName) {
        this.animationName = animationName;
    }

    /**
     * Only track 0 is used; the name is stored because act and other checks compare it, not the
     * live track.
     */
    public void changeAnimation(String animationName,boolean isLoop){
        setAnimation(0,animationName,isLoop);
        this.setAnimationName(animationName);
    }

    public void setAnimationComplete(boolean b){
        animationComplete=b;
    }

    public boolean getAnimationComplete(){return animationComplete;}


    /**
     * The first cycle begins 2 s after the entry delay; each cycle then waits in a MyDelayAction
     * (arguments 2, 1, 3), warns, waits 0.7 s and spawns. A repeat count of -1 means the loop runs
     * until the actions are cleared.
     */
    public void addBossKillAction(){
        Action delayFirst = Actions.delay(startTime+2);

        Action delay=MyDelayAction.delay(2, 1, 3);
        Action delay2=Actions.delay(0.7f);

        Action action1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                killY = GTools.getRandom(100, 610);
                MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_MISSLIELINE).create(640, killY, MyRankMap.group_effect_stop);
                GSound.playSound(PAK_ASSETS.SOUND_R_ALERT);
                return true;
            }
        });

        Action action2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                addKill();
                return true;
            }
        });

        Action action=Actions.sequence(delay,action1,delay2,action2);

        action=Actions.sequence(delayFirst,Actions.repeat(-1,action));
        addAction(action);
    }
    /**
     * Indexed by PlayData.bossId, so it covers bossId values 0 to 5.
     */
    public int[] bossKillPAK = {PAK_ASSETS.SPINE_BOSSSKILL01,PAK_ASSETS.SPINE_BOSSSKILL02,PAK_ASSETS.SPINE_BOSSSKILL03, PAK_ASSETS.SPINE_BOSSSKILL04, PAK_ASSETS.SPINE_BOSSSKILL05, PAK_ASSETS.SPINE_BOSSSKILL06};
    public  void addKill(){
        // Placed 1280 past runOverX, which is the right edge of the screen in map coordinates, at
        // the height warned in the previous step.
        SpineItem actor = new SpineItem(bossKillPAK[PlayData.bossId], 3);
        actor.setPosition(MyMap.runOverX + 1280, killY);
        actor.setAnimation(0, "animation", true);
        actor.setName("bosskill");
        Rank.rankMap.getMap().getMapSpineEx().addActor(actor);

        MapActionAI.AddAIaction(actor, 4,-1480, 800, 1280);
    }

    /**
     * Same start as the kill loop, startTime + 2, but each cycle waits in a MyDelayAction with
     * arguments 2, 3, 8.
     */
    public void addBossItemAction(){
        Action delayFirst = Actions.delay(startTime+2);
        
        Action delay=MyDelayAction.delay(2, 3, 8);
        Action action2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                addBossItem();
                return true;
            }
        });
        Action action=Actions.sequence(delay,action2);
        action=Actions.sequence(delayFirst,Actions.repeat(-1,action));
        addAction(action);
    }

    public void addBossItem(){
        String name;
        int pakindex;

        // A coin flip: values above 0.5 give bossItem1, everything else (0.5 included) gives
        // bossItem2.
        if(Math.random()>0.5)
        {
            name = "bossItem1";
            pakindex = PAK_ASSETS.SPINE_DAOJU01;
        }
        else
        {
            name = "bossItem2";
            pakindex = PAK_ASSETS.SPINE_DAOJU02;
        }
        SpineItem actor = new SpineItem(pakindex, 3);
        // Enters from the right edge of the screen in map coordinates at a random height between
        // 300 and 510.
        actor.setPosition(MyMap.runOverX + 1280, GTools.getRandom(300, 510));
        actor.setAnimation(0, "animation", true);
        actor.setName(name);
        Rank.rankMap.getMap().getMapSpineEx().addActor(actor);
        MapActionAI.AddAIaction(actor, 4, -1480, 8000, 1280);
        MapActionAI.AddAIaction(actor, 6, 60, 300, 1280);
    }

}

/*
 * Shows a newly obtained role: it plays the role's sound, dims the screen, then layers the role's
 * Spine clip and a SPINE_HULUJUMP clip over the centre. RoleHLSpine starts its open clip at
 * construction. Once that clip has finished and more than 120 act calls have passed, it calls the
 * subclass's toTurn exactly once.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.MyUItools;

/**
 * function 开箱子获得新角色
 **/
public abstract class OpenRole extends GGroupEx {
    public OpenRole(int roleID){
        MyUItools.playRoleSound2(roleID);
        init(roleID);
    }
    public void init(int roleID){
        final MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        mengban.setTouchable(Touchable.disabled);
        mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7F, 0.3F)));

        // The role skeleton is looked up by roleID in MyUItools.roleSpine, while the second clip's
        // name is built from roleID+1, so roleID 0 plays hulu1.
        RoleHLSpine role = new RoleHLSpine(MyUItools.roleSpine[roleID]);
        role.setPosition(640F, 360F);
        SpineActor hulu = new SpineActor(PAK_ASSETS.SPINE_HULUJUMP);
        hulu.setAnimation(0, "hulu"+(roleID+1), false);
        hulu.setPosition(640F, 360F);

        // Add order sets draw order: the backdrop is at the back, then the role, then the second
        // clip in front.
        addActor(mengban);
        addActor(role);
        addActor(hulu);
    }
    /** 角色出场动画播放完后调用*/
    public abstract void toTurn();
    class RoleHLSpine extends SpineActor{
        public RoleHLSpine(int pak) {
            super(pak);
            addStateListener(animationListener);
            changeAnimation("open", false);
            setDefaultMix(0);
        }
        public void changeAnimation(String animationName, boolean isloop){
            setAnimation(0, animationName ,isloop);
            this.animationName = animationName;
        }
        @Override
        public void act(float delta) {
            super.act(delta);
            // index counts act calls, which are frames rather than seconds; at 60 frames a second
            // the 120 threshold is about two seconds.
            index++;

            if(animationName.equals("open") && isComplete  && !isTurn && index > 120){
                // isTurn is set before toTurn runs, so the callback fires only once even though
                // act keeps running.
                isTurn = true;
                toTurn();
            }
        }
        private String animationName = "";
        private int index;
        AnimationState.AnimationStateAdapter animationListener = new AnimationState.AnimationStateAdapter() {
            @Override
            public void start(AnimationState.TrackEntry entry) {
                isComplete = false;
            }

            @Override
            public void end(AnimationState.TrackEntry entry) {
                isComplete = true;
            }

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                isComplete = true;
            }
        };
        boolean isComplete;
        boolean isTurn;
    }
}

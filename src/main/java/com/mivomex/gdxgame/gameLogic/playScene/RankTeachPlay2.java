/*
 * Runs a tap-to-jump tutorial by watching how far the map has scrolled. Each frame, act compares
 * the shared MyMap.runOverX against fixed distances in pairs 110 apart (732/842, 1512/1622,
 * 2209/2319), and each check fires once, guarded by its own flag. The first check of a pair runs
 * only if the role is in its move animation; it slows the map, pauses and shows an overlay. The
 * second check either restores speed and resumes play, or shows the overlay again if the role is
 * in jump-up. A tap in the overlay's zone cancels any pending slowdown, resumes play, fades the
 * overlay out and makes the role jump.
 */
package com.mivomex.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.spineActor.RoleAnimation;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;

public class RankTeachPlay2 extends GGroupEx {

    /**
     * One latch per distance check; once set it is never cleared, so each prompt can appear at
     * most once for the life of this group.
     */
    private boolean isAddTeachJump2,isAddTeachJump3,isAddTeachJump4,isAddTeachJump5,isAddTeachJump6,isAddTeachJump7;


    @Override
    public void act(float delta) {
        // The checks run after super.act, so a sequence queued by a check this frame only starts
        // stepping on the next frame.
        super.act(delta);
        addTeachJump2();
        addTeachJump3();
        addTeachJump4();
        addTeachJump5();
        addTeachJump6();
        addTeachJump7();
    }

    public void addTeachJump2(){
        // Example: if runOverX jumps from 730 to 735 in one frame, the flag is set on that frame
        // even when the role is not moving, so this prompt is skipped for good.
        if(!isAddTeachJump2&& MyMap.runOverX>=732){
            isAddTeachJump2=true;
            if(isMove()){
                addTeachJumpAction(PAK_ASSETS.IMG_PLAY021);
            }
        }
    }

    public void addTeachJump3(){
        if(!isAddTeachJump3&& MyMap.runOverX>=842){
            isAddTeachJump3=true;
            // Second check of the pair, 110 past the first. If the role is not rising in a jump,
            // speed goes back to BEGINSPEED, everything resumes, and clearActions drops any
            // unfinished slowdown on this group. If the role is in jump-up, the prompt is shown
            // again.
            if(!isJumpUp()){
                MyRankMap.setMapSpeed(MyRankMap.BEGINSPEED);
                MyUItools.setALLRun();
                clearActions();
            }else {
                addTeachJumpAction(PAK_ASSETS.IMG_PLAY021);
            }
        }
    }

    public void addTeachJump4(){
        // Same pattern as the pair at 732/842, shifted to 1512/1622.
        if(!isAddTeachJump4&& MyMap.runOverX>=1512){
            isAddTeachJump4=true;
            if(isMove()){
                addTeachJumpAction(PAK_ASSETS.IMG_PLAY021);
            }
        }
    }

    public void addTeachJump5(){
        if(!isAddTeachJump5&& MyMap.runOverX>=1622){
            isAddTeachJump5=true;
            if(!isJumpUp()){
                MyRankMap.setMapSpeed(MyRankMap.BEGINSPEED);
                MyUItools.setALLRun();
                clearActions();
            }else {
                addTeachJumpAction(PAK_ASSETS.IMG_PLAY021);
            }
        }
    }

    public void addTeachJump6(){
        // Same pattern again at 2209/2319.
        if(!isAddTeachJump6&& MyMap.runOverX>=2209){
            isAddTeachJump6=true;
            if(isMove()){
                addTeachJumpAction(PAK_ASSETS.IMG_PLAY021);
            }
        }
    }

    public void addTeachJump7(){
        if(!isAddTeachJump7&& MyMap.runOverX>=2319){
            isAddTeachJump7=true;
            if(!isJumpUp()){
                MyRankMap.setMapSpeed(MyRankMap.BEGINSPEED);
                MyUItools.setALLRun();
                clearActions();
            }else {
                addTeachJumpAction(PAK_ASSETS.IMG_PLAY021);
            }
        }
    }





    public boolean isMove(){
        // Compares animation names by string equality, so a role in any other animation makes this
        // false.
        return Rank.role.getRoleAnimation().getAnimationName().equals(RoleAnimation.getMoveType());
    }

    public boolean isJumpUp(){
        return Rank.role.getRoleAnimation().getAnimationName().equals(RoleAnimation.JUMP_UP);
    }

    /**
     * Starts the slowdown-and-pause sequence on this group first. It then builds an overlay of a
     * dark cover, the title image, a pulsing finger and an invisible tap zone, each fading in from
     * alpha 0 over 0.2 seconds. Children added later draw on top, so the tap zone is the topmost
     * child.
     */
    public void addTeachJumpAction(int titlePAK){
        addToStopAction();
        final GGroupEx groupEx=new GGroupEx();
        MyImage title=new MyImage(titlePAK,640, 205, 4);
        MyImage cover=new MyImage(PAK_ASSETS.IMG_BLACKCOVER, 640,360,4);
        SpineActor hand=new SpineActor(PAK_ASSETS.SPINE_FINGER);
        hand.setAnimation(0, State.animation.toString(),true);
        hand.setPosition(1164,626);
        hand.setFlipY(true);
        hand.setFlipX(true);
        hand.setRotation(250);
        // The cover takes hits, so touches outside the tap zone land on it rather than on actors
        // beneath the overlay.
        cover.setTouchable(Touchable.enabled);

        Actor actor=new Actor();
        // The tap zone spans x 640 to 1280 and y 120 to 720.
        actor.setBounds(640,120,640,600);
        actor.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch; without it, touchUp would never reach this
                // listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Cancelling this group's actions first stops a still-running slowdown from
                // pausing the game again after play resumes.
                clearActions();
                addToRunAction(groupEx);
                Rank.role.toJump();
            }
        });
        cover.setAlpha(0);
        title.setAlpha(0);
        hand.setAlpha(0);
        title.addAction(Actions.sequence(Actions.alpha(0),Actions.alpha(1,0.2f)));
        cover.addAction(Actions.sequence(Actions.alpha(0),Actions.alpha(1,0.2f)));
        hand.addAction(Actions.sequence(Actions.alpha(0),Actions.alpha(1,0.2f)));

        hand.setOrigin(getWidth()/2,getHeight()/2);
        SequenceAction sequenceAction= Actions.sequence();
        hand.setScale(0.8f);
        // The finger pulses forever, shrinking from 0.8 to 0.7 over 1 second and growing back over
        // 1.5 seconds, a 2.5-second cycle.
        sequenceAction.addAction(Actions.scaleTo(0.7f,0.7f,1));
        sequenceAction.addAction(Actions.scaleTo(0.8f,0.8f,1.5f));
        Action act=Actions.repeat(RepeatAction.FOREVER,sequenceAction);
        hand.addAction(act);

        groupEx.addActor(cover);
        groupEx.addActor(title);
        groupEx.addActor(hand);
        groupEx.addActor(actor);
        addActor(groupEx);

    }

    /**
     * Restores speed and resumes at once, but detaches the overlay only after its 0.2-second fade
     * to alpha 0 ends.
     */
    public void addToRunAction(final GGroupEx groupEx){
        Action r= GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                groupEx.remove();
                return true;
            }
        });

        MyRankMap.setMapSpeed(MyRankMap.BEGINSPEED);
        MyUItools.setALLRun();
        groupEx.addAction(Actions.sequence(Actions.alpha(0,0.2f),r));
    }

    /**
     * Lowers map speed by 0.2 per step for 25 steps, clamped at 0, and then pauses. Example:
     * starting from 3.0, speed reaches 0 after 15 steps and stays there for the remaining 10. The
     * largest possible total drop is 25 × 0.2 = 5.
     */
    public void addToStopAction(){

        Action s= GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                MyRankMap.setMapSpeed(Math.max(0,MyRankMap.getMapSpeed()-0.2f));
                return true;
            }
        });

        Action m= GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                MyUItools.setPause();
                return true;
            }
        });

        Action action=Actions.sequence(Actions.repeat(25,s),m);
        // The sequence is added to this group, which is what lets clearActions in the tap handler
        // or the second check cancel it.
        addAction(action);
    }
}

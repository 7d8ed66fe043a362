/*
 * Builds scene2d actions that move, fade or swing map obstacles, or call game hooks, once the
 * running role nears them. Nearly every action opens with getAI_delayAction, which compares the
 * role's map position (MyMap.runOverX plus Rank.role's x) with the actor's x. The motion after
 * that wait is either timed or stepped. Timed motion takes a time in milliseconds, divides it by
 * RoleAnimation.getSpeedT and turns it into seconds with getTime. Stepped motion moves once per
 * frame by MyRankMap.getMapSpeed. AddAIaction picks a motion by type code and adds it to the
 * actor, while the addAI* methods add their own sequences directly.
 */
package com.mivomex.gdxgame.gameLogic.map;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.esotericsoftware.spine.Bone;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.spineActor.RoleAnimation;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

public class MapActionAI {
    /**
     * Type codes read by AddAIaction; each one selects a single case of its switch.
     */
    public static final  int AI_STOP               =   0;
    public static final  int AI_FADE               =   1;
    public static final  int AI_RIGHTMOVE         =    2;
    public static final  int AI_YMOVE         	   =   3;
    public static final  int AI_XMOVE        	   =    4;
    public static final  int AI_SWING              =    5;
    public static final  int AI_UDLOOP             =   6;
    public static final  int AI_LRLOOP             =   7;
    public static final  int AI_SLOPE              =   8;
    public static final  int AI_PASSDOWN           =   9;
    public static final  int AI_MOVETO             =   10;
    public static final  int AI_UD_HALF            =   11;
    public static final  int AI_LR_HALF            =   12;
    public static final  int AI_UDLOOP_HALF        =   13;
    public static final  int AI_UDLOOP_PASSDOWN    =   14;
    public static final  int AI_PASSDOWNY          =   15;
    public static final  int AI_SWINGLOOP          =   16;
    public static final  int AI_DOWNMOVE           =   17;
	public static float OBSTACLESPEED;

    /**
     * The meaning of length, time and delay depends on the type. For AI_SWINGLOOP, length is the
     * pivot height and delay the swing angle. For AI_DOWNMOVE, delay is the trigger distance and
     * the scaled time is the rise height.
     */
    public static void AddAIaction(Actor actor,int actionType,float length,float time,float delay){
        Action action=null;
        // A higher role speed factor shortens every timed step; with time 600 and getSpeedT 1.5,
        // funTime is 400, so getTime gives 0.4 s.
        float funTime=time/RoleAnimation.getSpeedT();
        switch (actionType){
            case AI_MOVETO:
                // Starts only after the role has passed 80 beyond the actor's x; length is the x
                // offset and funTime the y offset of the stepped move.
                action=Actions.sequence(getAI_delayAction(actor,-80),getAI_MoveToAction(actor, length, funTime));;
                break;
            case AI_STOP:
                action=null;
                break;
            // Hides the actor at once, then fades it in over one second when the role is 200 short
            // of it.
            case AI_FADE:
						action=Actions.sequence(Actions.alpha(0),
								getAI_delayAction(actor,200),
								Actions.alpha(1,1, Interpolation.pow2Out));
                break;

            case AI_RIGHTMOVE:
                action=getAI_RightMoveAction(actor,length);
                break;

            case AI_YMOVE:
                action=Actions.sequence(getAI_delayAction(actor, delay),
										Actions.moveBy(0, length, getTime(funTime)));
                break;

            case AI_DOWNMOVE:
                action=getAI_DownMoveAction(actor, delay,funTime, length);
                break;

            case AI_XMOVE:
                action=Actions.sequence(getAI_delayAction(actor, delay), Actions.moveBy(length, 0, getTime(funTime)));
                break;
            case AI_UDLOOP_HALF:
                // Bobs between the start y and start y plus length, each leg taking
                // getTime(funTime) seconds, with no end.
                action=Actions.sequence(
						getAI_delayAction(actor,delay),
						Actions.repeat(-1, Actions.sequence(Actions.moveBy(0, length,
										getTime(funTime), Interpolation.sineOut),
										Actions.moveBy(0, -length,
												getTime(funTime), Interpolation.sineIn)))
				);

                break;
            case AI_UDLOOP:
                // A full cycle goes up, back, down and back, so the actor ranges from start y
                // minus length to start y plus length; with length 30 that span is 60.
                action= Actions.sequence(
						getAI_delayAction(actor,delay), Actions.repeat(-1,
								Actions.sequence(Actions.moveBy(0, length,
												getTime(funTime), Interpolation.sineOut),
										Actions.moveBy(0, -length,
												getTime(funTime), Interpolation.sineIn),
										Actions.moveBy(0, -length,
												getTime(funTime), Interpolation.sineOut),
										Actions.moveBy(0, length,
												getTime(funTime), Interpolation.sineIn))));

                break;
            case AI_UD_HALF:
                // One trip up and back, after which the action ends.
                action=Actions.sequence(getAI_delayAction(actor,delay),
						Actions.sequence(Actions.moveBy(0, length,
										getTime(funTime), Interpolation.sineOut),
								Actions.moveBy(0, -length,
										getTime(funTime), Interpolation.sineIn)));

                break;
            case AI_LRLOOP:
                action=Actions.sequence(getAI_delayAction(actor,delay),Actions.repeat(-1,Actions.sequence(Actions.moveBy(length,0,getTime(funTime)),Actions.moveBy(-length,0,getTime(funTime)))));
                break;
            case AI_LR_HALF:
                actor.setOrigin(actor.getWidth()/2, actor.getHeight()/2);

                // The spin lasts twenty legs of the move, so it keeps turning after the
                // right-and-back trip ends; with funTime 500 the trip lasts 1 s and the spin 10 s
                // at 1200 degrees a second.
                Action rotaAction=Actions.rotateBy(-12000, getTime(funTime)*20);
                Action xmoveAction=Actions.sequence(Actions.moveBy(length, 0, getTime(funTime),Interpolation.linear),Actions.moveBy(-length, 0, getTime(funTime),Interpolation.linear));
                action=Actions.sequence(getAI_delayAction(actor,delay),Actions.parallel(rotaAction,xmoveAction));
                break;
            case AI_SLOPE:
                // length is both the tilt in degrees and the angle of the slide, so the actor
                // slides along a line at the angle it is drawn at.
                actor.setOrigin(actor.getWidth()/2, actor.getHeight()/2);
                actor.setRotation(length);
                action=Actions.sequence(getAI_delayAction(actor, delay), getAI_Slope(actor, length, funTime));
                break;
            case AI_SWING:
                // Uses a fixed 2 s swing; delay shifts the point where it starts.
                action=getSwingAction(actor, length, 2, delay);
                break;
            case AI_SWINGLOOP:
                action=getSwingLoopAction(actor, length, funTime, delay);
                break;

            case AI_UDLOOP_PASSDOWN:
                final Action ud2=Actions.sequence(
						getAI_delayAction(actor, delay), Actions.repeat(-1,
								Actions.sequence(Actions.moveBy(0, length,
												getTime(funTime), Interpolation.sineOut),
										Actions.moveBy(0, -length,
												getTime(funTime), Interpolation.sineIn),
										Actions.moveBy(0, -length,
												getTime(funTime), Interpolation.sineOut),
										Actions.moveBy(0, length,
												getTime(funTime), Interpolation.sineIn))));

                // Stops the up/down loop once the role rolls or moves onto the platform
                final Action cud2= GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    // Runs every frame until it returns true; true ends the check, which lets the
                    // 720 shift after it begin.
                    public boolean run(float delta, Actor target) {
                        boolean re=false;
                        // The role's map x plus 40 must fall inside the actor's width, and the
                        // role's y within 10 above the actor's bottom.
                        float x=MyMap.runOverX+ Rank.role.getX()+40;
                        float y=Rank.role.getY();
                        if(x>target.getX()&&x<target.getX()+target.getWidth()&&y>target.getY()&&y<target.getY()+10){
                            re=true;
                        }else{
                            re=false;
                        }

                        // In range but in any other animation counts as false, so the check keeps
                        // waiting.
                        if(re&&(Rank.role.getRoleAnimation().getAnimationName().equals("roll")||Rank.role.getRoleAnimation().getAnimationName().equals(RoleAnimation.getMoveType())))
                            target.removeAction(ud2);
                        else{
                            re=false;
                        }

                        return re;
                    }
                });
                // Shifts y by 720 over 2.5 s, easing in, only after the landing check passes.
                Action xiajian=Actions.sequence(cud2,Actions.moveBy(0, 720,
						2.5f, Interpolation.pow2In));
                // The bob goes on the actor beside the landing check, so the check is made every
                // frame while the bob loops, and its removeAction stops the bob.
                actor.addAction(ud2);
                action=xiajian;
                break;
            case AI_PASSDOWNY:
                // dy finishes once the role has passed 70 beyond the actor's x.
                final Action dy=getAI_delayAction(actor,-70);

                final Action cdy=  GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    public boolean run(float delta, Actor target) {
                        boolean re=false;
                        // Same landing window as the bob case, but tested 70 ahead of the role's x
                        // instead of 40.
                        float x=MyMap.runOverX+ Rank.role.getX()+70;
                        float y=Rank.role.getY();
                        if(x>target.getX()&&x<target.getX()+target.getWidth()&&y>target.getY()&&y<target.getY()+10){
                            re=true;
                        }else{
                            re=false;
                        }
                        if(re&&(Rank.role.getRoleAnimation().getAnimationName().equals("roll")||Rank.role.getRoleAnimation().getAnimationName().equals(RoleAnimation.getMoveType())))
                            target.removeAction(dy);
                        else
                            re=false;
                        return re;
                    }
                });
                Action xiajian2=Actions.sequence(cdy,Actions.moveBy(0, 720,
						2.5f, Interpolation.pow3In));
                // The parallel ends only when both the wait and the shift after the landing check
                // have finished.
                action=Actions.parallel(dy, xiajian2);
                break;

        }

        // AI_STOP, and a type without a case, add no motion.
        if (action != null) actor.addAction(action);
    }

    /**
     * Waits until the role is offx short, then rises and moves right as in getAI_MoveToActionY.
     */
    public static Action getAI_DownMoveAction(Actor target,float offx,float height,float length){
        Action delay= getAI_delayAction(target, offx);
        Action down=getAI_MoveToActionY(target, offx, height, length);
        return  Actions.sequence(delay,down);
    }



    /**
     * Steps the actor each frame by map speed in x and by the matching slope in y, until x reaches
     * startX plus offx, then holds it there. The start point and speed are read once, when the
     * action is built, not when it starts. An offx of 0 gives an infinite or NaN slope. Example:
     * offx 200, offy 50 and map speed 4 give steps of 4 and 1.
     */
    public static Action getAI_MoveToAction(final Actor target,final float offx,final float offy){

        final float startX=target.getX();
        final float startY=target.getY();
        final float tan= offy/offx;


        final float xspeed=MyRankMap.getMapSpeed();
        final float yspeed=tan*xspeed;

        MoveByAction md=new MoveByAction(){
            public boolean act(float delta) {

                boolean re=false;
                // Snapping to the end point removes any overshoot from the last step; because the
                // repeat never ends, this branch runs again every later frame and keeps the actor
                // pinned.
                if(target.getX()>=offx+startX){
                    target.setPosition(startX+offx, startY+offy);
                    re=true;

                }else{
                    re= super.act(delta);
                }
                return re;
            }
        };
        md.setAmount(xspeed, yspeed);
        // Zero duration makes each act apply the whole amount, so the actor moves one step per
        // frame.
        md.setDuration(0);



        return Actions.repeat(-1, md);
    }
    /**
     * The actor first rises until it is height above startY, then moves right until it is length
     * past startX. Steps are per frame, not per second. Example: offx 200, height 100 and map speed
     * 4 give a rise of 2 per frame.
     */
    public static Action getAI_MoveToActionY(final Actor target,final float offx,final float height,final float length){

        final float startX=target.getX();
        final float startY=target.getY();
        final float tan= height/offx;

        // Rises first, then moves right until the given distance is reached
        Action re=GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

            public boolean run(float delta, Actor actor) {
                  boolean re2=false;

                // Speed is read each frame, so a change in map speed changes the step size at
                // once.
                float xspeed=MyRankMap.getMapSpeed();
                float yspeed=tan*xspeed;

                if(target.getY()>=height+startY){
                    if(target.getX()>=length+startX){
                        re2=true;
                    }else{
                        // The x steps begin only after the rise is done; the two never run
                        // together.
                        target.setX(target.getX()+xspeed);
                    }
                }else{
                    target.setY(target.getY()+yspeed);
                }

                return re2;
            }
        });

        // The repeat restarts the finished step, which returns true again at once, so the actor
        // stays at the end point.
        return Actions.repeat(-1,re);
    }

    /**
     * Keeps the actor on a Spine bone. The offsets are taken off the actor's position once, and
     * every frame the actor is set to the bone position plus that offset, with the bone's y
     * negated. Example: an actor at (100, 50) with offx 10 and offy 20, and a bone at (5, 8),
     * gives (95, 22).
     */
    public static void addAISpineAction(final Bone bone,final Actor actor, float startLength,final float offx,final float offy){
        final float x=actor.getX()-offx;
        final float y=actor.getY()-offy;
        Action moveAction=Actions.run(new Runnable() {
            public void run() {
                actor.setPosition(bone.getX()+x, (-bone.getY()+y));
            }
        });


        actor.addAction(Actions.repeat(-1, moveAction));
    }






    /**
     * When the role reaches the actor's x, sets up MapSize with size and adds its size action to
     * the same actor.
     */
    public static void addAIMapSizeAction(final float size,final Actor target){
        Action delayAction=getAI_delayAction(target, 0);
        Action startSizeAction=GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            public boolean run(float delta, Actor actor) {
                MapSize.initTS(size);
                Action sizeAction=MapSize.getSizeAction(size);
                target.addAction(sizeAction);
                // Returning true finishes at once, so the setup happens a single time.
                return true;
            }
        });

        target.addAction(Actions.sequence(delayAction, startSizeAction));
    }


    /**
     * Adds two separate sequences. toSky fires when the role is 700 short, which is earlier than
     * eat_SkyIn, since that one waits until the role reaches the actor.
     */
    public static void addAISkyInAction(final Actor target){
        Action delayAction=getAI_delayAction(target, 0);
        Action startInAction=GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

            public boolean run(float delta, Actor target) {
                Rank.gameItem.eat_SkyIn();
                return true;
            }
        });

        target.addAction(Actions.sequence(delayAction, startInAction));

        Action delayAction2=getAI_delayAction(target,700);
        Action inAction2=GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

            public boolean run(float delta, Actor target) {
                Rank.gameItem.toSky();
                return true;
            }
        });
        target.addAction(Actions.sequence(delayAction2, inAction2));
    }

    /**
     * Same pattern as the sky-in case; outSky fires at 550 short, before eat_SkyOut fires at the
     * actor.
     */
    public static void addAISkyOutAction(final Actor target){
        Action delayAction=getAI_delayAction(target, 0);
        Action startOutAction=GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

            public boolean run(float delta, Actor target) {
                Rank.gameItem.eat_SkyOut();;
                return true;
            }
        });
        target.addAction(Actions.sequence(delayAction, startOutAction));

        Action delayAction2=getAI_delayAction(target, 550);
        Action outAction2=GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

            public boolean run(float delta, Actor target) {
                Rank.gameItem.outSky();
                return true;
            }
        });
        target.addAction(Actions.sequence(delayAction2, outAction2));
    }


    /**
     * Reloads the background for PlayData.mapObjId when the role reaches the actor.
     */
    public static void addAIChangeObjAction(final float size,final Actor target){
        Action delayAction=getAI_delayAction(target,0);
        Action add3=GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

            public boolean run(float delta, Actor target) {
                Rank.rankMap.bg.refreshMapBg(PlayData.mapObjId);
                return true;
            }
        });

        target.addAction(Actions.sequence(delayAction, add3));

    }

    /**
     * Each frame the actor moves left by map speed times mtime/1000, and in y by that amount times
     * tan(rote). Example: speed 4, rote 30 and mtime 1000 give (-4, about -2.31) a frame. The map
     * speed is read only once, here.
     */
    public static Action getAI_Slope(final Actor target,final float rote,final float mtime){
        float x=-MyRankMap.getMapSpeed();
        float y=x*(float)Math.tan(Math.toRadians(rote));
        float time=mtime/1000;
        // A zero-duration moveBy completes in a single act, so the endless repeat applies it once
        // per frame.
        Action biaoAction=Actions.moveBy(x*time,y*time);
        return Actions.repeat(-1,biaoAction);
    }

    /**
     * Keeps the actor centred on the role's map x, only ever moving it right. It stops following
     * once the centre point would be length or more past the first x, and the action never
     * finishes.
     */
    public static Action getAI_RightMoveAction(final Actor actor,final float length){

        final float firstX=actor.getX();
        Action moveAction=Actions.run(new Runnable() {
            public void run() {
                // Example: first x 500, length 300, role map x 650 and width 100 give x 600, which
                // is 100 past the start, so the actor moves there.
                float x=MyMap.runOverX+ Rank.role.getX()-actor.getWidth()/2;
                if(x>=actor.getX()){
                    if(x-firstX>=length){

                    }else{
                        actor.setX(x);
                    }
                }

            }
        });

        return Actions.repeat(-1, moveAction);
    }



    // Finishes once the role has come within startLength of the target
    public static Action getAI_delayAction(final Actor target,final float startLength){
        Action re= GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            public boolean run(float delta, Actor target2) {
                // A negative startLength means the role must pass the actor first; a positive one
                // fires before the role arrives.
                float x=MyMap.runOverX+ Rank.role.getX()+startLength;
                return x>=target.getX();
            }
        });
        return re;
    }

    /**
     * Starts at -90 degrees about a pivot originoffH up the actor's middle, then turns 180 degrees
     * over rotaTime, ending at +90.
     */
    public static Action getSwingAction(Actor target,float originoffH,float rotaTime,float offx){
        target.setOrigin(target.getWidth()/2, originoffH);
        target.setRotation(-90);

        // The trigger distance is the map scroll during half the swing, less offx.
        Action delay=getAI_delayAction(target, getSwingStartLength(rotaTime)-offx);

        Action rotAct=Actions.rotateBy(180, rotaTime);

        return Actions.sequence(delay,rotAct);
    }
    /**
     * speed is each quarter's time in milliseconds and rota the full arc. The loop swings rota/2
     * each way from the current rotation, starting when the role is 960 short.
     */
    public static Action getSwingLoopAction(Actor target,float originoffH,float speed,float rota){
        target.setOrigin(target.getWidth()/2, originoffH);

        Action delay=getAI_delayAction(target, 960);

        Action jiejinAction=Actions.repeat(-1, Actions.sequence(Actions.rotateBy(-rota/2, speed/1000, Interpolation.sineOut),Actions.rotateBy(rota/2, speed/1000, Interpolation.sineIn),Actions.rotateBy(rota/2, speed/1000, Interpolation.sineOut),Actions.rotateBy(-rota/2, speed/1000, Interpolation.sineIn)));

        return Actions.sequence(delay,jiejinAction);
    }


    /**
     * Frames in half the swing times the per-frame map speed; rotaTime 2, delta 1/60 and speed 5
     * give 60 frames and 300.
     */
    public static float getSwingStartLength(float rotaTime){

        return  rotaTime/GStage.getDelta()/2*MyRankMap.getMapSpeed();
    }
    /**
     * Converts milliseconds to seconds; 500 gives 0.5.
     */
    public static float getTime(float speed){
        return speed/1000;
    }

    /**
     * Seconds the map takes to scroll length at map speed per frame; length 300, speed 5 and delta
     * 1/60 give 60 frames, or 1 s.
     */
    public static float getMoveYT(float length){
        float lTime=length/MyRankMap.getMapSpeed();
        return lTime*GStage.getDelta();
    }
}

/*
 * Shows a box-opening reward popup. It displays a hint line, a dimming backdrop, and a group that
 * scales up from nothing and holds the box's Spine animation, the reward icon and its amount. The
 * constructor runs init at once: init starts the box through RewardBoxSpine.begin, then calls
 * addReward, which adds the icon and number to the same group. addReward adds gold to the saved
 * game data only when the reward name is 金币. A full-screen transparent actor on top of the group
 * takes any tap and removes the whole popup.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

/**
 * function 开宝箱奖励
 **/
public class OpenRewardGroup extends GGroupEx {

    /**
     * Builds everything at once. boxType picks the box animation, and name and num describe the
     * reward, which addReward grants.
     */
    public OpenRewardGroup(OpenBoxGroup.BoxType boxType, String name, int num){
        init(boxType, name, num);
    }
    public void init(OpenBoxGroup.BoxType boxType, String name, int num){
        // The hint text is the amount followed by the name, so num 50 with 金币 gives 获得50金币.
        MyHit.hint("获得" + num + name, Color.WHITE, 75F);
        final MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        // The backdrop never takes touches; it only dims the screen, fading from alpha 0 to 0.8
        // over 0.3 s.
        mengban.setTouchable(Touchable.disabled);
        mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.8F,0.3F)));
        addActor(mengban);

        Group group = new Group();
        // Scaling is about the screen centre (640,360), so the popup grows out from the middle
        // with a swing-out curve.
        group.setOrigin(640,360);
        group.setScale(0);
        group.addAction(Actions.scaleTo(1,1,0.3F, Interpolation.swingOut));
        // boxSpine
        RewardBoxSpine box = new RewardBoxSpine();
        box.begin(boxType);
        box.setPosition(640, 360F);

        group.addActor(box);
        addReward(group, name, num);
        // Added after the box and reward, this 1280x720 actor sits above them in the group and
        // receives every tap on the screen.
        Actor actor = new Actor();
        actor.setBounds(0,0,1280,720);
        group.addActor(actor);
        actor.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
                // Returning true claims the touch, which is what lets touchUp below be delivered
                // for it.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mengban.addAction(Actions.alpha(0, 0.3F));
                // On release the popup is detached and emptied at once.
                OpenRewardGroup.this.remove();
                OpenRewardGroup.this.clear();
            }
        });
        addActor(group);
    }
    /**
     * Places the reward icon at (640,380), scaled to 0.8, and the amount as a number sprite at
     * (640,424). Only the 金币 branch changes saved data, adding num gold.
     */
    public void addReward(Group group, String name, int num){
        MyImage reward = null;
        if(name.equals("元宝")){
             reward= new MyImage(PAK_ASSETS.IMG_OPEN017, 640F, 380F, 4);
        }else if(name.equals("金币")){
             reward= new MyImage(PAK_ASSETS.IMG_OPEN016, 640F, 380F, 4);
             MyData.gameData.addGold(num);
        }
        reward.setScale(0.8F);
        GNumSprite numSprite = new GNumSprite(PAK_ASSETS.IMG_RENWU013, num+"", ".", 0, 4);
        numSprite.setPosition(640F, 424F);
        group.addActor(reward);
        group.addActor(numSprite);
    }
       /**
        * Box animation actor that plays the one-shot open clip chosen by begin and, once that clip
        * finishes, switches to the matching looping stay clip.
        */
       class RewardBoxSpine extends SpineActor{
        public RewardBoxSpine() {
            super(PAK_ASSETS.SPINE_KAIXIANG);
            // The animationListener field is initialised after super returns and before this line
            // runs, so a non-null adapter is registered.
            addStateListener(animationListener);
            setDefaultMix(0);
        }
           /**
            * Maps lv0 through lv4 to open_box1 through open_box5, each played once; a type outside
            * these five sets no animation.
            */
           public void begin(OpenBoxGroup.BoxType type){
               switch (type){
                   case lv0:
                       setAnimation(State.open_box1.toString(), false);
                       break;
                   case lv1:
                       setAnimation(State.open_box2.toString(), false);
                       break;
                   case lv2:
                       setAnimation(State.open_box3.toString(), false);
                       break;
                   case lv3:
                       setAnimation(State.open_box4.toString(), false);
                       break;
                   case lv4:
                       setAnimation(State.open_box5.toString(), false);
                       break;
               }
               }
        /**
         * Records the name on track 0 so that act can compare it when deciding to switch to the
         * stay loop.
         */
        public void setAnimation(String name, boolean isLoop){
            setAnimation(0, name, isLoop);
            animationName = name;
        }
        private Boolean isComplete;
        private String animationName = "";
        /**
         * Start clears the flag, and both end and complete set it, so act sees true once the
         * current clip has finished or been replaced.
         */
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
           @Override
        public void act(float delta) {
            super.act(delta);

            // Each check pairs open_boxN with stay_boxN. After the switch the recorded name is a
            // stay clip, so no check matches again and the loop keeps playing.
            if(animationName.equals(State.open_box1.toString()) && isComplete){
                setAnimation(State.stay_box1.toString(), true);
            }
               if(animationName.equals(State.open_box2.toString()) && isComplete){
                   setAnimation(State.stay_box2.toString(), true);
               }
               if(animationName.equals(State.open_box3.toString()) && isComplete){
                   setAnimation(State.stay_box3.toString(), true);
               }
               if(animationName.equals(State.open_box4.toString()) && isComplete){
                   setAnimation(State.stay_box4.toString(), true);
               }
               if(animationName.equals(State.open_box5.toString()) && isComplete){
                   setAnimation(State.stay_box5.toString(), true);
               }
        }
    }
}

/*
 * Shows a pause overlay: a dark backdrop fades in and a panel with quit and continue buttons pops
 * out from the screen centre. The constructor builds the overlay only when MyUItools.isPause is
 * false, and it calls MyUItools.setPause first, so an instance created while already paused stays
 * empty. Quitting resumes everything and hands off to the subclass through toSettlement.
 * Continuing swaps the panel for a one-shot Spine countdown whose finish calls toGoon, which
 * detaches the overlay and resumes play. If GameSpecial.ishaveZP is set, init also requests a
 * video ad.
 */
package com.mivomex.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;

/**
 * 游戏暂停界面
 */
public abstract class GamePause extends Group {
    private MyImage mengban;

    public GamePause() {
        if (!MyUItools.isPause) {
            MyUItools.setPause();
            init();
            if((GMain.payInter.getAB()==0&&!GameSpecial.kbz1)||!MyADTools.isNoAandAD())return;
        }

    }

    public void init() {
        if(GameSpecial.ishaveZP)MyADTools.showViodelAd(new ShowAdCallBack() {
            @Override
            public void success() {

                
            }

            @Override
            public void fail() {
                
            }

            @Override
            public void cancel() {
                
            }
        },0);

        mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        // Touchable so taps on the dimmed area land on the backdrop instead of on game or UI
        // actors beneath it.
        mengban.setTouchable(Touchable.enabled);
        // Alpha is forced to 0 first so the backdrop fades from invisible to 70% over 0.3 s
        // instead of flashing in at full opacity.
        mengban.addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(0.7f, 0.3f)));
        final Group group = new Group();
        // The origin is the centre point the panel and buttons are laid out around, so the
        // scale-up from 0 with swingOut grows from the middle with a slight overshoot.
        group.setOrigin(640, 360);
        group.setScale(0f);
        group.addAction(Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut));

        MyImage base = new MyImage(PAK_ASSETS.IMG_OUT005, 640, 360, 4);
        MyImgButton out = new MyImgButton(PAK_ASSETS.IMG_ZANTING001, 640, 280, "out", 4);
        out.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Resume before leaving so the next screen does not inherit the paused state.
                MyUItools.setALLRun();
                GMain.payInter.clearBanner();
                toSettlement();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });
        final MyImgButton goon = new MyImgButton(PAK_ASSETS.IMG_ZANTING002, 640, 410, "goon", 4);
        goon.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Removes the panel and both buttons so only the countdown shows; the backdrop
                // stays until toGoon removes the whole overlay.
                group.clearChildren();
                if((GMain.payInter.getAB()==0&&!GameSpecial.kbz1)){
                    GMain.payInter.clearBanner();
                }
                             // Countdown built from Spine asset id 15 and centred; play resumes
                             // only once its animation has finished.
                             GamePause.Countdown countdown = new GamePause.Countdown(15);
                countdown.setPosition(640f,360f);
                group.addActor(countdown);

            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });

        addActor(mengban);
        group.addActor(base);
        group.addActor(out);
        group.addActor(goon);
        addActor(group);
    }

    /**
     * Called by the countdown when its animation ends: detaches this overlay, drops its children,
     * then resumes through MyUItools.setALLRun.
     */
    public void toGoon() {
        remove();
        clear();
        MyUItools.setALLRun();
    }

    /**
     * Subclasses decide where quitting leads; Rank supplies one that forwards to its own
     * settlement.
     */
    public abstract void toSettlement();

    // 倒计时
    class Countdown extends SpineActor {

        /**
         * Cleared when a track starts and set when it ends or completes; act polls it every frame.
         */
        boolean isComplete;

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

        public Countdown(int id) {
            super(id);
            // The listener is registered before the animation is set so the start and completion
            // events of this play reach it.
            addStateListener(animationListener);
            // Played once (loop false) so the track completes, which is what lets act call toGoon.
            changeAnimation(State.animation.toString(), false);
            setDefaultMix(0);
        }

        private String animationName = "";

        public void changeAnimation(String animationName, boolean isLoop) {
            setAnimation(0, animationName, isLoop);
            this.animationName = animationName;
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            // Both checks are needed: only the countdown animation, played to completion, resumes
            // the game; any other animation set through changeAnimation is ignored.
            if (animationName.equals(State.animation.toString()) && isComplete) {
                toGoon();
            }
        }
    }
}

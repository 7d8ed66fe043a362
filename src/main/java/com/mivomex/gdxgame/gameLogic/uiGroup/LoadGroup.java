/*
 * Drives an abstract loading screen. A spine actor plays loading1 once and then loops loading2,
 * while a row of scrolling wave images is offset by loading progress. The group's act moves the
 * waves from a frame counter and GAssetsManager progress. Once progress reaches 100 during
 * loading2, it removes the waves and calls toTurn. The spine's act calls toTurn again when
 * loading3 completes, and each path calls it at most once.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.GAssetsManager;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;

public abstract class LoadGroup extends GGroupEx {
    GGroupEx waveGroup;
    private boolean isChangeTO3;
    boolean isTurn1;
    private LoadSpine loadSpine;
    int index = 0;

    /**
     * init runs from the constructor, so an overriding init or getBolang executes before any
     * subclass field initializers.
     */
    public LoadGroup() {
        init();
    }

    public void init() {
        // init adds the wave group before the spine, so the spine draws above it.
        loadSpine = new LoadSpine(30);
        loadSpine.setPosition(640, 360);
        waveGroup = getBolang();
        addActor(waveGroup);
        addActor(loadSpine);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        index++;
        // index counts frames, so the waves rise at most one percent per frame even when loading
        // is already done. For example, at frame 40 with loading done, progress is 40 and y is -120.
        float progress = Math.min(index, GAssetsManager.getProgress());
        waveGroup.setY(-(progress / 100) * 300);
        // Requiring loading2 makes a fast load still wait for loading1 to finish; isChangeTO3
        // limits this branch to one run.
        if (progress >= 100 && !isChangeTO3 && loadSpine.animationName.equals(State.loading2.toString())) {
            waveGroup.remove();
            isChangeTO3 = true;
            toTurn();
        }
    }

    public GGroupEx getBolang() {
        return new GGroupEx();
    }

    public void refreshBolang() {
        // Resetting index restarts the frame cap, so the wave offset starts from 0 when loading2
        // begins.
        index = 0;
        for (int j = 1; j < 4; j++) {
            TextureRegion aRegion = MyAssetsTools.getRegion(PAK_ASSETS.IMG_LOADINGBAR1);
            // Tiles sit at x 461, 622 and 783. Each slides 161 left over one second and then jumps
            // back, and because 161 is also the spacing the row scrolls without gaps.
            MyImage img = new MyImage(aRegion, 300 + j * 161, 455, 0, true);
            Action action = Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveBy(-161, 0, 1), Actions.moveBy(161, 0)));
            img.addAction(action);
            waveGroup.addActor(img);
        }
    }

    public abstract void toTurn();

    class LoadSpine extends SpineActor {
        boolean isComplete;
        /**
         * start clears isComplete and end or complete set it, so act can tell when a one-shot
         * animation has finished.
         */
        AnimationState.AnimationStateAdapter stateListener = new AnimationState.AnimationStateAdapter() {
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
        private String animationName = "";

        public LoadSpine(int pak) {
            super(pak);
            this.addStateListener(stateListener);
            // super(pak) and the field initializers have run by now, so stateListener is ready and
            // this replaces the empty animationName.
            changeAnimation(State.loading1.toString(), false);
            this.setDefaultMix(0);
        }

        public void changeAnimation(String animationName, boolean isLoop) {
            this.setAnimation(0, animationName, isLoop);
            this.animationName = animationName;
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            if (animationName.equals(State.loading1.toString())) {
                if (isComplete) {
                    // After this switch the loading1 branch no longer matches, so the waves are
                    // filled only once.
                    changeAnimation(State.loading2.toString(), true);
                    refreshBolang();

                }
            }
            if (animationName.equals(State.loading3.toString())) {
                if (isComplete && !isTurn1) {
                    isTurn1 = true;
                    toTurn();
                }
            }
        }
    }
}

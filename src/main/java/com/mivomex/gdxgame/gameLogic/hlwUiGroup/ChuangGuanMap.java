/*
 * Builds a horizontally scrolling strip of ten level-map tiles, each 444 pixels wide, and tracks
 * which one the player has picked in mapID. Tapping a tile moves the highlight image and particle
 * marker onto it, but only if it is not past the highest opened rank. Tiles beyond that rank get a
 * cloud animation. When PlayData.isRankOpen is set, a dark overlay blocks input while the inner
 * WuSpine plays its reveal animation once over the newest tile; its act loop then removes the
 * overlay, enables dragging and may start tutorial prompts. leftAction and rightAction scroll the
 * strip by one tile within the same bounds the constructor uses.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.exSprite.particle.GParticleSprite;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;

public class ChuangGuanMap extends GGroupEx {
    /**
     * Image ids for the ten tiles, indexed by tile number; the loop in init reads all ten entries,
     * so the array must keep at least ten.
     */
    public int mapPAK[] = {1, 3, 4, 5, 6, 7, 8, 9, 10,2};


    /**
     * Dark overlay, created only in the reveal branch of init and removed by WuSpine once its
     * animation completes.
     */
    MyImage mengban;

    /**
     * Selected tile index, starting at the highest opened rank and changed only by taps on tiles
     * at or below that rank.
     */
    public int mapID;

    public int getMapID() {
        return mapID;
    }

    public ChuangGuanMap() {
        init();
        // Scrolls so the tile before the highest opened one is at the left edge, clamped to
        // [-3108, 0]; for example rank 5 gives -1776, rank 0 gives +444 which clamps to 0, and
        // rank 9 gives -3552 which clamps to -3108.
        setX(Math.max(-444 * 7, Math.min(0, -(MyData.gameData.getRankOpen() -1) * 444)));
    }

    public void init() {
        //X是MyData.gameData.getRankOpen() * 444
        MyImage choiceMap = new MyImage(PAK_ASSETS.IMG_CHUANGGUAN031, MyData.gameData.getRankOpen() *444, 2, 0);
        GEffectGroup lizi = new GEffectGroup();
        // The particle marker is centred on the highlighted tile, half a tile (222) to the right
        // of the highlight image's x.
        final GParticleSprite choice = MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SELECTBG).create(MyData.gameData.getRankOpen() *444 + 222, 127.5f, lizi);
        for (int i = 0; i < 10; i++) {
            MyImage map = new MyImage(mapPAK[i]);
            map.setTouchable(Touchable.enabled);
            // Tiles sit 50 pixels left of their highlight slot, so tile i spans i*444-50 onward
            // while the highlight for it is at i*444.
            map.setPosition(i * 444 - 50, 0);
            final int key = i;
            map.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning true claims the touch so this listener also receives the matching
                    // touchUp.
                    GSound.playSound(PAK_ASSETS.SOUND_HUA);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Ignores releases that ended a drag of the strip, and tiles above the highest
                    // opened rank, so locked tiles can never become mapID.
                    if (!MyUItools.isDragged && MyData.gameData.getRankOpen() >= key) {
                        mapID = key;
                        choiceMap.setX(key * 444);
                        choice.setX(key * 444 + 222);
                    }
                }
            });
            addActor(map);
        }
        addActor(choiceMap);
        addActor(lizi);
        // Only tiles past the opened rank get a cloud; with rank 9 or higher the loop adds none.
        for (int i = MyData.gameData.getRankOpen() + 1; i < 10; i++) {
            SpineActor suo = new SpineActor(PAK_ASSETS.SPINE_CLOUD);
            suo.setAnimation(0, State.breath.toString(), true);
            suo.setPosition(i * 444 - 50 + 272, 129);
            addActor(suo);
        }
        // Reveal branch: the overlay is added before the spine so the animation draws above it,
        // and the drag listener is withheld until WuSpine finishes.
        if (PlayData.isRankOpen) {
            WuSpine wu = new WuSpine(13);
            wu.changeAnimation(State.over.toString(), false);
            wu.setPosition(MyData.gameData.getRankOpen() *444 - 50 + 272, 129);
            mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
            mengban.setScale(4);
            mengban.setTouchable(Touchable.enabled);
            // The overlay holds at 0.8 alpha for 0.8 s, then fades out over 0.8 s, but stays
            // touchable and keeps blocking taps until WuSpine removes it.
            mengban.addAction(Actions.sequence(Actions.alpha(0.8F), Actions.delay(0.8F), Actions.alpha(0, 0.8f)));
            addActor(mengban);
            addActor(wu);
        } else {
            // Without a pending reveal, dragging is enabled at once with the same listener WuSpine
            // adds later.
            addListener(MyUItools.getMoveListener(this, 3552, 444, 5, true));
        }
        mapID = MyData.gameData.getRankOpen();
    }

    public void leftAction() {
        if (getX() >= 0) {
            return;
        }
        // Moves right by one tile or by whatever remains to x = 0; at x = -200 it moves 200.
        float offx = Math.min(Math.abs(getX()), 444);
        addAction(Actions.moveBy(offx, 0, 0.2f, Interpolation.linear));
    }

    public void rightAction() {
        if (getX() <= -3108) {
            return;
        }
        // Moves left by one tile or by whatever remains to -3108; at x = -2900, 2900 - 3108 =
        // -208, and at x = 0 the -3108 is capped to -444.
        float offx = Math.max(Math.abs(getX()) - 3108f, -444);
        addAction(Actions.moveBy(offx, 0, 0.2f, Interpolation.linear));
    }

    /**
     * Reveal animation that finishes the unlock sequence from inside its own act loop.
     */
    class WuSpine extends SpineActor {

        public WuSpine(int spineIndex) {
            super(spineIndex);
            addStateListener(animationListener);
        }


        private String animationName;

        public String getAnimationName() {
            return animationName;
        }

        public void setAnimationName(String animationName) {
            this.animationName = animationName;
        }

        public void changeAnimation(String animationName, boolean isLoop) {
            setAnimation(0, animationName, isLoop);
            setAnimationName(animationName);
        }

        private boolean animationComplete;

        private boolean isLoseWu;


        /**
         * animationComplete is false while a track runs and becomes true when it ends or
         * completes, which is what autoChangeAnimation waits for.
         */
        AnimationState.AnimationStateAdapter animationListener = new AnimationState.AnimationStateAdapter() {
            @Override
            public void start(AnimationState.TrackEntry entry) {
                animationComplete = false;
            }

            @Override
            public void end(AnimationState.TrackEntry entry) {
                animationComplete = true;
            }

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                animationComplete = true;

            }
        };


        /**
         * Runs every frame but does its work only once, guarded by isLoseWu, after the non-looping
         * "over" animation has finished.
         */
        private void autoChangeAnimation() {
            if (getAnimationName().equals(State.over.toString()) && animationComplete && !isLoseWu) {
                isLoseWu = true;
                // Clearing the flag stops the next ChuangGuanMap from replaying the reveal.
                PlayData.isRankOpen = false;
                mengban.remove();
                mengban.clear();
                ChuangGuanMap.this.addListener(MyUItools.getMoveListener(ChuangGuanMap.this, 3552, 444, 5, true));

                // 250,653 is the head of pet 1 in ChuangGuanPet's head row (1*118+132), and
                // 590,543 is that panel's select button.
                if (MyData.teach.isSiwa() && !MyData.teach.isSelectSiwa()) {
                    MyData.teach.teach(PAK_ASSETS.IMG_CHUANGGUAN014, 250, 653, 0);
                }
                if (MyData.teach.isShop() && !MyData.teach.isChoiceSanWa()) {
                    MyData.teach.teach(PAK_ASSETS.IMG_CHUANGGUAN010, 590, 543f, 0);
                }
            }
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            autoChangeAnimation();
        }
    }

}

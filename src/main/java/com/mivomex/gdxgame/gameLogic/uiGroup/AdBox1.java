/*
 * Builds a modal prompt offering a rewarded video ad: a dimming mask and a dialog group that pops
 * in from scale 0, holding an ad button, a decline button and a close button. The ad button starts
 * the video through MyADTools and removes the box at once. The ad's outcome arrives later through
 * a ShowAdCallBack, and success only flips the static isSettlementADbox1 flag. The decline and
 * close buttons share one fade-and-shrink exit that detaches the box when it ends.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.util.GSound;

public class AdBox1 extends Group {

    /**
     * Set to true only by the success callback of a video started here. It is static because the
     * box has already been removed when the callback runs, and nothing in this class sets it back
     * to false.
     */
    public static boolean isSettlementADbox1;

    public AdBox1(){
        init();
    }

    public void init(){
        // 遮罩
        MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        // A touchable mask takes hits on its own area, so taps there land on the mask instead of
        // on actors behind the box.
        mengban.setTouchable(Touchable.enabled);
        // Alpha is snapped to 0 first, so the mask fades in from transparent to 0.7 over 0.3
        // seconds instead of starting at its default opacity.
        mengban.addAction(Actions.sequence(Actions.alpha(0),Actions.alpha(0.7f,0.3f)));

        Group group = new Group();
        // Scaling pivots on (640,360), where the base panel is placed, so the dialog grows out of
        // that point from scale 0 to 1 in 0.3 seconds; swingOut overshoots slightly before
        // settling.
        group.setOrigin(640,360);
        group.setScale(0.0f);
        group.addAction(Actions.scaleTo(1,1,0.3f, Interpolation.swingOut));

        MyImage base = new MyImage(PAK_ASSETS.IMG_OUT005,640,360,4);
        MyImage title = new MyImage(PAK_ASSETS.IMG_GUANGGAO20,640,290,4);

        MyImgButton ad = new MyImgButton(PAK_ASSETS.IMG_GUANGGAO19,640,414,"ad",4);
        ad.addListener(new MyInputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // The second argument, 0, is passed through unchanged. Only cancel gives the
                // player feedback; fail leaves the flag as it was.
                MyADTools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        isSettlementADbox1 = true;
                    }

                    @Override
                    public void fail() {

                    }

                    @Override
                    public void cancel() {
                        MyADTools.hintADCancel();
                    }
                }, 0);
                // The box is detached right after the ad is requested, with no exit animation. The
                // callback therefore must not touch the box; it writes only the static flag.
                AdBox1.this.remove();
                AdBox1.this.clear();
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
                // Returning true claims the touch, which a scene2d input listener needs in order
                // to get the matching touchUp. The click sound plays on press and the action runs
                // on release.
                return true;
            }
        });

        MyImgButton nothanks = new MyImgButton(PAK_ASSETS.IMG_GUANGGAO21,640,480,"nothanks",4);
        nothanks.addListener(new MyInputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The mask fades on its own action while the group runs the exit below; both take
                // 0.3 seconds, so they finish together.
                mengban.addAction(Actions.alpha(0,0.3f));

                // Runs once as the final step of the exit. Returning true ends the action, then
                // the box leaves its parent and clear() drops its children, actions and listeners.
                Action remove = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float v, Actor actor) {
                        group.setVisible(false);
                        AdBox1.this.remove();
                        AdBox1.this.clear();
                        return true;
                    }
                });

                Action a1 = Actions.scaleTo(0.1f,0.1f,0.3f,Interpolation.swingOut);
                Action a2 = Actions.alpha(0,0.3f);
                // The fade runs in parallel with the shrink-then-remove sequence, so removal
                // happens only after the 0.3-second shrink to 0.1 ends, when the group has also
                // reached alpha 0.
                group.addAction(Actions.parallel(a2,Actions.sequence(a1,remove)));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
                return true;
            }
        });

        // The close button repeats the decline button's exit exactly.
        MyImgButton x = new MyImgButton(PAK_ASSETS.IMG_OUT001,864,198,"x",4);
        x.addListener(new MyInputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mengban.addAction(Actions.alpha(0,0.3f));

                Action remove = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float v, Actor actor) {
                        group.setVisible(false);
                        AdBox1.this.remove();
                        AdBox1.this.clear();
                        return true;
                    }
                });

                Action a1 = Actions.scaleTo(0.1f,0.1f,0.3f,Interpolation.swingOut);
                Action a2 = Actions.alpha(0,0.3f);
                group.addAction(Actions.parallel(a2,Actions.sequence(a1,remove)));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
                return true;
            }
        });

        group.addActor(base);
        group.addActor(title);
        group.addActor(ad);
        group.addActor(nothanks);
        group.addActor(x);

        // Insertion order sets draw order: the mask is drawn first, beneath the dialog group.
        addActor(mengban);
        addActor(group);

    }

}

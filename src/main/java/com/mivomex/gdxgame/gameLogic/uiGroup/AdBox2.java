/*
 * Shows a modal rewarded-ad prompt built and animated like AdBox1, with its own title art. Each of
 * its three buttons calls MyData.gameData.setPopMainADbox(true) before doing anything else. The ad
 * button then starts a video through MyADTools and removes the box straight away; a successful
 * video later sets the static isMainBoxAd flag. The decline and close buttons fade the mask and
 * shrink the dialog before detaching the box.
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
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

public class AdBox2 extends Group {

    /**
     * Becomes true only from the success callback of a video started here. It is static so it can
     * still be read after the box is gone, and this class never clears it.
     */
    public static boolean isMainBoxAd;
    public AdBox2(){
        init();
    }

    public void init(){
        // 遮罩
        MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        // Being touchable, the mask catches taps on its area, so they do not reach actors behind
        // the prompt.
        mengban.setTouchable(Touchable.enabled);
        // The fade starts from alpha 0 and reaches 0.7 after 0.3 seconds.
        mengban.addAction(Actions.sequence(Actions.alpha(0),Actions.alpha(0.7f,0.3f)));

        Group group = new Group();
        // The dialog pops out of (640,360), the base panel's position, growing from scale 0 to 1
        // in 0.3 seconds with a slight swingOut overshoot.
        group.setOrigin(640,360);
        group.setScale(0.0f);
        group.addAction(Actions.scaleTo(1,1,0.3f, Interpolation.swingOut));

        MyImage base = new MyImage(PAK_ASSETS.IMG_OUT005,640,360,4);
        MyImage title = new MyImage(PAK_ASSETS.IMG_GUANGGAO25,640,290,4);

        MyImgButton ad = new MyImgButton(PAK_ASSETS.IMG_GUANGGAO19,640,414,"ad",4);
        ad.addListener(new MyInputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // This is recorded before the ad is requested, so it is set even if the video
                // later fails or is cancelled.
                MyData.gameData.setPopMainADbox(true);

                // The 0 is passed as is. Of the outcomes, only success changes state here; cancel
                // just shows the cancel hint.
                MyADTools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        isMainBoxAd = true;
                    }

                    @Override
                    public void fail() {

                    }

                    @Override
                    public void cancel() {
                        MyADTools.hintADCancel();
                    }
                }, 0);
                // The box leaves the stage immediately, without the exit animation, while the ad
                // may still be loading or playing.
                AdBox2.this.remove();
                AdBox2.this.clear();
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
                // True claims the touch so this listener receives the touchUp; the sound plays on
                // press and the work happens on release.
                return true;
            }
        });

        MyImgButton nothanks = new MyImgButton(PAK_ASSETS.IMG_GUANGGAO21,640,480,"nothanks",4);
        nothanks.addListener(new MyInputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Each exit path sets the same game-data flag as the ad button, so declining
                // leaves that flag in the same state as watching.
                MyData.gameData.setPopMainADbox(true);
                mengban.addAction(Actions.alpha(0,0.3f));

                // This is the last step of the exit sequence. It hides the group, detaches the box
                // and clears its children, actions and listeners, then returns true so the action
                // ends.
                Action remove = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float v, Actor actor) {
                        group.setVisible(false);
                        AdBox2.this.remove();
                        AdBox2.this.clear();
                        return true;
                    }
                });

                Action a1 = Actions.scaleTo(0.1f,0.1f,0.3f,Interpolation.swingOut);
                Action a2 = Actions.alpha(0,0.3f);
                // Alpha 1 to 0 and scale 1 to 0.1 both take 0.3 seconds, and the removal is
                // chained after the scale, so the box disappears only once it is fully faded and
                // shrunk.
                group.addAction(Actions.parallel(a2,Actions.sequence(a1,remove)));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
                return true;
            }
        });

        // The close button behaves the same as the decline button, flag included.
        MyImgButton x = new MyImgButton(PAK_ASSETS.IMG_OUT001,864,198,"x",4);
        x.addListener(new MyInputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MyData.gameData.setPopMainADbox(true);
                mengban.addAction(Actions.alpha(0,0.3f));

                Action remove = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float v, Actor actor) {
                        group.setVisible(false);
                        AdBox2.this.remove();
                        AdBox2.this.clear();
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

        // The mask is added first, so it is drawn under the dialog.
        addActor(mengban);
        addActor(group);

    }
}

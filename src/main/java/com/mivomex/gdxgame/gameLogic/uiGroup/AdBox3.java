/*
 * Presents a modal rewarded-ad prompt with the same mask, pop-in and exits as the other ad boxes,
 * but with its own title and ad-button art and slightly lower buttons. All three buttons first
 * call MyData.gameData.setPopShopADbox(true). The ad button then requests a video through
 * MyADTools and removes the box without animation; only a successful video sets the static
 * isShopAdBox flag. Declining or closing fades and shrinks the dialog, then detaches the box.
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

public class AdBox3 extends Group {

    /**
     * Written only by the success callback below. It is static because the callback can fire after
     * this box has been removed, and it is never reset here.
     */
    public static boolean isShopAdBox;
    public AdBox3(){
        init();
    }

    public void init(){
        // 遮罩
        MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        // The enabled mask absorbs taps on its area, so they do not fall through to what lies
        // behind the prompt.
        mengban.setTouchable(Touchable.enabled);
        // The alpha is set to 0 instantly, then brought to 0.7 over 0.3 seconds.
        mengban.addAction(Actions.sequence(Actions.alpha(0),Actions.alpha(0.7f,0.3f)));

        Group group = new Group();
        // The group scales about (640,360), the base panel's point, so the dialog swells from
        // nothing to full size in 0.3 seconds.
        group.setOrigin(640,360);
        group.setScale(0.0f);
        group.addAction(Actions.scaleTo(1,1,0.3f, Interpolation.swingOut));

        MyImage base = new MyImage(PAK_ASSETS.IMG_OUT005,640,360,4);
        MyImage title = new MyImage(PAK_ASSETS.IMG_GUANGGAO24,640,290,4);

        MyImgButton ad = new MyImgButton(PAK_ASSETS.IMG_GUANGGAO18,640,444,"ad",4);
        ad.addListener(new MyInputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // The flag is set before the ad call, so it holds whatever the video's outcome.
                MyData.gameData.setPopShopADbox(true);

                // The second argument, 0, is forwarded unchanged. Failure is ignored and
                // cancellation shows the hint.
                MyADTools.showViodelAd(new ShowAdCallBack() {
                    @Override
                    public void success() {
                        isShopAdBox = true;
                    }

                    @Override
                    public void fail() {

                    }

                    @Override
                    public void cancel() {
                        MyADTools.hintADCancel();
                    }
                }, 0);
                // Removal follows the ad request immediately. The callback writes only the static
                // flag, so it does not depend on the box still being attached.
                AdBox3.this.remove();
                AdBox3.this.clear();
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
                // Returning true is what lets this listener receive the later touchUp for the same
                // pointer.
                return true;
            }
        });

        MyImgButton nothanks = new MyImgButton(PAK_ASSETS.IMG_GUANGGAO21,640,506,"nothanks",4);
        nothanks.addListener(new MyInputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Declining records the same game-data flag as watching the ad.
                MyData.gameData.setPopShopADbox(true);
                mengban.addAction(Actions.alpha(0,0.3f));

                // Fires once after the shrink. It hides the group, removes this box from its
                // parent and clears everything it holds.
                Action remove = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float v, Actor actor) {
                        group.setVisible(false);
                        AdBox3.this.remove();
                        AdBox3.this.clear();
                        return true;
                    }
                });

                Action a1 = Actions.scaleTo(0.1f,0.1f,0.3f,Interpolation.swingOut);
                Action a2 = Actions.alpha(0,0.3f);
                // Fading and the shrink-then-remove sequence run side by side for 0.3 seconds; the
                // remove step waits only for the shrink.
                group.addAction(Actions.parallel(a2,Actions.sequence(a1,remove)));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
                return true;
            }
        });

        // The close button runs the same steps as the decline button.
        MyImgButton x = new MyImgButton(PAK_ASSETS.IMG_OUT001,864,198,"x",4);
        x.addListener(new MyInputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MyData.gameData.setPopShopADbox(true);
                mengban.addAction(Actions.alpha(0,0.3f));

                Action remove = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float v, Actor actor) {
                        group.setVisible(false);
                        AdBox3.this.remove();
                        AdBox3.this.clear();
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

        // The mask goes in first so the dialog draws above it.
        addActor(mengban);
        addActor(group);

    }

}

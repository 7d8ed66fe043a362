/*
 * Abstract popup that shows three reward counts with a confirm button and a close button, leaving
 * both outcomes to subclasses through yes() and no(). The constructor may show an interstitial ad
 * and clears the banner. It then adds a touch-blocking dimmed layer and builds a panel group that
 * pops in by scaling from 0.4 to full size. Two counts are fixed from the constructor arguments,
 * while the middle one is re-read from PlayData.rankGold every frame. Confirm calls yes() at once
 * and leaves the popup in place; close shrinks the panel away, removes the popup and then calls
 * no().
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;

public abstract class AdSelettment extends Group {

    public AdSelettment(int diamNum, int stoneNum) {
        if (MyADTools.isNoAandAD()) {
            MyADTools.showInterstitialAd_Dbao(null);
        }

        GMain.payInter.clearBanner();
        MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        // The dim layer is touchable, so touches that land on it stop here and never reach actors
        // underneath the popup.
        mengban.setTouchable(Touchable.enabled);
        mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));
        addActor(mengban);
        Group group = new Group();
        // Scale actions on the group pivot around this origin, so both the pop-in and the
        // shrink-away play around (640, 360) rather than around the group's corner.
        group.setOrigin(640, 360);
        MyImage base = new MyImage(PAK_ASSETS.IMG_OUT005, 640, 360, 4);
        MyImage tile = new MyImage(PAK_ASSETS.IMG_TONGJI026, 640, 320, 4);

        MyImgButton yes = new MyImgButton(PAK_ASSETS.IMG_TONGJI006, 640, 486, "yes", 4);
        yes.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The popup is not removed here, so a subclass that wants it gone after confirming
                // has to do that in yes().
                AdSelettment.this.yes();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
                return true;
            }
        });

        MyImgButton x = new MyImgButton(PAK_ASSETS.IMG_TONGJI005, 640, 605, "x", 4);
        // The close button starts invisible and fades in over 0.5 seconds after a 1-second delay.
        x.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(1), Actions.alpha(1, 0.5f)));
        x.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor actor) {
                        // This runs once the 0.3-second shrink has finished. The popup is detached
                        // and emptied before no() is called, so no() finds it already off the
                        // stage.
                        AdSelettment.this.remove();
                        AdSelettment.this.clear();
                        AdSelettment.this.no();
                        return true;
                    }
                });
                group.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn), action));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
                return true;
            }
        });

        MyImage diamB = new MyImage(PAK_ASSETS.IMG_TONGJI003, 500, 334, 4);
        // Built with diamNum as its value; this count is not updated after construction.
        GNumSprite diam = new GNumSprite(PAK_ASSETS.IMG_TONGJI008, diamNum, 0, (byte) 4);
        diam.setPosition(500, 376);

        MyImage huluB = new MyImage(PAK_ASSETS.IMG_TONGJI004, 780, 334, 4);
        GNumSprite hulu = new GNumSprite(PAK_ASSETS.IMG_TONGJI008, stoneNum, 0, (byte) 4);
        hulu.setPosition(780, 376);

        MyImage goldB = new MyImage(PAK_ASSETS.IMG_TONGJI002, 640, 334, 4);
        // Created with 0 and overridden so that every act() calls runNum with the current
        // PlayData.rankGold, keeping the shown gold in step with that field while the popup is on
        // screen.
        GNumSprite gold = new GNumSprite(PAK_ASSETS.IMG_TONGJI008, 0, 0, (byte) 4) {
            @Override
            public void act(float delta) {
                super.act(delta);
                runNum(PlayData.rankGold);
            }
        };
        gold.setPosition(640, 376);

        group.addActor(base);
        group.addActor(tile);
        group.addActor(yes);
        group.addActor(x);
        group.addActor(goldB);
        group.addActor(gold);
        group.addActor(diamB);
        group.addActor(diam);
        group.addActor(huluB);
        group.addActor(hulu);
        // The panel snaps to 40% scale, then grows to 100% over 0.3 seconds with a swingOut
        // overshoot.
        group.addAction(Actions.sequence(Actions.scaleTo(0.4f, 0.4f), Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut)));
        addActor(group);
    }


    public abstract void yes();

    public abstract void no();
}

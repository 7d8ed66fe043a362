/*
 * Shows a purchase popup: a dimming mask plus a panel that scales in, with a buy button and a
 * close button. Buy sends message code 3 through GMessage and removes the popup at once, while
 * close fades the mask, shrinks and fades the panel, and then removes it. Nothing else is kept
 * between taps.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import static com.badlogic.gdx.math.Interpolation.swingOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.mivomex.gdxgame.core.action.exAction.GSimpleAction.simpleAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.GMessage;
import com.mivomex.gdxgame.core.util.GSound;

public class Thlb extends Group {
    public Thlb() {
        init();
    }

    public void init() {
        final MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        // The touchable mask swallows taps, so nothing beneath the popup reacts while it is open.
        mengban.setTouchable(Touchable.enabled);
        mengban.addAction(sequence(alpha(0), alpha(0.7f, 0.3f)));
        final Group group = new Group();
        group.setOrigin(640, 360);
        group.setScale(0);
        // The panel grows from scale 0 around 640,360 over 0.3 s, with swingOut overshoot.
        group.addAction(scaleTo(1, 1, 0.3f, swingOut));
        MyImage base = new MyImage(PAK_ASSETS.IMG_JIFEIJUESE11, 640, 360, 4);
        MyImgButton buy = new MyImgButton(PAK_ASSETS.IMG_JIFEI17, 640, 570, "buy", 4);
        buy.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The message is sent before removal, and the popup leaves without a closing
                // animation.
                GMessage.send(3);
                Thlb.this.remove();
                Thlb.this.clear();


            }


            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });
        // The close button sits near the top-right corner of the panel.
        MyImgButton cancel = new MyImgButton(PAK_ASSETS.IMG_OUT001, 910, 214, "x", 4);
        cancel.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mengban.addAction(alpha(0, 0.3f));
                Action s = simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor actor) {
                        // The panel is hidden first, so it does not draw again before removal.
                        group.setVisible(false);
                        Thlb.this.remove();
                        Thlb.this.clear();
                        return true;
                    }
                });
                // Shrinking to 0.1 runs alongside the 0.3 s fade, and s runs only after the scale
                // ends.
                Action action = scaleTo(0.1f, 0.1f, 0.3f, swingOut);
                Action action2 = alpha(0, 0.3f);
                group.addAction(parallel(action2, sequence(action, s)));
            }
        });
        // Adding the mask first keeps it under the panel; the buttons are added after the base so
        // they draw above it.
        addActor(mengban);
        addActor(group);
        group.addActor(base);
        group.addActor(buy);
        group.addActor(cancel);
    }
}

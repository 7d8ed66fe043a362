/*
 * Shows a one-time gift popup: a dimming mask and a panel that scales in, with a single claim
 * button. Tapping it saves the gift flag, adds the diamonds and gold, then fades the mask and
 * shrinks the panel. The hint shows and the popup removes itself only once the animation ends. get
 * is the only button, so the popup closes only through a claim.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import static com.badlogic.gdx.math.Interpolation.swingOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.mivomex.gdxgame.core.action.exAction.GSimpleAction.simpleAction;

import com.badlogic.gdx.graphics.Color;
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
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

//春节送礼
public class XinChunGift extends Group {
    public XinChunGift() {
        init();
    }

    public void init() {
        final MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        // The touchable mask takes taps, so nothing underneath reacts while the gift is shown.
        mengban.setTouchable(Touchable.enabled);
        mengban.addAction(sequence(alpha(0), alpha(0.7f, 0.3f)));
        final Group group = new Group();
        group.setOrigin(640, 360);
        group.setScale(0);
        // The panel grows from scale 0 around 640,360 over 0.3 s, with swingOut overshoot.
        group.addAction(scaleTo(1, 1, 0.3f, swingOut));
        MyImage base = new MyImage(PAK_ASSETS.IMG_CIRI);
        // The base image is placed by its corner, while the button is placed through the
        // constructor's own position arguments.
        base.setPosition(230, 24);
        MyImgButton get = new MyImgButton(PAK_ASSETS.IMG_JIFEI15, 895, 633, "get", 4);
        get.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The flag and the 50 diamonds and 18888 gold are applied at tap time, before the
                // closing animation runs. The button takes no tap after this one, so the gift is
                // granted once.
                get.setTouchable(Touchable.disabled);
                MyData.gameData.setGetXinChunGift(true);
                MyData.gameData.addDiam(50);
                MyData.gameData.addGold(18888);
                mengban.addAction(alpha(0, 0.3f));
                Action s = simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor actor) {
                        // The panel is hidden before removal, and the reward hint appears only
                        // after the shrink finishes.
                        group.setVisible(false);
                        MyHit.hint("获得：50元宝，18888金币", Color.WHITE, 75);
                        XinChunGift.this.remove();
                        XinChunGift.this.clear();
                        return true;
                    }
                });
                // Shrinking to 0.1 runs alongside the 0.3 s fade, and s runs only after the scale
                // ends.
                Action action = scaleTo(0.1f, 0.1f, 0.3f, swingOut);
                Action action2 = alpha(0, 0.3f);
                group.addAction(parallel(action2, sequence(action, s)));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
                return true;
            }


        });
        // The button is added after the base so it draws on top, and the mask is added before the
        // panel so it stays underneath.
        group.addActor(base);
        group.addActor(get);
        addActor(mengban);
        addActor(group);
    }
}

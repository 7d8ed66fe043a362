/*
 * Shows a tap-to-dismiss hint dialog and sets the hdmsdata FXB flag while building it. An inner
 * group holds a fading backdrop, a portrait, a speaker label, a message and a bobbing prompt, plus
 * an invisible full-screen actor that takes the tap. On release the inner group is removed first.
 * Only then, if the FXB flag is set and the ready flag is not, does it set the ready flag and
 * start a guided step through MyData.teach. That step therefore runs at most once while the ready
 * flag stays set.
 */
package com.mivomex.gdxgame.gameLogic.hdms;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

public class FxbTeachRole extends GGroupEx {


    public FxbTeachRole() {
        init();
    }

    public void init() {
        // The flag is set before the dialog exists, so the check in touchUp already sees it as
        // true unless something resets it in between.
        MyData.hdmsdata.setTeachFXB(true);
        GGroupEx gGroupEx = new GGroupEx();

        MyImage imgImage = new MyImage(PAK_ASSETS.IMG_BLACK);
        imgImage.setTouchable(Touchable.disabled);
        // The backdrop fades from transparent to 50% opacity over 0.3 seconds.
        imgImage.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.5f, 0.3f)));

        Actor actor = new Actor();
        // Covers the 1280x720 screen with no image; its only purpose is to catch the tap that
        // dismisses the dialog.
        actor.setBounds(0, 0, 1280, 720);

        MyImage base = new MyImage(PAK_ASSETS.IMG_GUANGGAO5, 640, 520, 4);

        MyImage role = new MyImage(PAK_ASSETS.IMG_HDSELEMENT20, 1008, 260, 4);
        Label.LabelStyle style = new Label.LabelStyle(MyAssets.font, new Color(1349659135));
        Label nameLabel = new Label("小蝴蝶:", style);
        nameLabel.setPosition(282, 460);

        Label.LabelStyle infoStyle = new Label.LabelStyle(MyAssets.font, new Color(1108479231));
        Label nameLabe2 = new Label("在活动模式中最多可以选择4个角色参赛哦~", infoStyle);

        MyImage jixu = new MyImage(PAK_ASSETS.IMG_OPEN018, 1260, 700, 3);
        jixu.addAction(Actions.repeat(-1, Actions.sequence(Actions.moveBy(0, 5, 1), Actions.moveBy(0, -5, 1))));


        nameLabe2.setPosition(380, 460);
        nameLabel.setFontScale(0.8f);
        nameLabe2.setFontScale(0.8f);

        gGroupEx.addActor(imgImage);
        gGroupEx.addActor(base);
        gGroupEx.addActor(role);
        gGroupEx.addActor(nameLabel);
        gGroupEx.addActor(nameLabe2);
        // Added after the visuals so it sits above them for touches, while the prompt added next
        // still draws on top of it.
        gGroupEx.addActor(actor);
        gGroupEx.addActor(jixu);

        actor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                // Claiming the touch here is what lets scene2d call touchUp on this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                gGroupEx.remove();
                gGroupEx.clear();
                // The ready flag makes this a one-shot. The first dismissal sets it and starts the
                // step, and any later dismissal only closes the dialog.
                if (MyData.hdmsdata.isTeachFXB() && !MyData.hdmsdata.isTeachReady()) {
                    MyData.hdmsdata.setTeachReady(true);
                    MyData.teach.teach(PAK_ASSETS.SPINE_PIPEI, State.animation.toString(), 950, 637, 950, 637, 268, 112, 2);
                }
            }
        });

        addActor(gGroupEx);
    }
}

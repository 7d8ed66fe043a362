/*
 * Shows a one-time dialog over the screen and marks the hdmsdata open flag. It builds an inner
 * group holding a fading backdrop, a portrait, a speaker label, a message and a bobbing prompt,
 * then waits for a single tap. A full-screen invisible actor catches that tap. On release it
 * starts the next guided step through MyData.teach, then detaches and empties the inner group,
 * leaving this outer group on stage with no children.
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
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

public class FxbTeachOpen extends GGroupEx {


    public FxbTeachOpen() {
        init();
    }

    public void init() {
        if (!MyData.hdmsdata.isTeachFXBOpen()) {
            MyData.hdmsdata.setTeachFXBOpen(true);
        }
        GGroupEx gGroupEx = new GGroupEx();

        MyImage imgImage = new MyImage(PAK_ASSETS.IMG_BLACK);
        imgImage.setTouchable(Touchable.disabled);
        // The backdrop starts fully transparent and fades to 70% opacity over 0.3 seconds, so it
        // eases in instead of popping.
        imgImage.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));

        Actor actor = new Actor();
        // An empty actor with no image, sized to the 1280x720 screen; its only job is to receive
        // the tap that dismisses the dialog.
        actor.setBounds(0, 0, 1280, 720);

        MyImage base = new MyImage(PAK_ASSETS.IMG_GUANGGAO5, 640, 520, 4);

        MyImage role = new MyImage(PAK_ASSETS.IMG_HDSELEMENT20, 1008, 260, 4);
        Label.LabelStyle style = new Label.LabelStyle(MyAssets.font, new Color(1349659135));
        Label nameLabel = new Label("小蝴蝶:", style);
        nameLabel.setPosition(282, 460);

        Label.LabelStyle infoStyle = new Label.LabelStyle(MyAssets.font, new Color(1108479231));
        Label nameLabe2 = new Label("恭喜您解锁活动模式，快来和其他小伙伴一起较量\n一下吧！可以获得更多的金币和宝箱奖励哦！", infoStyle);

        MyImage jixu = new MyImage(PAK_ASSETS.IMG_OPEN018, 1260, 700, 3);
        // A repeat count of -1 loops forever: up 5 units over 1 second, then back down over 1
        // second, a 2-second bob.
        jixu.addAction(Actions.repeat(-1, Actions.sequence(Actions.moveBy(0, 5, 1), Actions.moveBy(0, -5, 1))));


        nameLabe2.setPosition(380, 457);
        nameLabel.setFontScale(0.8f);
        nameLabe2.setFontScale(0.8f);

        gGroupEx.addActor(imgImage);
        gGroupEx.addActor(base);
        gGroupEx.addActor(role);
        gGroupEx.addActor(nameLabel);
        gGroupEx.addActor(nameLabe2);
        // It is added after the images and labels so it sits above them in touch order, and the
        // backdrop has touch disabled as well.
        gGroupEx.addActor(actor);
        gGroupEx.addActor(jixu);

        actor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The guided step starts before the dialog group is removed, and both happen
                // inside this one touchUp.
                MyData.teach.teach(PAK_ASSETS.SPINE_MOSHIANNIU, "stay", 1080, 630, 993, 605, 173, 90, 2);
                // remove() detaches the inner group from this outer group, and clear() then
                // empties it, taking the prompt and its endless bob with it.
                gGroupEx.remove();
                gGroupEx.clear();
            }
        });

        addActor(gGroupEx);
    }
}

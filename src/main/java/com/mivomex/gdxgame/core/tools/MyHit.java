/*
 * Shows a short notice: a label centred over a tips image at x 640 and the given y, plus a tips
 * particle effect at the same point, both added to the most layer. An action chain on the group
 * holds it for 3 s, fades it in 11 steps, then removes the group and frees the effect group. Each
 * call builds fresh actors, so several notices can be on screen at once.
 */
package com.mivomex.gdxgame.core.tools;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.GAssetsManager;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;

public class MyHit {
    public static void hint(String hintContent, Color color, float y) {
        // The font is fetched only when the asset manager reports it as not loaded; otherwise the
        // existing MyAssets.font is used.
        if (!GAssetsManager.isLoaded("font.fnt")) {
            MyAssets.font = GAssetsManager.getBitmapFont("font.fnt");
        }
        // Empty content returns before any actor is built, but only after the font check; null
        // content throws NullPointerException here.
        if (hintContent.equals("")) return;
        final GGroupEx hintGroup = new GGroupEx();
        Label hintString = new Label(hintContent, new Label.LabelStyle(MyAssets.font, color));
        final MyImage base = new MyImage(PAK_ASSETS.IMG_TIPS, 640, y, 4);
        //居中
        hintString.setPosition(640 - hintString.getWidth() / 2, y - hintString.getHeight() / 2);
        hintGroup.addActor(base);
        hintGroup.addActor(hintString);

        final GEffectGroup gEffectGroup = new GEffectGroup();
        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_TIPS).create(640, y, gEffectGroup);

        GStage.addToUILayer(GUILayer.most, hintGroup);
        GStage.addToUILayer(GUILayer.most, gEffectGroup);

        final Action delay = Actions.delay(3.0f);

        final Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            // Each hint fades on its own, so two hints on screen together don't share the fade.
            private float alpha = 1;

            @Override
            public boolean run(float delta, Actor actor) {
                // The clamp only acts on the first step, where alpha is still 1.
                if (alpha >= 1) {
                    alpha = 1;
                }
                hintGroup.setColor(1, 1, 1, alpha);
                // The float arithmetic drifts slightly, so the eleventh step sets an alpha close
                // to 0, not necessarily exactly 0.
                alpha -= 0.1;
                return true;
            }
        });
        final Action delay1 = Actions.delay(0.04f);
        // Eleven steps set alpha to 1.0, 0.9 and so on down to about 0. Their 0.04 s delays add
        // 0.44 s after the 3 s hold.
        final Action fadeOut = Actions.repeat(11, Actions.sequence(action, delay1));
        final Action remove = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                hintGroup.remove();
                // The effect group was added to the stage separately, so removing hintGroup does
                // not take it away; it has to be freed here.
                gEffectGroup.free();
                hintGroup.clear();
                return true;
            }
        });
        SequenceAction show = Actions.sequence(delay, fadeOut, remove);
        hintGroup.addAction(show);
    }
}

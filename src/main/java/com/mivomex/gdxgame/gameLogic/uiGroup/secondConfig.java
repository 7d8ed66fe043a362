/*
 * A modal confirmation dialog: a dimming layer fades in behind a panel that pops in with a message
 * label and yes/no buttons. Subclasses supply yes() and may override no(). Pressing yes runs yes()
 * and removes the dialog at once. Pressing no fades the dim layer, runs no(), then shrinks and
 * fades the panel, and removes the dialog when that animation ends.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.util.GSound;

public abstract class secondConfig extends GGroupEx {
    /**
     * init runs inside the constructor, so it executes before any subclass field initializer or
     * constructor body.
     */
    public secondConfig(String str){
        init(str);
    }
    public void init(String str){
        MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        // The dim layer takes touches, so they do not reach actors behind the dialog while it is
        // open.
        mengban.setTouchable(Touchable.enabled);
        // Fades the dim layer from alpha 0 to 0.7 over 0.3 s.
        mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));
        Group group = new Group();
        MyImage base = new MyImage(PAK_ASSETS.IMG_OUT005,640,360, 4);
        MyImgButton yes = new MyImgButton(PAK_ASSETS.IMG_OUT003,760,450,"yes", 4);
        MyImgButton no = new MyImgButton(PAK_ASSETS.IMG_OUT002,520,450,"no", 4);
        // Text colour is RGBA 0x2f261fff. The label is centred on x = 640 using its width at
        // construction time, so text changed later would not be re-centred.
        Label label = new Label(str,new Label.LabelStyle(MyAssets.font, new Color(0x2f261fff)));
        label.setPosition(640-label.getWidth()/2,285);
        // yes() runs first; the dialog is then detached and cleared with no closing animation.
        yes.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                yes();
                remove();
                clear();
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });
        no.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mengban.addAction(Actions.alpha(0,0.3f));
                no();
                // Runs after the shrink: it hides the panel, detaches the dialog from its parent
                // and clears it.
                Action hideAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor actor) {
                        group.setVisible(false);
                        remove();
                        clear();
                        return true;
                    }
                });
                Action action = Actions.scaleTo(0.1f,0.1f,0.3f, Interpolation.swingOut);
                Action action2 = Actions.alpha(0,0.3f);
                // The 0.3 s fade runs alongside the 0.3 s shrink, and the removal step follows the
                // shrink.
                group.addAction(Actions.parallel(action2,Actions.sequence(action,hideAction)));
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
                return true;
            }
        });
        group.addActor(base);
        group.addActor(label);
        group.addActor(yes);
        group.addActor(no);
        // The panel pivots on (640,360), the same point the panel is placed at, and pops in from
        // scale 0.
        group.setOrigin(640, 360);
        group.setScale(0);
        group.addAction(Actions.scaleTo(1,1,0.3f, Interpolation.swingOut));
        addActor(mengban);
        addActor(group);
    }
    /**
     * Optional hook called when No is released, before the closing animation starts; empty unless
     * overridden.
     */
    public void no(){

    }
    public abstract void yes();
}

/*
 * Exit-confirmation popup made of a backdrop that blocks touches beneath it and a panel with yes
 * and no buttons that scales up from the centre. The static isQuit flag keeps more than one popup
 * from being built; a second instance made while the flag is set stays empty. Yes ends the
 * process, while no shrinks and fades the panel and then removes the popup.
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
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.util.GSound;

/**
 * function 退出游戏
 **/
public class QuitGame extends GGroupEx {
    /**
     * Shared by all instances; it is set when a popup is built and cleared both by remove and by
     * the no button.
     */
    public static boolean isQuit;

    @Override
    public boolean remove() {
        isQuit = false;
        return super.remove();
    }

    public QuitGame(){
        if(!isQuit){
            isQuit = true;
            init();
        }
    }

    public void init(){
        final MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        // This backdrop is touchable, so taps outside the panel are absorbed instead of reaching
        // the screen beneath.
        mengban.setTouchable(Touchable.enabled);
        mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7F, 0.3F)));

        Group group = new Group();
        MyImage base = new MyImage(PAK_ASSETS.IMG_OUT005, 640F, 360F, 4);
        MyImage title = new MyImage(PAK_ASSETS.IMG_OUT004, 640F, 285F, 4);
        final MyImgButton yes = new MyImgButton(PAK_ASSETS.IMG_OUT003, 760F, 450F,"yes",  4);
        yes.addListener(new MyInputListener(){

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // System.exit(0) stops the JVM at once when the button is released.
                System.exit(0);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        final MyImgButton no = new MyImgButton(PAK_ASSETS.IMG_OUT002, 520F, 450F,"no",  4);
        no.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                QuitGame.isQuit = false;
                mengban.addAction(Actions.alpha(0, 0.3F));
                Action s = GSimpleAction.simpleAction(new GSimpleAction.GActInterface(){
                    @Override
                    public boolean run(float delta, Actor actor) {
                     group.setVisible(false);
                        QuitGame.this.remove();
                        QuitGame.this.clear();
                        return true;
                    }
                });
                Action action = Actions.scaleTo(0.1F,0.1F, 0.3F, Interpolation.swingOut);
                Action action2 = Actions.alpha(0, 0.3F);
                // The fade and the shrink run together for 0.3 s. The removal action s is
                // sequenced after the shrink, so the popup detaches only once it has visibly
                // closed.
                group.addAction(Actions.parallel(action2, Actions.sequence(action, s)));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
                return true;
            }
        });
        group.addActor(base);
        group.addActor(title);
        group.addActor(yes);
        group.addActor(no);

        group.setOrigin(640,360);
        group.setScale(0);
        group.addAction(Actions.scaleTo(1,1,0.3F, Interpolation.swingOut));
        addActor(mengban);
        addActor(group);
    }
}

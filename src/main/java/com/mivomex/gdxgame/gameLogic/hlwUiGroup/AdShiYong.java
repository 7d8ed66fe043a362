/*
 * Abstract popup that previews the player's current role, and a pet when one exists, as looping
 * spine animations. It has a confirm button and a close button whose outcomes subclasses supply
 * through yes() and no(). Construction may show an interstitial ad, then adds a touch-blocking
 * dimmed layer and a panel group that pops in from 40% scale. Closing decrements
 * PlayData.shiyongTimes, shrinks the panel away, removes the popup and calls no(); confirming only
 * calls yes(). refreshRole and refreshPet each look up their ID through MyUItools every time they
 * are called.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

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
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;

public abstract class AdShiYong extends Group {

    /**
     * Per-pet position offsets indexed by pet ID, so these arrays cover IDs 0 to 3. Pet 3 moves 30
     * left and 30 down, pet 1 moves 20 down, and the others stay put.
     */
    public float[] petoffx = {0, 0, 0, -30};
    public float[] petoffy = {0, -20, 0, -30};

    public AdShiYong() {
        if (MyADTools.isNoAandAD()) {
            MyADTools.showInterstitialAd_Dbao(null);
        }

        MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        // The dim layer is touchable, so touches on it are absorbed instead of reaching actors
        // beneath the popup.
        mengban.setTouchable(Touchable.enabled);
        mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));
        addActor(mengban);
        Group group = new Group();
        group.setOrigin(640, 360);
        MyImage base = new MyImage(PAK_ASSETS.IMG_OUT005, 640, 360, 4);
        MyImage tile = new MyImage(PAK_ASSETS.IMG_OPEN003, 640, 164, 4);
        MyImage tile1 = new MyImage(PAK_ASSETS.IMG_PUBLIC9, 640, 164, 4);

        MyImgButton yes = new MyImgButton(PAK_ASSETS.IMG_PUBLIC6, 640, 620, "yes", 4);
        yes.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // This neither removes the popup nor changes shiyongTimes; both are left to the
                // subclass's yes().
                AdShiYong.this.yes();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
                return true;
            }
        });

        MyImgButton x = new MyImgButton(PAK_ASSETS.IMG_PUBLIC13, 388, 174, "x", 4);
        x.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(1), Actions.alpha(1, 0.5f)));
        x.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Declining spends one of the counted offers at once, before the close animation
                // even starts.
                PlayData.shiyongTimes--;
                Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor actor) {
                        AdShiYong.this.remove();
                        AdShiYong.this.clear();
                        AdShiYong.this.no();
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

        group.addActor(base);
        group.addActor(tile);
        group.addActor(tile1);
        group.addActor(yes);
        group.addActor(x);

        // Without a pet the role is centered; otherwise role and pet sit side by side
        if (MyUItools.getPetNoPerID() == -1) {
            refreshRole(0, group);
        } else {
            // The offsets of 130 and -130 put the role at x 640 - 130 = 510 and the pet at x 640 +
            // 130 = 770.
            refreshRole(130, group);
            refreshPet(-130, group);
        }


        group.addAction(Actions.sequence(Actions.scaleTo(0.4f, 0.4f), Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut)));
        addActor(group);
    }


    public abstract void yes();

    public abstract void no();


    /**
     * Places a backdrop image and then the role spine at x = 640 - x, so a positive x shifts both
     * to the left, and the spine is added second so it draws over the backdrop. The role ID must
     * be a valid index into MyUItools.roleSpine; ChuangGuanBelow's start button only builds this
     * popup when that ID is not -1.
     */
    public void refreshRole(float x, Group group) {
        MyImage tile = new MyImage(PAK_ASSETS.IMG_PUBLIC8, 640 - x, 250, 4);
        int roleID = MyUItools.getRoleNoPerID();
        SpineActor role = new SpineActor(MyUItools.roleSpine[roleID]);
        role.setPosition(640 - x, 465);
        role.setAnimation(0, "stand", true);
        role.setScale(1.5f);

        group.addActor(tile);
        group.addActor(role);
    }

    public void refreshPet(float x, Group group) {
        MyImage tile = new MyImage(PAK_ASSETS.IMG_PUBLIC7, 640 - x, 250, 4);
        group.addActor(tile);

        // Reached only when getPetNoPerID() is not -1. The ID also indexes petoffx and petoffy, so
        // it must lie between 0 and 3.
        int petID = MyUItools.getPetNoPerID();
        SpineActor pet = new SpineActor(MyUItools.petSpine[petID]);
        // Example: pet 1 with x = -130 lands at (640 + 130 + 0, 435 - 20) = (770, 415).
        pet.setPosition(640 - x + petoffx[petID], 435 + petoffy[petID]);
        pet.setScale(2);
        pet.setAnimation(0, "move", true);
        group.addActor(pet);
    }
}

/*
 * Shows an animated search overlay that fills nine empty slots around the player's head with
 * randomly chosen heads, then calls the abstract refresh and closes. The static headId list
 * records the head image index for each slot: entry 0 is the player's role, and each later entry
 * is one filled slot. FxbRankingEx reads this list, so its rows depend on this search having run.
 * The cancel button only closes the overlay. It does not call refresh.
 */
package com.mivomex.gdxgame.gameLogic.hdms;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.action.exAction.MyDelayAction;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

import java.util.ArrayList;

public abstract class FxbSerch extends Group {
    /**
     * Shared by all instances and cleared at the start of init, so it only holds the latest
     * search. Entries are indexes into MyUItools.headPAK.
     */
    public static ArrayList<Integer> headId = new ArrayList<>();

    public FxbSerch() {
        init();
    }

    /**
     * Index of the next slot to fill. It goes from 1 up to 10 as addPeople runs, and slot 0 is the
     * player.
     */
    public int num = 1;

    public void init() {
        // Clearing first keeps a previous search's entries from shifting every index. The player's
        // role then becomes entry 0.
        headId.clear();
        headId.add(MyData.gameData.getRoleSelectId());
        MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        mengban.setTouchable(Touchable.enabled);
        mengban.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.alpha(0.7f, 0.3f)
        ));
        Group group = new Group();
        // Scaling happens around the screen center (640, 360), so the panel grows out from the
        // middle with a swing-out ease.
        group.setOrigin(640, 360);
        group.setScale(0);
        group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
        MyImage base = new MyImage(PAK_ASSETS.IMG_HDMS12, 640, 326, 4);
        MyImage me = new MyImage(MyUItools.headPAK[MyData.gameData.getRoleSelectId()], 423, 368, 4);
        MyImage meT = new MyImage(PAK_ASSETS.IMG_HDMS08, 423, 366, 4);
        MyImage serch = new MyImage(PAK_ASSETS.IMG_HDMS10, 660, 545, 4);
        MyImage serch1 = new MyImage(PAK_ASSETS.IMG_HDMS11, 540, 545, 4);
        serch1.setOrigin(serch1.getWidth() / 2, serch1.getHeight() / 2);
        serch1.addAction(Actions.repeat(-1, Actions.rotateBy(-360, 5)));
        MyImgButton cancel = new MyImgButton(PAK_ASSETS.IMG_HDMS09, 640, 650, "x", 4);
        cancel.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                FxbSerch.this.close(mengban, group);
            }
        });
        group.addActor(base);
        group.addActor(me);
        group.addActor(meT);
        group.addActor(cancel);
        group.addActor(serch);
        group.addActor(serch1);
        // Lays nine empty slots on a two-row grid of five columns, 109 apart across and 100 down,
        // with slot 0 being the player at (423, 368). Slot 7 lands at x = 2 * 109 + 423 = 641 and
        // y = 1 * 100 + 368 = 468.
        for (int i = 1; i < 10; i++) {
            MyImage headBase = new MyImage(PAK_ASSETS.IMG_HDMS07, i % 5 * 109 + 423, i / 5 * 100 + 368, 4);
            group.addActor(headBase);
        }
        addActor(mengban);
        addActor(group);
        addPeople(mengban, group, cancel);
    }

    /**
     * Fades the dark background and the panel over 0.3 seconds while the panel shrinks. Only when
     * the shrink ends does the final step hide the panel and take this overlay down.
     */
    public void close(MyImage mengban, Group group) {
        mengban.addAction(Actions.alpha(0, 0.3f));
        Action s = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                group.setVisible(false);
                remove();
                clear();
                return true;
            }
        });
        Action action = Actions.scaleTo(0.1f, 0.1f, 0.3f, Interpolation.swingOut);
        Action action2 = Actions.alpha(0, 0.3f);
        group.addAction(Actions.parallel(action2, Actions.sequence(action, s)));
    }

    /**
     * Runs nine rounds of a delay followed by adding one random head at slot num, so headId ends
     * with 10 entries. After that it fades the cancel button, waits 1 second, then calls refresh
     * and close in that order.
     */
    public void addPeople(MyImage mengban, Group group, MyImgButton cancel) {
        Action delay = MyDelayAction.delay(2, 0.1f, 0.9f);
        Action action3 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                cancel.addAction(Actions.alpha(0, 0.3f));
                return true;
            }
        });
        Action delay1 = Actions.delay(1);
        Action action4 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                refresh();
                close(mengban, group);
                return true;
            }
        });
        Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                int pakId = GTools.getRandom(0, MyUItools.headPAK.length - 1);
                MyImage head = new MyImage(MyUItools.headPAK[pakId], num % 5 * 109 + 423, num / 5 * 100 + 368, 4);
                group.addActor(head);
                headId.add(pakId);
                // About 30% of the time a second random head is drawn over slot num - 1 or num,
                // and headId there is overwritten. Math.max keeps the index at 1 or higher, so the
                // player's entry 0 is never replaced.
                if (Math.random() > 0.7f) {
                    int id = Math.max(1, GTools.getRandom(num - 1, num));
                    int pakId2 = GTools.getRandom(0, MyUItools.headPAK.length - 1);
                    MyImage head2 = new MyImage(MyUItools.headPAK[pakId2], id % 5 * 109 + 423, id / 5 * 100 + 368, 4);
                    group.addActor(head2);
                    headId.set(id, pakId2);
                }
                num++;
                return true;
            }
        });
        Action action2 = Actions.repeat(9, Actions.sequence(delay, action));
        group.addAction(Actions.sequence(action2, action3, delay1, action4));

    }




    public abstract void refresh();
}

/*
 * Builds the on-screen touch controls for a run and turns touches into moves for Rank.role. The
 * left half of the screen squats, the right half jumps, a full-screen area steers flight, and a
 * corner button pauses. Jump, squat and fly each sit in their own container, so removeJSFex can
 * empty all three at once when flight takes over. While the super item is active in superMode 1,
 * jump and squat map to flying up, down or to the centre. isTouchUp and isTouchDown record which
 * half is held, so releasing one half moves the role toward the half still pressed. Which controls
 * appear at start depends on tutorial progress in MyData.teach.
 */
package com.mivomex.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.map.MyMap;

public abstract class UIbutton extends GGroupEx {
    public MoveToAction flyAction;
    /**
     * isTouchUp is true while the right half is held and isTouchDown while the left half is held.
     * Each half's touchUp reads the other's flag.
     */
    public boolean isCanPause = false, isTouchUp, isTouchDown;
    public GGroupEx jumpEx, squatEX, flyEx;
    /**
     * Id returned by playLoopSound for the slide loop, kept so release can stop that exact
     * instance.
     */
    public long loopSound;

    /**
     * The containers are created first so the add methods below always have a parent. Squat and
     * jump appear only after the first game tutorial, and pause only after the pet tutorial.
     */
    public UIbutton() {
        initEx();
        if (MyData.teach.isPlayGame1()) {
            addSquat();
            addJump();
        }
        if (MyData.teach.isPet())
            addPause();
    }

    public void initEx() {
        jumpEx = new GGroupEx();
        squatEX = new GGroupEx();
        flyEx = new GGroupEx();
        addActor(jumpEx);
        addActor(squatEX);
        addActor(flyEx);
    }

    /**
     * Only the children are cleared; the three containers stay attached so addFly, addSquat and
     * addJump can refill them later.
     */
    public void removeJSFex() {
        jumpEx.clear();
        squatEX.clear();
        flyEx.clear();
    }

    /**
     * Shifts the touch y by (1 - zoom) * 720 to follow the camera zoom, then clamps the target.
     * Example: zoom 0.8 and y 300 give 300 + 144 = 444. The target is capped at 630 and held above
     * the zoom offset plus the role's collision area[3].
     */
    public void addFlyAction(float y, float time) {
        float Sy = y + (1f - GStage.getCamera().zoom) * 720;
        if (Sy > 630)
            Sy = 630;
        else if (Sy < (1f - GStage.getCamera().zoom) * 720 + Rank.role.getRoleCollision().getArea()[3])
            Sy = (1f - GStage.getCamera().zoom) * 720 + Rank.role.getRoleCollision().getArea()[3];
        // The previous move is removed first, so only one moveTo steers the role and quick drags
        // replace each other instead of stacking.
        if (flyAction != null)
            Rank.role.removeAction(flyAction);
        flyAction = Actions.moveTo(Rank.role.getX(),
                Sy, time, Interpolation.sineOut);
        Rank.role.addAction(flyAction);
    }

    /**
     * Replaces jump and squat with one invisible actor covering the full 1280 x 720 area, so any
     * touch steers the flight.
     */
    public void addFly() {
        removeJSFex();
        final Actor fly = new Actor();
        fly.setBounds(0, 0, 1280, 720);
        fly.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The first touch completes the sky tutorial: the flag is saved, the dim layer
                // goes, all actors resume, and the tutorial is removed 3.5 s later.
                if (!MyData.teach.isSkyTeach()) {
                    MyData.teach.setSkyTeach(true);
                    Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                        @Override
                        public boolean run(float delta, Actor actor) {
                            MyData.teach.removeTeach();
                            return true;
                        }
                    });
                    MyData.teach.removeMengban();
                    fly.addAction(Actions.sequence(Actions.delay(3.5f), action));
                    MyUItools.setALLRun();
                }
                addFlyAction(y, .3f);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Dragging steers only while PlayData.isSky is set, whereas a fresh touch always
                // moves the role.
                if (PlayData.isSky)
                    addFlyAction(y, .3f);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            }
        });
        flyEx.addActor(fly);
    }

    public void addSquat() {
        squatEX.clearChildren();
        MyImage down = new MyImage(PAK_ASSETS.IMG_PLAY003, 104, 620, 4);
        down.setOrigin(down.getWidth() / 2, down.getHeight() / 2);
        down.setScale(0f);
        down.addAction(Actions.sequence(Actions.scaleTo(0, 0),
                Actions.scaleTo(1, 1, .2f, Interpolation.pow2Out)));
        final Actor downActor = new Actor();
        // Left half of the screen, x 0 to 640, with height 600 starting at y 120.
        downActor.setBounds(0, 120, 640, 600);
        downActor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // While the wave item runs, the touch is still claimed (true is returned) but
                // nothing happens; touchUp still runs and calls toSquat_up.
                if (!(GameItem.itemTime_wave > 0)) {
                    isTouchDown = true;
                    if (GameItem.itemTime_super > 0 && Rank.role.superMode == 1) {
                        Rank.role.toFly_down();
                    } else {
                        // The slide loop starts only on a normal squat, yet touchUp always stops
                        // the last stored id.
                        loopSound = GSound.playLoopSound("moca.ogg");
                        Rank.role.toSquat_down();
                    }
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The flag is cleared first so the jump half's touchUp sees the left half as
                // released.
                isTouchDown = false;
                if (GameItem.itemTime_super > 0 && Rank.role.superMode == 1) {
                    if (isTouchUp)
                        Rank.role.toFly_up();
                    else
                        Rank.role.toFly_center();
                } else {
                    GSound.playSound(PAK_ASSETS.SOUND_SQUAT);
                }
                GSound.stopSound("moca.ogg", loopSound);
                Rank.role.toSquat_up();
            }
        });
        squatEX.addActor(down);
        squatEX.addActor(downActor);
    }

    /**
     * Releases the squat the same way touchUp does, without the release sound, for cases where no
     * release event will arrive. The slide loop stops as on touchUp.
     */
    public void squatLup() {
        isTouchDown = false;
        // Mirrors touchUp's super-mode branch so the role ends in the same flying position either
        // way.
        if (GameItem.itemTime_super > 0 && Rank.role.superMode == 1) {
            if (isTouchUp)
                Rank.role.toFly_up();
            else
                Rank.role.toFly_center();
        }
        GSound.stopSound("moca.ogg", loopSound);
        Rank.role.toSquat_up();
    }

    public abstract void pause();

    // Jumping is blocked in these stretches of the map until the first tutorial is done
    public boolean checkTeach() {
        // The ranges exclude their ends: runOverX 4000 blocks jumping, while exactly 3730 or 4280
        // does not. After the first tutorial it never blocks.
        if (!MyData.teach.isPlayGame1())
            if (MyMap.runOverX > 3730 && MyMap.runOverX < 4280)
                return true;
            else if (MyMap.runOverX > 5130 && MyMap.runOverX < 5630)
                return true;
            else if (MyMap.runOverX > 6100 && MyMap.runOverX < 6600)
                return true;
        return false;
    }

    public void addJump() {
        jumpEx.clearChildren();
        MyImage up = new MyImage(PAK_ASSETS.IMG_PLAY004, 1164, 620, 4);
        up.setOrigin(up.getWidth() / 2, up.getHeight() / 2);
        up.setScale(0f);
        up.addAction(Actions.sequence(Actions.scaleTo(0, 0),
                Actions.scaleTo(1, 1, .2f, Interpolation.pow2Out)));
        final Actor upActor = new Actor();
        // Right half of the screen, x 640 to 1280, same height band as the squat area.
        upActor.setBounds(640, 120, 640, 600);
        upActor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!(GameItem.itemTime_wave > 0)) {
                    // Returning false leaves the touch unclaimed, so this listener gets no touchUp
                    // for it and isTouchUp stays unchanged.
                    if (!checkTeach()) {
                        isTouchUp = true;
                        if (GameItem.itemTime_super > 0 && Rank.role.superMode == 1) {
                            Rank.role.toFly_up();
                        } else {
                            Rank.role.toJump();
                        }
                    } else
                        return false;
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isTouchUp = false;
                // A release during super mode drops toward the left half if it is still held,
                // otherwise it levels out to the centre.
                if (GameItem.itemTime_super > 0 && Rank.role.superMode == 1) {
                    if (isTouchDown)
                        Rank.role.toFly_down();
                    else
                        Rank.role.toFly_center();
                }
            }
        });
        jumpEx.addActor(up);
        jumpEx.addActor(upActor);
    }

    public void addPause() {
        // isCanPause records that the pause control exists; the button pops in from scale 0 at the
        // top-right corner.
        isCanPause = true;
        MyImgButton pause = new MyImgButton(PAK_ASSETS.IMG_PLAY002, 1230, 40, "", 4);
        pause.setOrigin(pause.getWidth() / 2, pause.getHeight() / 2);
        pause.setScale(0f);
        pause.addAction(Actions.sequence(Actions.scaleTo(0, 0),
                Actions.scaleTo(1, 1, .2f, Interpolation.pow2Out)));
        pause.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float inputX, float inputY, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float inputX, float inputY, int pointer, int button) {
                // Pausing itself is left to the subclass.
                UIbutton.this.pause();
            }
        });
        addActor(pause);
    }
}

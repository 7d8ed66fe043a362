/*
 * Runs tutorial prompts: as the map's runOverX passes fixed distances, it slows and pauses the
 * game and shows a dimmed overlay with a hint image and an animated finger. Every act rechecks all
 * five prompts, and each one fires once, guarded by its flag. Tapping the right half jumps and the
 * left half squats; either removes the overlay, restores BEGINSPEED and resumes. A squat released
 * while still inside its obstacle window pauses again and shows the squat prompt once more.
 */
package com.mivomex.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;

public class RankTeachPlay1 extends GGroupEx {

    /**
     * One flag per prompt so each fires only the first time its distance is reached.
     */
    private boolean isAddTeachJump, isAddTeachJump2,isAddTeachJump3;
    private boolean isAddTeachSquat1, isAddTeachSquat2;


    public RankTeachPlay1() {
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        addTeachJump();
        addTeachJump2();
        addTeachJump3();
        addTeachSquat1();
        addTeachSquat2();
    }

    public void addTeachJump() {
        if (!isAddTeachJump && MyMap.runOverX >= 2320) {
            isAddTeachJump = true;
            // The first jump prompt also adds the jump button to the UI; the first squat prompt
            // does the same for squat.
            RankUI.uIbutton.addJump();
            addTeachJumpAction(PAK_ASSETS.IMG_PLAY020);
        }
    }
    public void addTeachJump2() {
        if (!isAddTeachJump2&& MyMap.runOverX>= 4280) {
            isAddTeachJump2 = true;
            addTeachJumpAction(PAK_ASSETS.IMG_PLAY021);
        }
    }
    public void addTeachJump3() {
        // Two jump prompts come close together, at 4280 and 4390, both with the same hint image.
        if (!isAddTeachJump3&&MyMap.runOverX >= 4390)

        {
            isAddTeachJump3 = true;
            addTeachJumpAction(PAK_ASSETS.IMG_PLAY021);
        }
    }
    public void addTeachSquat1() {
        if (!isAddTeachSquat1&& MyMap.runOverX >= 5630) {
            isAddTeachSquat1 = true;
            RankUI.uIbutton.addSquat();
            // Distance window for this squat: standing up is refused while runOverX is between
            // 5630 and 5730.
            addTeachSquatAction(5630,5730);
        }
    }
    public void addTeachSquat2() {
        if (!isAddTeachSquat2&& MyMap.runOverX>= 6600) {
            isAddTeachSquat2 = true;
            addTeachSquatAction(6600,7125);
        }
    }

    public void addTeachJumpAction(int titlePAK) {
        // Starts the gradual stop first; the overlay below appears at once while the map is still
        // slowing.
        addToStopAction();
        final GGroupEx groupEx = new GGroupEx();
        MyImage title = new MyImage(titlePAK, 640, 205, 4);
        MyImage cover = new MyImage(PAK_ASSETS.IMG_BLACKCOVER, 640, 360, 4);
        final SpineActor hand = new SpineActor(PAK_ASSETS.SPINE_FINGER);
        hand.setAnimation(0, State.animation.toString(), true);
        // The finger is placed at the lower right, flipped and rotated to point at the jump area.
        hand.setPosition(1164, 626);
        hand.setFlipY(true);
        hand.setFlipX(true);
        hand.setRotation(250);

        cover.setTouchable(Touchable.enabled);
        Actor actor = new Actor();
        // Invisible hit area over the right half (x 640 to 1280, y 120 to 720); the cover is
        // touchable too, so taps elsewhere do nothing.
        actor.setBounds(640, 120, 640, 600);
        actor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true is what makes scene2d deliver the matching touchUp to this
                // listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                //进行跳起 然后删除掉界面 开始游戏
                clearActions();
                // The clearActions call just above cancels a stop sequence still running, so it
                // cannot pause the game after this resume.
                addToRunAction(groupEx);
                Rank.role.toJump();
            }
        });
        cover.setAlpha(0);
        title.setAlpha(0);
        hand.setAlpha(0);

        title.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.2f)));
        cover.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.2f)));
        hand.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.2f)));
        hand.setOrigin(getWidth() / 2, getHeight() / 2);

        SequenceAction sequenceAction = Actions.sequence();
        hand.setScale(0.8f);
        sequenceAction.addAction(Actions.scaleTo(0.7f, 0.7f, 1));
        sequenceAction.addAction(Actions.scaleTo(0.8f, 0.8f, 1.5f));
        // A count of -1 repeats forever: the finger pulses from 0.8 to 0.7 over 1 s and back over
        // 1.5 s until the overlay is removed.
        Action repeat = Actions.repeat(-1, sequenceAction);
        hand.addAction(repeat);

        groupEx.addActor(cover);
        groupEx.addActor(title);
        groupEx.addActor(hand);
        groupEx.addActor(actor);
        addActor(groupEx);
    }

    public void addTeachSquatAction(final float begin, final float end) {
        // The first squat prompt slows to a stop; a repeat after an early release goes through
        // addTeachSquatGoonAction, which pauses at once.
        addToStopAction();
        addTeachSquat(begin, end);

    }

    public void addTeachSquatGoonAction(final float begin, final float end) {
        addToStopFastAction();
        addTeachSquat(begin, end);

    }

    public void addTeachSquat(final float begin, final float end) {
        final GGroupEx groupEx = new GGroupEx();
        MyImage title = new MyImage(PAK_ASSETS.IMG_PLAY022, 640, 205, 4);
        MyImage cover = new MyImage(PAK_ASSETS.IMG_BLACKCOVER, 640, 360, 4);
        final SpineActor hand = new SpineActor(PAK_ASSETS.SPINE_FINGER);
        hand.setAnimation(0, State.animation.toString(), true);
        // The finger sits at the lower left, unflipped, over the squat area.
        hand.setPosition(102, 622);
        cover.setTouchable(Touchable.enabled);
        Actor actor = new Actor();
        // Squat hit area: left half, x 0 to 640, y 120 to 720.
        actor.setBounds(0, 120, 640, 600);
        actor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                //进行下蹲 然后删除掉界面 开始游戏
                clearActions();
                // The squat starts on press, not release, and the overlay fades out fast (0.05 s)
                // so the role can hold the squat through the obstacle.
                addToRunActionFAST(groupEx);
                Rank.role.toSquat_down();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Released too early: pause and show the prompt again for the same window. E.g.
                // with window 5630 to 5730, a release at 5700 prompts again; at 5730 or later the
                // role stands up.
                if (!isCanSquatUp(begin, end)) {
                    addTeachSquatGoonAction(begin, end);
                } else {
                    GSound.playSound(PAK_ASSETS.SOUND_SQUAT);
                    Rank.role.toSquat_up();
                }

            }
        });
        cover.setAlpha(0);
        title.setAlpha(0);
        hand.setAlpha(0);

        title.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.2f)));
        cover.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.2f)));
        hand.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.2f)));
        hand.setOrigin(getWidth() / 2, getHeight() / 2);

        SequenceAction sequenceAction = Actions.sequence();
        hand.setScale(0.8f);
        sequenceAction.addAction(Actions.scaleTo(0.7f, 0.7f, 1));
        sequenceAction.addAction(Actions.scaleTo(0.8f, 0.8f, 1.5f));
        Action repeat = Actions.repeat(-1, sequenceAction);
        hand.addAction(repeat);

        groupEx.addActor(cover);
        groupEx.addActor(title);
        groupEx.addActor(hand);
        groupEx.addActor(actor);
        addActor(groupEx);
    }

    public boolean isCanSquatUp(float begin, float end) {
        // Open interval: exactly begin or end counts as outside, so standing is allowed there.
        return !(MyMap.runOverX > begin && MyMap.runOverX < end);
    }

    public void addToRunAction(final GGroupEx groupEx) {
        Action r = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                groupEx.remove();
                return true;
            }
        });
        // Speed is reset to BEGINSPEED whatever it had slowed to.
        MyRankMap.setMapSpeed(MyRankMap.BEGINSPEED);
        MyUItools.setALLRun();
        // Fades out over 0.2 s, then the removal step detaches the overlay.
        groupEx.addAction(Actions.sequence(Actions.alpha(0, 0.2f), r));
    }

    public void addToRunActionFAST(final GGroupEx groupEx) {
        Action r = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                groupEx.remove();
                return true;
            }
        });
        MyRankMap.setMapSpeed(MyRankMap.BEGINSPEED);
        MyUItools.setALLRun();
        groupEx.addAction(Actions.sequence(Actions.alpha(0, 0.05f), r));
    }

    public void addToStopAction() {
        Action s = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                // Each step cuts map speed by 0.2, clamped at 0.
                MyRankMap.setMapSpeed(Math.max(0, MyRankMap.getMapSpeed() - 0.2f));
                return true;
            }
        });
        Action m = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                MyUItools.setPause();
                return true;
            }
        });
        // There are 25 steps, so speed drops by at most 5 (25 × 0.2) and the pause step runs after
        // them; e.g. from speed 3 the map sits at 0 for the last 10 steps before pausing.
        Action action = Actions.sequence(Actions.repeat(25, s), m);
        addAction(action);
    }

    public void addToStopFastAction() {
        // Pauses at once with no slowdown; used when a squat prompt is shown again.
        MyUItools.setPause();
    }
}

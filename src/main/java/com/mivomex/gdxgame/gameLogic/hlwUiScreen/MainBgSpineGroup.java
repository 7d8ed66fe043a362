/*
 * Builds the home-screen background for the level read from MyData.jiaYuanRecord. The level picks
 * a scale and one of four slot tables. Each purchased role gets a draggable MainBgSpine at its
 * slot, and purchased pets are placed from per-level coordinate rows. Each MainBgSpine pairs a
 * SpineActor with a shadow that follows it, and loops a walk out and back after a random delay.
 * Dragging cancels that loop and moves the whole MainBgSpine group; releasing slides the group
 * home and restarts the loop.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.action.exAction.MyDelayAction;
import com.mivomex.gdxgame.core.action.exAction.MyMoveByAction;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GShapeSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

public class MainBgSpineGroup extends GGroupEx {

    /**
     * Level 0 slots, one row per slot: x, y and a facing sign. Row i belongs to role roleID[i]. A
     * facing of -1 mirrors the role and reverses its walk direction.
     */
    private float[][] xy1 = new float[][]{
            {400, 593, 1}, {152, 600, 1}, {680, 610, -1}, {300, 620, 1}, {880, 620, 1},
            {780, 625, -1}, {1117, 630, -1}, {500, 630, 1}, {1000, 633, -1}, {615, 645, 1}
    };

    /**
     * Maps slot index to a role index in getRolePurchased and MyUItools.roleSpine. Slots are added
     * in this order, so later slots draw over earlier ones.
     */
    private int[] roleID = new int[]{9, 8, 1, 7, 4, 3, 5, 2, 6, 0};


    /**
     * Level 1 slots, laid out like xy1.
     */
    private float[][] xy2 = new float[][]{
            {680, 483, 1}, {507, 490, 1}, {880, 500, -1}, {600, 510, 1}, {1040, 510, 1},
            {960, 520, -1}, {1167, 525, -1}, {720, 530, 1}, {1100, 543, -1}, {800, 565, 1}
    };


    /**
     * Level 2 slots, laid out like xy1.
     */
    private float[][] xy3 = new float[][]{
            {600, 483, 1}, {434, 490, 1}, {690, 500, -1}, {530, 510, 1}, {850, 510, 1},
            {750, 520, -1}, {800, 525, -1}, {515, 528, 1}, {830, 543, -1}, {608, 550, 1}
    };

    /**
     * Level 3 slots, laid out like xy1; the constructor also uses them for any other level.
     */
    private float[][] xy4 = new float[][]{
            {600, 483, 1}, {488, 490, 1}, {690, 500, -1}, {530, 510, 1}, {810, 510, 1},
            {700, 520, -1}, {755, 525, -1}, {515, 528, 1}, {790, 543, -1}, {608, 550, 1}
    };

    /**
     * Set by the constructor before any role is built, because MainBgSpine walk distances read it
     * through the outer instance; it also sizes the dragon.
     */
    float scale = 1F;

    /**
     * Pet rows are indexed directly by level and hold x, y.
     */
    private float[][] ciweixy = new float[][]{
            {206, 616}, {206, 616}, {187, 584}, {257, 574}, {257, 574}, {257, 574}, {257, 574}, {257, 574}
    };

    private float[][] hudiexy = new float[][]{
            {1091, 484}, {1091, 484}, {1060, 474}, {1033, 474}, {1033, 474}, {1033, 474}, {1033, 474}, {1033, 474}
    };

    private float[][] monkeyXY = new float[][]{
            {270, 194}, {420, 250}, {370, 215}, {445, 230}, {445, 230}, {445, 230}, {445, 230}, {445, 230}
    };
    private float[][] longXY = new float[][]{
            {1060, 118}, {937, 118}, {1042, 108}, {1030, 162}, {960, 162}, {960, 162}, {960, 162}, {960, 162}
    };


    public MainBgSpineGroup() {
        float[][] xy;
        // For example, level 2 gives scale 0.6 and table xy3.
        switch (MyData.jiaYuanRecord.getLev()) {
            case 0:
                scale = 1F;
                xy = xy1;
                break;
            case 1:
                scale = 0.7F;
                xy = xy2;
                break;
            case 2:
                scale = 0.6F;
                xy = xy3;
                break;
            case 3:
                scale = 0.55F;
                xy = xy4;
                break;
            // Any level above 3, or a negative one, reuses the level 3 layout.
            default:
                scale = 0.55F;
                xy = xy4;
        }
        // xy1.length bounds all four tables, since each has ten rows. An unpurchased role leaves
        // its slot empty; the other roles keep their positions.
        for (int i = 0; i < xy1.length; i++) {
            if (MyData.gameData.getRolePurchased()[roleID[i]]) {
                MainBgSpine role = new MainBgSpine(MyUItools.roleSpine[roleID[i]], xy[i][0], xy[i][1], xy[i][2]);
                addActor(role);
            }
        }
        // Pets are added after the roles, so they draw on top of them.
        addCiwei();
        addhudie();
        addMonkeyKing();
        addlong();


    }


    public void addCiwei() {
        // Shown only from level 1 on, and only when pet 0 is purchased.
        if (MyData.jiaYuanRecord.getLev() >= 1 && MyData.gameData.getPetPurchased()[0]) {
            SpineActor ciwei = new SpineActor(PAK_ASSETS.SPINE_PET1);
            ciwei.setAnimation(0, State.breath.toString(), true);
            ciwei.setPosition(ciweixy[MyData.jiaYuanRecord.getLev()][0], ciweixy[MyData.jiaYuanRecord.getLev()][1]);
            addActor(ciwei);
        }
    }


    public void addhudie() {
        // Shown only from level 2 on, and only when pet 1 is purchased; drawn mirrored.
        if (MyData.jiaYuanRecord.getLev() >= 2 && MyData.gameData.getPetPurchased()[1]) {
            SpineActor hudie = new SpineActor(PAK_ASSETS.SPINE_PET3);
            hudie.setFlipX(true);
            hudie.setAnimation(0, State.breath.toString(), true);
            hudie.setPosition(hudiexy[MyData.jiaYuanRecord.getLev()][0], hudiexy[MyData.jiaYuanRecord.getLev()][1]);
            addActor(hudie);
        }
    }

    public void addMonkeyKing() {
        // Has no level condition, unlike the first two pets.
        if (MyData.gameData.getPetPurchased()[2]) {
            SpineActor monkey = new SpineActor(PAK_ASSETS.SPINE_PET2);
            monkey.setAnimation(0, State.breath.toString(), true);
            monkey.setPosition(monkeyXY[MyData.jiaYuanRecord.getLev()][0], monkeyXY[MyData.jiaYuanRecord.getLev()][1]);
            addActor(monkey);
        }
    }

    public void addlong() {
        if (MyData.gameData.getPetPurchased()[3]) {
            SpineActor dragon = new SpineActor(PAK_ASSETS.SPINE_PET4);
            // The only pet sized by the level scale; at level 3 it draws at 0.55.
            dragon.setScale(scale);
            dragon.setFlipX(true);
            dragon.setAnimation(0, State.breath.toString(), true);
            dragon.setPosition(longXY[MyData.jiaYuanRecord.getLev()][0], longXY[MyData.jiaYuanRecord.getLev()][1]);
            addActor(dragon);
        }
    }

    /**
     * One draggable role: a shadow, the role spine, and a touch-area group that tracks the role as
     * it walks.
     */
    class MainBgSpine extends GGroupEx {

        private SpineActor role;
        private Actor touch;
        private GGroupEx touchEx;
        private MyImage shadow;
        /**
         * Size of the touch rectangle around the role.
         */
        private float w = 60, h = 130;
        /**
         * Pointer position at touch down, in touchEx's local coordinates.
         */
        private float startX;
        private float startY;
        private float oX, oY;
        private float facing;
        /**
         * The role's spawn point: the target of the loop's return moves, and the reference act
         * uses to shift the touch area.
         */
        private float startTouchX;
        private float startTouchY;
        private GShapeSprite gShapeSprite1;

        /**
         * initSpine must run before initArea, because the touch bounds read the role's position.
         */
        public MainBgSpine(int pakIndex, float x, float y, float facing) {
            startTouchX = x;
            startTouchY = y;
            this.facing = facing;
            initSpine(pakIndex, x, y, facing);
            initArea();
        }


        @Override
        public void act(float delta) {
            super.act(delta);
            // Touch bounds are fixed at spawn, so the group is shifted by the role's offset from
            // spawn. For example, a role spawned at (400, 593) now at (500, 600) puts touchEx at
            // (100, 7).
            touchEx.setPosition(role.getX() - startTouchX, role.getY() - startTouchY);
        }

        public void initArea() {
            touchEx = new GGroupEx();
            touch = new Actor();
            // The rectangle is 60 wide, centred on the role's spawn x, and spans 130 down from its
            // spawn y.
            touch.setBounds(role.getX() - w / 2, role.getY() - h, w, h);
            gShapeSprite1 = new GShapeSprite();
            gShapeSprite1.setColor(Color.GRAY);
            gShapeSprite1.createRectangle(true, role.getX() - w / 2, role.getY() - h, w, h);
            touchEx.addActor(touch);
            addActor(touchEx);
            // The listener sits on touchEx, so touches that hit its child actor bubble up to it.
            touchEx.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    startX = x;
                    startY = y;
                    role.setAnimation(0, "touch", true);
                    // Clearing both stops the role's walk loop and any running slide back on the
                    // group, so neither fights the drag.
                    role.clearActions();
                    MainBgSpine.this.clearActions();
                    shadow.setVisible(false);
                    // Returning true makes this listener receive the drag and release for this
                    // pointer.
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    // Local coordinates move with the group, so this is the pointer's drift from
                    // the grab point. Moving the group by it keeps the grab point under the
                    // pointer.
                    oX = x - startX;
                    oY = y - startY;
                    // The unqualified setPosition resolves to MainBgSpine.this, so the whole group
                    // moves while the role keeps its position inside it.
                    setPosition(getX() + oX, getY() + oY);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    addResumeAction();
                }
            });

        }


        public void addResumeAction() {
            // The group's own offset goes back to zero, which undoes the drag.
            Action move2 = Actions.moveTo(0, 0, 0.5f);
            Action action2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float v, Actor actor) {
                    role.setAnimation(0, "stand", true);
                    shadow.setVisible(true);
                    return true;
                }
            });
            addAction(Actions.sequence(move2, action2));
            // The loop restarts at once from wherever the role stopped; its moveTo steps later
            // bring it back to the spawn point.
            addLoopAction(role, startTouchX, startTouchY, facing);

        }

        public void initSpine(int pakIndex, float x, float y, float facing) {
            // The shadow is created before the role, because the role's act override repositions
            // it.
            shadow = new MyImage(PAK_ASSETS.IMG_SHADOWS, x, y, Align.bottom);
            shadow.setOrigin(shadow.getWidth() / 2, shadow.getHeight() / 2);
            role = new SpineActor(pakIndex) {
                @Override
                public void act(float delta) {
                    super.act(delta);
                    // Keeps the shadow under the role every frame, including during walks.
                    shadow.setPosition(getX(), getY());
                }
            };
            role.setAnimation(0, "stand", true);
            role.setDefaultMix(0.2f);
            role.setPosition(x, y);

            // The loop begins with a delay, so setting the flip after this call still takes effect
            // before any walk.
            addLoopAction(role, x, y, facing);
            if (facing < 0) {
                role.setFlip(true, false);
            } else {
                role.setFlip(false, false);

            }
            // The shadow is added before the role, so it draws beneath it.
            addActor(shadow);
            addActor(role);

        }

        public void addLoopAction(SpineActor role, float x, float y, float facing) {
            // A random first wait of 0 to 20 seconds, so roles do not walk in step.
            float firstTime = (float) (Math.random() * 20);
            Action delay1 = MyDelayAction.delay(firstTime, 3, 20);
            Action action1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float delta, Actor actor) {
                    if (facing < 0) {
                        role.setFlip(true, false);
                    } else {
                        role.setFlip(false, false);

                    }

                    role.setAnimation(0, "walk", true);
                    return true;
                }
            });
            // Walk amounts scale with the level. At level 1 with facing 1, the arguments are 70
            // and 140.
            Action move1 = MyMoveByAction.moveBy(2, 3, facing * 100 * scale, facing * 200 * scale, 0, 0);
            Action action2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float delta, Actor actor) {
                    role.setAnimation(0, "stand", true);
                    return true;
                }
            });
            Action delay2 = MyDelayAction.delay(2, 6, 20);

            Action action3 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float delta, Actor actor) {
                    // Flips opposite to the facing so the role turns around before heading back.
                    if (facing < 0) {
                        role.setFlip(false, false);
                    } else {
                        role.setFlip(true, false);

                    }
                    role.setAnimation(0, "walk", true);
                    return true;
                }
            });
            // Returns to spawn over 3 seconds. move3 then walks the same scaled amounts past it in
            // the opposite direction.
            Action move2 = Actions.moveTo(x, y, 3);
            Action move3 = MyMoveByAction.moveBy(2, 3, -facing * 100 * scale, -facing * 200 * scale, 0, 0);

            Action action4 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float delta, Actor actor) {
                    role.setAnimation(0, "stand", true);
                    return true;
                }
            });
            Action delay4 = MyDelayAction.delay(2, 6, 20);

            Action action6 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float delta, Actor actor) {
                    // Turns back to the original facing before walking home again.
                    if (facing < 0) {
                        role.setFlip(true, false);
                    } else {
                        role.setFlip(false, false);
                    }

                    role.setAnimation(0, "walk", true);
                    return true;
                }
            });
            Action move4 = Actions.moveTo(x, y, 3);

            Action action7 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                @Override
                public boolean run(float delta, Actor actor) {
                    role.setAnimation(0, "stand", true);
                    return true;
                }
            });
            // A count of -1 repeats the sequence forever. Each cycle: wait, walk out, stand, wait,
            // turn, walk home, walk to the other side, stand, wait, turn back, walk home, stand.
            Action action = Actions.repeat(-1, Actions.sequence(delay1,
                    action1, move1, action2, delay2, action3, move2,
                    move3, action4, delay4, action6, move4, action7));
            role.addAction(action);
        }
    }
}

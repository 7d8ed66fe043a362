/*
 * A pet that follows the player's role and, every 17 s, runs one of four skills chosen by its id:
 * spawning a random item, absorbing obstacles near it, a rebirth that only grants
 * GameItem.itemFreeBirth at creation, or a shield that sticks to the role. Each frame act copies
 * the role's scale, moves the pet, advances the active skill and returns to the move clip when the
 * skill ends. The state it shares is the static GameItem timers and flags (itemTime_super,
 * itemTime_magnet, isShiled) and Rank.role, which must exist before the first act. An effect group
 * added next to the pet on the UI layer tracks the pet's "x" bone each frame.
 */
package com.mivomex.gdxgame.core.spineActor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.action.exAction.MyTrackAction;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.MyPoolImage;
import com.mivomex.gdxgame.core.actor.MyPoolSprite;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.exSprite.particle.GParticleSprite;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GGameLayer;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.game.Task;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;
import com.mivomex.gdxgame.gameLogic.playScene.GameItem;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

public class SpinePet extends SpineActor {
    private String animationName;
    public static final String MOVE = "move", SKILL = "skill", SKILL2 = "skill2";
    private boolean animationComplete;
    /**
     * Seconds left in the active skill; the repeating action sets it to SKILLTIME, and runSkill
     * counts it down, never below 0.
     */
    private float skillTimeNow;
    /**
     * The skill fires every SKILLTIME + SKILLTIMEOFF = 17 s.
     */
    private final float SKILLTIME = 4, SKILLTIMEOFF = 13;
    /**
     * Only the RANDOMITEM skill sets this, which makes that skill fire once per trigger even
     * though its timer stays above zero.
     */
    private boolean isSkillOver;
    private skill skillType;
    public GEffectGroup gEffectGroup;

    AnimationState.AnimationStateAdapter animationListener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void start(AnimationState.TrackEntry entry) {
            setAnimationComplete(false);
        }

        @Override
        public void end(AnimationState.TrackEntry entry) {
            setAnimationComplete(true);
        }

        @Override
        public void complete(AnimationState.TrackEntry entry) {
            setAnimationComplete(true);
        }
    };

    public GEffectGroup getgEffectGroup() {
        return gEffectGroup;
    }

    public void setAnimationComplete(boolean b) {
        animationComplete = b;
    }

    public boolean getAnimationComplete() {
        return animationComplete;
    }

    public String getAnimationName() {
        return animationName;
    }

    public void setAnimationName(String animationName) {
        this.animationName = animationName;
    }

    public void changeAnimation(String animationName, boolean isLoop) {
        setAnimation(0, animationName, isLoop);
        this.setAnimationName(animationName);
    }

    /**
     * MyUItools.petSpine maps the pet id to its Spine asset. The move clip is set before the
     * listener is attached, so animationComplete starts false.
     */
    public SpinePet(int id) {
        super(MyUItools.petSpine[id]);


        setDefaultMix(0);
        changeAnimation(MOVE, true);
        initSkill(id);

        addSkillAction();

        addStateListener(animationListener);

        // Effects added to this group follow the pet's "x" bone, positioned in the pet's
        // coordinates.
        gEffectGroup = new GEffectGroup() {
            //给特效赋予位置
            @Override
            public void act(float delta) {
                super.act(delta);
                float px = SpinePet.this.getSkeleton().findBone("x").getWorldX(); //得到基准点对应的坐标
                float py = SpinePet.this.getSkeleton().findBone("x").getWorldY();
                setPosition(SpinePet.this.getX() + px, SpinePet.this.getY() + py);
            }
        };

        GStage.addToGameLayer(GGameLayer.ui, this);
        GStage.addToGameLayer(GGameLayer.ui, gEffectGroup);
    }


    /**
     * Per trigger: with the shield skill and an active super-item timer, only the timer is set,
     * and runSkill keeps the move clip and holds the timer until that super time ends. In every
     * other case the skill clip plays once, and the timer and one-shot flag are reset.
     */
    public void addSkillAction() {
        Action action1 = Actions.delay(SKILLTIME + SKILLTIMEOFF);
        Action action2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                if (GameItem.itemTime_super > 0 && skillType == skill.SHILED) {
                    skillTimeNow = SKILLTIME;
                } else {
                    skillTimeNow = SKILLTIME;
                    // Resetting isSkillOver lets the one-shot RANDOMITEM skill fire once more.
                    isSkillOver = false;
                    changeAnimation(SKILL, false);
                }
                return true;
            }
        });

        Action action = Actions.sequence(action1, action2);
        action = Actions.repeat(-1, action);
        addAction(action);
    }

    /**
     * The pet goes back to moving when the skill clip completes or when the timer reaches zero,
     * whichever comes first.
     */
    private void autoChangeAnimation() {
        if (getAnimationName().equals(SKILL) && getAnimationComplete()) {
            changeAnimation(MOVE, true);

        } else if (getAnimationName().equals(SKILL) && skillTimeNow <= 0) {
            changeAnimation(MOVE, true);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Matches the role's vertical scale, and clearItem sizes its area from this scale.
        setScale(Rank.role.getScaleY());

        runPosition();
        runSkill(delta);


        autoChangeAnimation();

    }

    /**
     * Exactly one action means only the endless skill loop is present, so a new 0.4 s follow move
     * is queued only once the previous one has finished. This stops moves from stacking up.
     */
    public void addMoveAction(float px, float py) {
        //非盾宠状态宠物追随
        Action action;
        if (getActions().size == 1) {
            action = Actions.moveTo(px, py, 0.4f, Interpolation.sineOut);
            addAction(action);
        }
    }

    /**
     * The id must be 0 to 3; any other value leaves skillType null, and the enum switches in act
     * depend on it.
     */
    public void initSkill(int petId) {
        switch (petId) {
            case 0:
                skillType = skill.RANDOMITEM;
                break;
            case 1:
                skillType = skill.CLEAR;
                break;
            case 2:
                skillType = skill.REBIRTH;
                // Rebirth acts only here, at creation; its runSkill case does nothing.
                GameItem.itemFreeBirth = 1;
                break;
            case 3:
                skillType = skill.SHILED;
                break;
        }
    }

    public void runPosition() {
        float px, py;
        // While the magnet timer runs or the clear skill is active, the pet moves ahead of the
        // role at (+180, -170).
        boolean isMovePosition = (GameItem.itemTime_magnet > 0) || (skillType == skill.CLEAR && skillTimeNow > 0);

        if (isMovePosition) {
            px = Rank.role.getX() + 180;
            py = Rank.role.getY() - 170;
        } else {
            // Behind the role, scaled by the mean of the role's scaleX and 1. Example: scaleX 1
            // gives (-120, -190), and scaleX 0.5 gives a factor of 0.75, so (-90, -142.5).
            px = Rank.role.getX() - 120 * (Rank.role.getScaleX() + 1) / 2;
            py = Rank.role.getY() - 190 * (Rank.role.getScaleX() + 1) / 2;
        }

        switch (skillType) {
            case RANDOMITEM:
                addMoveAction(px, py);
                break;
            case CLEAR:
                addMoveAction(px, py);
                break;
            case REBIRTH:
                addMoveAction(px, py);
                break;
            case SHILED:
                // While the shield clip is the current animation, the pet snaps to the role's "x"
                // bone every frame instead of easing, and the shared shield flag is raised.
                // Otherwise the flag is cleared.
                if (getAnimationName().equals(SKILL)) {
                    float px2 = Rank.role.getSkeleton().findBone("x").getWorldX(); //得到基准点对应的坐标
                    float py2 = Rank.role.getSkeleton().findBone("x").getWorldY();

                    setPosition(Rank.role.getX() + px2, Rank.role.getY() + py2);
                    GameItem.isShiled = true;
                } else {
                    addMoveAction(px, py);
                    GameItem.isShiled = false;

                }
                break;
        }

    }

    private void runSkill(float delta) {
        // Nothing runs once the timer is spent or the one-shot skill has already fired.
        if (skillTimeNow <= 0 || isSkillOver) {
            return;
        }
        switch (skillType) {
            case RANDOMITEM:
                // The flag is set before the item is spawned, so exactly one item appears per
                // trigger. The timer drops by only one frame, so the return to move comes from the
                // clip completing.
                isSkillOver = true;
                skillTimeNow = Math.max(0, skillTimeNow - delta);
                randomItem();
                //随机给出一个道具

                break;
            // For about 4 s the timer counts down and obstacles are absorbed on every frame.
            case CLEAR:
                //吸取宠物范围内的障碍物
                skillTimeNow = Math.max(0, skillTimeNow - delta);

                clearItem();
                break;
            case SHILED:
                // The shield timer is held while the super item is active, and the pet shows the
                // move clip. Otherwise the timer counts down and the skill clip is requested
                // whenever the current name is not the skill.
                if (GameItem.itemTime_super > 0) {
                    if (!getAnimationName().equals(MOVE)) {
                        changeAnimation(MOVE, true);
                    }
                } else {
                    skillTimeNow = Math.max(0, skillTimeNow - delta);
                    if (!getAnimationName().equals(SKILL)) {
                        changeAnimation(SKILL, false);
                    }
                }
                break;
            case REBIRTH:
                break;
        }
    }

    public void randomItem() {
        // Does nothing in sky mode.
        if (!PlayData.isSky) {
            int spineIndex, imgIndex;
            SpineItem actor;
            // Each case pairs a spine index with an image index; default repeats case 4.
            int random = GTools.getRandom(0, 4);
            switch (random) {
                case 0:
                    spineIndex = PAK_ASSETS.SPINE_S201A;
                    imgIndex = PAK_ASSETS.IMG_S201A;
                    break;
                case 1:
                    spineIndex = PAK_ASSETS.SPINE_S202A;
                    imgIndex = PAK_ASSETS.IMG_S202A;
                    break;
                case 2:
                    spineIndex = PAK_ASSETS.SPINE_S204A;
                    imgIndex = PAK_ASSETS.IMG_S204A;
                    break;
                case 3:
                    spineIndex = PAK_ASSETS.SPINE_S205A;
                    imgIndex = PAK_ASSETS.IMG_S205A;
                    break;
                case 4:
                    spineIndex = PAK_ASSETS.SPINE_S206A;
                    imgIndex = PAK_ASSETS.IMG_S206A;
                    break;
                default:
                    spineIndex = PAK_ASSETS.SPINE_S206A;
                    imgIndex = PAK_ASSETS.IMG_S206A;
                    break;
            }

            actor = new SpineItem(spineIndex, 3);
            String name = MyAssetsTools.getImageName(imgIndex);
            // Drops the last four characters of the image name; for example "item.png" would
            // become "item". The image name must therefore be at least four characters long.
            actor.setName(name.substring(0, name.length() - 4));
            // Appears 900 units ahead in map coordinates, at a random height between 425 and 525,
            // and grows from 0.3 to full size over 0.3 s.
            float x = 900 + MyMap.runOverX;
            float y = GTools.getRandom(425, 525);
            actor.setPosition(x, y);
            actor.setAnimation(0, "animation", true);
            actor.setScale(0.3f);
            actor.addAction(Actions.scaleTo(1, 1, 0.3f));
            MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_PETSKILL1).create(actor.getX(), actor.getY(), MyRankMap.group_effect_move);
            Rank.rankMap.getMap().getMapSpineEx().addActor(actor);
        }
    }

    public void clearItem() {
        float scale = getScaleY();
        // The absorb area starts at the pet's position and spans 720 units in height and 230 ×
        // scale in width; for example, scale 0.5 gives a width of 115.
        float[] area = {0, 0, 230 * scale, 720};

        SnapshotArray<Actor> children = Rank.rankMap.getMap().getMapImgEx().getChildren();
        float x1, y1, w1, h1;
        float x2, y2, w2, h2;
        for (int i = 0; i < children.size; i++) {
            // The class must match exactly, so subclasses of MyPoolImage are skipped; only flag 1
            // objects are taken.
            if (children.get(i).getClass() == MyPoolImage.class) {
                MyPoolImage img = (MyPoolImage) children.get(i);
                int flag = img.getFlag();
                switch (flag) {
                    case 1:
                        x1 = getX() + area[0];
                        y1 = getY() + area[1];
                        w1 = area[2];
                        h1 = area[3];

                        // The obstacle's x is in map coordinates, so runOverX is subtracted to
                        // compare it with the pet's screen position.
                        x2 = img.getX() + img.getArea()[0] - MyMap.runOverX;
                        y2 = img.getY() + img.getArea()[1];
                        w2 = img.getArea()[2];
                        h2 = img.getArea()[3];

                        // The addhuDie mark means each obstacle is taken by only one absorb, even
                        // though this runs on every frame of the skill.
                        if (GTools.hit(x1, y1, w1, h1, x2, y2, w2, h2) && !img.isAddhuDie()) {
                            changeObstacle(img);
                            img.setAddhuDie(true);
                            i--;

                            GSound.playSound(PAK_ASSETS.SOUND_OBSTACLEDIS);
                        }
                        break;
                }
            }
        }

        // The same test runs over the sprite layer, matching only the exact class MyPoolSprite
        // with flag 1.
        SnapshotArray<Actor> children2 = Rank.rankMap.getMap().getMapSpriteEx().getChildren();
        for (int i = 0; i < children2.size; i++) {
            if (children2.get(i).getClass() == MyPoolSprite.class) {
                MyPoolSprite s = (MyPoolSprite) children2.get(i);
                int flag = s.getFlag();
                switch (flag) {
                    case 1:
                        x1 = getX() + area[0];
                        y1 = getY() + area[1];
                        w1 = area[2];
                        h1 = area[3];

                        x2 = s.getX() + s.getArea()[0] - MyMap.runOverX;
                        y2 = s.getY() + s.getArea()[1];
                        w2 = s.getArea()[2];
                        h2 = s.getArea()[3];

                        if (GTools.hit(x1, y1, w1, h1, x2, y2, w2, h2) && !s.isAddhuDie()) {
                            changeObstacle(s);
                            s.setAddhuDie(true);
                            i--;

                            GSound.playSound(PAK_ASSETS.SOUND_OBSTACLEDIS);
                        }
                        break;
                }
            }
        }
    }

    /**
     * A particle starts at Rank.pet in map coordinates and follows a MyTrackAction.absorb toward
     * the obstacle (argument 1400). After a further 0.1 s the obstacle gets a hit effect at its
     * middle x and a random height, and is then freed to its pool and counted once toward the
     * obstacle task.
     */
    public void changeObstacle(final Actor img) {
        final GParticleSprite sprite = MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_PET3SKILL).create(Rank.pet.getX() + MyMap.runOverX, Rank.pet.getY(), MyRankMap.group_effect_move);
        //粒子特效
        Action action = MyTrackAction.absorb(img, 1400);//障碍物吸取
        // The sprite is detached for the duration of the absorb and attached again in the final
        // step.
        sprite.setAttached(false);
        Action action2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {

                MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_PET3SKILLHIT).create(img.getX() + img.getWidth() / 2, (float) (img.getY() + img.getHeight() * Math.random()), MyRankMap.group_effect_move);
//使障碍物消失的特效
                if (img instanceof MyPoolImage)
                    ((MyPoolImage) img).free();
                if (img instanceof MyPoolSprite)
                    ((MyPoolSprite) img).free();

                Task.save(Task.task.obstacle, 1);//记入障碍物任务
                sprite.setAttached(true);
                return true;
            }
        });

        sprite.addAction(Actions.sequence(action, Actions.delay(0.1f), action2));
    }

    /**
     * The four skill kinds that initSkill picks from, by pet id.
     */
    private enum skill {
        RANDOMITEM, CLEAR, SHILED, REBIRTH
    }

}

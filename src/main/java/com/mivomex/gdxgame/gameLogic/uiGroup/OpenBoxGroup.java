/*
 * Builds a reward-opening screen. The constructor fills a reward list (a fixed first-purchase set,
 * a random set by box level, a sign-in set, or one given reward), picks card positions and scale
 * from the reward count, then lays out a background, a BoxSpine or HuluSpine and one hidden card
 * per reward. A full-screen tap plays the open animation once; when it completes, refreshRewardUI
 * builds one display group per reward. Fragment, gold and diamond groups stay hidden until their
 * CardSpine finishes opening, while new roles and pets spin in on their own. Both paths end in
 * addToScreen, reached through the shared canTurn flag or directly, which adds a top-most touch
 * area whose tap calls the subclass's toLastScreen.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.Reward;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.map.MapSize;

import java.util.ArrayList;

/**
 * Subclasses supply only toLastScreen, the exit step run when the finished screen is tapped.
 */
public abstract class OpenBoxGroup extends Group {
    /**
     * Stays -1 when the single-reward constructor is used; read by the role and pet cases of
     * initBoxReward.
     */
    private int roleOrPetID = -1;
    /**
     * List order is slot order: reward i is drawn at xy[i] and revealed by cardSpine[i].
     */
    private ArrayList<Reward> boxRewards = new ArrayList<Reward>();
    /**
     * Set by the first full-screen touchUp so later taps cannot restart the open animation.
     */
    private boolean isActionRun = false;
    /**
     * Static, so all instances share it; together with the stored first-box flag it decides
     * whether the next box built gets the fixed first-purchase rewards.
     */
    public static boolean buyFirstBox;
    /**
     * Centre points of the card slots, one table per supported reward count; initXY copies one of
     * them into xy.
     */
    public float[][] xy1 = new float[][]{{640, 360}};
    public float[][] xy3 = new float[][]{{240, 350}, {640, 350}, {1040, 350}};
    public float[][] xy4 = new float[][]{{610, 214}, {920, 355}, {625, 537}, {300, 380}};
    public float[][] xy5 = new float[][]{{630, 230}, {1070, 322}, {200, 320}, {480, 540}, {810, 540}};
    public float[][] xy;
    /**
     * Set by CardSpine.act when a card finishes opening and cleared by this group's act on its
     * next update.
     */
    public boolean canTurn;
    /**
     * One per reward, built with the positions and scale that are current at construction time.
     */
    private CardSpine[] cardSpine;
    /**
     * Scale for every card and reward group; set by initXY, and left at its prior value (0 on a
     * new object) when the count has no case there.
     */
    public float scale;
    /**
     * Holds the reward groups; it is added after the full-screen tap actor, so rewards draw above
     * it.
     */
    private Group rewardUI;
    /**
     * Card scales per reward count, never larger as more cards share the screen.
     */
    public final float
            SCALE1 = 0.8f,
            SCALE3 = 0.7f,
            SCALE4 = 0.6f,
            SCALE5 = 0.6f;
    /**
     * Static; written by getPetOrRoleRewardUI with the new reward's getID minus 10.
     */
    public static int newRoleID = -1;

    /**
     * lv0 to lv4 pick a random reward tier and box art, role and pet give one unit for
     * roleOrPetID, and signin defers to SignInGroup.day.
     */
    public enum BoxType {
        lv0, lv1, lv2, lv3, lv4,
        role, pet, signin
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (canTurn) {
            canTurn = false;
            addToScreen();
        }
    }

    /**
     * Adds an invisible actor spanning x -500 to 1280 and y -500 to 720 as the last child, so it
     * is hit before anything beneath it. touchDown returns true so scene2d also delivers touchUp,
     * which plays the button sound.
     */
    public void addToScreen() {
        Actor a = new Actor();
        a.setBounds(-500, -500, 1780, 1220);
        addActor(a);
        a.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                MapSize.resetZ();
                toLastScreen();

                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
            }
        });
    }

    /**
     * Called from the exit touch area; the subclass decides where to go once the rewards have been
     * seen.
     */
    public abstract void toLastScreen();

    /**
     * Number of rewards and so of card slots; set whenever the reward list is built and read by
     * initXY and the UI builders. Changing it later through setBoxTimes does not rebuild xy, scale
     * or cardSpine.
     */
    public int boxTimes;

    public int getBoxTimes() {
        return boxTimes;
    }

    public void setBoxTimes(int boxTimes) {
        this.boxTimes = boxTimes;
    }

    /**
     * Uses the lv0 random tier unless the first-purchase bonus is still due, and lays out a
     * HuluSpine instead of a box.
     */
    public OpenBoxGroup(int roleOrPetID) {
        setRoleOrPetID(roleOrPetID);
        if (!MyData.gameData.isGetFirstBox() && buyFirstBox)
            initFirstBoxReward();
        else initBoxReward(BoxType.lv0);
        // initXY must come after the reward build because it reads boxTimes, and before the UI
        // build because each CardSpine reads xy and scale when it is constructed.
        initXY();
        initHuluUI();
    }

    /**
     * Uses tier bt, or the first-purchase set if still due, shown with a BoxSpine; also sets two
     * MyData.teach flags to true.
     */
    public OpenBoxGroup(BoxType bt, int roleOrPetID) {
        setRoleOrPetID(roleOrPetID);
        //首次购买，保底
        if (!MyData.gameData.isGetFirstBox() && buyFirstBox)
            initFirstBoxReward();
            //初始化随机奖励
        else initBoxReward(bt);
        initXY();
        initUI(bt);
        if (!MyData.teach.isPlayGame1()) {
            MyData.teach.setPlayGame1(true);
        }
        if (!MyData.teach.isSiwa()) {
            MyData.teach.setSiwa(true);
        }
    }

    /**
     * Holds a single reward of the given kind and amount; roleOrPetID stays -1 and the
     * first-purchase check is skipped. boxTimes becomes 1, so initXY picks the centred slot at
     * scale 0.8.
     */
    public OpenBoxGroup(BoxType bt, Reward.rewardType rewardKind, int num) {
        boxRewards.clear();
        boxRewards.add(new Reward(rewardKind, num));
        boxTimes = boxRewards.size();
        initXY();
        initUI(bt);
    }


    public int getRoleOrPetID() {
        return roleOrPetID;
    }

    public void setRoleOrPetID(int roleOrPetID) {
        this.roleOrPetID = roleOrPetID;
    }

    /**
     * A fixed set of five rewards, so initXY gives the five-slot layout. The stored first-box flag
     * is set here, so later boxes fall back to random rewards; this method does not write the
     * record itself.
     */
    public void initFirstBoxReward() {
        boxRewards.clear();
        MyData.gameData.setGetFirstBox(true);
        Reward re1, re2, re3, re4, re5;
        re1 = new Reward(Reward.rewardType.role4, 10);
        re2 = new Reward(Reward.rewardType.role2, 2);
        re3 = new Reward(Reward.rewardType.role4, 10);
        re4 = new Reward(Reward.rewardType.Gold, 3888);
        re5 = new Reward(Reward.rewardType.Diamond, 15);
        boxRewards.add(re1);
        boxRewards.add(re2);
        boxRewards.add(re3);
        boxRewards.add(re4);
        boxRewards.add(re5);
        boxTimes = boxRewards.size();
    }

    //随机奖励
    public void initBoxReward(BoxType bt) {
        boxRewards.clear();
        Reward re1 = null, re2 = null, re3 = null, re4 = null, re5 = null, re6 = null;
        switch (bt) {
            case lv0:
                re2 = new Reward(Reward.getRoleReward(-1, -1), GTools.getRandom(1, 5));
                re1 = new Reward(Reward.rewardType.Gold, GTools.getRandom(100, 250));
                re3 = new Reward(Reward.rewardType.Diamond, GTools.getRandom(1, 4));
                break;

            case lv1:
                re2 = new Reward(Reward.getRoleReward(-1, -1), GTools.getRandom(2, 5));
                re1 = new Reward(Reward.rewardType.Gold, GTools.getRandom(100, 900));
                re3 = new Reward(Reward.rewardType.Diamond, GTools.getRandom(1, 10));
                break;

            case lv2:
                re1 = new Reward(Reward.getRoleReward(-1, -1), GTools.getRandom(1, 8));
                // Later role picks are passed the IDs of earlier picks; in lv2, re2 gets re1's ID
                // twice and re3 gets the IDs of re1 and re2.
                re2 = new Reward(Reward.getRoleReward(re1.getReTp().getID(), re1.getReTp().getID()), GTools.getRandom(1, 8));
                re3 = new Reward(Reward.getRoleReward(re1.getReTp().getID(), re2.getReTp().getID()), GTools.getRandom(1, 8));
                re4 = new Reward(Reward.rewardType.Gold, GTools.getRandom(3000, 6000));
                re5 = new Reward(Reward.rewardType.Diamond, GTools.getRandom(5, 15));
                break;

            case lv3:
                // Even odds between three ordinary role picks and one getHighRole pick followed by
                // two ordinary ones.
                if (Math.random() > 0.5) {
                    re1 = new Reward(Reward.getRoleReward(-1, -1), GTools.getRandom(3, 12));
                    re2 = new Reward(Reward.getRoleReward(re1.getReTp().getID(), re1.getReTp().getID()), GTools.getRandom(3, 12));
                    re3 = new Reward(Reward.getRoleReward(re1.getReTp().getID(), re2.getReTp().getID()), GTools.getRandom(3, 12));
                } else {
                    re1 = new Reward(Reward.getHighRole(), GTools.getRandom(3, 12));
                    re2 = new Reward(Reward.getRoleReward(-1, -1), GTools.getRandom(3, 12));
                    re3 = new Reward(Reward.getRoleReward(re2.getReTp().getID(), re2.getReTp().getID()), GTools.getRandom(3, 12));
                }
                re4 = new Reward(Reward.rewardType.Gold, GTools.getRandom(7000, 10000));
                re5 = new Reward(Reward.rewardType.Diamond, GTools.getRandom(15, 30));
                break;

            case lv4:
                re1 = new Reward(Reward.getHighRole(), GTools.getRandom(6, 14));
                re2 = new Reward(Reward.getRoleReward(-1, -1), GTools.getRandom(6, 14));
                re3 = new Reward(Reward.getRoleReward(re2.getReTp().getID(), re2.getReTp().getID()), GTools.getRandom(6, 14));
                re4 = new Reward(Reward.rewardType.Gold, GTools.getRandom(20000, 35000));
                re5 = new Reward(Reward.rewardType.Diamond, GTools.getRandom(25, 50));
                break;

            // role and pet each yield one reward (boxTimes 1) for the constructor's roleOrPetID.
            case role:
                re5 = new Reward(Reward.getRole(getRoleOrPetID()), 1);
                break;

            case pet:
                re6 = new Reward(Reward.getPet(getRoleOrPetID()), 1);
                break;

            case signin:
                // initSignInReward writes straight into boxRewards and leaves every local null, so
                // the appends below add nothing here; for days that reuse a tier it calls back
                // into this method, which clears and refills the list first.
                initSignInReward();
                break;
        }

        //按顺序加入
        if (re1 != null)
            boxRewards.add(re1);
        if (re2 != null) {
            // Only the re2 slot can be swapped: a roll above 0.95 replaces it with one unit of the
            // pet from Reward.getPet(-1) when that is non-null. The swap runs after the switch, so
            // in lv2 to lv4 re3 was already chosen from the original re2.
            if (Math.random() > 0.95f) {
                Reward.rewardType tp = Reward.getPet(-1);
                if (tp != null)
                    re2 = new Reward(tp, 1);
            }

            boxRewards.add(re2);
        }
        if (re3 != null)
            boxRewards.add(re3);
        if (re4 != null)
            boxRewards.add(re4);
        if (re5 != null)
            boxRewards.add(re5);
        if (re6 != null)
            boxRewards.add(re6);
        // Recounted here even on the signin path, after the nested call has already set it.
        boxTimes = boxRewards.size();

        // MyData.gameData is passed to GRecord.writeRecord on every build, including each nested
        // call from the sign-in path.
        GRecord.writeRecord(0, MyData.gameData);
    }

    //签到奖励
    public void initSignInReward() {
        Reward re1, re2, re3;
        switch (SignInGroup.day) {
            case 0:
                re2 = new Reward(Reward.rewardType.Gold, 5000);
                boxRewards.add(re2);
                break;
            case 1:
                // Day 1 also sets the stored CaiHong flag, then adds gold, role7 and diamond in
                // that order, giving the three-slot layout.
                MyData.gameData.setGetCaiHong(true);
                re2 = new Reward(Reward.rewardType.role7, 20);
                re1 = new Reward(Reward.rewardType.Gold, 2888);
                re3 = new Reward(Reward.rewardType.Diamond, 100);

                MyUItools.Td_getGold("签到第二天", GTools.getRandom(100, 250));
                MyUItools.Td_zs("签到第二天", GTools.getRandom(1, 4));

                boxRewards.add(re1);
                boxRewards.add(re2);
                boxRewards.add(re3);
                break;
            case 2:
                // The tier call clears and refills boxRewards and writes the record before
                // returning here.
                initBoxReward(BoxType.lv2);

                MyUItools.Td_getGold("签到第三天", GTools.getRandom(100, 900));
                MyUItools.Td_zs("签到第三天", GTools.getRandom(1, 10));
                break;
            case 3:
                re2 = new Reward(Reward.rewardType.Gold, 15000);
                boxRewards.add(re2);

                MyUItools.Td_getGold("签到第四天", 15000);
                break;
            case 4:
                initBoxReward(BoxType.lv3);

                MyUItools.Td_getGold("签到第五天", GTools.getRandom(7000, 10000));
                MyUItools.Td_zs("签到第五天", GTools.getRandom(15, 30));
                break;
            case 5:
                re3 = new Reward(Reward.rewardType.Gold, 20000);
                boxRewards.add(re3);

                MyUItools.Td_getGold("签到第六天", 20000);
                break;
            case 6:
                initBoxReward(BoxType.lv4);

                MyUItools.Td_getGold("签到第七天", GTools.getRandom(20000, 35000));
                MyUItools.Td_zs("签到第七天", GTools.getRandom(25, 50));
                break;
            default:
                initBoxReward(BoxType.lv0);
                break;
        }

        // Counted again because the tier branches return here after their nested build.
        boxTimes = boxRewards.size();
    }

    /**
     * Face-down card over a fragment, gold or diamond reward: hidden until begin, it plays an open
     * animation, then loops a stay animation, reveals its reward group and raises canTurn.
     */
    class CardSpine extends SpineActor {
        private String animationName = "";
        private Group gEx;
        /**
         * Boxed and null until the first start event; the listener sets it false on start and true
         * on end or complete, and act tests the animation name before it.
         */
        private Boolean isComplete;

        AnimationState.AnimationStateAdapter stateListener = new AnimationState.AnimationStateAdapter() {
            @Override
            public void start(AnimationState.TrackEntry entry) {
                isComplete = false;
            }

            @Override
            public void end(AnimationState.TrackEntry entry) {
                isComplete = true;
            }

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                isComplete = true;
            }
        };

        /**
         * Placed on its slot at the outer scale current at construction; default mix 0 makes
         * animation switches immediate.
         */
        public CardSpine(float x, float y) {
            super(PAK_ASSETS.SPINE_SHOP_GETCARD);
            addStateListener(stateListener);
            setOrigin(x, y);
            setScale(scale);
            setPosition(x, y);
            setDefaultMix(0);
            setVisible(false);
        }

        /**
         * type comes from the reward's card type and selects card1, card2 or card3; any other
         * value plays nothing, so act never reaches a stay branch and g stays hidden. g is hidden
         * here so the reward appears only once the open animation completes.
         */
        public void begin(int type, float x, float y, Group g) {
            gEx = g;
            gEx.setVisible(false);
            addAction(Actions.moveTo(x, y, 0.3f, Interpolation.pow2Out));
            setVisible(true);
            switch (type) {
                case 0:
                    setAnimation(State.card1_open.toString(), false);
                    break;
                case 1:
                    setAnimation(State.card2_open.toString(), false);
                    break;
                case 2:
                    setAnimation(State.card3_open.toString(), false);
                    break;
            }

        }

        /**
         * Records the name next to track 0 so act can tell which phase is playing.
         */
        public void setAnimation(String a, boolean b) {
            setAnimation(0, a, b);
            animationName = a;
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            // Switching to the stay loop changes animationName, so each branch fires once per
            // card; the three branches differ only in card art.
            if (animationName.equals(State.card1_open.toString()) && isComplete) {
                setAnimation(State.card1_stay.toString(), true);
                gEx.setVisible(true);
                canTurn = true;
            }
            if (animationName.equals(State.card2_open.toString()) && isComplete) {
                setAnimation(State.card2_stay.toString(), true);
                gEx.setVisible(true);
                canTurn = true;
            }
            if (animationName.equals(State.card3_open.toString()) && isComplete) {
                setAnimation(State.card3_stay.toString(), true);
                gEx.setVisible(true);
                canTurn = true;
            }
        }
    }

    /**
     * Chest spine whose idle and open animations follow the box level; when the open animation
     * completes it builds the reward display once.
     */
    class BoxSpine extends SpineActor {
        private String animationName = "";
        private Boolean isComplete;

        private boolean isRefresh;

        AnimationState.AnimationStateAdapter stateListener = new AnimationState.AnimationStateAdapter() {
            @Override
            public void start(AnimationState.TrackEntry entry) {
                isComplete = false;
            }

            @Override
            public void end(AnimationState.TrackEntry entry) {
                isComplete = true;
            }

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                isComplete = true;
            }
        };

        /**
         * res is the spine asset index. Sign-in days map to art as 1 to stay2, 2 to stay3, 4 to
         * stay4, 6 to stay5 and other days to stay1, matching the tiers initSignInReward uses;
         * role, pet and others use stay1. Fades in from alpha 0 over 0.2 s.
         */
        public BoxSpine(int res, BoxType bt) {
            super(res);
            addStateListener(stateListener);
            switch (bt) {
                case lv0:
                    setAnimation(0, State.stay1.toString(), true);
                    break;
                case lv1:
                    setAnimation(0, State.stay2.toString(), true);
                    break;
                case lv2:
                    setAnimation(0, State.stay3.toString(), true);
                    break;
                case lv3:
                    setAnimation(0, State.stay4.toString(), true);
                    break;
                case lv4:
                    setAnimation(0, State.stay5.toString(), true);
                    break;
                case signin:
                    switch (SignInGroup.day) {
                        case 1:
                            setAnimation(0, State.stay2.toString(), true);
                            break;
                        case 2:
                            setAnimation(0, State.stay3.toString(), true);
                            break;
                        case 4:
                            setAnimation(0, State.stay4.toString(), true);
                            break;
                        case 6:
                            setAnimation(0, State.stay5.toString(), true);
                            break;
                        default:
                            setAnimation(0, State.stay1.toString(), true);
                            break;
                    }
                    break;

                default:
                    setAnimation(0, State.stay1.toString(), true);
                    break;

            }

            addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.2f)));
            setDefaultMix(0);
        }

        /**
         * Keeps the same mapping as the constructor, so each idle loop is followed by its matching
         * open animation; animationName is set by hand because track 0 is set directly here.
         */
        public void beginOpen(BoxType bt) {
            switch (bt) {
                case lv0:
                    setAnimation(0, State.open1.toString(), false);
                    animationName = State.open1.toString();
                    break;
                case lv1:
                    setAnimation(0, State.open2.toString(), false);
                    animationName = State.open2.toString();
                    break;
                case lv2:
                    setAnimation(0, State.open3.toString(), false);
                    animationName = State.open3.toString();
                    break;
                case lv3:
                    setAnimation(0, State.open4.toString(), false);
                    animationName = State.open4.toString();
                    break;
                case lv4:
                    setAnimation(0, State.open5.toString(), false);
                    animationName = State.open5.toString();
                    break;
                case signin:
                    switch (SignInGroup.day) {
                        case 1:
                            setAnimation(0, State.open2.toString(), false);
                            animationName = State.open2.toString();
                            break;
                        case 2:
                            setAnimation(0, State.open3.toString(), false);
                            animationName = State.open3.toString();
                            break;
                        case 4:
                            setAnimation(0, State.open4.toString(), false);
                            animationName = State.open4.toString();
                            break;
                        case 6:
                            setAnimation(0, State.open5.toString(), false);
                            animationName = State.open5.toString();
                            break;
                        default:
                            setAnimation(0, State.open1.toString(), false);
                            animationName = State.open1.toString();
                            break;
                    }
                    break;
                default:
                    setAnimation(0, State.open1.toString(), false);
                    animationName = State.open1.toString();
                    break;
            }
            GSound.playSound(PAK_ASSETS.SOUND_NEW);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            // animationName keeps the open name after completion, so isRefresh is what stops
            // refreshRewardUI from running again on every later frame.
            if ((animationName.equals(State.open1.toString()) ||
                    animationName.equals(State.open2.toString()) ||
                    animationName.equals(State.open3.toString()) ||
                    animationName.equals(State.open4.toString()) ||
                    animationName.equals(State.open5.toString())) && isComplete) {

                if (!isRefresh) {
                    isRefresh = true;
                    refreshRewardUI();
                }
            }
        }
    }

    /**
     * Counterpart of BoxSpine used by the roleOrPetID-only constructor, with a single stay and a
     * single open animation.
     */
    class HuluSpine extends SpineActor {
        private String animationName = "";
        private Boolean isComplete;
        private boolean isRefresh;

        AnimationState.AnimationStateAdapter stateListener = new AnimationState.AnimationStateAdapter() {
            @Override
            public void start(AnimationState.TrackEntry entry) {
                isComplete = false;
            }

            @Override
            public void end(AnimationState.TrackEntry entry) {
                isComplete = true;
            }

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                isComplete = true;
            }
        };

        public HuluSpine(int res) {
            super(res);
            addStateListener(stateListener);

            setAnimation(0, State.stay.toString(), true);
            addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.2f)));

            setDefaultMix(0);
        }

        public void beginOpen() {
            setAnimation(0, State.open.toString(), false);
            animationName = State.open.toString();

            GSound.playSound(PAK_ASSETS.SOUND_NEW);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            if (animationName.equals(State.open.toString()) && isComplete) {

                if (!isRefresh) {
                    isRefresh = true;
                    refreshRewardUI();
                }
            }
        }
    }

    /**
     * Child order sets draw and hit order: background, dimming layer, particle, box, cards, then
     * the full-screen tap actor, with rewardUI added last by initRewardUI. The tap actor covers x
     * -640 to 1920 and y -360 to 1080 and sits above the cards, so taps before opening reach it.
     */
    public void initUI(BoxType bt) {
        MyImage base = new MyImage(PAK_ASSETS.IMG_BG);
        base.setTouchable(Touchable.enabled);
        // Black layer from -500,-500 scaled by 2, invisible and untouchable until the open tap
        // fades it to 0.7 alpha.
        MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        mengban.setPosition(-500, -500);
        mengban.setScale(2);
        mengban.setAlpha(0);
        mengban.setTouchable(Touchable.disabled);

        // Stage size 450 while closed, 720 once the open tap arrives.
        setStageSize(450);
        BoxSpine box = new BoxSpine(54, bt);
        box.setPosition(640, 530);
        Actor wujian = new Actor();
        wujian.setBounds(-640, -360, 2560, 1440);
        // One card per reward; xy needs at least boxTimes rows, and the largest table has five.
        cardSpine = new CardSpine[boxTimes];
        for (int i = 0; i < cardSpine.length; i++) {
            cardSpine[i] = new CardSpine(xy[i][0], xy[i][1]);
        }
        wujian.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first release opens the box, dims the screen and resizes the stage.
                if (!isActionRun) {
                    isActionRun = true;
                    setStageSize(720);
                    mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));
                    box.beginOpen(bt);
                }
            }
        });
        addActor(base);
        addActor(mengban);

        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_OPENBG).create(640, 360, this);
        addActor(box);
        for (int i = 0; i < cardSpine.length; i++) {
            addActor(cardSpine[i]);
        }
        addActor(wujian);

        initRewardUI();
    }

    /**
     * Same layout and tap flow as initUI, with a HuluSpine at 640,330 and stage size 500 before
     * opening.
     */
    public void initHuluUI() {
        MyImage base = new MyImage(PAK_ASSETS.IMG_BG);
        base.setTouchable(Touchable.enabled);
        MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        mengban.setPosition(-500, -500);
        mengban.setScale(2);
        mengban.setAlpha(0);
        mengban.setTouchable(Touchable.disabled);

        setStageSize(500);
        HuluSpine hulu = new HuluSpine(25);
        hulu.setPosition(640, 330);
        Actor wujian = new Actor();
        wujian.setBounds(-640, -360, 2560, 1440);
        cardSpine = new CardSpine[boxTimes];
        for (int i = 0; i < cardSpine.length; i++) {
            cardSpine[i] = new CardSpine(xy[i][0], xy[i][1]);
        }
        wujian.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!isActionRun) {
                    isActionRun = true;
                    setStageSize(720);
                    mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));
                    hulu.beginOpen();
                }
            }
        });
        addActor(base);
        addActor(mengban);

        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_OPENBG).create(640, 360, this);
        addActor(hulu);
        for (int i = 0; i < cardSpine.length; i++) {
            addActor(cardSpine[i]);
        }
        addActor(wujian);

        initRewardUI();
    }

    /**
     * Added after everything built so far, so reward groups draw above the tap actor; another
     * OPENBG particle is created on this group.
     */
    public void initRewardUI() {
        rewardUI = new Group();
        addActor(rewardUI);
        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_OPENBG).create(640, 360, this);
    }

    /**
     * Maps reward count to slot table and scale: 1 gives xy1 at 0.8, 3 gives xy3 at 0.7, 4 gives
     * xy4 at 0.6, 5 gives xy5 at 0.6. Any other count uses xy5 and leaves scale unchanged.
     */
    public void initXY() {
        switch (boxTimes) {
            case 1:
                xy = xy1;
                scale = SCALE1;
                break;
            case 3:
                xy = xy3;
                scale = SCALE3;
                break;
            case 4:
                xy = xy4;
                scale = SCALE4;
                break;
            case 5:
                xy = xy5;
                scale = SCALE5;
                break;
            default:
                xy = xy5;
                break;
        }
    }


    /**
     * Called by BoxSpine or HuluSpine when their open animation completes; rebuilds one group per
     * reward in list order.
     */
    public void refreshRewardUI() {
        rewardUI.clearChildren();
        for (int i = 0; i < boxRewards.size(); i++) {
            rewardUI.addActor(getRewardUI(i));
        }

        if (MyADTools.isNoAandAD()) {
            MyADTools.showInterstitialAd_Dbao(null);
        }
    }


    /**
     * True for a role or pet whose purchased flag is still false. Roles index getRolePurchased
     * with getID minus 10 and pets index getPetPurchased with getID minus 100, so a role with
     * getID 12 checks slot 2; every other type gives false.
     */
    public boolean isNewRoleOrPet(Reward re) {
        switch (re.getReTp()) {
            case role1:
            case role2:
            case role3:
            case role4:
            case role5:
            case role6:
            case role7:
            case role8:
            case role9:
            case role10:
                if (!MyData.gameData.getRolePurchased()[re.getReTp().getID() - 10])
                    return true;
                break;
            case Pet1:
            case Pet2:
            case Pet3:
            case Pet4:
                if (!MyData.gameData.getPetPurchased()[re.getReTp().getID() - 100])
                    return true;
                break;
        }
        return false;
    }

    /**
     * When isNew is true the group builds its own spin-in and calls addToScreen itself; otherwise
     * role fragments, gold and diamond get a card whose open animation reveals the group. Other
     * types that are not new leave ex null.
     */
    public Group getRewardUI(int i) {
        Reward re = boxRewards.get(i);
        Group ex = null;

        if (re.isNew()) { //英雄和宠物
            ex = getPetOrRoleRewardUI(re, xy[i][0], xy[i][1]);
        } else {
            //支离破碎的Role
            switch (re.getReTp()) {
                case role1:
                case role2:
                case role3:
                case role4:
                case role5:
                case role6:
                case role7:
                case role8:
                case role9:
                case role10:
                    ex = getRoleFragBoxOpenShow(re, xy[i][0], xy[i][1]);
                    cardSpine[i].begin(re.getReTp().getCardType(), xy[i][0], xy[i][1], ex);
                    break;

                //非Role的其他道具
                case Gold:
                case Diamond:
                    ex = getGDexBoxOpenShow(re, xy[i][0], xy[i][1]);
                    cardSpine[i].begin(re.getReTp().getCardType(), xy[i][0], xy[i][1], ex);
                    break;
            }
        }

        return ex;
    }

    /**
     * The role branch marks the role purchased before the group is shown and stores its index in
     * newRoleID; the pet branch stores getID minus 10 there.
     */
    public Group getPetOrRoleRewardUI(Reward re, float x, float y) {
        Group ex = null;
        switch (re.getReTp()) {
            case role1:
            case role2:
            case role3:
            case role4:
            case role5:
            case role6:
            case role7:
            case role8:
            case role9:
            case role10:
                ex = getRoleBoxOpenShow(re, x, y);
                MyData.gameData.getRolePurchased()[re.getReTp().getID() - 10] = true;
                newRoleID = re.getReTp().getID() - 10;
                break;
            case Pet1:
            case Pet2:
            case Pet3:
            case Pet4:
                ex = getPetBoxOpenShow(re, x, y);
                newRoleID = re.getReTp().getID() - 10;
                break;
        }

        return ex;
    }

    /**
     * Gold art and totals when the type is Gold, diamond otherwise. Children sit at absolute
     * coordinates around x,y and the group's origin is x,y, so scale shrinks the display toward
     * its slot centre.
     */
    public Group getGDexBoxOpenShow(final Reward re, float x, float y) {
        Group ex = new Group();

        ex.setOrigin(x, y);
        ex.setScale(scale);

        MyImage thing;
        GNumSprite num;
        MyImage barBase;
        GNumSprite barnum;

        if (re.getReTp() == Reward.rewardType.Gold) {
            thing = new MyImage(PAK_ASSETS.IMG_OPEN016, x - 5, y, 4);
            num = new GNumSprite(PAK_ASSETS.IMG_OPEN011, "+" + re.getNum(), "+", -5, 1);
            barBase = new MyImage(PAK_ASSETS.IMG_MAJOR003, 5 + x, y + 236, 4);
            // Counter starts at the stored gold minus this reward and each frame is passed the
            // current stored gold; with 5000 stored and a reward of 300 it starts at 4700 and is
            // passed 5000.
            barnum = new GNumSprite(PAK_ASSETS.IMG_MAJOR012, (int) (MyData.gameData.getGold() - re.getNum()), -3, (byte) 4) {
                @Override
                public void act(float delta) {
                    super.act(delta);

                    runNum((int) (MyData.gameData.getGold()));
                }
            };
            GSound.playSound(PAK_ASSETS.SOUND_BOXGOLD);
        } else {
            thing = new MyImage(PAK_ASSETS.IMG_OPEN017, x - 5, y, 4);
            num = new GNumSprite(PAK_ASSETS.IMG_OPEN011, "+" + re.getNum(), "+", -5, 1);
            barBase = new MyImage(PAK_ASSETS.IMG_MAJOR004, 5 + x, y + 236, 4);
            barnum = new GNumSprite(PAK_ASSETS.IMG_MAJOR012, (int) (MyData.gameData.getDiamond() - re.getNum()), -3, (byte) 4) {
                @Override
                public void act(float delta) {
                    super.act(delta);

                    runNum((int) (MyData.gameData.getDiamond()));
                }
            };
            GSound.playSound(PAK_ASSETS.SOUND_BOXDIAM);
        }

        num.setPosition(45 + x, 120 + y);

        barBase.setOrigin(barBase.getWidth() / 2, barBase.getHeight() / 2);
        barnum.setPosition(25 + x, 238 + y);
        barnum.setOrigin(barBase.getWidth() / 2, barBase.getHeight() / 2);

        ex.addActor(thing);
        ex.addActor(barBase);
        ex.addActor(num);
        ex.addActor(barnum);

        return ex;
    }

    /**
     * Role fragment display: role title and spine, the amount gained, and a bar of stored
     * fragments against the level-up cost for the role's current level.
     */
    public Group getRoleFragBoxOpenShow(Reward re, float x, float y) {
        GSound.playSound(PAK_ASSETS.SOUND_BOXROLE);
        Group ex = new Group();
        ex.setOrigin(x, y);
        ex.setScale(scale);

        MyImage title = new MyImage(PAK_ASSETS.IMG_OPEN003, x, y - 247, 4);
        title.setOrigin(1);
        MyImage text = new MyImage(MyUItools.roleTileName[re.getReTp().getID() - 10], x, y - 252, 4);
        text.setOrigin(text.getWidth() / 2, text.getHeight() / 2);
        text.setScale(1.3f);
        SpineActor role = new SpineActor(MyUItools.roleSpine[re.getReTp().getID() - 10]);
        role.setPosition(x, y + 120);
        role.setAnimation(0, "stand", true);
        role.setDefaultMix(0);
        role.setScale(2);
        GNumSprite monSprite = new GNumSprite(PAK_ASSETS.IMG_OPEN011, "+" + re.getNum(), "+", -5, 1);
        monSprite.setPosition(x + 110, y + 120);
        MyImage barBase = new MyImage(PAK_ASSETS.IMG_OPEN014, x - 10, y + 236, 4);
        MyImage bar = new MyImage(PAK_ASSETS.IMG_OPEN015, x - 10, y + 236, 4);
        // Clip width is min(1, fragments / cost) times the bar width, and the float cast keeps the
        // division fractional. With 15 fragments and a cost of 20 the bar shows 0.75 of its width;
        // at 20 or more it is full.
        bar.setClipArea(MyAssetsTools.getRegion(PAK_ASSETS.IMG_OPEN015).getRegionX(),
                MyAssetsTools.getRegion(PAK_ASSETS.IMG_OPEN015).getRegionY() - bar.getHeight(),
                Math.min(1,
                        MyData.gameData.getRoleFrag()[re.getReTp().getID() - 10] / (float) MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[re.getReTp().getID() - 10]]) * bar.getWidth(),
                bar.getHeight());

        GNumSprite barnum = new GNumSprite(PAK_ASSETS.IMG_OPEN013, MyData.gameData.getRoleFrag()[re.getReTp().getID() - 10] + "/" + MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[re.getReTp().getID() - 10]], "/", -2, 4);
        barnum.setPosition(x - 10, y + 236);

        MyImage up = new MyImage(PAK_ASSETS.IMG_OPEN012, x + 190, y + 236, 4);

        GEffectGroup gE = new GEffectGroup();
        ex.addActor(title);
        ex.addActor(text);
        ex.addActor(role);
        ex.addActor(monSprite);
        ex.addActor(barBase);
        ex.addActor(bar);
        // The up marker is added only when fragments reach the cost.
        if (MyData.gameData.getRoleFrag()[re.getReTp().getID() - 10] >= MyUItools.roleLevUpFragCost[MyData.gameData.getRoleLev()[re.getReTp().getID() - 10]])
            ex.addActor(up);
        ex.addActor(barnum);
        ex.addActor(gE);
        return ex;
    }

    /**
     * Newly gained role: the group starts at scale 0, spins three full turns while growing to
     * scale + 0.1 over 0.5 s, then calls addToScreen so the screen can be left.
     */
    public Group getRoleBoxOpenShow(Reward re, float x, float y) {
        Group box = new Group();
        box.setOrigin(x, y);

        MyImage title = new MyImage(PAK_ASSETS.IMG_OPEN003, x, y - 273, 4);
        title.setOrigin(1);

        MyUItools.playRoleSound(re.getReTp().getID() - 10);

        SpineActor role = new SpineActor(MyUItools.roleSpine[re.getReTp().getID() - 10]);
        role.setPosition(x - 34, y + 80);


        role.setDefaultMix(0);
        role.setScale(MyUItools.roleScale[re.getReTp().getID() - 10]);

        // Role index 5 loops stand; others loop super_move or super2 by roleSuperMode, and index 1
        // also loops fire on track 1.
        if (re.getReTp().getID() - 10 == 5) {
            role.setAnimation(0, "stand", true);

        } else {
            if (MyUItools.roleSuperMode[re.getReTp().getID() - 10] == 0) {
                role.setAnimation(0, "super_move", true);
            } else {
                role.setAnimation(0, "super2", true);
            }
            //特殊处理
            if (re.getReTp().getID() - 10 == 1) {
                role.addAnimation(1, "fire", true, 0);
            }
        }

        MyImage roleBottom = new MyImage(PAK_ASSETS.IMG_OPEN24, x, y + 296, 4);
        MyImage titleName = new MyImage(MyUItools.roleTileName[re.getReTp().getID() - 10], x, y - 278, 4);
        titleName.setOrigin(1);
        titleName.setScale(1.3f);
        // gE is added first so the NEWCHA particle created in it draws beneath the title and role.
        GEffectGroup gE = new GEffectGroup();
        box.addActor(gE);
        box.addActor(title);
        box.addActor(roleBottom);
        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHOP_BOX).create(x, y, box);
        box.addActor(role);
        box.addActor(titleName);
        box.setScale(0f);

        Action a = Actions.rotateBy(1080, 0.5f);
        Action b = Actions.scaleTo(scale + 0.1f, scale + 0.1f, 0.5f);
        Action c = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                addToScreen();
                return true;
            }
        });


        box.addAction(Actions.sequence(Actions.parallel(a, b), c));
        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_NEWCHA).create(x, y, gE);
        return box;
    }

    /**
     * Same spin-in as the new-role display, but it grows only to scale and plays no role sound or
     * NEWCHA particle; petTitleNames is indexed by getID minus 100 for Pet1 to Pet4.
     */
    public Group getPetBoxOpenShow(Reward re, float x, float y) {
        int[] petTitleNames = {PAK_ASSETS.IMG_CHUANGGUAN078, PAK_ASSETS.IMG_CHUANGGUAN080, PAK_ASSETS.IMG_CHUANGGUAN079, PAK_ASSETS.IMG_CHUANGGUAN081};

        Group box = new Group();
        box.setOrigin(x, y);

        MyImage title = new MyImage(PAK_ASSETS.IMG_OPEN003, x, y - 303, 4);
        title.setOrigin(1);

        SpineActor pet = new SpineActor(MyUItools.petSpine[re.getReTp().getID() - 100]);
        pet.setPosition(x, y + 30);
        if (re.getReTp().getID() - 100 == 2 || re.getReTp().getID() - 100 == 3)
            pet.setPosition(x, y + 30);
        pet.setAnimation(0, State.move.toString(), true);
        pet.setDefaultMix(0);
        // Move loop runs at 0.7 speed.
        pet.getAnimationState().setTimeScale(0.7f);
        pet.setScale(3);


        MyImage roleBottom = new MyImage(PAK_ASSETS.IMG_OPEN24, x, y + 296, 4);
        MyImage titleName = new MyImage(petTitleNames[re.getReTp().getID() - 100], x, y - 308, 4);
        titleName.setOrigin(1);
        titleName.setScale(1.3f);
        GEffectGroup gE = new GEffectGroup();
        box.addActor(gE);
        box.addActor(title);
        box.addActor(roleBottom);
        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHOP_BOX).create(x, y, box);
        box.addActor(pet);
        box.addActor(titleName);
        box.setScale(0f);

        Action a = Actions.rotateBy(1080, 0.5f);
        Action b = Actions.scaleTo(scale, scale, 0.5f);
        Action c = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                addToScreen();
                return true;
            }
        });

        box.addAction(Actions.sequence(Actions.parallel(a, b), c));
        return box;
    }

    /**
     * clearActions drops every action on this group, including a size action still running, and
     * alpha is reset so a change that interrupts an earlier one starts fully opaque; then MapSize
     * is set up for size and its size action is started.
     */
    public void setStageSize(float size) {

        clearActions();
        getColor().a = 1.0f;
        MapSize.initUITS(size);
        addAction(MapSize.getUISizeAction2(size));
    }
}

/*
 * Builds the mode's results panel: a made-up ten-row leaderboard with the player's real score at
 * the stored ranking, a podium of the top three characters, an endless ribbon particle effect, and
 * an again button that calls the abstract toFxb. initRanking fills the parallel lists name, score,
 * gold and petID and uses FxbSerch.headId for each row's character. init then draws from these
 * lists. Building the rows also pays the player's coupon and gold reward, and the constructor
 * saves the ranking and resets MyData.fxbTimes, so each new instance does all of this once.
 */
package com.mivomex.gdxgame.gameLogic.hdms;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GClipGroup;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.GetName;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;

import java.util.ArrayList;
import java.util.Collections;

public abstract class FxbRankingEx extends Group {
    /**
     * Added last in init, so the particles spawned by addPAction draw above every other child.
     */
    private GEffectGroup gEffectGroup;
    public ArrayList<String> name;
    public ArrayList<Integer> score;
    public ArrayList<Integer> gold;
    public ArrayList<Integer> petID;
    /**
     * Coupons paid for each place, indexed by place minus one, so first place gets 4 and places 8
     * to 10 get none. Its length also sets the row count in initRanking, while initMain uses a
     * literal 10.
     */
    public int[] couponNum = new int[]{
            4, 3, 2, 1, 1, 1, 1, 0, 0, 0};
    /**
     * Cup images for the first three places, indexed by row in initMain, which only reads them for
     * rows 0 to 2.
     */
    public int[] cupPAK = new int[]{
            PAK_ASSETS.IMG_HDSELEMENT3, PAK_ASSETS.IMG_HDSELEMENT5, PAK_ASSETS.IMG_HDSELEMENT4,};

    public FxbRankingEx() {
        // initRanking must run first, because init reads the lists and nowRanking that it fills.
        initRanking();
        init();
        // Stored only after init, because initMain compares nowRanking with the previous ranking
        // to show the rise or fall.
        MyData.hdmsdata.setLastRanking(nowRanking);
        MyData.fxbTimes = 0;
    }

    /**
     * The player's place, 1 being best, read from saved data in initRanking and used as a row
     * index after subtracting 1.
     */
    int nowRanking;

    /**
     * Builds ten generated rows around the player. nowRanking must be 1 to 10, and FxbSerch.headId
     * must already hold at least nowRanking entries, or the set calls below throw.
     */
    public void initRanking() {
        // PlayData.rankGold is copied into the player's row and then paid out by initMain.
        int nowScore = MyData.hdmsdata.getFxbScore();
        int nowGold = PlayData.rankGold;
        nowRanking = MyData.hdmsdata.getFxbRanking();
        name = new ArrayList<>();
        score = new ArrayList<>();
        gold = new ArrayList<>();
        petID = new ArrayList<>();
        for (int i = 0; i < couponNum.length; i++) {
            name.add(GetName.getUserName());
            // Exactly nowRanking - 1 rows get scores above nowScore (nowScore + 1000 to nowScore +
            // 10000), and the rest get at most nowScore. If FxbComparator puts the highest first,
            // the player's place matches index nowRanking - 1.
            if (i < nowRanking - 1) {
                score.add(GTools.getRandom(nowScore + 1000, nowScore + 10000));
            } else {
                score.add(GTools.getRandom(0, nowScore));
            }
        }
        Collections.sort(score, new FxbComparator());
        for (int i = 0; i < couponNum.length; i++) {
            // Each row's gold is its score divided by one random number plus another random
            // number. A score of 20000 with a divisor of 12 and a bonus of 150 gives 1666 + 150 =
            // 1816. The player's row is overwritten with real gold a few lines later.
            gold.add(score.get(i) / GTools.getRandom(10, 13) + GTools.getRandom(111, 210));
            petID.add(GTools.getRandom(0, 3));
        }
        // The player's row is overwritten with real values after the sort, so it always sits at
        // index nowRanking - 1.
        name.set(nowRanking - 1, MyData.hdmsdata.getName());
        score.set(nowRanking - 1, nowScore);
        gold.set(nowRanking - 1, nowGold);
        FxbSerch.headId.set(nowRanking - 1, MyData.gameData.getRoleSelectId());
        petID.set(nowRanking - 1, MyData.gameData.getPetSelectId());
    }

    public void init() {
        gEffectGroup = new GEffectGroup();
        // Being touchable lets the background take hits itself instead of letting them pass
        // through to actors below.
        MyImage mengban = new MyImage(PAK_ASSETS.IMG_BG);
        mengban.setTouchable(Touchable.enabled);
        MyImage base = new MyImage(PAK_ASSETS.IMG_HDSELEMENT14, 640, 316, 4);
        MyImgButton again = new MyImgButton(PAK_ASSETS.IMG_HDSELEMENT7, 640, 672, "x", 4);
        again.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toFxb();
            }
        });
        // The order of addActor sets the drawing order: background, scrolling rows, frame, button,
        // podium, then particles on top.
        addActor(mengban);
        initMain();
        addActor(base);
        addActor(again);
        addTop();
        addActor(gEffectGroup);
        addPAction();
    }

    public abstract void toFxb();

    /**
     * Each pass spawns one ribbon particle at a random point on a 1280 by 720 screen, then waits
     * 0.3 seconds. A repeat count of -1 makes the pair loop for as long as this group runs
     * actions.
     */
    public void addPAction() {
        Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_CAIDAI).create(GTools.getRandom(0, 1280), GTools.getRandom(0, 720), gEffectGroup);
                return true;
            }
        });
        Action delay = Actions.delay(0.3f);
        addAction(Actions.repeat(-1, Actions.sequence(action, delay)));
    }

    public void addTop() {
        // Index 0 is first place. This reads headId entries 0 to 2, so the search must have added
        // at least three entries.
        SpineActor first = new SpineActor(MyUItools.roleSpine[FxbSerch.headId.get(0)]);
        first.setAnimation(0, "stand", true);
        first.setPosition(618, 188);
        // Every head id except 8 is scaled up for first place. Id 8 keeps its normal size.
        if (FxbSerch.headId.get(0) != 8) {
            first.setScale(1.23f);
        }
        SpineActor second = new SpineActor(MyUItools.roleSpine[FxbSerch.headId.get(1)]);
        second.setAnimation(0, "stand", true);
        second.setPosition(320, 228);
        SpineActor three = new SpineActor(MyUItools.roleSpine[FxbSerch.headId.get(2)]);
        three.setAnimation(0, "stand", true);
        three.setPosition(940, 228);
        Label namelable1 = new Label(name.get(0), new Label.LabelStyle(MyAssets.font, new Color(-210868512)));
        namelable1.setFontScale(0.9f);
        // Centers the label on x = 640 using half its unscaled width times the 0.9 font scale,
        // then moves it 5 left. The two smaller labels use 0.6 the same way around 318 and 950.
        namelable1.setPosition(640 - (namelable1.getWidth() / 2) * 0.9f - 5, 268);
        Label namelable2 = new Label(name.get(1), new Label.LabelStyle(MyAssets.font, new Color(-210868512)));
        namelable2.setFontScale(0.6f);
        namelable2.setPosition(318 - (namelable2.getWidth() / 2) * 0.6f, 276);
        Label namelable3 = new Label(name.get(2), new Label.LabelStyle(MyAssets.font, new Color(-210868512)));
        namelable3.setFontScale(0.6f);
        namelable3.setPosition(950 - (namelable3.getWidth() / 2) * 0.6f, 276);
        addActor(first);
        addActor(second);
        addActor(three);
        addActor(namelable1);
        addActor(namelable2);
        addActor(namelable3);

    }

    /**
     * Builds all ten rows in one group inside a clip window 305 high, with rows 101 apart. Row i
     * sits at y = 360 + i * 101, so row 0 is at 360 and row 9 at 1269, and only about three rows
     * show at once.
     */
    public void initMain() {
        GClipGroup gClipGroup = new GClipGroup();
        GGroupEx group = new GGroupEx();
        gClipGroup.setClip(117, 308, 1047, 305);
        float step = 101;
        for (int i = 0; i < 10; i++) {
            MyImage wo = null;
            MyImage kuang = null;
            // The player's row gets a marker and a highlight frame, and both are only non-null for
            // that row.
            if (i == nowRanking - 1) {
                wo = new MyImage(PAK_ASSETS.IMG_HDMS08, 420, 358 + i * step, 4);
                kuang = new MyImage(PAK_ASSETS.IMG_HDSELEMENT21, 640, 360 + i * step, 4);
            }
            MyImage base;
            // Even and odd rows use different background images, so the rows alternate.
            if (i % 2 == 0) {
                base = new MyImage(PAK_ASSETS.IMG_HDSELEMENT2, 640, 360 + i * step, 4);
            } else {
                base = new MyImage(PAK_ASSETS.IMG_HDSELEMENT1, 640, 360 + i * step, 4);
            }
            base.setTouchable(Touchable.enabled);
            MyImage role = new MyImage(MyUItools.headPAK[FxbSerch.headId.get(i)], 420, 360 + i * step, 4);
            MyImage pet = new MyImage(MyUItools.hdxz[petID.get(i)], 505, 360 + i * step, 4);
            GNumSprite scoreNum = new GNumSprite(PAK_ASSETS.IMG_HDSELEMENT12, score.get(i), 0, (byte) 0);
            scoreNum.setPosition(580, 330 + i * step);
            Label namelable = new Label(name.get(i), new Label.LabelStyle(MyAssets.font, new Color(1782064352)));
            namelable.setPosition(580, 372 + i * step);
            namelable.setFontScale(0.6f);

            MyImage goldBase = new MyImage(PAK_ASSETS.IMG_HDSELEMENT15, 910, 360 + i * step, 4);
            MyImage coupBase = new MyImage(PAK_ASSETS.IMG_HDSELEMENT16, 1016, 360 + i * step, 4);
            GNumSprite goldNum = new GNumSprite(PAK_ASSETS.IMG_HDSELEMENT13, gold.get(i), -4, (byte) 4);
            MyImage jiesuanzhong1 = new MyImage(PAK_ASSETS.IMG_HDSELEMENT19, 910, 386 + i * step, 4);
            goldNum.setPosition(910, 386 + i * step);
            GNumSprite coupNum = new GNumSprite(PAK_ASSETS.IMG_HDSELEMENT13, couponNum[i], 0, (byte) 4);
            // The reward is paid while the UI is built, so every construction of this panel adds
            // the coupons and gold once. Fourth place adds 1 coupon and the player's gold.
            if (i == nowRanking - 1) {
                MyData.hdmsdata.addCoupon(couponNum[i]);
                MyData.gameData.addGold(gold.get(i));
            }
            coupNum.setPosition(1016, 386 + i * step);
            MyImage jiesuanzhong2 = new MyImage(PAK_ASSETS.IMG_HDSELEMENT19, 1016, 386 + i * step, 4);
            group.addActor(base);
            if (kuang != null) {
                group.addActor(kuang);
            }
            group.addActor(role);
            if (wo != null) {
                group.addActor(wo);
            }
            group.addActor(scoreNum);
            group.addActor(pet);
            group.addActor(namelable);
            group.addActor(goldBase);
            group.addActor(coupBase);
            // Rows above the player show placeholder images instead of their gold and coupon
            // numbers. The player's row and the rows below show the numbers.
            if (i < nowRanking - 1) {
                group.addActor(jiesuanzhong1);
                group.addActor(jiesuanzhong2);
            } else {
                group.addActor(goldNum);
                group.addActor(coupNum);
            }
            // Places 1 to 3 show cup images, and later rows show the place number i + 1.
            if (i <= 2) {
                MyImage cup = new MyImage(cupPAK[i], 250, 366 + i * step, 4);
                group.addActor(cup);
            } else {
                GNumSprite mingci = new GNumSprite(PAK_ASSETS.IMG_HDSELEMENT12, i + 1, 0, (byte) 4);
                mingci.setPosition(250, 360 + i * step);
                group.addActor(mingci);
            }
            MyImage updown;
            GNumSprite updownNum;
            if (i == nowRanking - 1) {
                // A lower number is a better place. Going from 5 to 3 shows IMG_HDSELEMENT9 with 2;
                // going from 3 to 5 shows IMG_HDSELEMENT8 with 2.
                if (nowRanking <= MyData.hdmsdata.getLastRanking()) {
                    updown = new MyImage(PAK_ASSETS.IMG_HDSELEMENT9, 320, 346 + i * step, 4);
                    updownNum = new GNumSprite(PAK_ASSETS.IMG_HDSELEMENT11, MyData.hdmsdata.getLastRanking() - nowRanking, 0, (byte) 4);
                } else {
                    updown = new MyImage(PAK_ASSETS.IMG_HDSELEMENT8, 320, 340 + i * step, 4);
                    updownNum = new GNumSprite(PAK_ASSETS.IMG_HDSELEMENT10, nowRanking - MyData.hdmsdata.getLastRanking(), 0, (byte) 4);
                }
            } else {
                // Other rows get a random rise or fall. The rise is drawn up to 10 - i and the
                // fall up to i, so row 3 may show a rise up to 7 or a fall up to 3.
                int downTime = i;
                int upTime = 10 - i;
                if (Math.random() > 0.5f) {
                    updown = new MyImage(PAK_ASSETS.IMG_HDSELEMENT9, 320, 346 + i * step, 4);
                    updownNum = new GNumSprite(PAK_ASSETS.IMG_HDSELEMENT11, GTools.getRandom(0, upTime), 0, (byte) 4);
                } else {
                    updown = new MyImage(PAK_ASSETS.IMG_HDSELEMENT8, 320, 340 + i * step, 4);
                    updownNum = new GNumSprite(PAK_ASSETS.IMG_HDSELEMENT10, GTools.getRandom(0, downTime), 0, (byte) 4);
                }
            }
            updownNum.setPosition(320, 380 + i * step);
            group.addActor(updown);
            group.addActor(updownNum);
        }
        gClipGroup.addActor(group);
        // Passes 10 * step (1010, the height of all ten rows) and 305, which equals the clip
        // height set above.
        group.addListener(MyUItools.getMoveListener(group, 10 * step, 305, 5f, false));
        // Scrolls the list to start one row above the player's row, clamped between 0 and -705.
        // Place 5 gives -101 * 3 = -303. Place 1 gives +101, which is clamped to 0. Place 10 gives
        // -808, which is clamped to -705.
        group.setY(Math.min(0, Math.max(-705, -step * (nowRanking - 2))));
        addActor(gClipGroup);
    }
}

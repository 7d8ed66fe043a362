/*
 * Builds the end-of-level results screen. The constructor first folds the run's star score into
 * saved data, taking a separate path when PlayData.isFXB is set. init then lays out the star
 * counter, the rolled reward counts, a progress bar toward the next rank-open threshold with a
 * lock animation, and the continue and video-ad buttons. Button handlers never navigate
 * themselves: they set HlwSettlement.isToMain to 1 or 2, or raise flags that act polls each frame
 * to count ad views, write records and rebuild the ad buttons. The static diamNum and stoneNum
 * rolled by addRewardUI are what the static addReward later grants, so the roll must come first.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.hdms.Fxb;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwSettlement;
import com.mivomex.gdxgame.gameLogic.playScene.RankUI;
import com.mivomex.gdxgame.gameLogic.uiGroup.AdBox1;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;

/**
 * 过关结算--多游戏组
 */

public abstract class HlwSettlementGroup extends GGroupEx
{
    /**
     * Static summary text for the rewards. init resets it to the heading, and each call to
     * addReward appends one entry per reward granted.
     */
    public static String title = "获得:";
    /**
     * Rolled by addRewardUI and read by the static addReward and by the confirmation dialog. Being
     * static, the value outlives this group until it is granted.
     */
    private static int stoneNum;
    private static int diamNum;
    /**
     * Raised by a video success callback and consumed by act on a later frame, which does the
     * counting and record writing outside the callback.
     */
    private boolean isADSanWa;
    private boolean isADXiaoJinGang;
    private GGroupEx adGGroupEx;
    /**
     * Eleven rank-open icons indexed by the next rank. init clamps the index it uses to at most 9.
     */
    public int[] pakRankOpen = {PAK_ASSETS.IMG_TONGJI011, PAK_ASSETS.IMG_TONGJI012, PAK_ASSETS.IMG_TONGJI013, PAK_ASSETS.IMG_TONGJI014, PAK_ASSETS.IMG_TONGJI015, PAK_ASSETS.IMG_TONGJI016, PAK_ASSETS.IMG_TONGJI017, PAK_ASSETS.IMG_TONGJI018, PAK_ASSETS.IMG_TONGJI019, PAK_ASSETS.IMG_TONGJI020, PAK_ASSETS.IMG_TONGJI021};
    /**
     * Lock animation, created lazily by refreshRank and reused on later calls.
     */
    private SpineActor suo;
    /**
     * Latches once lock_open has been started, so every later refreshRank call is a no-op.
     */
    private boolean isRefreshRankOpen;

    /**
     * Scores are saved before init runs, so SpineTongji compares the run against a high score that
     * already includes it.
     */
    public HlwSettlementGroup()
    {
        if (PlayData.isFXB)
        {
            MyData.hdmsdata.setScore(Math.max(PlayData.rankStar, MyData.hdmsdata.getScore()));
            MyData.hdmsdata.setFxbScore(Math.max(PlayData.rankStar, MyData.hdmsdata.getFxbScore()));
            MyData.hdmsdata.saveTime();
            // Stores the larger of the rank derived from the new best score and the last rank
            // capped at 10. For example, a derived rank of 3 and a last rank of 15 give max(3,
            // min(10, 15)) = 10.
            MyData.hdmsdata.setFxbRanking(Math.max(Fxb.getFxbRanking(MyData.hdmsdata.getFxbScore()), Math.min(10, RankUI.fxbLastRanking)));
            PlayData.boxNum = 1;//设定宝箱数量
        } else MyData.gameData.setHighSocre(Math.max(PlayData.rankStar, MyData.gameData.getHighSocre()));//记录最高分

        // Layout is built only after the saved scores are updated above.
        init();

    }


    public void init()
    {
        GMain.payInter.clearBanner();//清楚banner
        title = "获得:";   //结算界面标题

        MyImage base = new MyImage(PAK_ASSETS.IMG_BG);

        // Picks its looping animation from the just-updated high score (see the constructor
        // below).
        SpineTongji tongji = new SpineTongji(60);
        tongji.setPosition(640, 200);


        // The target is re-sent to runNum on every frame, so the counter follows PlayData.rankStar
        // even if it changes after construction.
        GNumSprite star = new GNumSprite(PAK_ASSETS.IMG_TONGJI007, 0, 0, (byte) 4)
        {
            @Override
            public void act(float delta)
            {
                super.act(delta);
                runNum(PlayData.rankStar);
            }
        };
        star.setPosition(640, 265);

        MyImgButton shouji;

        if (MyADTools.isNoAandBestirAd())
        {//是否有广告
            // The continue button image depends on whether video ads are available.
            shouji = new MyImgButton(PAK_ASSETS.IMG_TONGJI005, 640, 610, "shouji", 4);
        } else
        {
            shouji = new MyImgButton(PAK_ASSETS.IMG_TONGJI027, 640, 610, "shouji", 4);
        }

        shouji.setOrigin(shouji.getWidth() / 2, shouji.getHeight() / 2);
        shouji.setScale(0.8f);
        // Starts invisible and fades in over 0.5s after a one-second delay.
        shouji.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(1f),
                Actions.alpha(1, 0.5f)));
        shouji.addListener(new MyInputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // With ads available, a confirmation dialog opens showing the rolled diamond and
                // stone counts. Without ads, the handler sets isToMain = 1 at once.
                if (MyADTools.isNoAandBestirAd())
                {//是否有广告
                    GStage.addToUILayer(GUILayer.top, new AdSelettment(diamNum, stoneNum)
                    {
                        @Override
                        public void yes()
                        {
                            // A video of type 3 sets isToMain = 2 only on success. On fail or
                            // cancel nothing changes, so the screen stays open.
                            MyADTools.showViodelAd(new ShowAdCallBack()
                            {
                                @Override
                                public void success()
                                {
                                    HlwSettlement.isToMain = 2;
                                }

                                @Override
                                public void fail()
                                {

                                }

                                @Override
                                public void cancel()
                                {

                                }
                            }, 3);
                        }

                        @Override
                        public void no()
                        {
                            // Declining can still trigger a video. This needs
                            // GameSpecial.ishaveZP, a roll in [0,100) below videoRate, and ads
                            // still available; with videoRate 30, about 30% of declines qualify.
                            // Every other decline sets isToMain = 1.
                            if (GameSpecial.ishaveZP && ((Math.random() * 100) < GameSpecial.videoRate) &&
                                    MyADTools.isNoAandBestirAd())
                            {
                                MyADTools.showViodelAd(new ShowAdCallBack()
                                {
                                    @Override
                                    public void success()
                                    {
                                        HlwSettlement.isToMain = 2;
                                    }

                                    @Override
                                    public void fail()
                                    {

                                    }

                                    @Override
                                    public void cancel()
                                    {

                                    }
                                }, 3);
                            } else
                            HlwSettlement.isToMain = 1;
                        }
                    });
                } else HlwSettlement.isToMain = 1;
            }
        });


        // Dedicated video button, added to the group further down only when ads are available.
        MyImgButton shoujiAD = new MyImgButton(PAK_ASSETS.IMG_TONGJI006, 640, 520, "shoujiAD", 4);
        shoujiAD.standOut(1.15f);
        shoujiAD.addListener(new MyInputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // Same outcome rule as the continue dialog: success gives 2, fail or cancel leaves
                // the value unset, and with no ads the value is 1.
                if (MyADTools.isNoAandBestirAd())
                {
                    MyADTools.showViodelAd(new ShowAdCallBack()
                    {
                        @Override
                        public void success()
                        {
                            HlwSettlement.isToMain = 2;
                        }

                        @Override
                        public void fail()
                        {

                        }

                        @Override
                        public void cancel()
                        {

                        }
                    }, 3);
                } else HlwSettlement.isToMain = 1;
            }
        });
        //天梯分数差条
        MyImage barBase = new MyImage(PAK_ASSETS.IMG_TONGJI009, 640, 670, 4);
        //分数值
        int next;
        // The next threshold is OPENSCORE[rankOpen + 1], clamped to the last entry. For example,
        // with 10 entries and rankOpen 9, the check 10 >= 10 selects OPENSCORE[9].
        if (MyData.gameData.getRankOpen() + 1 >= MyUItools.OPENSCORE.length)
            next = MyUItools.OPENSCORE[MyUItools.OPENSCORE.length - 1];
        else next = MyUItools.OPENSCORE[MyData.gameData.getRankOpen() + 1];
        int targetScore = next;

        // Fill bar animation. Each frame, length grows by max(1, 2·sqrt(min(rankStar, target)))
        // truncated to int. With rankStar 100 and target 400 that is 20 per frame, so the bar
        // finishes in 5 frames. Once length reaches min(rankStar, target), clipping stops; if
        // saved score plus rankStar has reached the target, the lock is opened on every later
        // frame, with refreshRank's latch limiting it to once.
        MyImage ba = new MyImage(PAK_ASSETS.IMG_TONGJI010, 640, 670, 4)
        {
            float length = 0;

            @Override
            public void act(float delta)
            {
                super.act(delta);
                //实时运算出速率
                length += (int) Math.max(1, Math.sqrt(Math.min(PlayData.rankStar, targetScore)) * 2);
                if (length >= Math.min(PlayData.rankStar, targetScore))
                {
                    //实时判断
                    if (MyData.gameData.getScore() + PlayData.rankStar >= targetScore)
                    {
                        refreshRank(true);
                    }
                } else
                {
                    // Visible width is min(score + length, target) / target of the image. With
                    // score 200, length 100 and target 400, the bar shows 0.75 of its width.
                    // Because length is a float, the division is not integer division.
                    setClipArea(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TONGJI010).getRegionX(), MyAssetsTools.getRegion(PAK_ASSETS.IMG_TONGJI010).getRegionY() - getHeight(), (Math.min(MyData.gameData.getScore() + length
                            , targetScore) ) / (targetScore) * getWidth(), getHeight());
                }
            }
        };
        // The starting clip shows only the saved score. The float cast keeps the division
        // fractional: a score of 100 against next = 400 shows a quarter of the bar.
        ba.setClipArea(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TONGJI010).getRegionX(), MyAssetsTools.getRegion(PAK_ASSETS.IMG_TONGJI010).getRegionY() - ba.getHeight(), (float) Math.min(MyData.gameData.getScore(), next) / next * ba.getWidth(), ba.getHeight());


        // Starts at the saved score and each frame targets score + rankStar, capped at the
        // threshold. score2 draws "/next" at the same position to complete the fraction.
        GNumSprite score = new GNumSprite(PAK_ASSETS.IMG_TONGJI022, "" + Math.min(MyData.gameData.getScore(), next), "/", -3, 7)
        {
            @Override
            public void act(float delta)
            {
                super.act(delta);
                runNum(Math.min(MyData.gameData.getScore() + PlayData.rankStar, targetScore) + "");


            }
        };
        GNumSprite score2 = new GNumSprite(PAK_ASSETS.IMG_TONGJI022, "/" + next, "/", -3, 1);

        score.setPosition(640, 668);
        score2.setPosition(640, 668);

        // The icon index is rankOpen + 1, clamped to 9.
        MyImage rankOpen = new MyImage(pakRankOpen[Math.min(9, MyData.gameData.getRankOpen() + 1)], 920, 670, 4);

        addActor(base);

        addActor(tongji);

        addActor(star);
        addActor(shouji);
        // Without ads, the ad button is left out. The continue button moves into its slot at full
        // scale, and clearing its actions cancels the fade-in.
        if (MyADTools.isNoAandBestirAd())
        {
            addActor(shoujiAD);
        } else
        {//移动按钮到广告按钮位置
            shouji.setPosition(640, 540);
            shouji.clearActions();
            shouji.setScale(1f);
        }

        addActor(barBase);
        addActor(ba);
        addActor(score);
        addActor(score2);
        addActor(rankOpen);
        // Shows the looping locked state until the bar animation decides to open it.
        refreshRank(false);

        // Rolls diamNum and stoneNum here, before the continue dialog or addReward can read them.
        addRewardUI();

        // Separate container, so refreshADbutton can clear and rebuild only the ad buttons.
        adGGroupEx = new GGroupEx();
        addActor(adGGroupEx);
        refreshADbutton();

    }

    /**
     * Rebuilds the two character-unlock video buttons. Each appears only while its watched count
     * is below its goal (10 for role index 8, 3 for role index 2) and that role is not yet
     * purchased. When ads are unavailable, the container is left as it was.
     */
    public void refreshADbutton()
    {
        if (MyADTools.isNoAandBestirAd())
        {
            adGGroupEx.clearChildren();
            MyImgButton adXiaoJinGang = new MyImgButton(PAK_ASSETS.IMG_MIAN1, 1226 - 50, 290, "x", 4);

            adXiaoJinGang.addListener(new MyInputListener()
            {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                {
                    GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button)
                {
                    // A video of type 0 whose success only raises the flag; act does the counting,
                    // saving and rebuilding.
                    MyADTools.showViodelAd(new ShowAdCallBack()
                    {
                        @Override
                        public void success()
                        {
                            isADXiaoJinGang = true;
                        }

                        @Override
                        public void fail()
                        {

                        }

                        @Override
                        public void cancel()
                        {

                        }
                    }, 0);
                }
            });
            MyImgButton adSanWa = new MyImgButton(PAK_ASSETS.IMG_MIAN2, 1226 - 50, 420, "x", 4);
            adSanWa.addListener(new MyInputListener()
            {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                {
                    GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button)
                {
                    MyADTools.showViodelAd(new ShowAdCallBack()
                    {
                        @Override
                        public void success()
                        {
                            isADSanWa = true;
                        }

                        @Override
                        public void fail()
                        {

                        }

                        @Override
                        public void cancel()
                        {

                        }
                    }, 0);
                }
            });
            adXiaoJinGang.standOut(1.1f);
            adSanWa.standOut(1.1f);
            // These limits match the unlock thresholds in act, so a button disappears on the same
            // refresh that grants its role.
            if (MyData.adRecord.getAdxiaojingang() < 10 && !MyData.gameData.getRolePurchased()[8])
                adGGroupEx.addActor(adXiaoJinGang);
            if (MyData.adRecord.getAdSanwa() < 3 && !MyData.gameData.getRolePurchased()[2])
                adGGroupEx.addActor(adSanWa);
        }
    }


    /**
     * Results animation with spine id 60. It loops b2 for a run that ties or beats a nonzero high
     * score, and a2 otherwise. After a track named "1" or "3" completes, it falls back to a2 or
     * b2.
     */
    class SpineTongji extends SpineActor
    {

        private String animationName;
        private boolean isComplete;

        /**
         * Keeps isComplete current: start clears it, while end and complete set it.
         */
        AnimationState.AnimationStateAdapter stateListener = new AnimationState.AnimationStateAdapter()
        {
            @Override
            public void start(AnimationState.TrackEntry entry)
            {
                isComplete = false;
            }

            @Override
            public void end(AnimationState.TrackEntry entry)
            {
                isComplete = true;
            }

            @Override
            public void complete(AnimationState.TrackEntry entry)
            {
                isComplete = true;
            }
        };

        public SpineTongji(int id)
        {
            super(id);
            addStateListener(stateListener);
            setDefaultMix(0f);
            // Example: with a previous high of 40 and a run of 50, the high becomes 50 and 50 >=
            // 50 picks b2; a run of 30 keeps the high at 40 and picks a2. A high of 0 always picks
            // a2. In FXB mode the high score is not updated first.
            if (PlayData.rankStar >= MyData.gameData.getHighSocre() && MyData.gameData.getHighSocre() != 0)
                changeAnimation(State.b2.toString(), true);
            else
                changeAnimation(State.a2.toString(), true);
        }

        public String getAnimationName()
        {
            return animationName;
        }

        public void setAnimationName(String animationName)
        {
            this.animationName = animationName;
        }

        /**
         * Records the name alongside the track, because autoChangeAnimation decides by that stored
         * name.
         */
        public void changeAnimation(String animationName, boolean isLoop)
        {
            setAnimation(0, animationName, isLoop);
            setAnimationName(animationName);
        }

        /**
         * Only the names "1" and "3" are switched, and only once their track has completed; any
         * other animation keeps looping unchanged.
         */
        private void autoChangeAnimation()
        {
            if (getAnimationName().equals("1"))
            {
                if (isComplete) changeAnimation(State.a2.toString(), true);
            } else if (getAnimationName().equals("3"))
            {
                if (isComplete) changeAnimation(State.b2.toString(), true);
            }
        }

        @Override
        public void act(float delta)
        {
            super.act(delta);
            autoChangeAnimation();
        }
    }

    /**
     * 到达另一个界面
     */
    public abstract void toMain();

    public abstract void toOpenADBox(OpenBoxGroup.BoxType boxType, int num);

    /**
     * With isV true, lock_open plays once and the latch is set; with false, lock_stay loops. A
     * scene2d addActor on an existing child removes it first, so a repeat call moves the lock back
     * to the top of the draw order.
     */
    public void refreshRank(boolean isV)
    {
        if (!isRefreshRankOpen)
        {
            if (suo == null)
            {
                suo = new SpineActor(PAK_ASSETS.SPINE_LOCK);
                suo.setPosition(920, 670);

            }
            if (isV)
            {
                isRefreshRankOpen = true;
                suo.setAnimation(0, "lock_open", false);
            } else
            {
                suo.setAnimation(0, "lock_stay", true);
            }
            addActor(suo);

        }
    }

    /**
     * Grants rewards only when rankGold is nonzero. Diamonds and stones come from the rolled
     * counts times dou; gold is added only when rankGold is positive. Example: diamNum 3, stoneNum
     * 5, rankGold 8000 and dou 2 grant 6 diamonds, 10 stones and 16000 gold, and title ends with
     * "元宝6,七彩石10,金币16000".
     */
    public static void addReward(int dou)
    {

        if (PlayData.rankGold != 0)
        {
            if (diamNum > 0)
            {
                MyData.gameData.addDiam(diamNum * dou);
                title += "元宝" + diamNum * dou + ",";
            }
            if (stoneNum > 0)
            {
                MyData.jiaYuanRecord.setStoneNum(MyData.jiaYuanRecord.getStoneNum() + stoneNum * dou);
                title += "七彩石" + stoneNum * dou + ",";
            }
            if (PlayData.rankGold > 0)
            {
                MyData.gameData.addGold(PlayData.rankGold * dou);
                title += "金币" + PlayData.rankGold * dou;
            }
        }


    }

    /**
     * Rolls both counts from tiers of rankGold, so larger gold gives larger ranges. For example,
     * 12000 falls in the below-50000 tier, giving getRandom(4, 8) diamonds and getRandom(5, 10)
     * stones. Any negative value lands in the first tier, and zero resets both counts to 0.
     */
    public void addRewardUI()
    {
        if (PlayData.rankGold != 0)
        {//游戏的奖励
            if (PlayData.rankGold < 5000)
            {
                diamNum = GTools.getRandom(0, 2);
            } else if (PlayData.rankGold < 10000)
            {
                diamNum = GTools.getRandom(1, 4);
            } else if (PlayData.rankGold < 50000)
            {
                diamNum = GTools.getRandom(4, 8);
            } else if (PlayData.rankGold < 100000)
            {
                diamNum = GTools.getRandom(8, 12);
            } else if (PlayData.rankGold < 200000)
            {
                diamNum = GTools.getRandom(12, 16);
            } else if (PlayData.rankGold < 500000)
            {
                diamNum = GTools.getRandom(16, 20);
            } else
            {
                diamNum = GTools.getRandom(20, 25);
            }
            if (PlayData.rankGold < 5000)
            {
                stoneNum = GTools.getRandom(0, 2);
            } else if (PlayData.rankGold < 10000)
            {
                stoneNum = GTools.getRandom(1, 5);
            } else if (PlayData.rankGold < 50000)
            {
                stoneNum = GTools.getRandom(5, 10);
            } else if (PlayData.rankGold < 100000)
            {
                stoneNum = GTools.getRandom(10, 15);
            } else if (PlayData.rankGold < 200000)
            {
                stoneNum = GTools.getRandom(15, 20);
            } else if (PlayData.rankGold < 500000)
            {
                stoneNum = GTools.getRandom(20, 30);
            } else
            {
                stoneNum = GTools.getRandom(30, 40);
            }
        } else
        {

            diamNum = 0;
            stoneNum = 0;

        }
        // The diamond and stone counts are fixed when drawn; only the gold counter below keeps
        // following PlayData.rankGold each frame.
        MyImage diamB = new MyImage(PAK_ASSETS.IMG_TONGJI003, 500, 384, 4);
        GNumSprite diam = new GNumSprite(PAK_ASSETS.IMG_TONGJI008, diamNum, 0, (byte) 4);
        diam.setPosition(500, 426);
        addActor(diamB);
        addActor(diam);

        MyImage huluB = new MyImage(PAK_ASSETS.IMG_TONGJI004, 780, 384, 4);
        GNumSprite hulu = new GNumSprite(PAK_ASSETS.IMG_TONGJI008, stoneNum, 0, (byte) 4);
        hulu.setPosition(780, 426);
        addActor(huluB);
        addActor(hulu);

        MyImage goldB = new MyImage(PAK_ASSETS.IMG_TONGJI002, 640, 384, 4);
        GNumSprite gold = new GNumSprite(PAK_ASSETS.IMG_TONGJI008, 0, 0, (byte) 4)
        {
            @Override
            public void act(float delta)
            {
                super.act(delta);
                runNum(PlayData.rankGold);
            }
        };
        gold.setPosition(640, 426);
        addActor(goldB);
        addActor(gold);
    }

    /**
     * Polls flags set outside the frame loop. The AdBox1 flag is static and is cleared before the
     * box opens, so each raise opens exactly one lv0 box.
     */
    @Override
    public void act(float delta)
    {
        super.act(delta);
        if (AdBox1.isSettlementADbox1)
        {
            AdBox1.isSettlementADbox1 = false;
            MyUItools.td_box(OpenBoxGroup.BoxType.lv0, "过关结算广告宝箱");
            toOpenADBox(OpenBoxGroup.BoxType.lv0, 1);
        }

        //三娃
        if (isADSanWa)
        {
            isADSanWa = false;
            // Each success adds one to the count and writes record 4. At 3 views, role index 2 is
            // marked purchased and record 0 is written. The refresh then hides the button.
            MyData.adRecord.setAdSanwa(MyData.adRecord.getAdSanwa() + 1);
            GRecord.writeRecord(4, MyData.adRecord);
            if (MyData.adRecord.getAdSanwa() >= 3)
            {
                MyHit.hint("获得三娃！", Color.WHITE, 75);
                MyData.gameData.getRolePurchased()[2] = true;
                GRecord.writeRecord(0, MyData.gameData);
            }
            refreshADbutton();
        }
        //小金刚
        if (isADXiaoJinGang)
        {
            isADXiaoJinGang = false;
            // Same as above with a goal of 10 views and role index 8.
            MyData.adRecord.setAdxiaojingang(MyData.adRecord.getAdxiaojingang() + 1);
            GRecord.writeRecord(4, MyData.adRecord);
            if (MyData.adRecord.getAdxiaojingang() >= 10)
            {
                MyHit.hint("获得小金刚！", Color.WHITE, 75);
                MyData.gameData.getRolePurchased()[8] = true;
                GRecord.writeRecord(0, MyData.gameData);
            }
            refreshADbutton();
        }
    }

}

/*
 * Shows two buttons that trade a rewarded video ad for a super attack through
 * Rank.gameItem.eat_super(). The first, kan, appears 2.1 seconds after construction, stays three
 * seconds, then fades and removes itself. The second, kan2, starts invisible and fades in as kan
 * fades out, then stays, hidden every frame while PlayData.isSky is true. Both buttons ignore taps
 * while Rank.role reports dead. Both set the static isADsuperGift flag before asking for the
 * video, and grant the reward only from the success callback.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

public class AdSuperGift extends Group {

    /**
     * Created during field initialisation so the constructor can set its origin and actions; it
     * becomes a child only when init() runs.
     */
    MyImgButton kan = new MyImgButton(PAK_ASSETS.IMG_GUANGGAO26, 930,360,"kan", 4);
    /**
     * Set to true whenever either button requests an ad, before the outcome is known; nothing here
     * resets it.
     */
    public static boolean isADsuperGift;
    MyImgButton kan2;

    @Override
    public void act(float delta) {
        super.act(delta);
        // Checked every frame after the children act, so kan2 hides while PlayData.isSky is true
        // and reappears once it is false, overriding any visibility set elsewhere.
        kan2.setVisible(!PlayData.isSky);
    }

    public AdSuperGift() {
        // 广告按钮超级大招
        kan.setOrigin(kan.getWidth() / 2,kan.getHeight() / 2);
        // Scale 0 keeps kan unseen until init() scales it up.
        kan.setScale(0.0f);

        kan2 = new MyImgButton(PAK_ASSETS.IMG_PLAY024,1165,440,"kan",4);
        kan2.setOrigin(kan2.getWidth() / 2,kan2.getHeight() / 2);
        kan2.setAlpha(0.0f);
        kan2.setScale(0.0f);
        kan2.standOut(1.15f);


        Action initAction = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float v, Actor actor) {
                AdSuperGift.this.init();
                return true;
            }
        });

        Action remove = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float v, Actor actor) {
                kan.remove();
                kan.clear();
                return true;
            }
        });

        Action a1 = Actions.alpha(0,0.3f);
        // Queued now, but an actor only acts while its parent acts, so this 3-second delay starts
        // when init() adds kan at 2.1 seconds. kan is then visible from 2.1 s, fades from 5.1 s
        // and is removed at 5.4 s.
        kan.addAction(Actions.sequence(Actions.delay(3.0f),a1,remove));

        Action a2 = Actions.alpha(1,0.3f);
        Action a3 = Actions.scaleTo(1,1,0.2f, Interpolation.swingOut);
        // The same timing applies here: kan2 fades and grows in from 5.1 seconds, just as kan
        // begins to fade, unless a successful ad on kan shows it earlier.
        kan2.addAction(Actions.sequence(Actions.delay(3.0f),Actions.parallel(a2,a3)));


        // Children and listeners are attached only after this 2.1-second delay.
        this.addAction(Actions.sequence(Actions.delay(2.1f),initAction));
    }

    public void init() {

        Action a1 = Actions.scaleTo(1,1,0.2f, Interpolation.swingOut);
        // Pops kan up to full size over 0.2 seconds from the scale 0 set in the constructor.
        kan.addAction(a1);
        kan.addListener(new MyInputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // No ad is requested while the role is dead; the tap does nothing.
                if (!Rank.role.isDead()) {
                    isADsuperGift = true;
                    MyADTools.showViodelAd(new ShowAdCallBack() {
                        @Override
                        public void success() {
                            // On success kan2 is brought in at once instead of waiting for its
                            // delayed fade-in. Then kan is removed, and clear() drops its pending
                            // fade-and-remove sequence.
                            kan2.setAlpha(1.0f);
                            kan2.addAction(Actions.scaleTo(1,1,0.2f, Interpolation.swingOut));
                            MyUItools.playRoleSound2(PlayData.playingRoleID);
                            Rank.gameItem.eat_super();
                            kan.remove();
                            kan.clear();
                        }

                        @Override
                        public void fail() {

                        }

                        @Override
                        public void cancel() {
                            MyADTools.hintADCancel();
                        }
                    }, 0);
                }
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
                return true;
            }
        });

        kan2.addListener(new MyInputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The same dead check applies. kan2 is never removed after a success, so it can be
                // used again.
                if (!Rank.role.isDead()) {
                    isADsuperGift = true;
                    MyADTools.showViodelAd(new ShowAdCallBack() {
                        @Override
                        public void success() {
                            // isSky 状态下，超级大招无效
                            if (!PlayData.isSky) {
                                MyUItools.playRoleSound2(PlayData.playingRoleID);
                                Rank.gameItem.eat_super();
                            }
                        }

                        @Override
                        public void fail() {

                        }

                        @Override
                        public void cancel() {
                            MyADTools.hintADCancel();
                        }
                    }, 0);
                }
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
                return true;
            }
        });

        addActor(kan);
        addActor(kan2);

    }

}

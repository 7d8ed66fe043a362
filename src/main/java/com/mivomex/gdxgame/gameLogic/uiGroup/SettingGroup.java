/*
 * Settings popup with music and sound toggles, an activation-code button and contact images.
 * Building it first shows an interstitial ad when MyADTools.isNoAandAD() is true. isMusic and
 * isSound start from saved game data. Each toggle flips its field, shows or hides its check mark
 * and writes the value back through MyData.gameData, and the music toggle also pauses or resumes
 * playback. The close button shrinks and fades the panel, then removes the popup.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

/**
 * function 设置面板
 **/
public class SettingGroup extends Group {
    public SettingGroup(){
        init();
    }
    public void init(){
        if (MyADTools.isNoAandAD()) {
            MyADTools.showInterstitialAd_Dbao(null);
        }
        final MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        mengban.setTouchable(Touchable.disabled);
        mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7F, 0.3F)));

        Actor actor1 = new Actor();
        Actor actor2 = new Actor();
        // actor1 covers the screen below y 580 and actor2 covers the left 950 pixels above it;
        // both are touchable, so taps there stop at these blank actors. Only the strip x 950–1280,
        // y 580–720 is covered by neither.
        actor1.setBounds(0,0,1280,580);
        actor2.setBounds(0,580,950,140);
        actor1.setTouchable(Touchable.enabled);
        actor2.setTouchable(Touchable.enabled);
        Group group = new Group();
        group.setOrigin(640,360);
        group.setScale(0);
        group.addAction(Actions.scaleTo(1,1,0.3F, Interpolation.swingOut));
        final MyImage base = new MyImage(PAK_ASSETS.IMG_OUT005, 640F, 360F, 4);
        base.setTouchable(Touchable.enabled);
        MyImage title = new MyImage(PAK_ASSETS.IMG_SHEZHI001, 640F, 150F, 4);
        // Close fades the backdrop and panel over 0.3 s while shrinking the panel, then a trailing
        // action hides the panel and removes and clears this group.
        final MyImgButton cancel = new MyImgButton(PAK_ASSETS.IMG_OUT001, 900F, 165F,"x",  4);
        cancel.addListener(new MyInputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    mengban.addAction(Actions.alpha(0, 0.3F));
                    Action s = GSimpleAction.simpleAction(new GSimpleAction.GActInterface(){
                        @Override
                        public boolean run(float delta, Actor actor) {
                            group.setVisible(false);
                            SettingGroup.this.remove();
                            SettingGroup.this.clear();
                            return true;
                        }
                    });
                    Action action = Actions.scaleTo(0.1F,0.1F, 0.3F, Interpolation.swingOut);
                    Action action2 = Actions.alpha(0, 0.3F);
                    group.addAction(Actions.parallel(action2, Actions.sequence(action, s)));
                    }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
                return true;
            }
        });
       // The two check-mark images sit over the buttons and are shown only while their setting is
       // on.
       final MyImage gouMusic = new MyImage(PAK_ASSETS.IMG_SHEZHI002, 485F, 260F, 4);
        final MyImage gouSound = new MyImage(PAK_ASSETS.IMG_SHEZHI002, 740F, 260F, 4);

        final MyImgButton music = new MyImgButton(PAK_ASSETS.IMG_SHEZHI003, 510F, 275F,"music",  4);
        MyImgButton sound = new MyImgButton(PAK_ASSETS.IMG_SHEZHI004, 770F, 275F,"sound",  4);

        sound.addListener(new MyInputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Sound only flips and saves the flag; nothing here changes playback.
                isSound = !isSound;
                gouSound.setVisible(isSound);
                MyData.gameData.setSound(isSound);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BOBO);
                return true;
            }
        });
        music.addListener(new MyInputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isMusic = !isMusic;
                gouMusic.setVisible(isMusic);
                // Turning music off pauses it and turning it on calls playMusic(true); either way
                // the new value is saved.
                if(!isMusic){
                    GSound.pauseMusic();
                }else{
                    GSound.playMusic(true);
                }
                MyData.gameData.setMusic(isMusic);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BOBO);
                return true;
            }
        });

        MyImgButton jihuoma = new MyImgButton(PAK_ASSETS.IMG_MAJOR021, 640F, 360F,"jihuoma",  4);
        jihuoma.addListener(new MyInputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Opens activation-code entry through JiHuoMa's static initKey.
                JiHuoMa.initKey();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BOBO);
                return true;
            }
        });
        // 文本标签
        Label.LabelStyle style = new Label.LabelStyle(MyAssets.font, new Color(1581024736));
        Label sLabel = new Label("点击输入激活码", style);
        sLabel.setFontScale(0.6F);
        // Centres the label on x 688 rather than 640: for a label 200 wide, x = 640 - 100 + 48 =
        // 588.
        sLabel.setPosition(640F - sLabel.getWidth()/2 + 48F, 400F);

       MyImage phone = new MyImage(PAK_ASSETS.IMG_PHONE, 665F, 460F, 4);
        MyImage email = new MyImage(PAK_ASSETS.IMG_EMAIL, 665F, 490F, 4);

        // The check marks are set from the fields before display so that they match the saved
        // state.
        gouMusic.setVisible(isMusic);
        gouSound.setVisible(isSound);
        // Add order is draw order: the two blank touch actors go in first, beneath the panel image
        // and buttons.
        addActor(mengban);
        group.addActor(actor1);
        group.addActor(actor2);
        group.addActor(base);
        group.addActor(title);
        group.addActor(cancel);
        group.addActor(music);
        group.addActor(sound);
        group.addActor(gouMusic);
        group.addActor(gouSound);
        group.addActor(jihuoma);

        group.addActor(sLabel);

        group.addActor(phone);
        group.addActor(email);
        addActor(group);
    }
    /**
     * These initializers run before the constructor body calls init, so init sees the saved values
     * rather than false.
     */
    public boolean isMusic = MyData.gameData.isMusic();
    public boolean isSound = MyData.gameData.isSound();
}

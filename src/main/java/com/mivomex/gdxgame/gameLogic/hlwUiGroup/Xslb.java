/*
 * Shows a modal offer popup: a dark backdrop that fades in to 70% opacity, a panel that grows out
 * of a corner point, and on it two Spine characters, a price image, buy and close buttons and a
 * countdown. The countdown is three number sprites. Each one copies MyData.xslbTimes when it is
 * built, subtracts the stage frame time on every act, and shows one field of secondToTime. Closing
 * plays a fade and shrink and then removes the popup. Buying sends message 8 and removes the popup
 * at once.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.GMessage;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

/**
 * All actors are added by init, which the constructor calls, so a second call to init would stack
 * a second copy of the popup on top of the first.
 */
public class Xslb extends Group {
    public Xslb(){
        init();
    }

    public void init(){
        MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
        // A touchable full-screen image is found first by the stage hit test, so touches never
        // reach the actors drawn under the popup.
        mengban.setTouchable(Touchable.enabled);
        // The backdrop starts fully transparent and reaches 0.7 alpha after 0.3 s.
        mengban.addAction(Actions.sequence(Actions.alpha(0),Actions.alpha(0.7f,0.3f)));

        Group group = new Group();
        GEffectGroup gEffectGroup = new GEffectGroup();
        // The panel starts at scale 0 around the point (1210, 60) and swings out to full size in
        // 0.3 s, so it appears to grow out of that point with a small overshoot.
        group.setOrigin(1210, 60);
        group.setScale(0);
        group.addAction(Actions.scaleTo(1, 1,0.3f, Interpolation.swingOut));

        SpineActor base = new SpineActor(PAK_ASSETS.SPINE_XIANSHILIBAO);
        base.setAnimation(0, State.animation.toString(),true);
        base.setPosition(612, 330);

        MyImage price;
        MyImgButton buy;
        MyImgButton cancel;
        price = new MyImage(PAK_ASSETS.IMG_JIFEIJUESE09,380,505, 4);
        buy = new MyImgButton(PAK_ASSETS.IMG_JIFEI18,460,640,"buy", 4);
        // When getAB() is not 0, close is a small corner button that stays invisible for 1.6 s
        // before fading in, and buy sits alone at x 640. Otherwise both buttons sit side by side
        // at x 460 and 820.
        if(GMain.payInter.getAB()!=0){
            cancel = new MyImgButton(PAK_ASSETS.IMG_SHOP002,1036,110,"x", 4);
            buy.setPosition(640,640);
            cancel.addAction(Actions.sequence(Actions.alpha(0),Actions.delay(1.6f),Actions.alpha(1,0.3f)));
        }else{
            cancel = new MyImgButton(PAK_ASSETS.IMG_JIFEI8,820,640,"x",4);
            buy.setPosition(460,640);
        }

        // Shows the minutes field. Its own field t is not written back to MyData, so each sprite
        // counts down separately from the value it copied.
        GNumSprite numSprite1 = new GNumSprite(PAK_ASSETS.IMG_JIFEIJUESE06, "0", ":",-2, 4) {
            double t = MyData.xslbTimes;
            @Override
            public void act(float delta) {
                super.act(delta);
                t -= GStage.getDelta();

                // A changed minutes string triggers a pulse, up to 1.3 scale and back, over 0.4 s.
                // For example, t going from 60.01 to 59.99 turns "01" into "00".
                if(!getNumStr().equals(secondToTime(t)[0])){
                    addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.2f, Interpolation.pow3Out),
                            Actions.scaleTo(1,1,0.2f, Interpolation.pow3In)));
                }

                setNum(secondToTime(t)[0]);
            }
        };
        numSprite1.setPosition(710,476);

        SpineActor pet = new SpineActor(PAK_ASSETS.SPINE_PET3);
        pet.setTimeScale(0.6f);
        pet.setPosition(710,190);
        pet.setAnimation(0, State.move.toString(),true);
        pet.setScale(2);

        SpineActor role = new SpineActor(PAK_ASSETS.SPINE_SIWAKAIJIA);
        role.setPosition(510,400);
        role.setAnimation(0,"super2",true);

        // This is only the fixed colon between minutes and seconds, and it is never updated.
        GNumSprite numSpriteM = new GNumSprite(PAK_ASSETS.IMG_JIFEIJUESE06, ":", ":",-2, 4);
        numSpriteM.setPosition(810,476);

        GNumSprite numSprite2 = new GNumSprite(PAK_ASSETS.IMG_JIFEIJUESE06, "0", ":",-2, 4) {
            double t = MyData.xslbTimes;
            @Override
            public void act(float delta) {
                super.act(delta);
                t -= GStage.getDelta();
                // The seconds string changes about once a second, so this field pulses on every
                // tick.
                if(!getNumStr().equals(secondToTime(t)[1])){
                    addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.2f, Interpolation.pow3Out),
                            Actions.scaleTo(1,1,0.2f, Interpolation.pow3In)));
                }
                setNum(secondToTime(t)[1]);
            }
        };
        numSprite2.setPosition(890,476);

        // Shows the hundredths, which already begin with their own ":". There is no pulse here,
        // because this value changes almost every frame.
        GNumSprite numSprite3 = new GNumSprite(PAK_ASSETS.IMG_JIFEIJUESE06, "0", ":",-2, 4) {
            double t = MyData.xslbTimes;
            @Override
            public void act(float delta) {
                super.act(delta);
                t -= GStage.getDelta();
                setNum(secondToTime(t)[2]);
            }
        };
        numSprite3.setPosition(1050,476);

        // Add order is draw order: the base animation is at the back and the digits are in front.
        group.addActor(base);
        group.addActor(pet);
        group.addActor(role);
        group.addActor(price);
        group.addActor(buy);
        group.addActor(cancel);
        group.addActor(numSprite1);
        group.addActor(numSpriteM);
        group.addActor(numSprite2);
        group.addActor(numSprite3);

        this.addActor(mengban);
        this.addActor(group);
        // The effect group is added after the panel, so anything placed in it draws above the
        // whole popup.
        this.addActor(gEffectGroup);

        cancel.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The backdrop fades over 0.3 s. In parallel, the panel fades and shrinks to 0.01
                // scale. The simple action s runs only after the shrink has finished, and it
                // detaches the popup and clears its children.
                mengban.addAction(Actions.alpha(0,0.3f));
                Action s =  GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                    @Override
                    public boolean run(float delta, Actor actor) {
                        Xslb.this.remove();
                        Xslb.this.clear();
                        return true;
                    }
                });
                Action action = Actions.scaleTo(0.01f, 0.01f, 0.3f, Interpolation.pow3In);
                Action action2 =Actions.alpha(0,0.3f);
                group.addAction(Actions.parallel(action2,Actions.sequence(action, s)));
            }
        });

        buy.addListener(new MyInputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Unlike close, buying removes the popup in the same touchUp, with no exit
                // animation.
                GMessage.send(8);
                Xslb.this.remove();
                Xslb.this.clear();
            }
        });
    }

    /**
     * Returns {minutes, seconds, ":" + hundredths}, all zero-padded to two digits. Trace for
     * 125.678: "%.2f" gives "125.68", so the last two characters are "68". The whole seconds are
     * 125, giving minutes 2 → "02" and seconds 5 → "05". The result is {"02", "05", ":68"}.
     */
    private String[] secondToTime(double second) {
        // A countdown past zero shows 00:00:00.
        second = Math.max(0, second);
        // The string is rounded to two decimals, so its last two characters are the hundredths.
        String string = String.format("%.2f", second);
        string = string.substring(string.length()-2,string.length());
        long seconds = (long) second;
        long hours = seconds/3600;
        double rest = seconds%3600;
        // Minutes are total minutes, not taken modulo 60, so 3725 s shows as "62" minutes.
        long minutes = seconds/60;
        seconds %= 60;
        String mm = "";
        if(minutes<10){
            mm = "0";
        }
        String ss = "";
        if(seconds<10){
            ss = "0";
        }

        minutes = Math.max(0,minutes);
        seconds = Math.max(0,seconds);

        return new String[]{mm + minutes,ss + seconds,":"+string};
    }
}

/*
 * Keeps the player's tutorial-progress flags and shows the tutorial overlays. Each flag setter
 * stores its value, saves the whole object to record slot 1 through GRecord, and in most cases
 * sends a matching begin/completed event pair through GMain.tkInterface. write and read give the
 * byte layout for that record. The teach overloads build a single overlay group on the topmost UI
 * layer. removeTeach and removeMengban take down what those overloads added.
 */
package com.mivomex.gdxgame.gameLogic.data.record;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Acts both as the saved-record object and as a scene group, while the overlays themselves live in
 * the separate group field.
 */
public class Teach extends GGroupEx implements  GRecord.RecordReader,GRecord.RecordWriter{
    private boolean playGame1;
    //领取四娃
    private boolean siwa;
    private boolean selectSiwa;
    private boolean playGame2;
    //送穿山甲
    private boolean pet;
    private boolean playGame3;
    //去商城
    private boolean shop;
    //选择三娃
    private boolean choiceSanWa;
    //升级三娃
    private boolean roleUp;
    //任务开启
    private boolean taskOpen;
    //再次开始游戏
    private boolean startGame;
    //是否进行天空教学
    private boolean isSkyTeach;

    public boolean isSkyTeach() {
        return isSkyTeach;
    }

    public void setSkyTeach(boolean skyTeach) {
        isSkyTeach = skyTeach;
        // Saves straight away, so the flag survives a restart. Unlike the other setters, it sends
        // no tkInterface event.
        GRecord.writeRecord(1,Teach.this);
    }
    public boolean isTaskOpen() {
        return taskOpen;
    }

    public void setTaskOpen(boolean taskOpen) {
        this.taskOpen = taskOpen;
        GRecord.writeRecord(1,Teach.this);
        // Begin and completed are sent back to back with the same label, so the tutorial step is
        // reported as done at the moment it is stored.
        GMain.tkInterface.onBegin("教学:每日任务");
        GMain.tkInterface.onCompleted("教学:每日任务");
    }

    public boolean isStartGame() {
        return startGame;
    }

    public void setStartGame(boolean startGame) {
        this.startGame = startGame;
        GRecord.writeRecord(1,Teach.this);
        GMain.tkInterface.onBegin("教学:再次开始游戏");
        GMain.tkInterface.onCompleted("教学:再次开始游戏");
    }

    public boolean isPlayGame1() {
        return playGame1;
    }

    public void setPlayGame1(boolean playGame1) {
        this.playGame1 = playGame1;
        GRecord.writeRecord(1,Teach.this);
        GMain.tkInterface.onBegin("教学:新手引导第一关");
        GMain.tkInterface.onCompleted("教学:新手引导第一关");
    }

    public boolean isSiwa() {
        return siwa;
    }

    public void setSiwa(boolean siwa) {
        this.siwa = siwa;
        GRecord.writeRecord(1,Teach.this);
        GMain.tkInterface.onBegin("教学:获得四娃");
        GMain.tkInterface.onCompleted("教学:获得四娃");
    }

    public boolean isSelectSiwa() {
        return selectSiwa;
    }

    public void setSelectSiwa(boolean selectSiwa) {
        this.selectSiwa = selectSiwa;
        GRecord.writeRecord(1,Teach.this);
        GMain.tkInterface.onBegin("教学:选择四娃");
        GMain.tkInterface.onCompleted("教学:选择四娃");
    }

    public boolean isPlayGame2() {
        return playGame2;
    }

    public void setPlayGame2(boolean playGame2) {
        this.playGame2 = playGame2;
        GRecord.writeRecord(1,Teach.this);
        GMain.tkInterface.onBegin("教学:新手引导第二关");
        GMain.tkInterface.onCompleted("教学:新手引导第二关");
    }

    public boolean isPet() {
        return pet;
    }

    public void setPet(boolean pet) {
        this.pet = pet;
        GRecord.writeRecord(1,Teach.this);
        GMain.tkInterface.onBegin("教学:送穿山甲");
        GMain.tkInterface.onCompleted("教学:送穿山甲");
    }

    public boolean isPlayGame3() {
        return playGame3;
    }

    public void setPlayGame3(boolean playGame3) {
        this.playGame3 = playGame3;
        GRecord.writeRecord(1,Teach.this);
        GMain.tkInterface.onBegin("教学:新手引导第三关");
        GMain.tkInterface.onCompleted("教学:新手引导第三关");
    }

    public boolean isShop() {
        return shop;
    }

    public void setShop(boolean shop) {
        this.shop = shop;
        GRecord.writeRecord(1,Teach.this);
        GMain.tkInterface.onBegin("教学:新手引导去商城");
        GMain.tkInterface.onCompleted("教学:新手引导去商城");
    }

    public boolean isChoiceSanWa() {
        return choiceSanWa;
    }

    public void setChoiceSanWa(boolean choiceSanWa) {
        this.choiceSanWa = choiceSanWa;
        GRecord.writeRecord(1,Teach.this);
        GMain.tkInterface.onBegin("教学:新手引导选择三娃");
        GMain.tkInterface.onCompleted("教学:新手引导选择三娃");
    }

    public boolean isRoleUp() {
        return roleUp;
    }

    public void setRoleUp(boolean roleUp) {
        this.roleUp = roleUp;
        GRecord.writeRecord(1,Teach.this);
        GMain.tkInterface.onBegin("教学:新手引导升级三娃");
        GMain.tkInterface.onCompleted("教学:新手引导升级三娃");
    }
    /**
     * Holds the overlay from the most recent teach call. It is not part of the saved record, so it
     * starts out null after each load.
     */
    private GGroupEx group;

    public GGroupEx getGroup() {
        return group;
    }

    public void setGroup(GGroupEx group) {
        this.group = group;
        GRecord.writeRecord(1,Teach.this);
    }

    /**
     * Marks every tutorial step done except isSkyTeach and grants the starting roster. Unlike the
     * single setters, it neither saves record 1 nor reports events. Whatever happens to be saved
     * next will carry these values.
     */
    public void setTeachOver(){
        this.playGame1 = true;
        //领取四娃
        this.siwa=true;
        this.selectSiwa = true;
        this.playGame2 = true;
        //送穿山甲
        this.pet=true;
        this.playGame3 = true;
        //去商城
        this.shop = true;
        //选择三娃
        this.choiceSanWa = true;
        //升级三娃
        this.roleUp = true;
        //任务开启
        this.taskOpen = true;
        //再次开始游戏
        this.startGame = true;
        // Marks roles 0 to 3 as purchased. This assumes the array returned by getRolePurchased has
        // at least four entries.
        for (int i = 0; i < 4; i++) {
            MyData.gameData.getRolePurchased()[i] = true;
        }
        MyData.gameData.getPetPurchased()[0]=true;
        MyData.gameData.setPetSelectId(0);
        MyData.gameData.setRoleSecondId(1);
        // Runs after the purchase flags and selections are set, so the rebuilt role list reflects
        // them.
        MyData.hdmsdata.initListRole();
    }
    /**
     * Writes twelve booleans in a fixed order that read must match exactly. Reordering either
     * method, or adding a field to only one of them, shifts every later value.
     */
    @Override
    public void write(DataOutputStream dos) throws IOException {
        dos.writeBoolean(playGame1);
        dos.writeBoolean(siwa);
        dos.writeBoolean(selectSiwa);
        dos.writeBoolean(playGame2);
        dos.writeBoolean(pet);
        dos.writeBoolean(playGame3);
        dos.writeBoolean(shop);
        dos.writeBoolean(choiceSanWa);
        dos.writeBoolean(roleUp);
        dos.writeBoolean(taskOpen);
        dos.writeBoolean(startGame);
        dos.writeBoolean(isSkyTeach);
    }

    @Override
    public void read(DataInputStream dis) throws IOException {
        playGame1 = dis.readBoolean();
        siwa = dis.readBoolean();
        selectSiwa = dis.readBoolean();
        playGame2 = dis.readBoolean();
        pet = dis.readBoolean();
        playGame3 = dis.readBoolean();
        shop = dis.readBoolean();
        choiceSanWa = dis.readBoolean();
        roleUp = dis.readBoolean();
        taskOpen = dis.readBoolean();
        startGame = dis.readBoolean();
        isSkyTeach = dis.readBoolean();
    }
    /**
     * Only the four-argument teach assigns this field. The other two overloads declare a local of
     * the same name, so removeMengban cannot reach their dim layers.
     */
    MyImage mengban1;
    /**
     * Dims the screen and shows the image pakIndex around (x, y) with a pointing finger. Touches
     * are blocked everywhere except over the image.
     */
    public  void teach(int pakIndex, float x, float y,int anthor){
        // Only one overlay is kept at a time: the previous one is detached and emptied before the
        // new one is built.
        if(group!=null){
            group.remove();
            group.clear();
        }
        group = new GGroupEx();
        MyImage img = new MyImage(pakIndex,x,y, 4);
        MyImage mengban1 = new MyImage(PAK_ASSETS.IMG_BLACK);
        mengban1.setTouchable(Touchable.enabled);
        // The layer is set fully transparent at once, then fades up to half opacity over 0.3
        // seconds.
        mengban1.addAction(Actions.sequence(Actions.alpha(0),Actions.alpha(0.5f,0.3f)));
        // The dim layer ends up untouchable, so touches pass through it. The four actors below do
        // the blocking.
        mengban1.setTouchable(Touchable.disabled);
        Actor actor1 = new Actor();
        Actor actor2 = new Actor();
        Actor actor3 = new Actor();
        Actor actor4 = new Actor();
        float h = img.getHeight();
        float w = img.getWidth();
        //遮挡高亮区域以外的点击
        actor1.setBounds(0, 0, 1280, y-h/2);
        actor2.setBounds(0, y-h/2, x-w/2, h);
        actor3.setBounds(x+w/2, y-h/2, 1280-(x+w/2), h);
        actor4.setBounds(0, y+h/2, 1280, 720-(y+h/2));
        SpineActor hand = new SpineActor(PAK_ASSETS.SPINE_FINGER);
        hand.setAnimation(0, State.animation.toString(), true);
        hand.setPosition(x,y);
        // When anthor is 1 the finger is turned 180 degrees. When it is 2 the finger is mirrored.
        // Any other value leaves it as it is.
        if(anthor==1){
            hand.setRotation(180);
        }else if(anthor==2){
            hand.setFlipX(true);
        }
        // Adding order sets drawing and hit order: the dim layer sits at the bottom, then the
        // blockers, then the highlighted content, with the finger on top.
        group.addActor(mengban1);
        group.addActor(actor1);
        group.addActor(actor2);
        group.addActor(actor3);
        group.addActor(actor4);
        group.addActor(img);
        group.addActor(hand);
        GStage.addToUILayer(GUILayer.most,group);
    }

    /**
     * Works like the image version, but plays a looping spine animation at (spineX, spineY). The
     * open area is the w by h rectangle centred on (x, y), and its size is not tied to the
     * animation.
     */
    public  void teach(int pakIndex, String animationName, float spineX, float spineY, float x, float y,float w,float h,int anthor){
        if(group!=null){
            group.remove();
            group.clear();
        }
        group = new GGroupEx();
        SpineActor spineActor = new SpineActor(pakIndex);
        spineActor.setAnimation(0,animationName,true);
        spineActor.setPosition(spineX,spineY);
        MyImage mengban1 = new MyImage(PAK_ASSETS.IMG_BLACK);
        mengban1.setTouchable(Touchable.enabled);
        mengban1.addAction(Actions.sequence(Actions.alpha(0),Actions.alpha(0.5f,0.1f)));
        mengban1.setTouchable(Touchable.disabled);
        Actor actor1 = new Actor();
        Actor actor2 = new Actor();
        Actor actor3 = new Actor();
        Actor actor4 = new Actor();
        //遮挡高亮区域以外的点击
        actor1.setBounds(0, 0, 1280, y-h/2);
        actor2.setBounds(0, y-h/2, x-w/2, h);
        actor3.setBounds(x+w/2, y-h/2, 1280-(x+w/2), h);
        actor4.setBounds(0, y+h/2, 1280, 720-(y+h/2));
        SpineActor hand = new SpineActor(PAK_ASSETS.SPINE_FINGER);
        hand.setAnimation(0,State.animation.toString(),true);
        hand.setPosition(x,y);
        if(anthor==1){
            hand.setRotation(180);
        }else if(anthor==2){
            hand.setFlipX(true);
        }
        group.addActor(mengban1);
        group.addActor(actor1);
        group.addActor(actor2);
        group.addActor(actor3);
        group.addActor(actor4);
        group.addActor(spineActor);
        group.addActor(hand);
        GStage.addToUILayer(GUILayer.most,group);
    }
    /**
     * Shows only a looping animation over a lighter dim layer that fades to 0.3. It adds neither
     * blockers nor a finger, so the rest of the screen stays touchable.
     */
    public  void teach(int pakIndex, String animationName, float spineX, float spineY){
        if(group!=null){
            group.remove();
            group.clear();
        }
        group = new GGroupEx();
        SpineActor spineActor = new SpineActor(pakIndex);
        spineActor.setAnimation(0,animationName,true);
        spineActor.setPosition(spineX,spineY);
       mengban1 = new MyImage(PAK_ASSETS.IMG_BLACK);
       mengban1.setTouchable(Touchable.enabled);
       mengban1.addAction(Actions.sequence(Actions.alpha(0),Actions.alpha(0.3f,0.1f)));
       mengban1.setTouchable(Touchable.disabled);
        group.addActor(mengban1);
        group.addActor(spineActor);
        GStage.addToUILayer(GUILayer.most,group);
    }
    /**
     * Removes only the dim layer kept in the field, leaving the animation in place. Its reference
     * is kept, so calling it again just repeats the removal.
     */
    public void removeMengban(){
        if(mengban1==null){
            return;
        }
        mengban1.remove();
        mengban1.clear();
    }

    /**
     * The group is detached and emptied but still referenced. The next teach call will detach and
     * empty it again before replacing it.
     */
    public void removeTeach(){
        if(group==null){
            return;
        }
        group.remove();
        group.clear();
    }
}

/*
 * Pulls the attached actor toward a point 50 units below Rank.role at 12 units per frame, or 18
 * while the boost applies. It finishes once that point is within 10 units, and speed is rechecked
 * at the start of every act call.
 */
package com.mivomex.gdxgame.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.playScene.GameItem;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

public class MyMagetAction extends Action {

    private  float speed;
    public MyMagetAction(){
        this.speed = 12;
    }

    /**
     * Raises speed to 18 only for role 6 while GameItem.itemTime_super is positive; nothing in
     * this class sets it back to 12, so the instance keeps the higher speed afterwards.
     */
    public void superSpeed(){
        if(PlayData.playingRoleID == 6){
            if(GameItem.itemTime_super > 0){
                speed = 18;
            }
        }
    }
    @Override
    public boolean act(float delta) {
        superSpeed();
        boolean done = false;
        //小怪的X坐标和Y坐标
        float ax = actor.getX() -MyMap.runOverX; //进行一次偏移
        // The x above is shifted by MyMap.runOverX only for the distance and the direction; moveBy
        // below still changes the actor's own unshifted position.
        float ay = actor.getY();
        //英雄的X和Y坐标
        float bx = Rank.role.getX();
        float by = Rank.role.getY()-50;
        //勾股定理，算出距离
        float distance = (float) Math.sqrt((ax -bx)*(ax -bx) + (ay-by)*(ay-by));
        //计算一步的移动量
        float scaleX = 0;
        float scaleY = 0;
        if(distance != 0 ){
            scaleX = Math.abs((ax -bx)/distance);
            scaleY = Math.abs((ay-by)/distance);
        }
        //根据相对位置确定移动方向
        if(ax > bx){
            scaleX = -scaleX;
        }
        if(ay >by){
            scaleY = -scaleY;
        }
        //小怪移动到目标
        actor.moveBy(speed*scaleX, speed*scaleY);
        //距离比较近就停止攻击
        if(distance <10){
           // The distance is the one measured before this frame's move, so the final step has
           // already been taken when true is returned.
           done = true;
        }
        return done;
    }
}

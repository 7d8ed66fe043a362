/*
 * Steers the attached actor toward the boss by a fixed step on each frame. It finishes once the
 * actor is within 10 units of the boss, or at once if there is no boss.
 */
package com.mivomex.gdxgame.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

public class MyBossAttack extends Action {

    /**
     * Distance moved on each act call; delta is not used, so the pace depends on the frame rate.
     */
    private  float speed;
    public MyBossAttack(float speed){
        this.speed = speed;
    }

    @Override
    public boolean act(float delta) {
        boolean done = true;
        if(Rank.boss != null){
            //小怪的X坐标和Y坐标
            float ax = actor.getX();
            float ay = actor.getY();
            //Boss的X和Y坐标
            float bx = Rank.boss.getpX()+ Rank.boss.getX();
            float by = Rank.boss.getpY()+Rank.boss.getY();
            //勾股定理，算出距离
            float distance = (float) Math.sqrt((ax -bx)*(ax -bx) + (ay-by)*(ay-by));
            //计算一步的移动量
            float scaleX = 0;
            float scaleY = 0;
            // Guards the division when the actor sits exactly on the target; both factors then
            // stay 0 and the actor does not move.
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
            //距离较远时继续移动
            if(!(distance <10)){
                // The test uses the distance measured before this frame's move. Example: actor at
                // (0,0), boss at (30,40), speed 5 gives distance 50 and a step of (3,4), so the
                // action keeps running.
                done = false;
            }
        }
        return done;
    }
}

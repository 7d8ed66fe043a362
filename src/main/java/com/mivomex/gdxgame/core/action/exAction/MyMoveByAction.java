/*
 * A pooled move-by action that draws a new random duration and offset from its stored ranges each
 * time reset runs. moveBy fills those ranges and starts with their lower bounds.
 */
package com.mivomex.gdxgame.core.action.exAction;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;

public class MyMoveByAction extends MoveByAction {

    //移动时间
	float m1;
	float m2;
    //移动位置
    float x1,x2,y1,y2;
    
    @Override
    public void reset() {
    	// For example, m1 = 0.5 and m2 = 1.5 give a duration between 0.5 and 1.5 seconds; the
    	// values are set before super.reset(), which restarts timing but keeps the amount and the
    	// duration.
    	float _duration = MathUtils.random(m1, m2);
    	float _x = MathUtils.random(x1, x2);
    	float _y = MathUtils.random(y1, y2);
    	this.setAmountX(_x);
    	this.setAmountY(_y);
    	this.setDuration(_duration);
    	super.reset();
    }
    
    /**
     * 移动的时间 m1 和 m2
     * 移动的距离 x1 x2  y1  y2
     */
    public static MyMoveByAction moveBy(float m1,float m2,float x1, float x2, float y1, float y2) {
    	// Actions.action may hand back a used instance, so every range field is overwritten here.
    	MyMoveByAction action = Actions.action(MyMoveByAction.class);
    	action.m1 = m1;
    	action.m2 = m2;
        action.x1 = x1;
        action.x2 = x2;
        action.y1 = y1;
        action.y2 = y2;
    	action.setAmountX(x1);
    	action.setAmountY(y1);
    	action.setDuration(m1);
        return action;
    }

}

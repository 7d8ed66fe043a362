/*
 * A pooled move-to action that keeps its target, duration and interpolation in its own fields and
 * copies them into the MoveToAction only when reset runs.
 */
package com.mivomex.gdxgame.core.action.exAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

public class MyMoveToFlyAction extends MoveToAction {

    //移动时间
    float duration;
    //目标位置
    float x;
    float y;
    //移动方式
    Interpolation inter;
    
    @Override
    public void reset() {
    	// super.reset() clears the interpolation, so the stored values must be applied after it,
    	// or the curve would be lost.
    	super.reset();
    	this.setX(x);
    	this.setY(y);
    	this.setDuration(duration);
    	setInterpolation(inter);
    }
    
    /**
     * Only updates the stored values; the move picks them up at the next reset().
     */
    public void reset(float x,float y,float duration) {
    	this.x = x;
    	this.y = y;
    	this.duration = duration;
    }
    
    /**
     * Only stores the arguments; none of them reach the move until reset() is called.
     */
    public static MyMoveToFlyAction moveTo (float x, float y, float duration, Interpolation interpolation) {
    	MyMoveToFlyAction action = Actions.action(MyMoveToFlyAction.class);
    	action.x = x;
    	action.y = y;
    	action.duration = duration;
    	action.inter = interpolation;
        return action;
    }

}

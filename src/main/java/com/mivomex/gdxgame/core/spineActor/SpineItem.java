/*
 * Spine actor for map items that keeps an integer flag and a rectangle, stored as offset x, offset
 * y, width and height, that is recomputed every frame from the skeleton's bounding box. The
 * rectangle is outlined when debug mode is on.
 */
package com.mivomex.gdxgame.core.spineActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.GShapeTools;

public class SpineItem extends SpineActor{


    private int flag;

    private float[] checkArea;

    public SpineItem(int id,int flag) {
        super(id);
        this.flag=flag;
        // Starts as an all-zero rectangle until the first act call fills it in.
        setCheckArea(0,0,0,0);
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setCheckArea(float offsetX,float offsetY,float width,float height){
        checkArea=new float[]{offsetX,offsetY,width,height};
    }

    public float[] getCheckArea() {
        return checkArea;
    }

    public void setCheckArea(float[] checkArea) {
        this.checkArea = checkArea;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The bounds are rebuilt from the current pose, and then the min corner and size are
        // copied into a new array. Arrays that callers already hold keep the old values.
        bounds.update(getSkeleton(), true);



        float x1 =bounds.getMinX();
        float y1 = bounds.getMinY();
        float w1 = bounds.getWidth();
        float h1 = bounds.getHeight();
        setCheckArea(x1,y1,w1,h1);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (GMain.isDebug){
            GShapeTools.drawRectangle(batch, Color.DARK_GRAY, getCheckArea()[0], getCheckArea()[1], getCheckArea()[2], getCheckArea()[3], false);
        }
    }
}

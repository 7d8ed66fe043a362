/*
 * createRectangle sets the bounds and the fill mode; draw hands them to GShapeTools together with
 * the actor's colour faded by parentAlpha.
 */
package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.mivomex.gdxgame.core.tools.GShapeTools;

/**
 * A plain rectangle in the actor's colour, filled or outlined.
 */
public class GShapeSprite extends Actor {
	private final Color drawColor = new Color();
	private boolean filled;

	/** Makes this the rectangle (x, y, w, h). */
	public void createRectangle(boolean filled, float x, float y, float w, float h) {
		this.filled = filled;
		setBounds(x, y, w, h);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Copied into drawColor so that multiplying the alpha leaves the actor's own colour
		// untouched; alpha 0.8 under a parent at 0.5 draws at 0.4.
		drawColor.set(getColor()).a *= parentAlpha;
		GShapeTools.drawRectangle(batch, drawColor, getX(), getY(), getWidth(), getHeight(), filled);
	}
}

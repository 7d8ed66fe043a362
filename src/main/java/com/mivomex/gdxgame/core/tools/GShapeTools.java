/*
 * One static method draws filled or outlined rectangles by stretching a white texel made on first
 * use and tinting it with the batch colour, which it restores afterwards.
 */
package com.mivomex.gdxgame.core.tools;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Draws plain rectangles with any Batch, from a 1x1 white texture tinted to the colour.
 */
public class GShapeTools {
	private static Texture white;

	/** Draws the rectangle (x, y, w, h) in color, filled or as a one-pixel outline. */
	public static void drawRectangle(Batch batch, Color color, float x, float y, float w, float h, boolean filled) {
		// Made on first use, which needs a GL context; the pixmap is disposed once the texture
		// holds its pixel.
		if (white == null) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			white = new Texture(pixmap);
			pixmap.dispose();
		}
		// The packed colour is saved so the caller's tint carries on after this draw.
		float old = batch.getPackedColor();
		batch.setColor(color);
		if (filled) {
			batch.draw(white, x, y, w, h);
		} else {
			// Four strips one pixel thick, each inside the box: for w 10 the right strip sits at x
			// + 9.
			batch.draw(white, x, y, w, 1);
			batch.draw(white, x, y + h - 1, w, 1);
			batch.draw(white, x, y, 1, h);
			batch.draw(white, x + w - 1, y, 1, h);
		}
		batch.setPackedColor(old);
	}
}

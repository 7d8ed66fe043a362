/*
 * setClip stores a rectangle in group coordinates; draw applies the group transform, flushes, and
 * scissors the children to that rectangle with clipBegin and clipEnd, while hit rejects touches
 * outside the same rectangle before normal hit testing.
 */
package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group whose children are drawn and touched only inside its clip rectangle (in the group's own
 * coordinates). Nothing shows before setClip is called.
 */
public class GClipGroup extends Group {
	private int clipX, clipY, clipW, clipH;

	public void setClip(int x, int y, int w, int h) {
		clipX = x;
		clipY = y;
		clipW = w;
		clipH = h;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (isTransform()) {
			applyTransform(batch, computeTransform());
		}
		// Flushed first so that sprites batched by earlier actors are not cut by this scissor.
		batch.flush();
		if (clipBegin(clipX, clipY, clipW, clipH)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		if (isTransform()) {
			resetTransform(batch);
		}
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// The right and top edges are exclusive: with clipX 0 and clipW 100, a touch at x 100
		// misses.
		if (x < clipX || x >= clipX + clipW || y < clipY || y >= clipY + clipH) {
			return null;
		}
		return super.hit(x, y, touchable);
	}
}

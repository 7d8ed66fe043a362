/*
 * Draws one region at the corner that GTools derives from position, size and anchor, and keeps the
 * origin, hit testing and coordinate conversion consistent with that shifted corner. Subclasses
 * change what is drawn through drawRegion, as MyImgButton does for its pressed state. draw can
 * swap in a sub-rectangle of the same texture and can turn off the GL scissor test around the draw
 * call.
 */
package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.tools.GTools;

/**
 * An image actor drawn from a texture region. Its position is its anchor point (see GTools), and
 * scaling and rotation turn around that point unless setOrigin says otherwise. It starts
 * untouchable. It can show only a part of its texture (setClipArea) and can draw past the clip of an
 * enclosing GClipGroup (canDrawOutside).
 */
public class MyImage extends Image {
	private TextureRegion region;
	private final TextureRegion clip = new TextureRegion();
	/**
	 * Null means the whole region is drawn; no method here sets it back to null.
	 */
	private float[] clipArea;
	private int anchor;
	private boolean canDrawOutside;

	public MyImage(int imgIndex) {
		this(imgIndex, 0, 0, 0);
	}

	/** The image PAK_ASSETS.imageNameStr[imgIndex] with its anchor point at (x, y). */
	public MyImage(int imgIndex, float x, float y, int anchor) {
		this(MyAssetsTools.getRegion(imgIndex), x, y, anchor, false);
	}

	public MyImage(TextureRegion region, float x, float y, int anchor, boolean canDrawOutside) {
		this.region = region;
		this.canDrawOutside = canDrawOutside;
		setSize(region.getRegionWidth(), region.getRegionHeight());
		setPosition(x, y);
		setAnchor(anchor);
		setTouchable(Touchable.disabled);
	}

	public TextureRegion getTextureRegion() {
		return region;
	}

	/** Shows another region; the size stays as it is. */
	public void setTextureRegion(TextureRegion region) {
		this.region = region;
	}

	/** Sets the anchor and moves the origin onto the anchor point. */
	public void setAnchor(int anchor) {
		this.anchor = anchor;
		// GTools.getX(0, w, anchor) is the drawn left edge relative to the anchor position, so
		// negating it puts the origin on the anchor in local coordinates; it uses the current
		// size.
		setOrigin(-GTools.getX(0, getWidth(), anchor), -GTools.getY(0, getHeight(), anchor));
	}

	public void setCanDrawOutside(boolean canDrawOutside) {
		this.canDrawOutside = canDrawOutside;
	}

	public void setAlpha(float alpha) {
		getColor().a = alpha;
	}

	/**
	 * Shows only the texture's pixel rectangle (x, y, w, h), y counted from the texture's top, drawn
	 * from the image's top-left corner in the region's orientation.
	 */
	public void setClipArea(float x, float y, float w, float h) {
		clipArea = new float[] { x, y, w, h };
	}

	/** The region draw() shows. */
	protected TextureRegion drawRegion() {
		return region;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		TextureRegion r = drawRegion();
		float w = getWidth();
		float h = getHeight();
		if (clipArea != null) {
			clip.setTexture(r.getTexture());
			// These are pixel coordinates in the texture, not in the region, so clipArea does not
			// depend on where the region sits inside an atlas.
			clip.setRegion((int) clipArea[0], (int) clipArea[1], (int) clipArea[2], (int) clipArea[3]);
			// Copies the source region's flips, so a y-flipped region from MyAssetsTools yields a
			// y-flipped clip.
			clip.flip(r.isFlipX(), r.isFlipY());
			r = clip;
			// The clipped size is what gets drawn, but the anchor position below still uses the
			// full actor size.
			w = (int) clipArea[2];
			h = (int) clipArea[3];
		}
		// This only applies when some scissor is active, for example inside a GClipGroup's
		// drawChildren; flushing before and after keeps batched sprites on the correct side of the
		// toggle.
		boolean unclip = canDrawOutside && ScissorStack.peekScissors() != null;
		if (unclip) {
			batch.flush();
			Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
		}
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(r, GTools.getX(getX(), getWidth(), anchor), GTools.getY(getY(), getHeight(), anchor),
				getOriginX(), getOriginY(), w, h, getScaleX(), getScaleY(), getRotation());
		if (unclip) {
			batch.flush();
			Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
		}
	}

	/** Hits and touch coordinates are measured from the drawn top-left corner. */
	@Override
	public Vector2 parentToLocalCoordinates(Vector2 parentCoords) {
		// Shifts the parent coordinates by the anchor offset so that local (0, 0) is the drawn
		// corner; localToParentCoordinates undoes this after the base transform.
		parentCoords.add(-GTools.getX(0, getWidth(), anchor), -GTools.getY(0, getHeight(), anchor));
		return super.parentToLocalCoordinates(parentCoords);
	}

	@Override
	public Vector2 localToParentCoordinates(Vector2 localCoords) {
		return super.localToParentCoordinates(localCoords).add(GTools.getX(0, getWidth(), anchor),
				GTools.getY(0, getHeight(), anchor));
	}
}

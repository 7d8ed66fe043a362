/*
 * Draws a number string glyph by glyph from one strip region, in which each glyph of the alphabet
 * takes an equal slice of the width. setNum sizes the actor to the text, and draw retargets one
 * reused region to each character's slice. runNum parses the current text, so that text must stay
 * purely numeric.
 */
package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.tools.GTools;

/**
 * A number drawn from a strip image of equal-width glyphs: the digits 0 to 9, then the extra
 * characters given (for example ":" or "/"). Its position is its anchor point (see GTools), glyphs
 * are spacing pixels apart, and it takes no touches. runNum counts the shown number towards a
 * target, one step per call.
 */
public class GNumSprite extends Actor {
	private final TextureRegion strip;
	/**
	 * Reused for every glyph drawn; setRegion points it at one slice per character.
	 */
	private final TextureRegion glyph;
	private final String glyphs;
	private final int spacing;
	private final int anchor;
	private String numStr;

	public GNumSprite(int imgIndex, int num, int spacing, byte anchor) {
		this(imgIndex, String.valueOf(num), "", spacing, anchor);
	}

	public GNumSprite(int imgIndex, String num, String chars, int spacing, int anchor) {
		strip = MyAssetsTools.getRegion(imgIndex);
		glyph = new TextureRegion(strip);
		glyphs = "0123456789" + chars;
		this.spacing = spacing;
		this.anchor = anchor;
		setTouchable(Touchable.disabled);
		setNum(num);
	}

	public String getNumStr() {
		return numStr;
	}

	/** Shows num; the size follows the text and the origin moves onto the anchor point. */
	public void setNum(String num) {
		numStr = num;
		// The width is n glyphs plus n-1 gaps: a 110-pixel strip with chars ":" gives 10-pixel
		// glyphs, so "12:5" with spacing 2 is 4*12-2 = 46, and an empty text gives 0.
		setSize(Math.max(0, num.length() * (glyphWidth() + spacing) - spacing), strip.getRegionHeight());
		setOrigin(-GTools.getX(0, getWidth(), anchor), -GTools.getY(0, getHeight(), anchor));
	}

	/** Moves the shown number a tenth of the way, at least 1, towards target. */
	public void runNum(int target) {
		int now = Integer.parseInt(numStr);
		if (now != target) {
			// Integer division gives steps of 0, 11, 20, 29 on the way from 0 to 100; the extra 1
			// keeps it moving when the gap is under 10, and since gap/10+1 never exceeds the gap,
			// it never overshoots.
			setNum(String.valueOf(now + (target - now) / 10 + (target > now ? 1 : -1)));
		}
	}

	public void runNum(String target) {
		runNum(Integer.parseInt(target));
	}

	private float glyphWidth() {
		return strip.getRegionWidth() / (float) glyphs.length();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float du = (strip.getU2() - strip.getU()) / glyphs.length();
		float x = GTools.getX(getX(), getWidth(), anchor);
		float y = GTools.getY(getY(), getHeight(), anchor);
		for (int i = 0; i < numStr.length(); i++) {
			// Characters outside the alphabet are skipped but keep their slot, which leaves a gap.
			int k = glyphs.indexOf(numStr.charAt(i));
			if (k < 0) {
				continue;
			}
			glyph.setRegion(strip.getU() + k * du, strip.getV(), strip.getU() + (k + 1) * du, strip.getV2());
			// The origin is shifted by -off so that every glyph turns and scales about the same
			// origin, the one for the whole number, rather than its own.
			float off = i * (glyphWidth() + spacing);
			batch.draw(glyph, x + off, y, getOriginX() - off, getOriginY(), glyphWidth(), getHeight(),
					getScaleX(), getScaleY(), getRotation());
		}
	}
}

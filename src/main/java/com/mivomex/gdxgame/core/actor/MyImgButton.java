/*
 * Adds a second region and a ClickListener to MyImage: drawRegion picks the pressed region while
 * the listener reports a visual press, and draw darkens the colour for that frame only.
 * setTextureRegion changes both regions, whereas setNormalImageName and setPressedImageName change
 * one each.
 */
package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;

/**
 * A touchable MyImage used as a button: it carries a name (for findActor), shows its pressed image
 * drawn darker while pressed, and can pulse to draw attention (standOut). Both images start as the
 * given one.
 */
public class MyImgButton extends MyImage {
	private final ClickListener press = new ClickListener();
	private TextureRegion pressedRegion;

	public MyImgButton(int imgIndex, float x, float y, String name, int anchor) {
		this(MyAssetsTools.getRegion(imgIndex), x, y, name, anchor);
	}

	public MyImgButton(TextureRegion region, float x, float y, String name, int anchor) {
		super(region, x, y, anchor, false);
		pressedRegion = getTextureRegion();
		setName(name);
		setTouchable(Touchable.enabled);
		// press is the only listener added here, and through isVisualPressed it drives both
		// drawRegion and the darkening.
		addListener(press);
	}

	/** Shows region both normally and while pressed. */
	@Override
	public void setTextureRegion(TextureRegion region) {
		super.setTextureRegion(region);
		pressedRegion = region;
	}

	public void setNormalImageName(TextureRegion region) {
		super.setTextureRegion(region);
	}

	public void setPressedImageName(TextureRegion region) {
		pressedRegion = region;
	}

	/** Pulses forever between scale bigRate and 1, half a second each way. */
	public void standOut(float bigRate) {
		standOut(bigRate, 1);
	}

	/** Pulses forever between scale bigRate and smallRate, half a second each way. */
	public void standOut(float bigRate, float smallRate) {
		// Each scaleTo starts from the current scale, so the first half-second grows from whatever
		// scale the button had.
		addAction(Actions.forever(Actions.sequence(Actions.scaleTo(bigRate, bigRate, 0.5f),
				Actions.scaleTo(smallRate, smallRate, 0.5f))));
	}

	@Override
	protected TextureRegion drawRegion() {
		return press.isVisualPressed() ? pressedRegion : super.drawRegion();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!press.isVisualPressed()) {
			super.draw(batch, parentAlpha);
			return;
		}
		Color color = getColor();
		// Only rgb is saved, because the mul below multiplies the alpha by 1.
		float r = color.r, g = color.g, b = color.b;
		// Darkens to 70 percent, so white (1, 1, 1) draws as (0.7, 0.7, 0.7) while pressed.
		color.mul(0.7f, 0.7f, 0.7f, 1);
		super.draw(batch, parentAlpha);
		// Restored right after drawing, so the darkening never carries into colour actions or the
		// next frame.
		color.set(r, g, b, color.a);
	}
}

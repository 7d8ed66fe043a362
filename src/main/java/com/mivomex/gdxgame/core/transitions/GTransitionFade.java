package com.mivomex.gdxgame.core.transitions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Fade through black: the old screen darkens over the first half, the new one brightens over the
 * second.
 */
public class GTransitionFade extends GTransition {
	// Shared and made at the first draw, so instances can be made without a GL context.
	private static ShapeRenderer shapes;

	private GTransitionFade(float duration) {
		super(duration);
	}

	/** A fade that lasts the given seconds. */
	public static GTransition init(float duration) {
		return new GTransitionFade(duration);
	}

	@Override
	public void render() {
		if (shapes == null) {
			shapes = new ShapeRenderer();
			shapes.setProjectionMatrix(shapes.getProjectionMatrix().setToOrtho2D(0, 0, 1, 1));
		}
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapes.begin(ShapeRenderer.ShapeType.Filled);
		shapes.setColor(0, 0, 0, 1 - Math.abs(2 * getProgress() - 1));
		shapes.rect(0, 0, 1, 1);
		shapes.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
}

/*
 * Draws a black quad over the whole viewport, on top of whatever the screen just rendered. Its
 * alpha falls from 1 to 0 as the transition progresses.
 */
package com.mivomex.gdxgame.core.transitions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Fade from black: the new screen brightens over the transition's length.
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
		// Created lazily and shared, so every fade reuses one renderer.
		if (shapes == null) {
			shapes = new ShapeRenderer();
			// A 0-to-1 projection lets rect(0, 0, 1, 1) cover the viewport whatever its size in
			// pixels.
			shapes.setProjectionMatrix(shapes.getProjectionMatrix().setToOrtho2D(0, 0, 1, 1));
		}
		// The alpha only darkens the screen while blending is on: at progress 0.25 the black is
		// drawn at alpha 0.75.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapes.begin(ShapeRenderer.ShapeType.Filled);
		shapes.setColor(0, 0, 0, 1 - getProgress());
		shapes.rect(0, 0, 1, 1);
		shapes.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
}

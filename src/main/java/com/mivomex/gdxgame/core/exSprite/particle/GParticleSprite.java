/*
 * Each sprite owns one ParticleEffect made by its GParticleSystem and goes back to that system's
 * pool when freed; start rearms it at a point. With transform on, act leaves the effect at 0,0 and
 * draw supplies the translation, rotation and scale through the batch matrix. isFree makes free
 * run only once between start calls.
 */
package com.mivomex.gdxgame.core.exSprite.particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

/**
 * Pooled actor playing one copy of a GParticleSystem's effect at its position. It frees itself when
 * the effect completes, so a continuous (looping) effect plays until free(). With transform on, the
 * effect is drawn in the actor's own frame, turned and scaled with it.
 */
public class GParticleSprite extends Actor implements Pool.Poolable {
	private final GParticleSystem system;
	private final ParticleEffect effect;
	private boolean transform;
	private boolean isFree;
	private final Matrix4 oldMatrix = new Matrix4(), matrix = new Matrix4(), local = new Matrix4();
	private final Affine2 affine = new Affine2();

	GParticleSprite(GParticleSystem system) {
		this.system = system;
		effect = system.newEffect();
	}

	void start(float x, float y) {
		isFree = false;
		setPosition(x, y);
		effect.setPosition(x, y);
		// reset comes after setPosition, so emission restarts from the new point with no particles
		// left from the previous use.
		effect.reset();
	}

	/** Whether particles already emitted move with the actor. */
	public void setAttached(boolean attached) {
		for (ParticleEmitter emitter : effect.getEmitters()) {
			emitter.setAttached(attached);
		}
	}

	public void setTransform(boolean transform) {
		this.transform = transform;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// With transform on, the effect stays at the origin, because draw places it through the
		// batch matrix instead.
		effect.setPosition(transform ? 0 : getX(), transform ? 0 : getY());
		effect.update(delta);
		if (effect.isComplete()) {
			free();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!transform) {
			effect.draw(batch);
			return;
		}
		oldMatrix.set(batch.getTransformMatrix());
		affine.setToTrnRotScl(getX() + getOriginX(), getY() + getOriginY(), getRotation(), getScaleX(), getScaleY());
		affine.translate(-getOriginX(), -getOriginY());
		// Multiplies onto the existing batch matrix rather than replacing it, so parent group
		// transforms still apply.
		batch.setTransformMatrix(matrix.set(oldMatrix).mul(local.set(affine)));
		effect.draw(batch);
		// Restored so that later actors are drawn without this actor's transform.
		batch.setTransformMatrix(oldMatrix);
	}

	/** Removes the effect from its parent and returns it to the pool, once. */
	public void free() {
		if (!isFree) {
			isFree = true;
			remove();
			system.pool.free(this);
		}
	}

	@Override
	public void reset() {
		clear();
		setRotation(0);
		setScale(1);
		setOrigin(0, 0);
		setVisible(true);
		transform = false;
	}
}

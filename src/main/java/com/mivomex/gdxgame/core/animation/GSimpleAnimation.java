/*
 * changeAnimation copies a cached animation into a private one. act advances stateTime, fires the
 * complete listener when the time crosses a boundary of the whole duration, and resizes the actor
 * to the current frame unless fast mode is on. changeAnimation must come before the first act or
 * draw.
 */
package com.mivomex.gdxgame.core.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that plays a frame animation of GAnimationManager, sized to its frame, and tells its complete
 * listener each time the animation ends (every cycle when it loops, once when it does not).
 */
public class GSimpleAnimation extends Actor {
	private Animation<TextureRegion> animation;
	private float stateTime;
	private boolean isFastMode;
	private GAnimationManager.GAnimationCompleteListener completeListener;

	/** Plays the animation looping. */
	public void changeAnimation(String animationPack, String animationName) {
		// LOOP is passed by ordinal because the long form takes a byte.
		changeAnimation(animationPack, animationName, (byte) Animation.PlayMode.LOOP.ordinal(), false);
	}

	/**
	 * playMode is an Animation.PlayMode ordinal. In fast mode the actor keeps the first frame's size
	 * instead of taking each frame's.
	 */
	public void changeAnimation(String animationPack, String animationName, byte playMode, boolean isFastMode) {
		Animation<TextureRegion> shared = GAnimationManager.getAnimation(animationPack, animationName);
		// A new Animation for each actor, so setPlayMode below never changes the cached one that
		// other actors use.
		animation = new Animation<TextureRegion>(shared.getFrameDuration(), shared.getKeyFrames());
		animation.setPlayMode(Animation.PlayMode.values()[playMode]);
		this.isFastMode = isFastMode;
		stateTime = 0;
		setFrameSize();
	}

	private void setFrameSize() {
		TextureRegion frame = animation.getKeyFrame(stateTime);
		setSize(frame.getRegionWidth(), frame.getRegionHeight());
	}

	public void setCompleteListener(GAnimationManager.GAnimationCompleteListener completeListener) {
		this.completeListener = completeListener;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		float duration = animation.getAnimationDuration();
		// The cycle count before this frame's delta; comparing it with the count after the delta
		// detects a boundary crossing, so with a 0.4 s duration, going from 0.39 to 0.41 moves the
		// count from 0 to 1.
		int cycles = (int) (stateTime / duration);
		stateTime += delta;
		// Relies on PlayMode's declaration order, in which LOOP and the modes after it loop, while
		// NORMAL and REVERSED come before it.
		boolean looping = animation.getPlayMode().ordinal() >= Animation.PlayMode.LOOP.ordinal();
		if (completeListener != null && (int) (stateTime / duration) > cycles && (looping || cycles == 0)) {
			completeListener.complete(this);
		}
		if (!isFastMode) {
			setFrameSize();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(animation.getKeyFrame(stateTime), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
	}

	/** Drops the animation and the listener, for reuse from a pool. */
	public void reset() {
		animation = null;
		stateTime = 0;
		completeListener = null;
	}
}

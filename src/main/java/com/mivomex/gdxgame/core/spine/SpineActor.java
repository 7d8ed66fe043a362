/*
 * Wraps a Spine Skeleton and AnimationState in a scene2d actor, so the skeleton advances in act
 * and renders in draw. act updates the state, applies it to the skeleton, ends finished one-shot
 * tracks, copies the actor's scale and rotation onto the root bone, and recomputes world
 * transforms. draw moves the skeleton to the actor's position only while rendering, then moves it
 * back. The constructor runs setSpine, so skeleton and state are never null on a constructed
 * actor.
 */
package com.mivomex.gdxgame.core.spine;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.mivomex.gdxgame.core.assets.GAssetsManager;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;

/**
 * Actor showing a Spine skeleton of PAK_ASSETS.SPINE_NAME (loaded at once if it is not loaded yet),
 * with its animation state. The skeleton stands at (0, 0) outside draw, so bone world coordinates are
 * relative to the actor; bounds, updated by callers, reports its box in the parent's coordinates. The
 * skeleton's coordinates are the stage's (y runs down). The actor's scale and rotation act on the
 * root bone, its colour tints the skeleton.
 */
public class SpineActor extends Actor {
	/**
	 * One renderer is shared by every SpineActor; each draw passes in its own skeleton.
	 */
	private static final SkeletonRenderer renderer = new SkeletonRenderer();
	private Skeleton skeleton;
	private AnimationState state;
	/**
	 * Only the minimum corner is shifted by the actor's position: an actor at (100, 50) whose box
	 * has a local minimum of (-20, -80) reports (80, -30).
	 */
	public SkeletonBounds bounds = new SkeletonBounds() {
		@Override
		public float getMinX() {
			return super.getMinX() + getX();
		}

		@Override
		public float getMinY() {
			return super.getMinY() + getY();
		}
	};

	public SpineActor(int spineIndex) {
		setSpine(spineIndex);
	}

	/** Switches to another skeleton, with a new animation state. */
	public void setSpine(int spineIndex) {
		String path = PAK_ASSETS.SPINE_PATH + PAK_ASSETS.SPINE_NAME[spineIndex] + ".json";
		// Each actor gets its own Skeleton pose over the SkeletonData that GAssetsManager returns.
		skeleton = new Skeleton(GAssetsManager.get(path, SkeletonData.class));
		// The fresh AnimationStateData and state mean that the default mix and any listeners set
		// before the switch are gone afterwards.
		state = new AnimationState(new AnimationStateData(skeleton.getData()));
	}

	/**
	 * With no mix time the track's current animation is ended first, so listeners hear end before the
	 * new start, as in the runtime the game was written for.
	 */
	public AnimationState.TrackEntry setAnimation(int trackIndex, String animationName, boolean loop) {
		// With a default mix above zero the track is not cleared, so the runtime can crossfade
		// from the old animation.
		if (state.getData().getDefaultMix() == 0) {
			state.clearTrack(trackIndex);
		}
		return state.setAnimation(trackIndex, animationName, loop);
	}

	public AnimationState.TrackEntry addAnimation(int trackIndex, String animationName, boolean loop, float delay) {
		return state.addAnimation(trackIndex, animationName, loop, delay);
	}

	public void setDefaultMix(float mix) {
		state.getData().setDefaultMix(mix);
	}

	public void addStateListener(AnimationState.AnimationStateListener listener) {
		state.addListener(listener);
	}

	public AnimationState getAnimationState() {
		return state;
	}

	public Skeleton getSkeleton() {
		return skeleton;
	}

	public void setFlip(boolean flipX, boolean flipY) {
		skeleton.setFlip(flipX, flipY);
	}

	public void setFlipX(boolean flipX) {
		skeleton.setFlipX(flipX);
	}

	public void setFlipY(boolean flipY) {
		skeleton.setFlipY(flipY);
	}

	public void setAlpha(float alpha) {
		getColor().a = alpha;
	}

	public void setTimeScale(float timeScale) {
		state.setTimeScale(timeScale);
	}

	/** Takes the actor off its parent and drops its actions and listeners. */
	public void free() {
		remove();
		clear();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The state is applied before the root bone is set further down; apply can key the root,
		// and running it later would overwrite the actor's scale and rotation.
		state.update(delta);
		state.apply(skeleton);
		// As in the runtime the game was written for, a finished non-looping track with nothing
		// queued ends by itself, keeping its last pose.
		for (int i = 0; i < state.getTracks().size; i++) {
			AnimationState.TrackEntry entry = state.getCurrent(i);
			// A track with an entry queued after it is left alone, so the queued animation takes
			// over from it.
			if (entry != null && !entry.getLoop() && entry.getNext() == null && entry.isComplete()) {
				state.clearTrack(i);
			}
		}
		Bone root = skeleton.getRootBone();
		// Multiplying the setup-pose scale, not the current one, keeps the scale from compounding
		// each frame: actor scale 2 on a root whose setup scale is 0.5 gives 1.
		root.setScale(root.getData().getScaleX() * getScaleX(), root.getData().getScaleY() * getScaleY());
		// One flip turns the root's rotation the other way.
		float rotation = skeleton.getFlipX() == skeleton.getFlipY() ? getRotation() : -getRotation();
		root.setRotation(root.getData().getRotation() + rotation);
		// Recomputed after the root changes, so bone world values that other code reads this frame
		// are current.
		skeleton.updateWorldTransform();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Starts each frame from the actor's colour, then scales alpha by the parent's: an actor
		// alpha of 1 inside a group at 0.5 draws at 0.5.
		skeleton.getColor().set(getColor()).a *= parentAlpha;
		skeleton.setPosition(getX(), getY());
		skeleton.updateWorldTransform();
		renderer.draw(batch, skeleton);
		// Moving the skeleton back and recomputing keeps bone world positions relative to the
		// actor for code that reads them outside draw.
		skeleton.setPosition(0, 0);
		skeleton.updateWorldTransform();
	}
}

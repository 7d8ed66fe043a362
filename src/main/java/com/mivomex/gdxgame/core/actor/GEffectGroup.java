/*
 * free first detaches the group, then walks a snapshot of its children, returns each
 * GParticleSprite to its pool, and finally clears the group.
 */
package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.mivomex.gdxgame.core.exSprite.particle.GParticleSprite;

/**
 * A group holding particle effects. free() frees its effects and takes the group off its parent.
 */
public class GEffectGroup extends Group {

	public void free() {
		remove();
		// The begin/end snapshot keeps the loop valid, because each particle's free removes it
		// from this group's children.
		Actor[] actors = getChildren().begin();
		for (int i = 0, n = getChildren().size; i < n; i++) {
			if (actors[i] instanceof GParticleSprite) {
				((GParticleSprite) actors[i]).free();
			}
		}
		getChildren().end();
		clear();
	}
}

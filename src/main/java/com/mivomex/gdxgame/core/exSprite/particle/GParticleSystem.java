/*
 * Registers named particle effects and hands out pooled GParticleSprite actors that play them. The
 * constructor queues the effect file of the chosen pack and records the system in a static map, so
 * other code can find it later with getGParticleSystem under the same name. The pool gives each
 * sprite it makes a reference to this system. newEffect copies the loaded effect and applies the
 * additive flag at copy time, so setToAdditiveGroup only affects copies made after it is called.
 */
package com.mivomex.gdxgame.core.exSprite.particle;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.mivomex.gdxgame.core.assets.GAssetsManager;
import com.mivomex.gdxgame.core.assets.MyAssets;

/**
 * A particle effect file of the UIparticle or gameParticle pack, registered by its file name. Making
 * one queues the file; create() hands out pooled GParticleSprites playing it (at most max kept free).
 */
public class GParticleSystem {
	/**
	 * Keyed by the bare file name, not the pack path, so a second system made with the same name
	 * replaces the first here.
	 */
	private static final ObjectMap<String, GParticleSystem> systems = new ObjectMap<String, GParticleSystem>();
	private final String path;
	private boolean additive;
	/**
	 * Pool(1, max) keeps at most max freed sprites; obtain makes a new sprite whenever none is
	 * free, so more than max can be alive at once.
	 */
	final Pool<GParticleSprite> pool;

	public GParticleSystem(String name, int max, boolean isUIparticle) {
		String pack = isUIparticle ? MyAssets.UIPARTICLE : MyAssets.GAMEPARTICLE;
		// The asset key that newEffect looks up later, built as the pack folder, a slash and the
		// file name.
		path = pack + "/" + name;
		GAssetsManager.loadParticleEffectAsTextureAtlas(name, pack);
		pool = new Pool<GParticleSprite>(1, max) {
			@Override
			protected GParticleSprite newObject() {
				return new GParticleSprite(GParticleSystem.this);
			}
		};
		systems.put(name, this);
	}

	public static GParticleSystem getGParticleSystem(String name) {
		return systems.get(name);
	}

	/** Whether the effect's emitters draw with additive blending. */
	public void setToAdditiveGroup(boolean additive) {
		this.additive = additive;
	}

	/** Starts an effect at (x, y) of parent, added to it; it frees itself when the effect ends. */
	public GParticleSprite create(float x, float y, Group parent) {
		GParticleSprite sprite = pool.obtain();
		sprite.start(x, y);
		parent.addActor(sprite);
		return sprite;
	}

	/** A new copy of the effect, loaded now if it is not loaded yet. */
	ParticleEffect newEffect() {
		// Copying the loaded prototype gives each caller its own emitters, so one running effect
		// does not change another.
		ParticleEffect effect = new ParticleEffect(GAssetsManager.get(path, ParticleEffect.class));
		for (ParticleEmitter emitter : effect.getEmitters()) {
			emitter.setAdditive(additive);
		}
		return effect;
	}
}

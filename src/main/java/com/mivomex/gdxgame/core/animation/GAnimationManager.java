/*
 * Caches parsed packs in a static two-level map, by pack name and then by animation name.
 * setAnimationInitParser must run before any load, and getAnimation loads a missing pack lazily
 * and returns null for an unknown name within a loaded pack.
 */
package com.mivomex.gdxgame.core.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Frame animations by pack (a file of animation/, read by the MyAnimationInitParser) and name. A pack
 * asked for before load() is loaded then.
 */
public class GAnimationManager {
	/** Told when an animation of a GSimpleAnimation ends a cycle. */
	public interface GAnimationCompleteListener {
		void complete(Actor animation);
	}

	private static MyAnimationInitParser parser;
	private static final ObjectMap<String, ObjectMap<String, Animation<TextureRegion>>> packs = new ObjectMap<String, ObjectMap<String, Animation<TextureRegion>>>();

	public static void setAnimationInitParser(MyAnimationInitParser animationInitParser) {
		parser = animationInitParser;
	}

	public static void load(String pack) {
		packs.put(pack, parser.parse(pack));
	}

	public static void unload(String pack) {
		// This only drops the cache entry: the textures behind the frames stay loaded, and the
		// next getAnimation parses the pack again.
		packs.remove(pack);
	}

	static Animation<TextureRegion> getAnimation(String pack, String name) {
		if (!packs.containsKey(pack)) {
			load(pack);
		}
		return packs.get(pack).get(name);
	}
}

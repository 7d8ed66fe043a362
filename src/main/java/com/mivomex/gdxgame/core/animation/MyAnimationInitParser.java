/*
 * parse reads one JSON pack with libGDX's JsonReader, walks its top-level entries, resolves each
 * frame name to a region through MyAssetsTools, and returns a fresh map from name to Animation,
 * which GAnimationManager caches for each pack.
 */
package com.mivomex.gdxgame.core.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;

/**
 * Reads an animation pack file of animation/: a JSON object that maps each animation name to the
 * list of its frames, image names of PAK_ASSETS.imageNameStr (e.g. {"s414a":["s414a.png","s414b.png"]}),
 * shown FRAME_DURATION seconds each.
 */
public class MyAnimationInitParser {
	public static final float FRAME_DURATION = 0.1f;

	public ObjectMap<String, Animation<TextureRegion>> parse(String pack) {
		ObjectMap<String, Animation<TextureRegion>> animations = new ObjectMap<String, Animation<TextureRegion>>();
		JsonValue root = new JsonReader().parse(Gdx.files.internal(PAK_ASSETS.ANIMATION_PATH + pack));
		// Walks the root's children as a linked list; each child's name is the animation name, for
		// example "s414a".
		for (JsonValue animation = root.child; animation != null; animation = animation.next) {
			String[] names = animation.asStringArray();
			TextureRegion[] frames = new TextureRegion[names.length];
			for (int i = 0; i < names.length; i++) {
				// getRegion loads each frame's texture at once when it is needed, so parse blocks
				// on those loads.
				frames[i] = MyAssetsTools.getRegion(MyAssetsTools.getPakIndex(names[i]));
			}
			animations.put(animation.name, new Animation<TextureRegion>(FRAME_DURATION, frames));
		}
		return animations;
	}
}

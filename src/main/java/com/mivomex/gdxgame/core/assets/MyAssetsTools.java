/*
 * Caches one flipped TextureRegion for each imageNameStr index in a static array whose size is
 * fixed once from that table. The region is created or recreated through GAssetsManager.get
 * whenever the slot is empty or its texture is no longer loaded.
 */
package com.mivomex.gdxgame.core.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Images by their PAK_ASSETS.imageNameStr index: each is the file image/<name>, loaded at once when
 * it is asked for before it was loaded. Regions are flipped in y, as the stage's y runs down. An image
 * keeps one TextureRegion while its texture stays loaded, so callers may compare regions.
 */
public class MyAssetsTools {
	private static final TextureRegion[] regions = new TextureRegion[PAK_ASSETS.imageNameStr.length];

	public static TextureRegion getRegion(int index) {
		String path = GAssetsManager.IMAGE_PATH + PAK_ASSETS.imageNameStr[index];
		// The loaded check catches textures unloaded through GAssetsManager, whose old region
		// would still point at a disposed texture.
		if (regions[index] == null || !GAssetsManager.isLoaded(path)) {
			regions[index] = new TextureRegion(GAssetsManager.get(path, Texture.class));
			regions[index].flip(false, true);
		}
		return regions[index];
	}

	/**
	 * The index of an image name (with its extension) in imageNameStr, or -1.
	 */
	public static int getPakIndex(String name) {
		// A linear scan with exact, case-sensitive matching, in which the first match wins.
		for (int i = 0; i < PAK_ASSETS.imageNameStr.length; i++) {
			if (PAK_ASSETS.imageNameStr[i].equals(name)) {
				return i;
			}
		}
		return -1;
	}

	public static String getImageName(int index) {
		return PAK_ASSETS.imageNameStr[index];
	}
}

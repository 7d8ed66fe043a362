/*
 * All access goes through one static AssetManager, extended in the static block with a loader for
 * Spine SkeletonData. Loading has two phases: the load methods queue paths, and the caller then
 * drives update() each frame or finishLoading() once. get and getBitmapFont instead block on a
 * single asset. Image packs are expanded through the PAK_ASSETS.packNameStr rows into their image
 * names before they are queued.
 */
package com.mivomex.gdxgame.core.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * Static wrapper over one libGDX AssetManager. The load methods only queue (update() loads a step,
 * finishLoading() all); names map to paths under the assets root: image/<name>, textureAtlas/<name>,
 * spine/<name>.json with spine/<name>.atlas, <pack>/<file> with <pack>/<pack>.atlas, font/<name>.
 */
public class GAssetsManager {
	static final String IMAGE_PATH = "image/";
	/**
	 * Shared by every caller; AssetManager counts the loads of each path, so a path is disposed
	 * only after as many unloads as loads.
	 */
	private static final AssetManager manager = new AssetManager();

	static {
		// Registered before any load, so that SkeletonData paths have a loader.
		manager.setLoader(SkeletonData.class, new SkeletonDataLoader(manager.getFileHandleResolver()));
	}

	/** Loads a skeleton's JSON with the atlas of the same name beside it. */
	static class SkeletonDataLoader extends SynchronousAssetLoader<SkeletonData, AssetLoaderParameters<SkeletonData>> {
		SkeletonDataLoader(FileHandleResolver resolver) {
			super(resolver);
		}

		private static String atlasOf(String fileName) {
			// Swaps the last extension, so spine/hero.json becomes spine/hero.atlas.
			return fileName.substring(0, fileName.lastIndexOf('.')) + ".atlas";
		}

		@SuppressWarnings("rawtypes")
		@Override
		public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<SkeletonData> parameter) {
			// Declaring the atlas as a dependency makes the manager load it first, so that load
			// below can fetch it with get.
			return Array.with(new AssetDescriptor(atlasOf(fileName), TextureAtlas.class));
		}

		@Override
		public SkeletonData load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<SkeletonData> parameter) {
			// Runs on the calling thread during update, since a SynchronousAssetLoader has no
			// asynchronous phase.
			return new SkeletonJson(manager.get(atlasOf(fileName), TextureAtlas.class)).readSkeletonData(file);
		}
	}

	/** Loads one more queued asset; true when the queue is done. */
	public static boolean update() {
		return manager.update();
	}

	public static void finishLoading() {
		manager.finishLoading();
	}

	/** Loading progress in percent, 0 to 100 (100 with nothing queued). */
	public static float getProgress() {
		// AssetManager reports progress from 0 to 1, so 0.25 becomes 25.
		return manager.getProgress() * 100;
	}

	/** Whether the asset at this path (e.g. "font/font.fnt") is loaded. */
	public static boolean isLoaded(String path) {
		return manager.isLoaded(path);
	}

	/** The asset at this path, queued if it is not yet and loaded at once if it is not loaded. */
	public static <T> T get(String path, Class<T> type) {
		// contains covers both queued and loaded paths, so an asset that is already queued is not
		// queued a second time.
		if (!manager.contains(path)) {
			manager.load(path, type);
		}
		// Blocks until this one asset and its dependencies are loaded, then returns it.
		return manager.finishLoadingAsset(path);
	}

	public static void loadTexture(String name) {
		manager.load(IMAGE_PATH + name, Texture.class);
	}

	public static void unloadTexture(String name) {
		manager.unload(IMAGE_PATH + name);
	}

	/** Queues every image of the packNameStr row named pack. */
	public static void loadImageAllAtlas(String pack) {
		for (String name : getPackImages(pack)) {
			loadTexture(name);
		}
	}

	public static void unloadImageAllAtlas(String pack) {
		for (String name : getPackImages(pack)) {
			unloadTexture(name);
		}
	}

	private static Array<String> getPackImages(String pack) {
		Array<String> names = new Array<String>();
		for (String[] row : PAK_ASSETS.packNameStr) {
			if (row[2].equals(pack)) {
				// row[0] and row[1] are a start index and an exclusive end index into
				// imageNameStr, so "3" and "6" give images 3, 4 and 5; row[2] is the pack name,
				// and every matching row adds its images.
				for (int i = Integer.parseInt(row[0]); i < Integer.parseInt(row[1]); i++) {
					names.add(PAK_ASSETS.imageNameStr[i]);
				}
			}
		}
		return names;
	}

	public static void loadTextureAtlas(String name) {
		manager.load(PAK_ASSETS.TEXTUREATLAS_PATH + name, TextureAtlas.class);
	}

	public static void unloadTextureAtlas(String name) {
		manager.unload(PAK_ASSETS.TEXTUREATLAS_PATH + name);
	}

	/** Queues the skeleton data of spine/<name>.json, with its atlas. */
	public static void loadSpine(String name) {
		manager.load(PAK_ASSETS.SPINE_PATH + name + ".json", SkeletonData.class);
	}

	public static void loadSpineTextureAtlas(String name) {
		manager.load(PAK_ASSETS.SPINE_PATH + name + ".atlas", TextureAtlas.class);
	}

	/** Queues the effect pack/file whose images are the regions of pack/pack.atlas. */
	public static void loadParticleEffectAsTextureAtlas(String file, String pack) {
		ParticleEffectLoader.ParticleEffectParameter parameter = new ParticleEffectLoader.ParticleEffectParameter();
		// The loader then looks up the emitter images by name inside this atlas instead of as
		// separate image files.
		parameter.atlasFile = pack + "/" + pack + ".atlas";
		manager.load(pack + "/" + file, ParticleEffect.class, parameter);
	}

	/** The font font/<name>, flipped for the stage's downward y, loaded at once if it is not loaded. */
	public static BitmapFont getBitmapFont(String name) {
		String path = PAK_ASSETS.FONT_PATH + name;
		if (!manager.contains(path)) {
			BitmapFontLoader.BitmapFontParameter parameter = new BitmapFontLoader.BitmapFontParameter();
			// Flipped glyphs suit a camera whose y axis points down, which matches the flipped
			// regions of MyAssetsTools.
			parameter.flip = true;
			manager.load(path, BitmapFont.class, parameter);
		}
		return manager.finishLoadingAsset(path);
	}
}

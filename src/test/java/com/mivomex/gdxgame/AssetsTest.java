/*
 * Loads each asset list with the game's own loaders and checks that every result has content,
 * collecting all failures instead of stopping at the first. check runs one test's checks on the
 * render thread and compares the list with an empty one; each tries one load per index and records
 * any Throwable with its kind and name; the must helpers either throw, inside each, or add a line
 * directly.
 */
package com.mivomex.gdxgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.mivomex.gdxgame.core.animation.MyAnimationInitParser;
import com.mivomex.gdxgame.core.assets.GAssetsManager;
import com.mivomex.gdxgame.core.assets.GRes;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.exSprite.particle.GParticleSystem;
import com.mivomex.gdxgame.core.mapData.GameMap;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every listed asset loads through the game's own loaders, whole and well formed. */
public class AssetsTest {
	/**
	 * One load or check for index i of a name list; any exception it throws counts as a failure.
	 */
	private interface Load {
		void load(int i) throws Exception;
	}

	@Test
	public void imagesSpinesParticlesFontAndAnimationsLoad() {
		check(bad -> {
			each(bad, "image", PAK_ASSETS.imageNameStr, i -> must(MyAssetsTools.getRegion(i).getRegionWidth() > 0));
			each(bad, "spine", PAK_ASSETS.SPINE_NAME, i -> must(new SpineActor(i).getSkeleton().getData().getAnimations().size > 0));
			each(bad, "particle table", new String[] {"UIparticle", "gameParticle"}, i -> {
				// Index 0 loads the UI particle table and 1 the game one; finishLoading waits for
				// the queued loads so their errors show here.
				if (i == 0) MyParticleTools.loadUIParticle(); else MyParticleTools.loadGAParticle();
				GAssetsManager.finishLoading();
			});
			for (String[] names : new String[][] {PAK_ASSETS.UIPARTICLE_NAME, PAK_ASSETS.GAMEPARTICLE_NAME}) {
				each(bad, "particle", names, i -> {
					GParticleSystem system = MyParticleTools.getParticleSystem(names[i]);
					// A particle name with no system is skipped, not counted; any other is built
					// into a throwaway Group.
					if (system != null) system.create(0, 0, new Group());
				});
			}
			each(bad, "font", new String[] {"font.fnt"}, i -> {
				BitmapFont font = GAssetsManager.getBitmapFont("font.fnt");
				// The font counts as whole when it has a glyph for '0' and a texture region with
				// width.
				must(font.getData().getGlyph('0') != null && font.getRegion().getRegionWidth() > 0);
			});
			each(bad, "animation", PAK_ASSETS.ANIMATION_NAME, i -> {
				for (Animation<TextureRegion> animation : new MyAnimationInitParser().parse(PAK_ASSETS.ANIMATION_NAME[i]).values()) {
					must(animation.getKeyFrames().length > 0);
				}
			});
		});
	}

	@Test
	public void soundsDataAndMapsLoad() {
		check(bad -> {
			each(bad, "sound", MyAssets.SOUND_NAME, i -> GSound.initSound(MyAssets.SOUND_NAME[i]));
			each(bad, "sound", PAK_ASSETS.SOUND_NAME, i -> GSound.initSound(PAK_ASSETS.SOUND_NAME[i]));
			String[] data = {"data/role.json", "data/bg.json", "data/range.json", "spine/coin.json"};
			each(bad, "data", data, i -> must(GRes.readTextFile(data[i]) != null));
			each(bad, "data", new String[] {"loaders"}, i -> {
				// The loaders must run before the loops below, which read the tables they fill; if
				// they throw, the loops check only what was filled.
				MyData.loadRoleData();
				MyData.loadBG("bg");
				MyData.loadRangeData("range");
				MyData.loadCoinGroupData("coin");
			});
			for (MyData.BGData bg : MyData.bgData.values()) {
				for (MyData.BGElement element : bg.bgElement) {
					named(bad, "bg.json image", element.imageName + ".png");
				}
			}
			for (MyData.Range range : MyData.rangeData.values()) {
				named(bad, "range.json image", range.imgName);
			}
			for (List<MyData.CoinBoneData> bones : MyData.coinGroupData.values()) {
				for (MyData.CoinBoneData bone : bones) {
					// Each coin bone must point at a packed image index of 0 or more.
					must(bad, "coin.json image of " + bone.getBoneName(), bone.bonePakIndex >= 0);
				}
			}
			each(bad, "privacy text", PAK_ASSETS.YHXY_NAME, i -> must(!Gdx.files.internal(PAK_ASSETS.YHXY_PATH + PAK_ASSETS.YHXY_NAME[i]).readString("UTF-8").isEmpty()));
			each(bad, "map", PAK_ASSETS.TMX_NAME, i -> {
				GameMap map = new GameMap(i);
				must(map.getMapWidth() > 0);
				for (String tileset : map.firstIdHashMap.values()) {
					// Each tileset the map names must be packed as either a .png or a .jpg.
					must(MyAssetsTools.getPakIndex(tileset + ".png") >= 0 || MyAssetsTools.getPakIndex(tileset + ".jpg") >= 0);
				}
			});
		});
	}

	/** Runs the checks on the render thread and fails with every asset that did not load. */
	private static void check(final java.util.function.Consumer<List<String>> checks) {
		GameRunner.booted();
		List<String> bad = GameRunner.call(() -> {
			List<String> found = new ArrayList<String>();
			checks.accept(found);
			return found;
		});
		// Comparing the list's text with "[]" makes a failure message name every bad asset at
		// once.
		assertEquals("missing or malformed assets", "[]", bad.toString());
	}

	private static void each(List<String> bad, String kind, String[] names, Load load) {
		for (int i = 0; i < names.length; i++) {
			try {
				load.load(i);
			} catch (Throwable e) {
				bad.add(kind + " " + names[i] + ": " + e);
			}
		}
	}

	private static void named(List<String> bad, String what, String image) {
		must(bad, what + " " + image, MyAssetsTools.getPakIndex(image) >= 0);
	}

	private static void must(List<String> bad, String what, boolean ok) {
		if (!ok) {
			bad.add(what);
		}
	}

	/**
	 * Throws so that, inside each, the failure is recorded under the asset's kind and name.
	 */
	private static void must(boolean ok) {
		if (!ok) {
			throw new IllegalStateException("malformed");
		}
	}
}

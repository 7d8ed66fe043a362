/*
 * Streams a side-scrolling level as a series of map segments placed end to end, and keeps on stage
 * only the objects near the visible window. initMapData loads each chosen segment's objects into
 * per-type lists, shifting their x by the width already loaded. A forever-repeating action then
 * runs every frame: it spawns listed objects that come within REFRESHRANGE of runOverX, frees
 * those that have scrolled off the left, and appends another segment when the loaded width runs
 * low. Segment choice follows a counter-driven pattern of normal and cave blocks, or a fixed list
 * in FXB mode. Spawned actors go into layer groups by their flag.
 */
package com.mivomex.gdxgame.gameLogic.map;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.Bone;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyPoolImage;
import com.mivomex.gdxgame.core.actor.MyPoolSprite;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.exSprite.particle.GParticleSprite;
import com.mivomex.gdxgame.core.mapData.GameMap;
import com.mivomex.gdxgame.core.mapData.MapObj;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spineActor.CoinGroup;
import com.mivomex.gdxgame.core.spineActor.SpineItem;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.util.GGameLayer;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.playScene.GameItem;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import com.mivomex.gdxgame.gameLogic.playScene.RankUI;

import java.util.ArrayList;

/**
 * 地图数据
 */
public class MyMap extends GGroupEx {
	/**
	 * type
	 */
	public static final int T_IMAGE = 0;
	public static final int T_SPRITE = 1;
	public static final int T_SPINECOIN = 2;
	public static final int T_MAPSIZE = 3;
	public static final int T_SPINE = 4;
	public static final int T_GUIDE = 5;
	/**
	 * class
	 */
	public static final int D_FLOOR = 0;
	public static final int D_OBSTACLE = 1;
	public static final int D_COIN = 2;
	public static final int D_ITEM = 3;
	public static final int D_XUANFUTI = 4;
	public static final int D_MAPSIZE = 5;
	public static final int D_CAVE = 6;
	public static final int D_FUTI = 7;
	public static final int D_CHANGEOBJ = 8;
	public static final int D_SKYIN = 9;
	public static final int D_SKYOUT = 10;
	public static final int D_SKYPARTICLE = 11;

	/**
	 * The three cave tables are picked by getCaveMapIndex according to mapIndex % 3: remainder 0
	 * draws from this table, 1 from CAVEMAP and 2 from CAVEOVERMAP.
	 */
	private static int[] CAVEBEGINMAP = { PAK_ASSETS.TMX_MAP1A_0, PAK_ASSETS.TMX_MAP2A_0,
			PAK_ASSETS.TMX_MAP3A_0, PAK_ASSETS.TMX_MAP4A_0, PAK_ASSETS.TMX_MAP5A_0,
			PAK_ASSETS.TMX_MAP6A_0, PAK_ASSETS.TMX_MAP7A_0, PAK_ASSETS.TMX_MAP8A_0,
			PAK_ASSETS.TMX_MAP9A_0 };// 山洞开始地图
	private static int[] CAVEMAP = { PAK_ASSETS.TMX_MAP1B_0, PAK_ASSETS.TMX_MAP2B_0,
			PAK_ASSETS.TMX_MAP3B_0, PAK_ASSETS.TMX_MAP4B_0, PAK_ASSETS.TMX_MAP5B_0,
			PAK_ASSETS.TMX_MAP6B_0, PAK_ASSETS.TMX_MAP7B_0, PAK_ASSETS.TMX_MAP8B_0,
			PAK_ASSETS.TMX_MAP9B_0 };// 山洞第一地图
	private static int[] CAVEOVERMAP = { PAK_ASSETS.TMX_MAP1C_0, PAK_ASSETS.TMX_MAP2C_0,
			PAK_ASSETS.TMX_MAP3C_0, PAK_ASSETS.TMX_MAP4C_0, PAK_ASSETS.TMX_MAP5C_0,
			PAK_ASSETS.TMX_MAP6C_0, PAK_ASSETS.TMX_MAP7C_0, PAK_ASSETS.TMX_MAP8C_0,
			PAK_ASSETS.TMX_MAP9C_0 };// 山洞第二地图

	/**
	 * Used only by getMapIndex type 0, for the first segment of a run once the tutorial checks are
	 * passed.
	 */
	private static int[] FIRSTMAP = { PAK_ASSETS.TMX_MAP1_2, PAK_ASSETS.TMX_MAP4_2,
			PAK_ASSETS.TMX_MAP8_2, PAK_ASSETS.TMX_MAP11_2, PAK_ASSETS.TMX_MAP12_2,
			PAK_ASSETS.TMX_MAP13_2, PAK_ASSETS.TMX_MAP21_2, PAK_ASSETS.TMX_MAP14_2 };// 第一张地图
	private static int[] EASYMAP = { PAK_ASSETS.TMX_MAP1_1, PAK_ASSETS.TMX_MAP4_1,
			PAK_ASSETS.TMX_MAP8_1, PAK_ASSETS.TMX_MAP11_1, PAK_ASSETS.TMX_MAP12_1,
			PAK_ASSETS.TMX_MAP13_1, PAK_ASSETS.TMX_MAP21_1, PAK_ASSETS.TMX_MAP14_1,
			PAK_ASSETS.TMX_MAP23_1, PAK_ASSETS.TMX_MAP24_1, PAK_ASSETS.TMX_MAP25_1,
			PAK_ASSETS.TMX_MAP26_1, PAK_ASSETS.TMX_MAP32_1 };// 简单地图
	private static int[] EASYANDNORMAL = { PAK_ASSETS.TMX_MAP1_1, PAK_ASSETS.TMX_MAP4_1,
			PAK_ASSETS.TMX_MAP8_1, PAK_ASSETS.TMX_MAP11_1, PAK_ASSETS.TMX_MAP12_1,
			PAK_ASSETS.TMX_MAP13_1, PAK_ASSETS.TMX_MAP21_1, PAK_ASSETS.TMX_MAP14_1,
			PAK_ASSETS.TMX_MAP23_1, PAK_ASSETS.TMX_MAP24_1, PAK_ASSETS.TMX_MAP25_1,
			PAK_ASSETS.TMX_MAP26_1, PAK_ASSETS.TMX_MAP3_1, PAK_ASSETS.TMX_MAP5_1,
			PAK_ASSETS.TMX_MAP6_1, PAK_ASSETS.TMX_MAP15_1, PAK_ASSETS.TMX_MAP16_1,
			PAK_ASSETS.TMX_MAP17_1, PAK_ASSETS.TMX_MAP27_1, PAK_ASSETS.TMX_MAP29_1,
			PAK_ASSETS.TMX_MAP32_1 };// 简单加普通地图
	private static int[] NORMALANDHARD = { PAK_ASSETS.TMX_MAP3_1, PAK_ASSETS.TMX_MAP5_1,
			PAK_ASSETS.TMX_MAP6_1, PAK_ASSETS.TMX_MAP15_1, PAK_ASSETS.TMX_MAP16_1,
			PAK_ASSETS.TMX_MAP17_1, PAK_ASSETS.TMX_MAP27_1, PAK_ASSETS.TMX_MAP2_1,
			PAK_ASSETS.TMX_MAP7_1, PAK_ASSETS.TMX_MAP9_1, PAK_ASSETS.TMX_MAP10_1,
			PAK_ASSETS.TMX_MAP18_1, PAK_ASSETS.TMX_MAP19_1, PAK_ASSETS.TMX_MAP20_1,
			PAK_ASSETS.TMX_MAP28_1, PAK_ASSETS.TMX_MAP29_1 };// 普通加困难地图
	private static int[] HARDMAP = { PAK_ASSETS.TMX_MAP2_1, PAK_ASSETS.TMX_MAP7_1,
			PAK_ASSETS.TMX_MAP9_1, PAK_ASSETS.TMX_MAP10_1, PAK_ASSETS.TMX_MAP18_1,
			PAK_ASSETS.TMX_MAP19_1, PAK_ASSETS.TMX_MAP20_1 };// 较难的地图
	/**
	 * In FXB mode getFXBmap plays these entries in order while mapIndex is below the length, 20
	 * entries here, then draws them at random.
	 */
	private static int[] FXBMAP = { PAK_ASSETS.TMX_MAP100_1, PAK_ASSETS.TMX_MAP58_1,
			PAK_ASSETS.TMX_MAP40_1, PAK_ASSETS.TMX_MAP41_1, PAK_ASSETS.TMX_MAP42_1,
			PAK_ASSETS.TMX_MAP43_1, PAK_ASSETS.TMX_MAP44_1, PAK_ASSETS.TMX_MAP45_1,
			PAK_ASSETS.TMX_MAP46_1, PAK_ASSETS.TMX_MAP47_1, PAK_ASSETS.TMX_MAP48_1,
			PAK_ASSETS.TMX_MAP56_1, PAK_ASSETS.TMX_MAP57_1, PAK_ASSETS.TMX_MAP49_1,
			PAK_ASSETS.TMX_MAP50_1, PAK_ASSETS.TMX_MAP51_1, PAK_ASSETS.TMX_MAP52_1,
			PAK_ASSETS.TMX_MAP53_1, PAK_ASSETS.TMX_MAP54_1, PAK_ASSETS.TMX_MAP55_1 };

	/**
	 * Spawn look-ahead: an object is created once its x is no more than runOverX + 1780. A new
	 * segment is appended once runOverX reaches offLength - 1780.
	 */
	private final int REFRESHRANGE = 1780;// 地图刷新范围
	/**
	 * For each list, the position of the next entry not yet spawned, indexed by the T_ constants
	 * (0 to 5), so each MapObj is spawned only once.
	 */
	private int[] refreshIndex = new int[6];// map刷新索引

	/**
	 * Objects of every loaded segment, in load order with x already shifted, sorted by
	 * getActorType. Entries are never removed, only passed by refreshIndex.
	 */
	private ArrayList<MapObj> array_image = new ArrayList<MapObj>();
	private ArrayList<MapObj> array_sprite = new ArrayList<MapObj>();
	private ArrayList<MapObj> array_spineCoin = new ArrayList<MapObj>();
	private ArrayList<MapObj> array_mapsize = new ArrayList<MapObj>();
	private ArrayList<MapObj> array_mapChangeObj = new ArrayList<MapObj>();
	private ArrayList<MapObj> array_spine = new ArrayList<MapObj>();

	private GGroupEx mapCaveBgEx = new GGroupEx();
	/**
	 * Full-screen dark overlay; each act sets its x to runOverX so it stays over the view while
	 * the map group moves left.
	 */
	private GGroupEx blackOver = new GGroupEx() {// 全屏黑色蒙版
		@Override
		public void act(float delta) {
			super.act(delta);
			this.setX(runOverX);
		}
	};
	private GGroupEx mapCaveEx = new GGroupEx();
	private GGroupEx mapFloorEx = new GGroupEx();// 地板
	private GGroupEx mapImgEx = new GGroupEx();// 地图
	private GGroupEx mapSpriteEx = new GGroupEx();// 地图碰撞物
	private GGroupEx mapSpineCoinEx = new GGroupEx();// 地图硬币
	private GEffectGroup mapBoxParticleEx = new GEffectGroup();// 地图宝箱特效
	private GGroupEx mapSpineEx = new GGroupEx();// 地图spine
	private GGroupEx mapCaveTopEx;// 上

	/**
	 * Distance scrolled, kept as -getX() of this group by refreshMapAction. It is static, so other
	 * classes read the same value.
	 */
	public static float runOverX;// 移动的距离 角色初始位置保持不变 地图和怪向左移动
	public static String map;

	/**
	 * Total width of all segments loaded so far; the x offset given to the next segment's objects.
	 */
	private int offLength = 0;
	/**
	 * Number of segments chosen so far; drives the normal/cave pattern in getMap and the order in
	 * getFXBmap.
	 */
	private int mapIndex;
	/**
	 * Difficulty types handed out in order by getmapType for the first seven normal segments.
	 */
	private int[] mapType = { 0, 1, 2, 3, 4, 5, 6 };
	private int mapTypeIndex;
	/**
	 * Last hard segment chosen, so the default branch of getMapIndex does not pick the same one
	 * twice in a row.
	 */
	private int lastIndex;
	private float FXBtime;

	public GGroupEx getMapFloorEx() {
		return mapFloorEx;
	}

	public GGroupEx getMapImgEx() {
		return mapImgEx;
	}

	public GGroupEx getMapSpriteEx() {
		return mapSpriteEx;
	}

	public GGroupEx getMapSpineEx() {
		return mapSpineEx;
	}

	public GGroupEx getMapSpineCoinEx() {
		return mapSpineCoinEx;
	}

	public int getOffLength() {
		return offLength;
	}

	public float getRunOverX() {
		return runOverX;
	}

	public void setRunOverX(float _runOverX) {
		runOverX = _runOverX;
	}

	/**
	 * Resets scroll state, builds the layers, loads the first segment and starts the per-frame
	 * refresh loop. Layers must be added before initMapData, because refreshMap places actors into
	 * them.
	 */
	public void init() {
		runOverX = 0;
		mapIndex = 0;
		offLength = 0;
		// Created here rather than as a field so that it can copy MyMap.this's x on every act; it
		// lives in the top game layer and must move with the map.
		mapCaveTopEx = new GGroupEx() {
			@Override
			public void act(float delta) {
				super.act(delta);
				mapCaveTopEx.setX(MyMap.this.getX());
			}
		};
		mapFloorEx.setName("mapFloorEx");
		mapImgEx.setName("mapImgEx");
		mapSpriteEx.setName("mapSpritEx");
		mapSpineCoinEx.setName("mapSpineCoinEx");
		mapBoxParticleEx.setName("mapBoxParticleEx");
		mapSpineEx.setName("mapSpineEx");
		// addEX attaches mapCaveTopEx, so it must run after mapCaveTopEx is created above.
		addEX();
		if (PlayData.isFXB) {
			initMapData(getFXBmap());
		} else {
			initMapData(getMap());
		}
		// A repeat count of -1 makes the refresh run once per frame for as long as this group
		// acts.
		addAction(Actions.repeat(-1, refreshMapAction()));
		
		// Camera and MapSize get the same zoom value; keep the two in step if either changes.
		GStage.getCamera().zoom = 0.78194445f;
		MapSize.setGameZoom(0.78194445f);
	}

	/**
	 * Children added later are drawn on top, so the order here is the drawing order: cave
	 * background, overlay, cave, floor, images, sprites, coins, box particles, spine actors.
	 */
	private void addEX() {
		addActor(mapCaveBgEx);
		addActor(blackOver);
		addActor(mapCaveEx);
		addActor(mapFloorEx);
		addActor(mapImgEx);
		addActor(mapSpriteEx);
		addActor(mapSpineCoinEx);
		// Coin groups are kept hidden; the visible coin actors are added to mapImgEx and
		// mapSpriteEx by addSpineMapObj.
		mapSpineCoinEx.setVisible(false);
		addActor(mapBoxParticleEx);
		addActor(mapSpineEx);
		GStage.addToGameLayer(GGameLayer.top, mapCaveTopEx);
	}

	/**
	 * Replaces any previous overlay with one black image and fades it in from fully transparent to
	 * 0.5 alpha over 0.3 seconds.
	 */
	public void toAN() {
		blackOver.clearChildren();
		MyImage mengban = new MyImage(PAK_ASSETS.IMG_BLACK);
		blackOver.addActor(mengban);
		blackOver.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.5f, 0.3f)));
	}

	/**
	 * Fades the overlay out over 0.3 seconds and then runs the check below once, since the simple
	 * action returns true.
	 */
	public void over() {
		Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				// While the super item timer is still positive, the overlay's children are kept,
				// so the faded overlay can be shown again by its alpha alone.
				if (!(GameItem.itemTime_super > 0)) {
					blackOver.clearChildren();
				}
				return true;
			}
		});
		blackOver.addAction(Actions.sequence(Actions.alpha(0, 0.3f), action));
	}

	/**
	 * Each segment's objects are shifted right by the width already loaded, so segments join end
	 * to end. Example: a first segment 3000 wide puts an object at x 50 of the second segment at
	 * 3050.
	 */
	private void initMapData(int[] map) {
		for (int i = 0; i < map.length; i++) {
			GameMap gameMap = new GameMap(map[i]);
			for (int j = 0; j < gameMap.vec.size(); j++) {
				MapObj obj = gameMap.vec.get(j);
				// offLength is read before this segment's width is added, so every object of this
				// segment gets the same shift.
				obj.setX(obj.getX() + offLength);
				switch (getActorType(obj.getImgIndex())) {
				case T_IMAGE:
					array_image.add(obj);
					break;
				case T_SPRITE:
					array_sprite.add(obj);
					break;
				case T_SPINECOIN:
					array_spineCoin.add(obj);
					break;
				case T_MAPSIZE:
					array_mapsize.add(obj);
					break;
				case T_SPINE:
					array_spine.add(obj);
					break;
				case T_GUIDE:
					array_mapChangeObj.add(obj);
					break;
				default:
					break;
				}
			}
			// Growing offLength here moves the next append threshold in refreshMapAction further
			// right.
			offLength += gameMap.getMapWidth();
		}
	}

	/**
	 * Runs once per frame. Spawning and removal use the runOverX of the previous frame, because
	 * runOverX is updated only after refreshMap.
	 */
	public Action refreshMapAction() {
		return Actions.run(new Runnable() {
			public void run() {
				refreshMap();
				// The map group moves left, so its x is negative and its negation is the distance
				// scrolled.
				setRunOverX(-getX());
				// Example: with offLength 4000, a new segment is appended once runOverX reaches
				// 2220, which keeps content loaded beyond the spawn look-ahead.
				if (getRunOverX() >= offLength - REFRESHRANGE) {
					if (PlayData.isFXB) {
						initMapData(getFXBmap());
					} else {
						initMapData(getMap());
					}
					// Speed raised at a change marker is only stored as the temp speed; it is
					// applied here, when a segment is appended, unless the power item is active or
					// the role is dead.
					if (GameItem.itemTime_power <= 0&&!Rank.role.isDead()) {
						MyRankMap.setMapSpeed(MyRankMap.getTempMapSpeed());
					}
				}
				// Adds this frame's delta every frame, whether or not a segment was appended.
				FXBtime = FXBtime + GStage.getDelta();
			}
		});
	}

	/**
	 * The n-th call returns mapType[n - 1] for n up to 7 and returns 7 after that. Example: the
	 * 7th call gives 6 and the 8th gives 7, which sends getMapIndex to its default branch.
	 */
	private int getmapType() {// 按类型成随机地图序列
		mapTypeIndex += 1;
		return mapTypeIndex >= 1 + mapType.length ? mapType.length : mapType[mapTypeIndex - 1];
	}

	/**
	 * Chooses one segment and advances mapIndex. Blocks of three alternate: mapIndex 0 to 2 give
	 * normal segments, 3 to 5 cave segments, 6 to 8 normal, and so on.
	 */
	public int[] getMap() {
		int index = 0;
		int tempIndex = mapIndex / 3;
		// getmapType is only consumed in normal blocks, so cave segments do not advance the
		// difficulty sequence.
		if (tempIndex % 2 == 0) {
			index = getMapIndex(getmapType());
			// Within normal blocks this holds at mapIndex 0, 6, 12 and so on, the first segment of
			// every other block.
			if (mapIndex % 6 == 0) {
				Rank.initBoss();
			}
			// mapIndex is still the value before the increment below, so this runs when the second
			// segment is chosen.
			if (!MyData.teach.isSiwa() && mapIndex == 1) {
				RankUI.uIbutton.addActor(RankUI.getStarGroup());
			}
		} else {
			index = getCaveMapIndex();
		}
		// Incremented after the choice, so getCaveMapIndex saw the old value; the log text is
		// stored in the static map field and printed.
		mapIndex += 1;
		map = "当前地图顺序：" + mapIndex + " 当前地图名称：" + PAK_ASSETS.TMX_NAME[index] + "当前速度：" + MyRankMap.getMapSpeed();
		System.out.println(map);
		return new int[] { index };
	}

	/**
	 * Turns a difficulty type into a segment id. Types 0 and 1 also update tutorial flags and UI,
	 * so calling this has side effects beyond the pick.
	 */
	public int getMapIndex(int type) {
		int index = 0;
		switch (type) {
		case 0:// 第一张地图
			// Before the first tutorial game a fixed segment is used and teachDead is set; the
			// type 1 branch clears it again.
			if (!MyData.teach.isPlayGame1()) {
				index = PAK_ASSETS.TMX_MAP13_2;
				PlayData.teachDead = true;
			} else {
				if (MyData.teach.isSelectSiwa() && !MyData.teach.isPet()) {
					index = PAK_ASSETS.TMX_MAP14_2;
				} else if (MyData.teach.isPlayGame3() && !MyData.teach.isStartGame()) {
					index = PAK_ASSETS.TMX_MAP32_1;
				} else {
					index = FIRSTMAP[GTools.getRandom(0, FIRSTMAP.length - 1)];
				}
			}
			break;
		case 1:
			index = EASYMAP[GTools.getRandom(0, EASYMAP.length - 1)];
			// The pause button is added when the pet tutorial flag is unset.
			if (!MyData.teach.isPet()) {
				RankUI.uIbutton.addPause();// 弹出暂停键
			}
			if (MyData.teach.isSelectSiwa() && !MyData.teach.isPlayGame2()) {
				MyData.teach.setPlayGame2(true);
			}
			PlayData.teachDead = false;

			break;
		case 2:
			if (!MyData.teach.isPlayGame3()) {
				index = NORMALANDHARD[GTools.getRandom(0, NORMALANDHARD.length - 1)];
			} else {
				index = EASYMAP[GTools.getRandom(0, EASYMAP.length - 1)];
			}
			break;
		case 3:
			if (!MyData.teach.isPlayGame3()) {
				index = NORMALANDHARD[GTools.getRandom(0, NORMALANDHARD.length - 1)];
			} else {
				index = EASYANDNORMAL[GTools.getRandom(0, EASYANDNORMAL.length - 1)];
			}

			break;
		case 4:
			index = NORMALANDHARD[GTools.getRandom(0, NORMALANDHARD.length - 1)];
			break;
		case 5:
			index = NORMALANDHARD[GTools.getRandom(0, NORMALANDHARD.length - 1)];
			break;
		case 6:
			index = HARDMAP[GTools.getRandom(0, HARDMAP.length - 1)];
			// Recorded so that the first default-branch pick does not repeat this hard segment.
			lastIndex = index;
			break;
		default:
			// Draws again until the draw differs from lastIndex. HARDMAP holds seven different
			// ids, so a differing one can always be drawn.
			while (true) {
				int temp = HARDMAP[GTools.getRandom(0, HARDMAP.length - 1)];
				if (!(temp == lastIndex)) {
					index = temp;
					lastIndex = temp;
					break;
				}
			}
			break;
		}
		return index;
	}

	/**
	 * Called when mapIndex is 3, 4 or 5 modulo 6, so remainder 0 gives a begin piece, 1 a middle
	 * piece and 2 an end piece. Example: mapIndex 4 gives 4 % 3 = 1, a CAVEMAP entry.
	 */
	public int getCaveMapIndex() {
		return mapIndex % 3 == 0 ? CAVEBEGINMAP[GTools.getRandom(0, CAVEBEGINMAP.length - 1)]
				: (mapIndex % 3 == 1 ? CAVEMAP[GTools.getRandom(0, CAVEMAP.length - 1)]
						: CAVEOVERMAP[GTools.getRandom(0, CAVEOVERMAP.length - 1)]);
	}

	/**
	 * Example: calls with mapIndex 0 to 19 return FXBMAP[0] to FXBMAP[19] in order; from mapIndex
	 * 20 on, the entry is random.
	 */
	public int[] getFXBmap() {
		int index = 0;
		if (mapIndex < FXBMAP.length) {
			index = FXBMAP[mapIndex];
		} else {
			index = FXBMAP[GTools.getRandom(0, FXBMAP.length - 1)];
		}
		mapIndex += 1;
		return new int[] { index };
	}

	/**
	 * Spawning runs before removal, so actors spawned this frame are also checked for removal in
	 * the same pass.
	 */
	private void refreshMap() {
		refresh_img();
		refresh_sprite();
		refresh_spineCoin();
		refresh_mapsize();
		refresh_mapChangeObj();
		refresh_spine();
		removeMap();
	}

	/**
	 * Each group is handled with the helper matching its child type; the cast in each helper needs
	 * every child of that group to be of that type.
	 */
	private void removeMap() {
		removeImg(mapCaveEx);
		removeImg(mapCaveBgEx);
		removeImg(mapFloorEx);
		removeImg(mapImgEx);
		removeSprite(mapSpriteEx);
		removeSpine(mapSpineCoinEx);
		removeSpine(mapSpineEx);
		removeParticle(mapBoxParticleEx);
	}

	/**
	 * Looks only at the child at index 0 and frees children until the first one still on screen.
	 * This assumes children sit in spawn order from left to right, and it relies on free()
	 * detaching the actor so the next child moves to index 0.
	 */
	private void removeImg(GGroupEx ex) {
		for (int i = 0; ex.getChildren().size > 0;) {
			MyPoolImage actor = (MyPoolImage) ex.getChildren().get(i);
			// True once the actor's right edge has passed the scroll position. Example: x 100,
			// width 200 and runOverX 301 give 300 - 301 < 0, so it is freed.
			if (actor.getX() + actor.getWidth() - runOverX < 0) {
				actor.free();
				i -= 1;
				i += 1;
			} else {
				break;
			}
		}
	}

	private void removeSprite(GGroupEx ex) {
		for (int i = 0; ex.getChildren().size > 0;) {
			MyPoolSprite actor = (MyPoolSprite) ex.getChildren().get(i);
			if (actor.getX() + actor.getWidth() - runOverX < 0) {
				actor.free();
				i -= 1;
				i += 1;
			} else {
				break;
			}
		}
	}

	private void removeSpine(GGroupEx ex) {
		for (int i = 0; ex.getChildren().size > 0;) {
			SpineActor actor = (SpineActor) ex.getChildren().get(i);
			// Spine actors have no width used here, so a fixed 1280 margin is used. Example: an
			// actor at x 500 is removed once runOverX passes 1780.
			if (actor.getX() + 1280 - runOverX < 0) {
				actor.remove();
				actor.clear();
				i -= 1;
				i += 1;
			} else {
				break;
			}
		}
	}

	private void removeParticle(Group ex) {
		for (int i = 0; ex.getChildren().size > 0;) {
			GParticleSprite actor = (GParticleSprite) ex.getChildren().get(i);
			if (actor.getX() + 1280 - runOverX < 0) {
				actor.free();
				i -= 1;
				i += 1;
			} else {
				break;
			}
		}
	}

	/**
	 * Spawns invisible size markers on the floor layer. The marker's height value is passed to
	 * addAIMapSizeAction, which performs its effect when reached.
	 */
	private void refresh_mapsize() {
		for (int i = refreshIndex[T_MAPSIZE]; i < array_mapsize.size(); i++) {
			MapObj obj = array_mapsize.get(i);
			float x = obj.getX();
			if (x > getRunOverX() + REFRESHRANGE)
				break;
			int index = obj.getImgIndex();
			float size = obj.getH();
			MyPoolImage image = MyPoolImage.getInstance(MyAssetsTools.getRegion(index), x, 0, 0,
					getFlag(index), getScore(index));
			image.setVisible(false);
			mapFloorEx.addActor(image);
			// obj.getH() carries the size value, not a drawing height.
			MapActionAI.addAIMapSizeAction(size, image);
			refreshIndex[T_MAPSIZE] += 1;
		}
	}

	/**
	 * Spawns invisible guide markers. Change markers take effect at spawn time, that is
	 * REFRESHRANGE ahead of the view. Sky markers get their actions from MapActionAI.
	 */
	private void refresh_mapChangeObj() {
		for (int i = refreshIndex[T_GUIDE]; i < array_mapChangeObj.size(); i++) {
			MapObj obj = array_mapChangeObj.get(i);
			float x = obj.getX();
			if (x > getRunOverX() + REFRESHRANGE)
				break;
			int index = obj.getImgIndex();
			float f = obj.getH();
			MyPoolImage image = MyPoolImage.getInstance(MyAssetsTools.getRegion(index), x, 0, 0,
					getFlag(index), getScore(index));
			image.setVisible(false);
			mapFloorEx.addActor(image);
			switch (getFlag(index)) {
			case D_CHANGEOBJ:
				PlayData.mapObjId += 1;
				// mapObjId stays between 0 and 9 and never above the opened rank. Example: with
				// rankOpen 3, the ids go 1, 2, 3, then back to 0. It picks the a to j image suffix
				// used by getObjTypeName.
				if (PlayData.mapObjId == 10 || PlayData.mapObjId > MyData.gameData.getRankOpen()) {
					PlayData.mapObjId = 0;
				}
				// Each change marker raises the pending speed by 12%, capped at 11. Example: 10 *
				// 1.12 = 11.2, which is capped to 11.
				MyRankMap.setTempMapSpeed(Math.min(11, MyRankMap.getTempMapSpeed() * 1.12f));
				break;
			case D_SKYIN:
				MapActionAI.addAISkyInAction(image);
				break;
			case D_SKYOUT:
				MapActionAI.addAISkyOutAction(image);
				break;

			}

			refreshIndex[T_GUIDE] += 1;
		}
	}


	/**
	 * Stops at the first entry beyond the look-ahead, so the list must be in ascending x for
	 * nearer entries behind it to spawn on time.
	 */
	private void refresh_img() {
		for (int i = refreshIndex[T_IMAGE]; i < array_image.size(); i++) {
			MapObj obj = array_image.get(i);
			float x = obj.getX();
			if (x > getRunOverX() + REFRESHRANGE)
				break;
			int index = obj.getImgIndex();
			float y = obj.getY();
			@SuppressWarnings("unused")
			float rote = obj.getRote();
			boolean isH = obj.isFlipH();
			boolean isV = obj.isFlipV();
			float moveNum = obj.getActionNum();
			int actionType = obj.getType();
			float actionSpeed = obj.getActionSpeed();
			float offx = obj.getOffx();
			// Rotation is read above, but 0 is passed, so map images are always placed unrotated.
			addMapObj(index, x, y, 0, isH, isV, moveNum, actionType, actionSpeed, offx);
			refreshIndex[T_IMAGE] += 1;
		}
	}

	/**
	 * Same walk as refresh_img; addMapObj sends these ids to the T_SPRITE branch.
	 */
	private void refresh_sprite() {
		for (int i = refreshIndex[T_SPRITE]; i < array_sprite.size(); i++) {
			MapObj obj = array_sprite.get(i);
			float x = obj.getX();
			if (x > getRunOverX() + REFRESHRANGE)
				break;
			int index = obj.getImgIndex();
			float y = obj.getY();
			@SuppressWarnings("unused")
			float rote = obj.getRote();
			boolean isH = obj.isFlipH();
			boolean isV = obj.isFlipV();
			float moveNum = obj.getActionNum();
			int actionType = obj.getType();
			float actionSpeed = obj.getActionSpeed();
			float offx = obj.getOffx();
			addMapObj(index, x, y, 0, isH, isV, moveNum, actionType, actionSpeed, offx);
			refreshIndex[T_SPRITE] += 1;
		}
	}

	/**
	 * Each coin entry becomes a hidden CoinGroup, plus one visible coin actor for each coin it
	 * holds, placed through addSpineMapObj.
	 */
	private void refresh_spineCoin() {// 地图硬币图片
		for (int i = refreshIndex[T_SPINECOIN]; i < array_spineCoin.size(); i++) {
			MapObj obj = array_spineCoin.get(i);
			float x = obj.getX();
			if (x > getRunOverX() + REFRESHRANGE)
				break;
			int index = obj.getImgIndex();
			float y = obj.getY();
			@SuppressWarnings("unused")
			float rote = obj.getRote();
			@SuppressWarnings("unused")
			boolean isH = obj.isFlipH();
			@SuppressWarnings("unused")
			boolean isV = obj.isFlipV();
			// For coins the offx field, not getActionNum, is used as the move value given to
			// CoinGroup and to each coin's action.
			float moveNum = obj.getOffx();
			@SuppressWarnings("unused")
			int actionType = obj.getType();
			@SuppressWarnings("unused")
			float actionSpeed = obj.getActionSpeed();
			String animationName = getImgName(index);
			// Drops the last four characters, the ".png" extension, so the image name matches the
			// animation name.
			animationName = animationName.substring(0, animationName.length() - 4);// 删除png后缀
			CoinGroup coinGroup = new CoinGroup(14, moveNum);
			coinGroup.changeAnimation(animationName, false);
			coinGroup.setPosition(x, y);
			mapSpineCoinEx.addActor(coinGroup);
			ArrayList<CoinGroup.CoinTemp> coins = coinGroup.getCoinList();
			for (int j = 0; j < coins.size(); j++) {
				CoinGroup.CoinTemp coin = coins.get(j);
				// Every coin gets the group's x and y and the same start length; its own offset is
				// read from the CoinTemp inside addSpineMapObj.
				addSpineMapObj(coin, x, y, moveNum);
			}
			refreshIndex[T_SPINECOIN] += 1;
		}
	}

	/**
	 * Creates looping spine actors on mapSpineEx. The spine asset is found by the image name with
	 * ".png" removed.
	 */
	private void refresh_spine() {
		for (int i = refreshIndex[T_SPINE]; i < array_spine.size(); i++) {
			MapObj obj = array_spine.get(i);
			float x = obj.getX();
			if (x > getRunOverX() + REFRESHRANGE)
				break;
			int index = obj.getImgIndex();
			float y = obj.getY();
			String animationName = getImgName(index);
			animationName = animationName.substring(0, animationName.length() - 4);// 删除png后缀
			// Returns -1 when no spine name matches the stripped image name.
			int pakindex = getSpineIndex(animationName);
			// SPINE_S203A is swapped for the box skin of PlayData.boxNum through getBoxPAK.
			if (pakindex == PAK_ASSETS.SPINE_S203A) {
				pakindex = getBoxPAK(PlayData.boxNum);
			}
			SpineItem actor = new SpineItem(pakindex, getFlag(index));
			actor.setPosition(x, y);
			actor.setAnimation(0, "animation", true);
			actor.setName(animationName);
			// The box glow particle is keyed to the image index, not the swapped skin, so every
			// box gets it.
			if (index == PAK_ASSETS.IMG_S203A) {
				MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_BOXBGLIGHT).create(x, y, mapBoxParticleEx);
			}
			int actionType = obj.getType();
			float actionSpeed = obj.getActionSpeed();
			float offx = obj.getOffx();
			float moveNum = obj.getActionNum();
			// Only a positive action type gets movement; 0 or less leaves the actor still.
			if (actionType > 0) {
				MapActionAI.AddAIaction(actor, actionType, moveNum, actionSpeed, offx);
			}
			mapSpineEx.addActor(actor);
			refreshIndex[T_SPINE] += 1;
		}
	}

	public static int getBoxPAK(int id) {
		// Ids 0 to 3 map to the four box skins; any other id falls back to SPINE_S203E.
		int p = PAK_ASSETS.SPINE_S203E;
		switch (id) {
		case 0:
			p = PAK_ASSETS.SPINE_S203A;
			break;
		case 1:
			p = PAK_ASSETS.SPINE_S203B;
			break;
		case 2:
			p = PAK_ASSETS.SPINE_S203C;
			break;
		case 3:
			p = PAK_ASSETS.SPINE_S203D;
			break;
		}
		return p;
	}

	/**
	 * Linear search by exact name; returns the first matching position, or -1.
	 */
	private int getSpineIndex(String imgName) {
		for (int i = 0; i < PAK_ASSETS.SPINE_NAME.length; i++) {
			if (imgName.equals(PAK_ASSETS.SPINE_NAME[i])) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Adds one visible coin actor whose motion follows the coin's spine bone. Only image and
	 * sprite types are handled; any other type adds nothing.
	 */
	private void addSpineMapObj(CoinGroup.CoinTemp coin, float x, float y, float startLength) {
		int pakIndex = coin.getPakIndex();
		Bone bone = coin.getBone();
		float initX = coin.getInitX();
		float initY = coin.getInitY();

		switch (getActorType(pakIndex)) {
		case T_IMAGE:
			MyPoolImage image = MyPoolImage.getInstance(MyAssetsTools.getRegion(pakIndex), x, y, 0,
					getFlag(pakIndex), getScore(pakIndex));
			MapActionAI.addAISpineAction(bone, image, startLength, initX, initY);
			image.setCheckArea(getCheckArea(pakIndex, image, false, false));
			mapImgEx.addActor(image);
			break;
		case T_SPRITE:
			String spriteName = getImgName(pakIndex);
			spriteName = spriteName.substring(0, spriteName.length() - 4);
			MyPoolSprite s = MyPoolSprite.getInstance(PAK_ASSETS.ANIMATION_NAME[0], spriteName, x,
					y, null, getFlag(pakIndex), getScore(pakIndex));
			// Sprites are placed at their offset right away: x plus initX, and y minus initY,
			// since the sprite uses the opposite y direction.
			s.setPosition(x + initX, y - initY);
			s.setArea(getCheckArea(pakIndex, s, false, false));
			// initY is negated for sprites to match the placement above; images receive it
			// unchanged.
			MapActionAI.addAISpineAction(bone, s, startLength, initX, -initY);
			mapSpriteEx.addActor(s);
			break;
		}
	}

	/**
	 * Builds one pooled image or sprite, picks its layer from its flag and attaches a movement
	 * action when actionType is positive. Any type other than image or sprite is ignored.
	 */
	private void addMapObj(int pakIndex, float x, float y, float rote, boolean isH, boolean isV,
			float moveNum, int actionType, float actionSpeed, float offx) {
		switch (getActorType(pakIndex)) {
		case T_IMAGE:
			TextureRegion aRegion;
			// Obstacle, floating and floor pieces use the texture variant for the current
			// mapObjId. getObjImgName leaves the index unchanged when canChangeObj rejects it.
			if (getFlag(pakIndex) == D_OBSTACLE || getFlag(pakIndex) == D_XUANFUTI
					|| getFlag(pakIndex) == D_FLOOR) {// 局部换图
				aRegion = MyAssetsTools.getRegion(getObjImgName(pakIndex,PlayData.mapObjId));
			} else {
				aRegion = MyAssetsTools.getRegion(pakIndex);
			}
			MyPoolImage image = MyPoolImage.getInstance(aRegion, x, y, 0, getFlag(pakIndex),
					getScore(pakIndex));
			image.setFlipXY(isH, isV);
			image.setRotation(rote);
			image.setCheckArea(getCheckArea(pakIndex, image, isH, isV));
			if(getFlag(pakIndex) == D_OBSTACLE){
				if(canChangeObj(pakIndex)){
					String imgName = getImgName(pakIndex);
					// Removes the last five characters, the one-letter variant plus ".png", and
					// appends the current suffix. Example: with mapObjId 2, a name ending "a.png"
					// ends in "c.png".
					imgName = imgName.substring(0, imgName.length() - 5);
					imgName = imgName + getObjTypeName(PlayData.mapObjId);
					image.setName(imgName);
				}else{
					image.setName(getImgName(pakIndex));
				}
			}else{
				image.setName(getImgName(pakIndex));
			}
			if (getFlag(pakIndex) == D_CAVE) {
				// IMG_S502A goes to the top-layer group, IMG_S501A to mapCaveEx, and any other cave piece to
				// the background group.
				if (pakIndex == PAK_ASSETS.IMG_S502A) {
					mapCaveTopEx.addActor(image);
				} else if (pakIndex == PAK_ASSETS.IMG_S501A) {
					mapCaveEx.addActor(image);
				} else {
					mapCaveBgEx.addActor(image);
				}
			} else if (getFlag(pakIndex) == D_FLOOR || getFlag(pakIndex) == D_FUTI) {
				mapFloorEx.addActor(image);
				if (getFlag(pakIndex) == D_FUTI) {
					// FUTI pieces start fully transparent; addFuTiAction decides whether and when
					// they become visible.
					image.getColor().a = 0;
					addFuTiAction(image);
				}
			} else {
				mapImgEx.addActor(image);
			}
			// A type of 0 or less adds no movement, so the piece stays where it was placed.
			if (actionType > 0) {
				MapActionAI.AddAIaction(image, actionType, moveNum, actionSpeed, offx);
			}
			break;
		case T_SPRITE:// 地图碰撞物
			String spriteName;
			// This id gets a random variant 0 to 2 through getObjImgName, which changes the index
			// only if canChangeObj accepts it.
			if(pakIndex == PAK_ASSETS.IMG_S104A){
				spriteName = getImgName(getObjImgName(pakIndex, GTools.getRandom(0, 2)));
			}else{
				spriteName = getImgName(pakIndex);
			}
			spriteName = spriteName.substring(0, spriteName.length() - 4);
			MyPoolSprite s = MyPoolSprite.getInstance(PAK_ASSETS.ANIMATION_NAME[0], spriteName, x, y,
					null, getFlag(pakIndex), getScore(pakIndex));
			s.setArea(getCheckArea(pakIndex, s, isH, isV));
			s.setName(getImgName(pakIndex));
			mapSpriteEx.addActor(s);
			if (actionType > 0) {
				MapActionAI.AddAIaction(s, actionType, moveNum, actionSpeed, offx);
			}
			break;
		}
	}

	/**
	 * Shows a floating piece at once if it is already behind the role. Otherwise it waits on a
	 * delay action and then fades in only while the futi item timer is running.
	 */
	private void addFuTiAction(final MyPoolImage img) {
		img.setVisible(false);
		// Role position in map coordinates, minus 100.
		float startX = runOverX + Rank.role.getX() - 100;
		// Example: runOverX 1000 and role x 300 give startX 1200, so a piece at x 1150 is shown
		// right away at full alpha.
		if (startX >= img.getX()) {
			img.setVisible(true);
			img.getColor().a = 1;
		} else {
			// After the delay the check runs once; if the item timer is 0 at that moment, the
			// piece stays hidden.
			Action action1 = MapActionAI.getAI_delayAction(img, 0);
			@SuppressWarnings("rawtypes")
			Action action2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					if (GameItem.itemTime_futi > 0) {
						img.setVisible(true);
						Action action = Actions.alpha(1, 0.6f);
						actor.addAction(action);
					}
					return true;
				}
			});
			Action action = Actions.sequence(action1, action2);
			img.addAction(action);
		}
	}

	/**
	 * Copies the four stored values before mirroring, so the shared rangeData entry is not
	 * changed. Returns null for pieces that have no check area.
	 */
	private float[] getCheckArea(int imgIndex, Actor actor, boolean isH, boolean isV) {
		float[] area = null;
		if (getArea(imgIndex) == null)
			return null;
		area = new float[] { getArea(imgIndex)[0], getArea(imgIndex)[1], getArea(imgIndex)[2],
				getArea(imgIndex)[3] };
		setAreaMirror(actor, area, isH, isV);
		return area;
	}

	/**
	 * Reflects the box inside the actor's size. Example: width 100, box x 10 and width 30, flipped
	 * horizontally, give x = 100 - (10 + 30) = 60.
	 */
	private void setAreaMirror(Actor actor, float[] area, boolean isH, boolean isV) {
		if (isH) {
			area[0] = actor.getWidth() - (area[0] + area[2]);
		}
		if (isV) {
			area[1] = actor.getHeight() - (area[1] + area[3]);
		}
	}

	/**
	 * Coins, items and cave pieces have no check area. Every other flag reads the area from
	 * rangeData by image name, so that name must be present.
	 */
	private float[] getArea(int imgIndex) {
		float[] area = null;
		switch (getFlag(imgIndex)) {
		case D_OBSTACLE:
		case D_XUANFUTI:
		case D_FLOOR:
			area = MyData.rangeData.get(getImgName(imgIndex)).area;
			break;
		case D_COIN:
		case D_ITEM:
		case D_CAVE:
			area = null;
			break;
		default:
			area = MyData.rangeData.get(getImgName(imgIndex)).area;
			break;
		}
		return area;
	}

	/**
	 * Sorts asset ids into the lists used by initMapData and addMapObj. Any id not listed counts
	 * as a spine coin, so unknown ids are treated as coin groups.
	 */
	private int getActorType(int imgIndex) {
		int type = -1;
		switch (imgIndex) {
		case 370:
		case 380:
		case 390:
		case 403:
		case 404:
		case 414:
		case 426:
		case 436:
		case 446:
		case 447:
		case 448:
		case 449:
		case 450:
		case 451:
		case 452:
		case 453:
		case 454:
		case 455:
		case 456:
		case 457:
		case 458:
		case 467:
		case 468:
		case 469:
		case 470:
		case 471:
		case 481:
		case 482:
		case 483:
		case 484:
			type = T_IMAGE;
			break;
		case 400:
		case 459:
		case 463:
			type = T_SPRITE;
			break;
		case 415:
		case 416:
		case 417:
		case 422:
		case 423:
		case 424:
		case 425:
			type = T_SPINE;
			break;
		case 488:
			type = T_MAPSIZE;
			break;
		case 485:
		case 486:
		case 487:
			type = T_GUIDE;
			break;
		default:
			type = T_SPINECOIN;
			break;
		}
		return type;
	}

	/**
	 * Gives the D_ category that decides layer, check area, swapping and score handling; any
	 * unlisted id returns -1.
	 */
	private int getFlag(int imgIndex) {
		int flag = -1;
		switch (imgIndex) {
		// 常见障碍物
		case 370:
		case 380:
		case 390:
		case 400:
		case 403:
			flag = D_OBSTACLE;
			break;
		case 404:
			flag = D_XUANFUTI;
			break;
		// 洞口
		case 481:
		case 482:
		case 483:
			flag = D_CAVE;
			break;
		case 422:
		case 423:
		case 424:
		case 416:
		case 415:
		case 417:
			flag = D_ITEM;
			break;
		case 488:
			flag = D_MAPSIZE;
			break;
		case 485:
			flag = D_SKYIN;
			break;
		case 486:
			flag = D_SKYOUT;
			break;
		case 487:
			flag = D_CHANGEOBJ;
			break;
		case 425:
			flag = D_SKYPARTICLE;
			break;
		case 446:
		case 447:
		case 448:
		case 449:
		case 450:
		case 451:
		case 452:
		case 453:
		case 454:
		case 455:
		case 456:
		case 457:
		case 458:
		case 459:
		case 463:
		case 467:
		case 468:
		case 469:
		case 470:
			flag = D_COIN;
			break;
		case 426:
		case 471:
		case 436:
		case 484:
			flag = D_FLOOR;
			break;
		case 414:
			flag = D_FUTI;
			break;
		default:
			System.out.println("未知ID");
			break;
		}
		return flag;
	}

	/**
	 * Points awarded by asset id; unlisted ids score 0.
	 */
	public static int getScore(int imgIndex) {
		int score = 0;
		switch (imgIndex) {
		case 448:
		case 456:
		case 457:
			score = 500;
			break;
		case 449:
		case 450:
		case 451:
		case 452:
		case 453:
		case 454:
		case 455:
			score = 50;
			break;
		case 446:
		case 447:
		case 458:
		case 467:
		case 468:
		case 469:
		case 470:
			score = 10;
			break;
		case 459:
			score = 1050;
			break;
		case 463:
			score = 1002;
			break;
		}
		return score;
	}
	
	/**
	 * Ids whose image has a letter variant that can be chosen by mapObjId; must agree with the
	 * names built in addMapObj.
	 */
	private boolean canChangeObj(int pakindex){//是否需要变化石头
		switch (pakindex) {
		case 426:
		case 436:
		case 404:
		case 400:
		case 390:
		case 380:
		case 370:
		case 471:
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * Swaps the trailing variant letter of a changeable image for typeID's letter and looks up
	 * that asset index; other ids are returned unchanged.
	 */
	public int getObjImgName(int pakIndex,int typeID){
		if(canChangeObj(pakIndex)){
			String imgName = getImgName(pakIndex);
			imgName = imgName.substring(0, imgName.length() - 5);
			pakIndex = MyAssetsTools.getPakIndex(imgName+getObjTypeName(typeID));
		}
		return pakIndex;
	}
	
	/**
	 * Maps 0 to 9 to the suffixes "a.png" to "j.png"; any other typeID gives null.
	 */
	public String getObjTypeName(int typeID){
		String s = null;
		switch (typeID) {
		case 0:
			s = "a.png";
			break;
		case 1:
			s = "b.png";
			break;
		case 2:
			s = "c.png";
			break;
		case 3:
			s = "d.png";
			break;
		case 4:
			s = "e.png";
			break;
		case 5:
			s = "f.png";
			break;
		case 6:
			s = "g.png";
			break;
		case 7:
			s = "h.png";
			break;
		case 8:
			s = "i.png";
			break;
		case 9:
			s = "j.png";
			break;
		}
		return s;
	}

	private String getImgName(int imgIndex) {
		return MyAssetsTools.getImageName(imgIndex);
	}

}

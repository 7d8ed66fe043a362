/*
 * Scrolls the run each frame: act moves the map left and lines the two move groups up with it
 * before the children act. The speeds and layer groups are static, so other classes read and
 * change them without a reference; each new MyRankMap replaces the groups and resets the base
 * speed to BEGINSPEED, while the map speed keeps its last value.
 */
package com.mivomex.gdxgame.gameLogic.map;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;

/**
 * The run's map layer: the background, the map and the effect groups. Each frame the map moves
 * left by the map speed (pixels per frame), and the two "move" groups follow it, so effects made
 * at map coordinates scroll with the map; group_effect_stop stays on screen. The map speed is what
 * the map runs at now; the temporary speed is the run's base speed that items, stops and each new
 * map piece return to. While the map moves, the base speed grows by SPEEDADD a frame, up to 11.
 */
public class MyRankMap extends Group {
	/** Start speed and speed step, from data/role.json. */
	public static float BEGINSPEED, SPEEDADD;
	private static float mapSpeed, tempMapSpeed;

	public static MapBackground bg;
	public static GEffectGroup group_effect_move, group_effect_stop;
	public static GGroupEx group_ggroupEx_move;
	public MyMap map;

	public MyRankMap() {
		tempMapSpeed = BEGINSPEED;
		bg = new MapBackground();
		map = new MyMap();
		group_ggroupEx_move = new GGroupEx();
		group_effect_move = new GEffectGroup();
		group_effect_stop = new GEffectGroup();
		// Added in drawing order: background at the back, stopped effects on top.
		addActor(bg);
		addActor(map);
		addActor(group_ggroupEx_move);
		addActor(group_effect_move);
		addActor(group_effect_stop);
		map.init();
	}

	@Override
	public void act(float delta) {
		// The base speed grows only while the map moves; e.g. 10.995 plus a step of 0.01 is held
		// at 11.
		if (mapSpeed > 0)
			tempMapSpeed = Math.min(11, tempMapSpeed + SPEEDADD);
		// The step is per act call and does not use delta, so the distance scrolled follows the
		// frame count.
		map.setX(map.getX() - mapSpeed);
		group_ggroupEx_move.setX(map.getX());
		group_effect_move.setX(map.getX());
		super.act(delta);
	}

	public MyMap getMap() {
		return map;
	}

	public static float getMapSpeed() {
		return mapSpeed;
	}

	public static void setMapSpeed(float speed) {
		mapSpeed = speed;
	}

	public static float getTempMapSpeed() {
		return tempMapSpeed;
	}

	public static void setTempMapSpeed(float speed) {
		tempMapSpeed = speed;
	}
}

/*
 * Compares map objects by their x only, so a sort puts them from left to right; objects at the
 * same x compare as equal.
 */
package com.mivomex.gdxgame.gameLogic.map;

import com.mivomex.gdxgame.core.mapData.MapObj;

import java.util.Comparator;

/**
 * Orders map objects by x, left to right, the order MyMap's refresh loops walk them in.
 */
public class MapComparator implements Comparator<MapObj> {
	@Override
	public int compare(MapObj a, MapObj b) {
		return Integer.compare(a.getX(), b.getX());
	}
}

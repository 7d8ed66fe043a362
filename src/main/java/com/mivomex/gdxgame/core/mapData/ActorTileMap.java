/*
 * Converts tmx tiles and tile objects into GameMap.addList calls, one per constructed instance;
 * the object itself keeps nothing. Both constructors share getImgIndex, which picks the tileset
 * image from the tile id, and get, which reads optional numeric properties.
 */
package com.mivomex.gdxgame.core.mapData;

import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;

/**
 * Turns a tile of a tile layer, or a tile object of an object layer, into a GameMap entry. The
 * image is the tileset the tile id falls in; the action comes from the properties ActionType,
 * ActionNum, ActionSpeed and offx (0 when absent).
 */
public class ActorTileMap {

	/** A tile layer cell; y is the cell's lower edge. */
	public ActorTileMap(Cell cell, int x, int y, int w, int h, GameMap map) {
		MapProperties p = cell.getTile().getProperties();
		int id = cell.getTile().getId();
		// Cell rotation is counted in quarter turns, so a rotation of 1 is passed on as 90.
		map.addList(id, x, y, cell.getRotation() * 90, w, h, cell.getFlipHorizontally(),
				cell.getFlipVertically(), getImgIndex(id, map), get(p, "ActionNum"),
				get(p, "ActionSpeed"), (int) get(p, "ActionType"), get(p, "offx"));
	}

	/** A tile object: its y is the lower edge, its gid carries the flip flags in the top bits. */
	public ActorTileMap(MapProperties p, GameMap map) {
		int gid = p.get("gid", Integer.class);
		// Masking off the top three bits leaves the tile id: a gid of 0x80000005 is id 5, flipped
		// horizontally.
		int id = gid & 0x1FFFFFFF;
		map.addList(id, (int) get(p, "x"), (int) get(p, "y"), (int) get(p, "rotation"),
				(int) get(p, "width"), (int) get(p, "height"), (gid & 0x80000000) != 0,
				(gid & 0x40000000) != 0, getImgIndex(id, map), get(p, "ActionNum"),
				get(p, "ActionSpeed"), (int) get(p, "ActionType"), get(p, "offx"));
	}

	/** The image of the tileset with the highest firstgid not above the tile id. */
	private static int getImgIndex(int id, GameMap map) {
		// Example: with firstgids 1 and 65, id 70 picks 65 and id 10 picks 1; an id below every
		// firstgid leaves first at 0.
		int first = 0;
		for (int firstgid : map.firstIdHashMap.keySet()) {
			if (firstgid <= id && firstgid > first)
				first = firstgid;
		}
		return map.getImageIndex(first);
	}

	private static float get(MapProperties p, String name) {
		Object v = p.get(name);
		// Parsing the text form accepts values stored as strings, ints or floats alike; the
		// callers truncate ActionType and the object's coordinates to int.
		return v == null ? 0 : Float.parseFloat(v.toString());
	}
}

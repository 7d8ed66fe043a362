/*
 * Wraps one collision object's x, y, width and height into a Rectangle; all four keys must be
 * present, because a null Float cannot be unboxed.
 */
package com.mivomex.gdxgame.core.mapData;

import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.math.Rectangle;

/**
 * A rectangle of a tmx "collision" object layer.
 */
public class GameMapCollision {
	public final Rectangle area;

	public GameMapCollision(MapProperties p) {
		area = new Rectangle(p.get("x", Float.class), p.get("y", Float.class),
				p.get("width", Float.class), p.get("height", Float.class));
	}
}

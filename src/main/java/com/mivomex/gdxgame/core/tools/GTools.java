/*
 * Stateless static helpers for screen coordinates in which y grows downwards. getX and getY turn
 * an anchor point into a box's top-left corner, hit tests two boxes for overlap, and isDraw uses
 * hit against the game's screen size.
 */
package com.mivomex.gdxgame.core.tools;

import com.badlogic.gdx.math.MathUtils;
import com.mivomex.gdxgame.GMain;

/**
 * Small static helpers: random ints, rectangle overlap, anchor offsets and an on-screen test.
 * <p>
 * Anchors (y grows downwards): 0 top-left, 1 bottom-left, 2 top-right, 3 bottom-right, 4 centre.
 * As bits: 1 puts the anchor point on the bottom edge, 2 on the right edge, 4 in the middle of each
 * axis the other bits leave open (so 5 is bottom-centre, 6 right-centre and 7 bottom-right).
 */
public class GTools {

	/** A random int from min to max, both included. */
	public static int getRandom(int min, int max) {
		return MathUtils.random(min, max);
	}

	/** Whether the rectangles (x1, y1, w1, h1) and (x2, y2, w2, h2) overlap. */
	public static boolean hit(float x1, float y1, float w1, float h1, float x2, float y2, float w2, float h2) {
		// The comparisons are strict, so boxes that only share an edge do not hit: (0, 0, 10, 10)
		// and (10, 0, 5, 5) give false, and a box of zero width never hits.
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	/** The left edge of a box of width w whose anchor point is at x. */
	public static float getX(float x, float w, int anchor) {
		// The right-edge bit is tested before 4, so anchor 6 gives x - w on this axis.
		if ((anchor & 2) != 0) {
			return x - w;
		}
		// Example: x 100 and w 40 give 80 for anchor 4 and 100 for anchors 0 or 1.
		return (anchor & 4) != 0 ? x - w / 2 : x;
	}

	/** The top edge of a box of height h whose anchor point is at y. */
	public static float getY(float y, float h, int anchor) {
		if ((anchor & 1) != 0) {
			return y - h;
		}
		// Example: y 100 and h 40 give 60 for anchor 5, because the bottom bit is tested before 4;
		// anchor 6 gives 80.
		return (anchor & 4) != 0 ? y - h / 2 : y;
	}

	/** Whether the box (x, y, w, h) reaches into the 1280x720 screen widened by off on each side. */
	public static boolean isDraw(float x, float y, float w, float h, int off) {
		// With off 50 the box is tested against (-50, -50, GAME_WIDTH + 100, GAME_HEIGHT + 100).
		return hit(x, y, w, h, -off, -off, GMain.GAME_WIDTH + 2 * off, GMain.GAME_HEIGHT + 2 * off);
	}
}

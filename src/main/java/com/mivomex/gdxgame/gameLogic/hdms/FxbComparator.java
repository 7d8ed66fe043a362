/*
 * Reverses the natural order of Integers, so a list sorted with it puts the highest score first,
 * e.g. 300, 120, 5; Integer.compare avoids the overflow a plain b - a could give.
 */
package com.mivomex.gdxgame.gameLogic.hdms;

import java.util.Comparator;

/**
 * Orders ranking scores from highest to lowest.
 */
public class FxbComparator implements Comparator<Integer> {
	@Override
	public int compare(Integer a, Integer b) {
		return Integer.compare(b, a);
	}
}

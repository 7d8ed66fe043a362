/*
 * GStage makes one game-stage layer per value, in this order, and finds each layer by its ordinal.
 */
package com.mivomex.gdxgame.core.util;

/**
 * The layers of GStage's game stage; declaration order is draw order, first at the bottom.
 */
public enum GGameLayer {
	bottom, map, ui, top
}

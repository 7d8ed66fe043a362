/*
 * GStage gives the UI stage one layer per value and finds each by its ordinal, so adding a value
 * adds a layer.
 */
package com.mivomex.gdxgame.core.util;

/**
 * The layers of GStage's UI stage; declaration order is draw order, first at the bottom.
 */
public enum GUILayer {
	bottom, map, sprite, ui, select, top, most
}

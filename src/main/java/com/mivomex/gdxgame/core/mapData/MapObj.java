/*
 * A plain mutable holder for one placed map object, filled through its setters and read back
 * through its getters. It checks and derives nothing, so every value is exactly what the caller
 * set.
 */
package com.mivomex.gdxgame.core.mapData;

/**
 * One object of a tmx map as GameMap.addList stores it: the image, its top-left corner, flips and
 * the MapActionAI action (type, length, time, start distance).
 */
public class MapObj {
	/**
	 * All ints start at zero until set.
	 */
	private int id, x, y, rote, w, h, imgIndex, type;
	/**
	 * Both flips start false, meaning no mirroring.
	 */
	private boolean flipH, flipV;
	/**
	 * Kept as floats, as they were parsed from the map properties; a zero means the property was
	 * absent or set to zero.
	 */
	private float actionNum, actionSpeed, offx;

	public void setId(int id) {
		this.id = id;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getRote() {
		return rote;
	}

	public void setRote(int rote) {
		this.rote = rote;
	}

	public void setW(int w) {
		this.w = w;
	}

	public int getH() {
		return h;
	}

	public void setH(int h) {
		this.h = h;
	}

	public boolean isFlipH() {
		return flipH;
	}

	public void setFlipH(boolean flipH) {
		this.flipH = flipH;
	}

	public boolean isFlipV() {
		return flipV;
	}

	public void setFlipV(boolean flipV) {
		this.flipV = flipV;
	}

	public int getImgIndex() {
		return imgIndex;
	}

	public void setImgIndex(int imgIndex) {
		this.imgIndex = imgIndex;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public float getActionNum() {
		return actionNum;
	}

	public void setActionNum(float actionNum) {
		this.actionNum = actionNum;
	}

	public float getActionSpeed() {
		return actionSpeed;
	}

	public void setActionSpeed(float actionSpeed) {
		this.actionSpeed = actionSpeed;
	}

	public float getOffx() {
		return offx;
	}

	public void setOffx(float offx) {
		this.offx = offx;
	}
}

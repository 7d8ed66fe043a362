/*
 * A SpineActor whose animation only moves bones and draws nothing itself. changeAnimation plays
 * the named animation and builds coinList from MyData.coinGroupData, recording each coin's bone,
 * start offset and image index. Other code reads getCoinList to place the coin images on those
 * bones. act passes zero time while the group is further ahead than the trigger distance, which
 * freezes the animation in place.
 */
package com.mivomex.gdxgame.core.spineActor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.esotericsoftware.spine.Bone;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.map.MyMap;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;

import java.util.ArrayList;

/**
 * A coin group: an animation of the coin skeleton (spine/coin.json) whose bones carry the coins that
 * MyData.coinGroupData lists for it. The animation holds its first pose until the role comes within
 * startLength of the group.
 */
public class CoinGroup extends SpineActor {
	/** One coin: the bone it follows, its start offset and its image index. */
	public static class CoinTemp {
		private final Bone bone;
		private final float initX, initY;
		private final int pakIndex;

		CoinTemp(Bone bone, float initX, float initY, int pakIndex) {
			this.bone = bone;
			this.initX = initX;
			this.initY = initY;
			this.pakIndex = pakIndex;
		}

		public Bone getBone() {
			return bone;
		}

		public float getInitX() {
			return initX;
		}

		public float getInitY() {
			return initY;
		}

		public int getPakIndex() {
			return pakIndex;
		}
	}

	/**
	 * How far ahead of the role the group may be before its animation starts running.
	 */
	private final float startLength;
	private final ArrayList<CoinTemp> coinList = new ArrayList<CoinTemp>();

	public CoinGroup(int spineIndex, float startLength) {
		super(spineIndex);
		this.startLength = startLength;
	}

	/** Plays the group's animation and lists its coins. */
	public void changeAnimation(String animationName, boolean isLoop) {
		setAnimation(0, animationName, isLoop);
		// Cleared first, so a second call lists only the new animation's coins.
		coinList.clear();
		// The animation name must be a key of coinGroupData; a bone name the skeleton lacks puts a
		// null bone into the list.
		for (MyData.CoinBoneData coin : MyData.coinGroupData.get(animationName)) {
			coinList.add(new CoinTemp(getSkeleton().findBone(coin.boneName), coin.initX, coin.initY, coin.bonePakIndex));
		}
	}

	public ArrayList<CoinTemp> getCoinList() {
		return coinList;
	}

	@Override
	public void act(float delta) {
		// Runs once runOverX plus the role's x plus startLength reaches the group's x: with
		// runOverX 500, role x 200 and startLength 300, a group at x 1000 or less advances.
		super.act(MyMap.runOverX + Rank.role.getX() + startLength >= getX() ? delta : 0);
	}

	/** Draws nothing: the map's coin images follow its bones. */
	@Override
	public void draw(Batch batch, float parentAlpha) {
	}
}

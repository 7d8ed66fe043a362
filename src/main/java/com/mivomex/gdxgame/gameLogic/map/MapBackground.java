/*
 * Builds the scrolling background from MyData.bgData. Each element becomes loopNum images spaced
 * loopLength apart, and each image slides right by loopLength over loopTime, then jumps back,
 * forever. While paused the group skips act, which freezes every image. refreshMapBg reuses the
 * images made by initMap for another map id.
 */
package com.mivomex.gdxgame.gameLogic.map;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;

public class MapBackground  extends GGroupEx{

	private boolean isPause;


	public MapBackground() {
		initMap();
	}

	public boolean isPause() {
		return isPause;
	}

	public void setPause(boolean isPause) {
		this.isPause = isPause;
	}

	/**
	 * Skipping super.act stops all child actions, not just drawing.
	 */
	@Override
	public void act(float delta) {
		if(!isPause)
			super.act(delta);
	}

	public void refreshMapBg(int bgid){
		MyData.BGData bGData =MyData.bgData.get(bgid);

		for(int i=0;i<bGData.bgElement.length;i++){
			int loopLength=bGData.bgElement[i].loopLength;
			int loopNum=bGData.bgElement[i].loopNum;
			float loopTime=bGData.bgElement[i].loopTime;
			float x=bGData.bgElement[i].x;
			float y=bGData.bgElement[i].y;
			String imageName=bGData.bgElement[i].imageName;
			for(int j=0;j<loopNum;j++){
				// Children are read at i*2+j, which matches initMap's add order when each element
				// has two copies. No images are added here, so the new layout must fit the
				// existing children.
				MyImage img=(MyImage) getChildren().get(i*2+j);
				// Clears the old loop before the new one starts; unlike initMap, there is no start
				// delay.
				img.clearActions();
				int pIndex= MyAssetsTools.getPakIndex(imageName+".png");
				TextureRegion aRegion=MyAssetsTools.getRegion(pIndex);
				img.setTextureRegion(aRegion);
				img.setWidth(aRegion.getRegionWidth());
				img.setHeight(aRegion.getRegionHeight());

				img.setPosition(x-j*loopLength, y);

				// Example: x 0 and loopLength 800 set copy 0 scrolling from 0 to 800 and copy 1
				// from -800 to 0.
				Action action= getLoopAction(x-j*loopLength+loopLength, x-j*loopLength, y, loopTime);
				img.addAction(action);
			}
		}

	}


	public void initMap(){
		MyData.BGData bGData =MyData.bgData.get(PlayData.mapObjId);

		for(int i=0;i<bGData.bgElement.length;i++){
			int loopLength=bGData.bgElement[i].loopLength;
			int loopNum=bGData.bgElement[i].loopNum;
			float loopTime=bGData.bgElement[i].loopTime;
			float x=bGData.bgElement[i].x;
			float y=bGData.bgElement[i].y;
			String imageName=bGData.bgElement[i].imageName;
			for(int j=0;j<loopNum;j++){
				int pIndex= MyAssetsTools.getPakIndex(imageName+".png");
				TextureRegion aRegion=MyAssetsTools.getRegion(pIndex);

				MyImage img=new MyImage(aRegion, x-j*loopLength, y, 0, true);


				Action action= getLoopAction(x-j*loopLength+loopLength, x-j*loopLength, y, loopTime);
				// The loop waits 2.6 s before scrolling starts.
				img.addAction(Actions.sequence(Actions.delay(2.6f),action));
				addActor(img);
			}
		}

	}

	// Scrolls to toX, jumps back to resetX, forever
	private Action getLoopAction(float toX,float resetX,float y,float time){
		Action scrollAction=Actions.moveTo(toX,y, time);
		Action resetAction=Actions.moveTo(resetX, y, 0);
		return Actions.repeat(-1, Actions.sequence(scrollAction,resetAction));
	}

}

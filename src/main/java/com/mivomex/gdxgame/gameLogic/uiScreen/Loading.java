/*
 * Loads the Spine assets, starts background music and shows a LoadGroup that pumps the asset
 * manager each frame. When the group calls toTurn, the tutorial flags choose the next screen.
 * While a tutorial step is pending it opens ChuangGuan and points a teach hint at a fixed image
 * and position; otherwise it opens HlwMain.
 */
package com.mivomex.gdxgame.gameLogic.uiScreen;

import com.mivomex.gdxgame.core.assets.GAssetsManager;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.ChuangGuan;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.uiGroup.LoadGroup;

public class Loading extends GScreen {

	@Override
	public void init() {
		MyAssets.loadSpine(PAK_ASSETS.SPINE_NAME);
		playMusic();
		
		LoadGroup load = new LoadGroup() {
			
			@Override
			public void toTurn() {
				if (MyData.teach.isSiwa()&&!MyData.teach.isSelectSiwa()) {
					setScreen2(new ChuangGuan());
					MyData.teach.teach(PAK_ASSETS.IMG_CHUANGGUAN014,250,653,0);
				}else if (MyData.teach.isPlayGame2()&&!MyData.teach.isPet()) {
					setScreen2(new ChuangGuan());
					MyData.teach.teach(PAK_ASSETS.IMG_MAJOR006,1098.5f,663,0);
				}else 
					setScreen2(new HlwMain());
				
				// This runs after the new screen is set, whichever branch was taken.
				MyUItools.addHuluLoading();
			}
			@Override
			public void act(float delta) {
				super.act(delta);
				// Updating here as well as in run advances loading from two places each frame.
				GAssetsManager.update();
			}
		};
		
		GStage.addToUILayer(GUILayer.map,load);
	}
	public void playMusic() {
		
		GSound.initMusic("bg1.ogg");
		GSound.playMusic(true);
		if (!MyData.gameData.isMusic()) {
			GSound.pauseMusic();
		}
	}

	
	
	@Override
	public void run() {
		
		GAssetsManager.update();
	}

	@Override
	public void pause() {
		super.pause();
		GAssetsManager.finishLoading();
	}
	
	
	@Override
	public void dispose() {

	}

}

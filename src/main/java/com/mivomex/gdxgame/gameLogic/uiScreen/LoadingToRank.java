/*
 * Prepares entry into a Rank level. It advances tutorial flags, picks one of three background
 * tracks at random, queues the ten background packs plus black.jpg, and shows a LoadGroup that
 * moves to Rank when done. run pumps the asset manager each frame. Role, coin, background,
 * animation and range data are loaded in dispose, after this screen is left, not in init.
 */
package com.mivomex.gdxgame.gameLogic.uiScreen;

import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.assets.GAssetsManager;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import com.mivomex.gdxgame.gameLogic.uiGroup.LoadGroup;

public class LoadingToRank extends GScreen {

	private LoadGroup load;
	
	private String[] packName = { "bg1", "bg2", "bg3", "bg4","bg5","bg6","bg7","bg8","bg9","bg10"
			};
	
	private String[] other = {"black.jpg"};
	
	
	@Override
	public void init() {
		GMain.payInter.showBanner(0);
	
		// Only one tutorial flag advances per visit, and the third-game step takes priority over
		// the start-game step.
		if (MyData.teach.isPet()&&!MyData.teach.isPlayGame3()) {
			MyData.teach.setPlayGame3(true);
		}else if (MyData.teach.isTaskOpen()&&!MyData.teach.isStartGame()) {
			MyData.teach.setStartGame(true);
		}
		
		switch (GTools.getRandom(0, 2)) {
		case 0:GSound.initMusic("bg2.ogg");
			break;
		case 1:GSound.initMusic("bg3.ogg");
			break;
		case 2:GSound.initMusic("bg4.ogg");
			break;
		}
		GSound.playMusic(true);
		if (!MyData.gameData.isMusic()) {
			GSound.pauseMusic();
		}
			
		// Stops any sounds still playing from the previous screen.
		GSound.stopSound();
		
		load = new LoadGroup() {
			@Override
			public void toTurn() {
				setScreen2(new Rank()); 
			}
		};
		
		MyAssets.loadImageAll(packName);
		MyAssets.loadOther(other);

		GStage.addToUILayer(GUILayer.map, load);
		
		GMain.payInter.setGDT(0);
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
		
		loadData();
	}
	
	public void loadData(){
		MyData.loadRoleData();
		MyData.loadCoinGroupData("coin");
		MyData.loadBG("bg");
		
		MyAssets.loadAnimation(PAK_ASSETS.ANIMATION_NAME);

		MyData.loadRangeData("range");
	}
}

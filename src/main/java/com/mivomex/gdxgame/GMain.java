/*
 * Starts the game: records the device screen size, registers the animation parser, sets up the
 * stage and a 0.5-second fade, touches two image regions and loads saved data, then shows the
 * first screen through that fade. The only thing that decides which screen comes first is
 * GameSpecial.isLenovo.
 */
package com.mivomex.gdxgame;

import com.badlogic.gdx.Gdx;
import com.mivomex.gdxgame.core.animation.GAnimationManager;
import com.mivomex.gdxgame.core.animation.MyAnimationInitParser;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.charging.PayInterface;
import com.mivomex.gdxgame.core.charging.TalkDataInterface;
import com.mivomex.gdxgame.core.transitions.GTransition;
import com.mivomex.gdxgame.core.transitions.GTransitionFade;
import com.mivomex.gdxgame.core.util.GDirectedGame;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.uiScreen.ZhongGao;
import com.mivomex.gdxgame.gameLogic.uiScreen.lenovoCg;

public class GMain extends GDirectedGame {
	public static final int GAME_WIDTH = 1280;
	public static final int GAME_HEIGHT = 720;
	
	/**
	 * When true, MyPoolImage and MyPoolSprite also outline their hit areas after their normal
	 * drawing.
	 */
	public static boolean isDebug = false;
	public static String  version = "1.0.0";
	
	//屏幕的宽和高
	public static float screenHeight;
	public static float screenWidth;
	
	//购买接口 
	public static PayInterface payInter;
	//数据接口 
	public static TalkDataInterface tkInterface;
	
	@Override
	public void create () {
		//获取设备的屏幕宽高
		screenWidth = Gdx.graphics.getWidth();
		// Both fields hold real device pixels, read once here; nothing in this class updates them
		// afterwards.
		screenHeight = Gdx.graphics.getHeight();
		
		GAnimationManager.setAnimationInitParser(new MyAnimationInitParser());
		// The stage works in a fixed 1280x720 logical size; screenWidth and screenHeight keep the
		// real device size separately.
		GStage.init(GAME_WIDTH, GAME_HEIGHT);
		
		
		// add transitions
		GTransition transFade = GTransitionFade.init(0.5f);
		
		// set screen，这里修改游戏的初始化界面
		MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZG);
		// The regions returned by these two calls are discarded, so they matter only for what
		// MyAssetsTools does when a region is fetched.
		MyAssetsTools.getRegion(PAK_ASSETS.IMG_YINSI);
	    // Runs before either first screen is constructed.
	    MyData.loadGameData();
	    if(GameSpecial.isLenovo) {
	        setScreen(new lenovoCg(),transFade);
	    }else {
	    	setScreen(new ZhongGao(),transFade);
	    }
	}
	
}

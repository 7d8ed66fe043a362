/*
 * Shows a logo image full-screen on the top layer for 50 frames, then moves to ZhongGao, and
 * releases the logo texture on dispose.
 */
package com.mivomex.gdxgame.gameLogic.uiScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;

public class lenovoCg extends GScreen {

	private int index;
	private Texture texture;
	
	@Override
	public void init() {
		
		texture = new Texture(Gdx.files.internal("LeStorelogo.jpg"));
		TextureRegion region = new TextureRegion(texture);
		region.flip(false, true);
		
		GStage.addToUILayer(GUILayer.top,  new MyImage(region, 0, 0, 0,true)) ;
		
	}

	@Override
	public void run() {
		index++;
		// The exact equality fires once. index keeps growing afterwards but never equals 50 again.
		if (index ==50) {
			setScreen(new ZhongGao());
		}
	}

	@Override
	public void dispose() {
		// The logo is off the layers by now (hide clears them first).
		texture.dispose();
	}

}

/*
 * Shows a splash image with a pulsing tap prompt. Any touch on the screen leaves for Loading if
 * the first-game tutorial step is done, or for the Cg intro otherwise.
 */
package com.mivomex.gdxgame.gameLogic.uiScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

public class TxOver extends GScreen {

	@Override
	public void init() {
		MyImage base = new MyImage(PAK_ASSETS.IMG_FIRSTLOADING) ;
		MyImage dianji = new MyImage(PAK_ASSETS.IMG_DIANJI) ;
		// repeat(-1) loops forever. Alpha fades to 0.4 over 0.5 seconds and back to 1 over 0.5
		// seconds, giving a one-second pulse.
		dianji.addAction(Actions.repeat(-1,Actions.sequence(Actions.alpha(0.4f, 0.5f), Actions.alpha(1, 0.5f))));
		dianji.setAnchor(4);
		dianji.setOrigin(dianji.getWidth()/2, dianji.getHeight()/2);
		dianji.setPosition(640, 600);
		
		// Covers the full 1280x720 screen and is added after both images, so it sits on top of
		// them on the same layer.
		Actor actor=new Actor();
		GStage.addToUILayer(GUILayer.map,base);
		GStage.addToUILayer(GUILayer.map,dianji);
		GStage.addToUILayer(GUILayer.map,actor);
		actor.setBounds(0, 0, 1280, 720);
		actor.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x,
					float y, int pointer, int button) {
				// The screen switches on touchDown, so touchUp has nothing left to do.
				if (MyData.teach.isPlayGame1()) {
					setScreen(new Loading());
				}else 
				setScreen(new Cg());
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x,
					float y, int pointer, int button) {
				
			}
		});
	}

	@Override
	public void run() {

	}

	@Override
	public void dispose() {

	}

}

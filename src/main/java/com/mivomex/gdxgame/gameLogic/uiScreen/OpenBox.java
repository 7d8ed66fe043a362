/*
 * Hosts an OpenBoxGroup on the map layer, built in init in one of three modes that the constructor
 * records in boxT. When the group closes, modes 1 and 3 return to the screen that opened this one,
 * while mode 2 goes to HlwMain. dispose resets the map's Z state through MapSize.
 */
package com.mivomex.gdxgame.gameLogic.uiScreen;

import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.Reward;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.map.MapSize;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;

public class OpenBox extends GScreen {
	
	private OpenBoxGroup.BoxType type;
	private int id;
	private GScreen lastScreen;

	private int boxT;
	private Reward.rewardType rewardKind;
	private int num;
	
	public OpenBox(OpenBoxGroup.BoxType type,int id,GScreen lastScreen){
		this.type=type;
		this.id=id;
		this.lastScreen=lastScreen;
		// boxT 1: box by type and id. Closing returns to lastScreen.
		this.boxT=1;
	}
	
	public OpenBox(OpenBoxGroup.BoxType type,Reward.rewardType rewardKind,int num,GScreen lastScreen){
		this.type=type;
		this.rewardKind=rewardKind;
		this.num=num;
		this.lastScreen=lastScreen;
		// boxT 2: reward box. Closing goes to HlwMain instead of lastScreen.
		this.boxT=2;
	}
	
	public OpenBox(int id,GScreen lastScreen){
		this.id=id;
		this.lastScreen=lastScreen;
		// boxT 3 is a box by id alone, with type and the reward fields left unset. Closing returns
		// to lastScreen.
		this.boxT=3;
	}
		
	public void addBoxT1(){
		GStage.addToUILayer(GUILayer.map, new OpenBoxGroup(type,id) {
			
			@Override
			public void toLastScreen() {
				setScreen(lastScreen);
			}
		});
	}
	
	public void addBoxT2(){
		GStage.addToUILayer(GUILayer.map, new OpenBoxGroup(type,rewardKind,num) {
			
			@Override
			public void toLastScreen() {
				setScreen(new HlwMain());
			}
		});
	}
	
	public void addBoxT3(){
		GStage.addToUILayer(GUILayer.map, new OpenBoxGroup(id) {
			
			@Override
			public void toLastScreen() {
				setScreen(lastScreen);
			}
		});
	}
	
	
	@Override
	public void init() {
		// Only the constructors set boxT, to 1, 2 or 3, so no value falls outside the switch. Each
		// mode reads only the fields its own constructor filled in.
		switch (boxT) {
		case 1:
			addBoxT1();
			break;
		case 2:
			addBoxT2();
			break;
		case 3:
			addBoxT3();
			break;
		}
	}

	@Override
	public void run() {
		
	}

	@Override
	public void dispose() {
		MapSize.resetZ();
	}

}

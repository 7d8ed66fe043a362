/*
 * Boot screen that shows a full-screen image. In init it sets up particles, the loading Spine, the
 * bitmap font, sounds and the daily records, and counts one more login for the day. run pumps the
 * asset manager and counts frames. After 200 frames it loads payment data, refreshes the time and
 * moves on once: to TxOver when GameSpecial.istencent is set, otherwise to Loading or the Cg intro
 * depending on the first-game tutorial flag. A long press in the centre marks the tutorial done
 * and saves four records.
 */
package com.mivomex.gdxgame.gameLogic.uiScreen;

import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.GAssetsManager;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;

import java.util.Calendar;

public class ZhongGao extends GScreen {

	private int index;
	private boolean isTurn;
	
	@Override
	public void init() {

		MyImage base = new MyImage(PAK_ASSETS.IMG_ZG,640,360,4) ;
		GStage.addToUILayer(GUILayer.map,base);
		
		//延迟加载 初始化 跳到加载界面
		initData();
		
	}

	public void initData() {
		
		MyParticleTools.initGAMEparticle();
		MyParticleTools.initUIparticle();
		
		MyAssets.loadSpine(new String[]{"loading"});
		
		MyAssets.font=GAssetsManager.getBitmapFont("font.fnt");
				
		resetRecord();
		MyAssets.initSound();
		
		// This runs after resetRecord. On a new day the count has just been set to 0, so this
		// login makes it 1.
		MyData.gameData.setLandingDayTimes(MyData.gameData.getLandingDayTimes()+1);
	}
	@Override
	public boolean gLongPress(float x, float y) {
		
		// The box is 200x200 around (640, 360). Besides ending the tutorial, it marks three
		// hdmsdata tutorial steps done and saves records 0 to 3 immediately.
		if (x>540&&x<740&&y>260&&y<460) {
			
			MyData.teach.setTeachOver();
			MyData.hdmsdata.setTeachFXB(true);
			MyData.hdmsdata.setTeachFXBOpen(true);
			MyData.hdmsdata.setTeachReady(true);
			
			GRecord.writeRecord(0, MyData.gameData);
			GRecord.writeRecord(1, MyData.teach);
			GRecord.writeRecord(2, MyData.hdmsdata);
			GRecord.writeRecord(3, MyData.jiaYuanRecord);
		}
		
		return super.gLongPress(x, y);
	}
	
	
	
	public void resetRecord() {
		// on a new day, reset the daily records
		if (!MyUItools.judgeWhatDay() ) {	

			// Stores today's date. Calendar months are zero-based, hence the plus one.
			MyData.gameData.setFirstlandingDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
			MyData.gameData.setFirstlandingMounth(Calendar.getInstance().get(Calendar.MONTH)+1);
			MyData.gameData.setFirstlandingYear(Calendar.getInstance().get(Calendar.YEAR));
			
			MyData.gameData.setTodayBoxNum(0);
			
			MyData.gameData.setBoxTimes((byte)0);
			
			MyData.gameData.setDayGiftGet(false);//每日礼品关闭
			MyData.gameData.setGetMrxg(false);
			MyData.gameData.setLookMRLB(false);
			
			MyData.gameData.setGetZXJL1(false);
			MyData.gameData.setGetZXJL2(false);
			MyData.gameData.setGetZXJL3(false);
			MyData.gameData.setGetZXJL4(false);
			
			MyData.gameData.setZKBX(false);
			
			MyData.gameData.setTaskHand(false);
			MyData.gameData.setVipRebirthTimes(3);//免费复活次数为3次
			MyData.xslbTimes=30*60;
			
			MyData.gameData.setRefreshTask(false);//是否刷出主线任务
			
			// gameData is written at this point, so the gameData fields changed below are not part
			// of this write.
			GRecord.writeRecord(0, MyData.gameData);
			//每天清空宝箱
			MyData.hdmsdata.setTodayBox(0);
			
			MyData.gameData.setLandingDayTimes(0);
			MyData.gameData.setPopMainADbox(false);
			MyData.gameData.setPopShopADbox(false);
			
			MyData.adRecord.setAdCoverBox(0);
			MyData.adRecord.setAdHongbao(0);
			
			// Zeroes each role fragment entry in place and saves record 4 after each one. The
			// setAdTaskRefresh(0) that follows is not written here.
			for (int i = 0; i < MyData.adRecord.getAdRoleFrag().length; i++) {
				MyData.adRecord.getAdRoleFrag()[i]=0;
				GRecord.writeRecord(4, MyData.adRecord);
			}
			
			MyData.adRecord.setAdTaskRefresh(0);
		}
		
		// This applies on every launch, not only on a new day.
		if (GameSpecial.isNosdk) {
			MyData.gameData.setGetXSLB(true);
			MyData.gameData.setGetMrxg(true);
		}
	}

	@Override
	public void run() {
		
		GAssetsManager.update();
		
		index ++;
		
		// isTurn keeps the switch from repeating on the frames after 200.
		if (index >= 200&& !isTurn) {
			isTurn = true;
			
			GMain.payInter.loadData();
			
			 MyData.updatatime();		 
			
			if (GameSpecial.istencent) {
				setScreen(new TxOver());
			}else 
			if (MyData.teach.isPlayGame1()) {
				setScreen(new Loading());
			}else 
			setScreen(new Cg());
		}
		
	}

	@Override
	public void dispose() {

		
	}
}

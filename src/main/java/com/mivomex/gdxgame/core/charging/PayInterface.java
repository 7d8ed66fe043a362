/*
 * The platform layer the game calls for payment, ads, login, storage and system actions. GMessage
 * calls send with an item code and then getValue; a value of 4 makes it grant the item at once.
 */
package com.mivomex.gdxgame.core.charging;

import java.util.Map;

public interface PayInterface {

	void call(String sfs);
	int getValue();
	void send(int id);

	void loadData();

	void pause();
	boolean isAD();
	int getAB();
	void login();
	void delete(String key);
	void exit();
	void showViodelAd(ShowAdCallBack callBack, int id);

	Map<String,String> getSharedPreferences();

	boolean isItenet();
	
	void moreGame();
	
	void openYinsi();
	
	void setGDT(int i);
	
	boolean isPopAd();
	
	void showBanner(int type);	
	
	void showInterstitialAd(ShowAdCallBack callBack);

	void clearBanner();

    void testShowInter(ShowAdCallBack callBack, byte msgNumber);
   void chcekinfo() ;
}

/*
 * Holds global build and channel switches and tuning values as public statics. Any code reads or
 * writes them directly, with no reset or synchronization. Every flag starts false except startgame
 * and the numbers: videoRate is 0 and priceBlur is 1 until they are assigned.
 */
package com.mivomex.gdxgame.core.charging;

public class GameSpecial {

	public static boolean isVivo = false; 	//判断是否是vivo
	public static boolean isMoreGame = false; //更多游戏
	public static boolean isParent = false;
	public static boolean isYiFen = false;
	public static boolean isBANHAO = false; //判断是否是版号
	public static boolean isOppo = false; //判断是否是oppo,如果是true,就说明是oppo
    public static boolean isHuaWei = false; //判断是否为华为,如果true,就说明是华为
    public static boolean istencent = false; //判断是否为tencent,如果是true,说明是腾讯
    public static boolean isLenovo = false; //判断是否为lenovo,如果是true,说明是lenovo
    public static boolean startgame;
    public static boolean isExit = false; //判断是否是退出游戏

    public static boolean bestirAd = false; //倒计时广告
    /**
     * Holds 0.0f until something assigns it.
     */
    public static float videoRate; //视频出现的频率

    public static int priceBlur = 1; //价格倍率

    public static boolean inGame = false; //判断是否在游戏中

    public static boolean isTest = false;

    public static boolean kbz1 = false;

    public static boolean isNosdk = false;

    public static boolean ishaveZP = false;

}

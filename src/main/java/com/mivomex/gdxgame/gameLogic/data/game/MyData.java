/*
 * Loads JSON data files into static lookup maps, copies role and map tuning values into static
 * fields of other classes, and keeps the save records and countdown timers for the whole game. The
 * background, atlas-range and coin-bone loaders each parse a file located through GRes and store
 * one object per entry. loadGameData must run first: it reads five records by fixed slot index and
 * shortens each stored countdown by the seconds passed since the last save. saveTime writes those
 * countdowns back, and updatatime registers a per-frame service that counts them down while the
 * game runs.
 */
package com.mivomex.gdxgame.gameLogic.data.game;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.mivomex.gdxgame.core.assets.GRes;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.mapData.GameMap;
import com.mivomex.gdxgame.core.spineActor.RoleAnimation;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.gameLogic.data.record.AdRecord;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.data.record.JiaYuanRecord;
import com.mivomex.gdxgame.gameLogic.data.record.MyGameData;
import com.mivomex.gdxgame.gameLogic.data.record.Teach;
import com.mivomex.gdxgame.gameLogic.hdms.HdmsData;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.JiaYuanEx;
import com.mivomex.gdxgame.gameLogic.map.MapActionAI;
import com.mivomex.gdxgame.gameLogic.map.MyRankMap;
import com.mivomex.gdxgame.gameLogic.uiGroup.ZaiXian;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * 读取数据，存储数据
 */
public class MyData {
	/**
	 * 背景滚动数据
	 */
	public static class BGData{
		public int id ;         //背景id
		public String textureAtlas; //图片包
		public String animationPack;	//spine数据包
		public BGElement[] bgElement ;	//背景动画元素
	}
	public static class BGElement{
		public int type;       //0:背景层   1：事件层
		public int loopLength; //需要循环的次数
		public float loopTime;   //两次循环间隔时间
		public float x,y;        //第一个元素位置
		public String imageName; //其中一个图片的名字
		public int loopNum;		 //播放次数
	}
	/**
	 * Keyed by each entry's id, so a later entry with the same id replaces an earlier one.
	 */
	public static IntMap<BGData> bgData = new IntMap<>();
	
	
	/**
	 * 图集分区的数据
	 */
	public static class Range{
		public int id ;//图片名字前的id
		public int x;
		public int y;
		public int w;
		public int h;
		public String imgName;
		public float[] area;
		public Range(int id,String imgName,float[] area) {
			super();
			this.id = id;
			this.imgName = imgName;
			this.area = area;
		}
	}
	/**
	 * Keyed by image name, so a repeated name keeps only its last entry.
	 */
	public static Map<String, Range> rangeData = new TreeMap<>();
	
	/**
	 * 金币组成骨骼的数据
	 */
	public static class CoinBoneData{
		public String boneName;     //骨骼名字
		public int bonePakIndex;    //使用图片包中的第几个图
		public float initX,initY;   //初始x，y
		public String getBoneName() {
			return boneName;
		}
		public int getBonePakIndex() {
			return bonePakIndex;
		}
		public void setInitX(float x) {
			initX = x;
		}
		public void setInitY(float y) {
			initY = y;
		}
		
		public CoinBoneData(String boneName, int bonePakIndex, float x, float y) {
			super();
			this.boneName = boneName;
			this.bonePakIndex = bonePakIndex;
			this.initX = x;
			this.initY = y;
		}
	}
	//Treemap会自动排序 ，默认按升序排序.
	public static Map<String,ArrayList<CoinBoneData>> coinGroupData = new TreeMap<>();
	
	/**
	 * These counters are in seconds and start at -1, so the update service leaves them alone until
	 * they are set to a positive value.
	 */
	public static double shopADTimes = -1;  //商店广告刷新时间
	public static double xslbTimes = -1;  //限时礼包倒计时
	public static double fxbTimes = -1;  //返现宝倒计时

	/**
	 * Expects a top-level JSON array; each entry's "data" array becomes bgElement in the same
	 * order. JsonValue's named getters throw when a key is missing, so every listed key is
	 * required.
	 */
	public static void loadBG(String dataName){
		String fullName = GRes.getDataPath(dataName+".json");
		JsonReader reader = new JsonReader();
		JsonValue array = reader.parse(GRes.readTextFile(fullName));
		for(int i = 0 ; i < array.size ; i ++){
			BGData bg = new BGData(); //一个背景数据
			JsonValue root = array.get(i);
			bg.id = root.getInt("id");
			bg.textureAtlas = root.getString("textureAtlas");
			bg.animationPack = root.getString("animationPack");
			JsonValue value = root.get("data");
			bg.bgElement = new BGElement[value.size];
			for(int j = 0 ; j < value.size ; j ++){
				JsonValue v = value.get(j);
				bg.bgElement[j] = new BGElement();
				bg.bgElement[j].type = v.getInt("type");
				bg.bgElement[j].loopLength = v.getInt("loopLength");
				bg.bgElement[j].loopTime = v.getFloat("loopTime");
				bg.bgElement[j].x = v.getFloat("x");
				bg.bgElement[j].y = v.getFloat("y");
				bg.bgElement[j].imageName = v.getString("imageName");
				bg.bgElement[j].loopNum = v.getInt("loopNum");
			}
			bgData.put(bg.id, bg);
		}
	}
	/**
	 * 读取 图片区域数据
	 * @param dataName
	 */
	public static void loadRangeData(String dataName){
		String fullName = GRes.getDataPath(dataName+".json");
		JsonReader reader = new JsonReader();
		JsonValue array = reader.parse(GRes.readTextFile(fullName));
		for(int i = 0 ; i < array.size ; i ++){
			JsonValue root = array.get(i);
			int id = root.getInt("id");
			String imgName = root.getString("imgName");
			float x = root.getFloat("x");
			float y = root.getFloat("y");
			float w = root.getFloat("w");
			float h = root.getFloat("h");
			Range range = new Range(id, imgName, new float[]{x,y,w,h});
			rangeData.put(imgName, range);
		}
	}
	//金币骨骼动画排序器
	public static class SortByNum implements Comparator<CoinBoneData>{
		@Override
		public int compare(CoinBoneData s1, CoinBoneData s2) {
			// Drops the first five characters of the bone name and parses the rest, so a name such
			// as "abcde12" sorts as 12. A shorter name or a non-numeric tail throws.
			int num1 = Integer.parseInt(s1.getBoneName().substring(5, s1.getBoneName().length()));
			int num2 = Integer.parseInt(s2.getBoneName().substring(5, s2.getBoneName().length()));
			return num1 > num2 ? 1 : -1;
		}
	}
	/**
	 * 读取金币骨骼
	 * @param dataName
	 */
	public static void loadCoinGroupData(String dataName){
		String fullName = GRes.getSpinePath(dataName+".json");
		JsonReader reader = new JsonReader();
		String fileString = GRes.readTextFile(fullName);
		if(fileString == null){
			System.out.println(dataName+".json not found!");
			return;
		}
		JsonValue root = reader.parse(fileString);
		JsonValue animations = root.get("animations");
		JsonValue slots = root.get("slots");
		JsonValue bones = root.get("bones");
		//设置 骨骼 对应的 图片 # 1  (boneName == slotName)
		Map<String,String> boneKeyImg = new TreeMap<>();
		for(int i = 0 ; i < slots.size ; i ++){
			try {
				// A slot without an attachment throws here and is skipped. Its bone then looks up
				// null, and getImageIndex searches for the string "null.png".
				boneKeyImg.put(slots.get(i).getString("bone"), slots.get(i).getString("attachment"));
			} catch (Exception e) {
				System.err.println("获取bones的attachment为空");
			}
		}
		//设置 骨骼 对应的 坐标 # 2 
		Map<String,float[]> boneKeyXY = new TreeMap<>();
		for(int i = 0 ; i < bones.size ; i ++){
			try {
				// A coordinate of 0 is left out of the file, as the skeleton format does.
				boneKeyXY.put(bones.get(i).getString("name"), new float[]{bones.get(i).getFloat("x", 0),bones.get(i).getFloat("y", 0)});
			} catch (Exception e) {
				System.err.println("获取bones的xy为空");
			}
		}
		
		//读取 动画
		for(int i = 0 ; i < animations.size ; i ++){
			// Each child of "animations" is one animation, stored under its own name.
			JsonValue animation = animations.get(i);
			ArrayList<CoinBoneData> coinBoneDatas = new ArrayList<>();
			for(int j = 0 ; j < animation.size ; j ++){
				JsonValue array = animation.get(j);
				// Only the "bones" timeline group is read; every other group in the animation is
				// skipped.
				if(!array.name.equals("bones"))
					continue;
				for(int k = 0 ; k < array.size ; k ++){
					String boneName = array.get(k).name;
					JsonValue translate = array.get(k).get("translate");
					// Only the first translate key is read. The start position is the setup-pose
					// offset plus that key; for example, bone x 10 plus key x 5 gives initX 15. A
					// coordinate of 0 is left out of the file.
					float x  = translate.get(0).getFloat("x", 0);
					float y  = translate.get(0).getFloat("y", 0);
					// A timeline bone that is missing from "bones" gives a null coordinate array
					// and throws a NullPointerException here.
					CoinBoneData coinBoneData = new CoinBoneData(boneName, getImageIndex(boneKeyImg.get(boneName)+".png")
							, x + boneKeyXY.get(boneName)[0],y + boneKeyXY.get(boneName)[1]);
					coinBoneDatas.add(coinBoneData);
				}
			}
			
             //根据骨骼的名称，控制显示顺序
             Collections.sort(coinBoneDatas,new SortByNum());
			
			// An animation whose name is already present replaces the earlier list.
			coinGroupData.put(animation.name, coinBoneDatas);
		}
	}
	
	/**
	 * Builds one GameMap per TMX name index and keeps no reference, so any lasting effect happens
	 * inside the GameMap constructor.
	 */
	public static void loadMap(){
		for(int i = 0 ; i < PAK_ASSETS.TMX_NAME.length ; i ++){
			new GameMap(i);
		}
	}
	
	/**
	 * Linear search returning the first matching index, or -1 when no image name matches.
	 */
	public static int getImageIndex(String string){
		for(int i = 0 ; i < PAK_ASSETS.imageNameStr.length ;i ++){
			if(string.equals(PAK_ASSETS.imageNameStr[i]))
				return i;
		}
		return -1;
	}
	
	/**
	 * 载入动作数据
	 */
	public static void loadRoleData(){
		String fullName = GRes.getDataPath("role.json");
		JsonReader reader = new JsonReader();
		String fileString = GRes.readTextFile(fullName);
		if(fileString == null){
			System.out.println(fullName+"  = null");
			return;
		}
		JsonValue arrayJsonValue = reader.parse(fileString);
		for(int i = 0 ; i < arrayJsonValue.size  ; i ++){
			JsonValue v = arrayJsonValue.get(i);
			float mapSpeedBegin = v.getFloat("mapSpeedBegin");
			float mapSpeedAdd = v.getFloat("mapSpeedAdd");
			int jumpHigh1 = v.getInt("jumpHigh1");
			float jumpTime1 = v.getFloat("jumpTime1");
			int jumpHigh2 = v.getInt("jumpHigh2");
			float jumpTime2 = v.getFloat("jumpTime2");
			int downHigh = v.getInt("downHigh");
			float downTime = v.getFloat("downTime");
			int squatDownHigh = v.getInt("squatDownHigh");
			float squatDownTime = v.getFloat("squatDownTime");
			float obstacleSpeed =v.getFloat("obstacleSpeed");   //障碍物的速度
			float roleSpeed = v.getFloat("roleSpeed");
			//赋值
			MyRankMap.BEGINSPEED = mapSpeedBegin;
			MyRankMap.SPEEDADD = mapSpeedAdd;
			RoleAnimation.JUMPUP_HEIGHT = jumpHigh1;
			RoleAnimation.JUMPUP_TIME = jumpTime1;
			RoleAnimation.JUMPUP2_HEIGHT = jumpHigh2;
			RoleAnimation.JUMPUP2_TIME = jumpTime2;
			RoleAnimation.JUMPDOWN_HEIGHT = downHigh;
			RoleAnimation.JUMPDOWN_TIME = downTime;
			RoleAnimation.SQUATDOWN_HEIGHT = squatDownHigh;
			RoleAnimation.SQUATDOWN_TIME = squatDownTime;
			MapActionAI.OBSTACLESPEED = obstacleSpeed;
			RoleAnimation.ROLESPEED = roleSpeed;
		}
	}
	
	//以下为存储变量  ----------------------------------------------------------
	public static MyGameData gameData ; 
	public static Teach teach; //新手教学
	
	public static HdmsData hdmsdata; // 换东西 
	
	public static AdRecord adRecord; //广告
	
	public static JiaYuanRecord jiaYuanRecord; //家园
	
	/**
	 * 读取存储数据
	 */
	public static void loadGameData(){
		// Slot numbers 0 to 4 are fixed here; saveTime writes gameData to 0 and jiaYuanRecord to
		// 3, so these indices must stay matched.
		gameData = new MyGameData();
		GRecord.readRecord(0, gameData);
		
		teach = new Teach();
		GRecord.readRecord(1, teach);
		
		hdmsdata = new HdmsData();
		GRecord.readRecord(2, hdmsdata);
		hdmsdata.initListRole();
		
		jiaYuanRecord = new JiaYuanRecord();
		GRecord.readRecord(3, jiaYuanRecord);
		
		adRecord = new AdRecord();
		GRecord.readRecord(4, adRecord);
		
		// The timestamp uses the same pattern that saveTime writes into lastTime.
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String now = sdf.format(date);
		// costSecond is the number of seconds between the saved time and now. For example, a saved
		// shop cooldown of 300 with 120 seconds passed leaves 180. The result can go negative, and
		// the update service then leaves it alone.
		long costSecond = MyUItools.getDistanceTimes(gameData.getLastTime(),now);
		xslbTimes = gameData.getXslbLastAdTime() - costSecond ;
		shopADTimes = gameData.getShopLastAdTime() - costSecond;
		
		//设置冷却时间
		JiaYuanEx.huluCD[0] = jiaYuanRecord.getHuluTime1() - costSecond;
		JiaYuanEx.huluCD[1] = jiaYuanRecord.getHuluTime2() - costSecond;
		JiaYuanEx.huluCD[2] = jiaYuanRecord.getHuluTime3() - costSecond;
		JiaYuanEx.huluCD[3] = jiaYuanRecord.getHuluTime4() - costSecond;
		JiaYuanEx.huluCD[4] = jiaYuanRecord.getHuluTime5() - costSecond;
		JiaYuanEx.huluCD[5] = jiaYuanRecord.getHuluTime6() - costSecond;
		JiaYuanEx.huluCD[6] = jiaYuanRecord.getHuluTime7() - costSecond;
		JiaYuanEx.waterTime = jiaYuanRecord.getWaterLasttime() - costSecond;
	}
	/**
	 * 一个流程之后存储的最后时间
	 */
	public static void saveTime(){
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String now = sdf.format(date);
		if(gameData != null){
			gameData.setLastTime(now);
			// The long casts drop fractional seconds; for example, 12.7 seconds is saved as 12.
			gameData.setShopLastAdTime((long) shopADTimes);
			gameData.setXslbLastAdTime((long) xslbTimes);
			GRecord.writeRecord(0, gameData);
			// 存储当前家园的化肥冷却时间
			jiaYuanRecord.setHuluTime1((long) JiaYuanEx.huluCD[0]);
			jiaYuanRecord.setHuluTime2((long) JiaYuanEx.huluCD[1]);
			jiaYuanRecord.setHuluTime3((long) JiaYuanEx.huluCD[2]);
			jiaYuanRecord.setHuluTime4((long) JiaYuanEx.huluCD[3]);
			jiaYuanRecord.setHuluTime5((long) JiaYuanEx.huluCD[4]);
			jiaYuanRecord.setHuluTime6((long) JiaYuanEx.huluCD[5]);
			jiaYuanRecord.setHuluTime7((long) JiaYuanEx.huluCD[6]);
			jiaYuanRecord.setWaterLasttime((long) JiaYuanEx.waterTime);
			GRecord.writeRecord(3, jiaYuanRecord);
		}
	}
	/**
	 * 开始计时
	 */
	public static void updatatime(){
		GStage.registerUpdateService("runTime", new GStage.GUpdateService() {
			
			@Override
			public boolean update(float delta) {
				if(MyData.shopADTimes > 0 )   //关于商店广告的冷却时间
					MyData.shopADTimes -= delta;
				
				if(MyData.xslbTimes > 0 )   //限时礼包的计时
					MyData.xslbTimes -= delta;
				
				ZaiXian.zaixianTime += delta ;  //在线时间的计时
				
				if(MyData.fxbTimes > 0 )   //返现宝的计时
					MyData.fxbTimes -= delta;
				
				if(JiaYuanEx.huluCD[0] > 0)
					JiaYuanEx.huluCD[0] -= delta;
				if(JiaYuanEx.huluCD[1] > 0)
					JiaYuanEx.huluCD[1] -= delta;
				if(JiaYuanEx.huluCD[2] > 0)
					JiaYuanEx.huluCD[2] -= delta;
				if(JiaYuanEx.huluCD[3] > 0)
					JiaYuanEx.huluCD[3] -= delta;
				if(JiaYuanEx.huluCD[4] > 0)
					JiaYuanEx.huluCD[4] -= delta;
				if(JiaYuanEx.huluCD[5] > 0)
					JiaYuanEx.huluCD[5] -= delta;
				if(JiaYuanEx.huluCD[6] > 0)
					JiaYuanEx.huluCD[6] -= delta;
				if(JiaYuanEx.waterTime > 0)  //关于浇水器的冷却
					JiaYuanEx.waterTime -= delta ;
				
				return false;
			}
		});
	}
}

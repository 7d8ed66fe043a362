/*
 * Builds the in-level HUD: gold and star counters, role heads, the map-name banner, the pause
 * button, a skill timer bar and, in FXB mode, a live ranking board. The constructor assembles
 * everything once, and each act call then checks the high-score flag, handles the static
 * refreshSkill request and advances the ranking timers. State is read from static fields of
 * PlayData, MyData and GameItem, and the ranking reorders the shared FxbSerch.headId list in
 * place. Subclasses supply toSettlement, which the pause menu calls.
 */
package com.mivomex.gdxgame.gameLogic.playScene;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.mivomex.gdxgame.core.action.exAction.GSimpleAction.simpleAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction.GActInterface;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.tools.GTools;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.hdms.FxbSerch;

import java.util.Collections;

/**
 * 排行的界面操作
 */
public abstract class RankUI extends GGroupEx{
	/**
	 * Static, so it holds the button of the most recently constructed RankUI.
	 */
	public static UIbutton uIbutton;  //暂停按钮
	public Group skill;    //技能的组
	private GGroupEx fxbRanking;  //飞行吧的含有移动动画的排行榜的组
	public float scoreRanking[] = {         //梯子模块时候的排行榜排名的设定
			0,2780,3300,3710,4150,4900,14500	
	};
	/**
	 * Set by showHighScore and never cleared in this class.
	 */
	private boolean isShowHighScore;  //是显示高分图片
	private float fxbRankIngTime;    //没过一段时间刷新排行榜
	private float fxbRankIngAllTime; //用整个游戏进程中进行的时间来刷新排行榜函数
	/**
	 * Static so the previous rank survives between refreshes; initRanking resets it to 1, and
	 * refreshRankingEX uses it as the base for drifting ranks and as the slot to move the player's
	 * head from.
	 */
	public static int fxbLastRanking = 1;  //飞行吧的排名在上一次可以储存用来保证排名的连续
	/**
	 * Set to 1..10 by refreshRankingEX; index mc-1 is the player's slot in FxbSerch.headId.
	 */
	private int mc = 1;  //当前的排名
	private float fxbheadImgTime ;  //对人物进行交换的时间
	
	/**
	 * Set elsewhere to request a skill bar rebuild; refreshSkill clears it so each request is
	 * handled once.
	 */
	public static boolean refreshSkill;
	public RankUI() {
		init();
	}
	/**
	 * The HUD is built before the pause button and tutorial overlay, so those sit on top; at most
	 * one overlay is added.
	 */
	private void init(){
		initState();
		initButton();
		if(!MyData.teach.isPlayGame1()){
			addActor(new RankTeachPlay1());
		}else if (MyData.teach.isSelectSiwa()&&!MyData.teach.isPlayGame2()) {
			addActor(new RankTeachPlay2());
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		showHighScore();
		refreshSkill();
		refreshRanking();
	}
	/**
	 * 对高分记录进行标记
	 */
	public void showHighScore(){
		// Requires a nonzero stored high score, so a run with no record never sets the flag.
		if (PlayData.rankStar >= MyData.gameData.getHighSocre()&&MyData.gameData.getHighSocre() != 0) {
			if (isShowHighScore ==false) {
				isShowHighScore = true;
			}
		}
	}
	/**
	 * 初始化暂停按钮
	 */
	private void initButton(){
		uIbutton = new UIbutton() {
			@Override
			public void pause() {
				// The pause menu goes to the top UI layer rather than into this group, and its
				// settlement request is forwarded to this object's toSettlement.
				GStage.addToUILayer(GUILayer.top, new GamePause() {
					
					@Override
					public void toSettlement() {
						RankUI.this.toSettlement();
					}
				});
			}
		};
		addActor(uIbutton);
	}
	/**
	 * 获取游戏结束的星星总数的组
	 * @return
	 */
	public static Group getStarGroup() {
		// Starts at 0.2 scale around (640, 360); the actions grow it to full size while lifting it
		// 200 px over 0.3 s, hold 3 s, then drop it back while the base image shrinks to nothing
		// and fades to 0.6 alpha.
		Group group = new Group();
		group.setOrigin(640, 360);
		group.setName("teachStar");
		group.setScale(0.2f);
		MyImage base = new MyImage(PAK_ASSETS.IMG_PLAY023,640, 10,4);
		base.setName("base");
		base.setOrigin(base.getWidth()/2, base.getHeight()/2);
		MyImage starbase = new MyImage(PAK_ASSETS.IMG_MAJOR005,500, 0,0);
		starbase.setName("starbase");
		GNumSprite starnum = new GNumSprite(PAK_ASSETS.IMG_MAJOR012,PlayData.rankStar, 0, (byte) 4) {
			
			@Override
			public void act(float delta) {
				super.act(delta);
				runNum(PlayData.rankStar);
			}
		};
		starnum.setName("starnum");
		starnum.setPosition(670, 30);
		
		group.addActor(base);
		group.addActor(starbase);
		group.addActor(starnum);
		
		Action action1 = parallel(Actions.moveBy(0, 200, 0.3f, Interpolation.sineIn),
				scaleTo(1, 1, 0.3f));
		Action action2 = Actions.moveBy(0, -200, 0.3f, Interpolation.sineOut);
		Action action3 = simpleAction(new GActInterface() {
			
			@Override
			public boolean run(float delta, Actor actor) {
				base.addAction(parallel(scaleTo(0,0, 0.3f),alpha(0.6f, 0.3f)));
				return true;
			}
		});
		group.addAction(sequence(action1,
				delay(3),
				parallel(action2,action3)
				));
		
		
		return group;
	}
	/**
	 * 初始化头像和星星或者金币
	 */
	private void initState() {
		MyImage goldbase = new MyImage(PAK_ASSETS.IMG_MAJOR003,870, 16,0);
		GNumSprite goldnum = new GNumSprite(PAK_ASSETS.IMG_MAJOR012,PlayData.rankGold, -3, (byte) 4) {
			
			@Override
			public void act(float delta) {
				super.act(delta);
				runNum(PlayData.rankGold);
			}
		};
		goldnum.setPosition(1000, 44);
		MyImage starbase = new MyImage(PAK_ASSETS.IMG_MAJOR005,500, 0,0);
		GNumSprite starnum = new GNumSprite(PAK_ASSETS.IMG_MAJOR012,PlayData.rankStar, 0, (byte) 4) {
			
			@Override
			public void act(float delta) {
				super.act(delta);
				runNum(PlayData.rankStar);
			}
		};
		starnum.setPosition(670, 30);
		
		addActor(goldbase);
		addActor(goldnum);
		// In FXB mode the gold counter is still added, only hidden.
		if (PlayData.isFXB) {
			goldbase.setVisible(false);
			goldnum.setVisible(false);
		}
		addActor(getMapNameSpine());
		// The star counter appears only once the siwa teaching flag is set.
		if(MyData.teach.isSiwa()){
			addActor(starbase);
			addActor(starnum);
		}
		refreshHead();
		skill = new Group();
		skill.setOrigin(640, 140);
		addActor(skill);
		
		initRanking();
	}
	
	/**
	 * 初始化飞行吧的排行榜
	 */
	public void initRanking(){
		
		if (PlayData.isFXB) {
			fxbRanking = new GGroupEx();
			addActor(fxbRanking);
			// Starts at 300 minus MyData.fxbTimes and grows by delta each frame; once above 300
			// refreshRankingEX forces first place, so fxbTimes 60 gives a start of 240 and first
			// place after just over 60 s.
			fxbRankIngAllTime = (float) (300-MyData.fxbTimes);
			fxbLastRanking = 1;
			refreshRankingEX();
		}
		
	}
	public float getFxbRankIngAllTime() {
		return fxbRankIngAllTime;
	}
	/**
	 * 排行榜在游戏的过程中是一个一直进行中的
	 */
	public void refreshRanking(){
		
		if (PlayData.isFXB) {
			fxbRankIngTime +=GStage.getDelta();
			fxbRankIngAllTime +=GStage.getDelta();
			fxbheadImgTime  +=GStage.getDelta();
			
			// The threshold is re-drawn each frame in [0, 6), so the board refreshes at random
			// intervals and surely once 6 seconds have accumulated.
			if(fxbRankIngTime >=Math.random()*6){
				fxbRankIngTime = 0;
				refreshRankingEX();
			}
			if (fxbheadImgTime>=Math.random()*5) {
				fxbheadImgTime = 0;
				// getSwapID never returns the player's slot mc-1, so other heads shuffle while the
				// player's stays; both picks can coincide, making a swap a no-op.
				Collections.swap(FxbSerch.headId, getSwapID(mc-1), getSwapID(mc-1));
				Collections.swap(FxbSerch.headId, getSwapID(mc-1), getSwapID(mc-1));
			}
		}
	}
	
	/**
	 * 对排行榜的样式进行刷新设定
	 */
	public void refreshRankingEX() {
		fxbRanking.clearChildren();
		MyImage base = new MyImage(PAK_ASSETS.IMG_PLAY12, 0 , 110, 0);
		
		// The target grows linearly with ranking time; time 100 gives (18670 + 1000.7) * 0.9 =
		// 17703.63.
		float top1 = (186.7f*fxbRankIngAllTime + 1000.7f)*0.9f;
		int i = (int) Math.abs(PlayData.rankStar - top1);
		if (PlayData.rankStar >=top1) {
			mc = 1;
		}else if(PlayData.rankStar/top1 >0.85f){
			mc = GTools.getRandom(2, 3);
		}else if (PlayData.rankStar/top1 >0.8f) {
			mc = GTools.getRandom(3, 4);
		}else if (PlayData.rankStar/top1 >0.75f) {
			mc = GTools.getRandom(4, 5);
		}else if (PlayData.rankStar/top1 >0.70f) {
			mc = GTools.getRandom(5, 6);
		}else {
			
			// Below the 0.70 band the rank drifts from the previous one, clamped to 2..10: under
			// half of top1 it adds getRandom(-2, 1), otherwise getRandom(1, 2).
			if ((PlayData.rankStar/top1) <0.5f) {
				mc =Math.min(10, Math.max(2, (fxbLastRanking +GTools.getRandom(-2, 1))));
			} else {
				mc =Math.min(10, Math.max(2, (fxbLastRanking +GTools.getRandom(1, 2))));
			}
		}
		if (fxbRankIngAllTime >300) {
			mc = 1;
		}
		int mingciPAK = PAK_ASSETS.IMG_PLAY1;
		// Any value outside 1..10 keeps the IMG_PLAY1 image.
		switch (mc) {
		case 1:
			mingciPAK = PAK_ASSETS.IMG_PLAY1;
			break;
		case 2:
			mingciPAK = PAK_ASSETS.IMG_PLAY2;
			break;
		case 3:
			mingciPAK = PAK_ASSETS.IMG_PLAY3;
			break;
		case 4:
			mingciPAK = PAK_ASSETS.IMG_PLAY4;
			break;
		case 5:
			mingciPAK = PAK_ASSETS.IMG_PLAY5;
			break;
		case 6:
			mingciPAK = PAK_ASSETS.IMG_PLAY6;
			break;
		case 7:
			mingciPAK = PAK_ASSETS.IMG_PLAY7;
			break;
		case 8:
			mingciPAK = PAK_ASSETS.IMG_PLAY8;
			break;
		case 9:
			mingciPAK = PAK_ASSETS.IMG_PLAY9;
			break;
		case 10:
			mingciPAK = PAK_ASSETS.IMG_PLAY10;
			break;

		default:
			break;
		}
		MyImage mingci = new MyImage(mingciPAK, 13+0, 113, 0);
		fxbRanking.addActor(base);
		fxbRanking.addActor(mingci);
		// Moves the head at the player's old slot to the new one before fxbLastRanking is
		// overwritten.
		Collections.swap(FxbSerch.headId, mc-1, fxbLastRanking-1);
		fxbLastRanking = mc;
		
		float tempY = 0;
		// Only the first five heads are drawn, 50 px apart; the player's slot is marked at 0.75
		// scale and heads below it shift down 20 px, so mc 2 puts later heads at 303, 353 and 403.
		// When mc exceeds 5 no head is marked.
		for (int I = 0; I < 5; I++) {
			MyImage head = new MyImage(MyUItools.headPAK[FxbSerch.headId.get(I)], 13+0, 183+I*50+tempY, 0);
			fxbRanking.addActor(head);
			if (I == mc-1) {
				MyImage me = new MyImage(PAK_ASSETS.IMG_PLAY11, 8+0 ,178+I*50+tempY, 0);
				me.setScale(0.75f);
				fxbRanking.addActor(me);
				tempY = 20;
				head.setScale(0.75f);
			}else {
				head.setScale(0.5f);
			}
		
		}
		
		
	}
	
	/**
	 * Draws again until the result differs from passID.
	 */
	public int getSwapID(int passID){
		
		int id = 0;
		do {
			id = GTools.getRandom(0, 4);
		} while (id ==passID);
		return id;
	}
	public void sortHeadID(int id){
		Collections.swap(FxbSerch.headId, id, 0);
	}
	/**
	 * 刷新头像
	 */
	public void refreshHead(){
		if (PlayData.isFXB) {
			// Heads sit 90 px apart from x 60, stopping at the first -1 in roleGo.
			for (int i = 0; i < MyData.hdmsdata.roleGo.size(); i++) {
				if(MyData.hdmsdata.roleGo.get(i)!=-1){
					MyImage role = new MyImage(MyUItools.headPAK[MyData.hdmsdata.roleGo.get(i)], 60+i*90, 53, 4);
					addActor(role);
				}else{
					break;
				}
			}
		} else {
			MyImage head1 = new MyImage(MyUItools.headPAK[MyData.gameData.getRoleSelectId()], 60, 53, 4);
			addActor(head1);
			// A second role id of -1 means none, so only one head is shown.
			if (MyData.gameData.getRoleSecondId()!=-1) {
				MyImage head2 = new MyImage(MyUItools.headPAK[MyData.gameData.getRoleSecondId()], 144, 53, 4);
				addActor(head2);
			}
		}
	}
	/**
	 * 获取地图的播放游戏的时候的标识图标
	 * @return
	 */
	public SpineActor getMapNameSpine(){
		// Starts at y -300; over() runs here and again 0.7 s after the banner slides to y 200,
		// while toAN() runs as the non-looping map animation starts after 0.5 s.
		SpineActor mapName = new SpineActor(PAK_ASSETS.SPINE_BG_NAME);
		mapName.setPosition(640, -300);
		Action action1 = simpleAction(new GActInterface() {
			
			@Override
			public boolean run(float delta, Actor actor) {
				mapName.setAnimation(0, getMapName(),false);
				Rank.rankMap.getMap().toAN();
				return true;
			}
		});
		Action action2 = delay(0.7f);
		Action action3 = simpleAction(new GActInterface() {
			
			@Override
			public boolean run(float delta, Actor actor) {
				Rank.rankMap.getMap().over();
				return true;
			}
		});
		Rank.rankMap.getMap().over();
		mapName.addAction(sequence(
			delay(0.5f),
			action1,
			moveTo(640, 200, 0.3f, Interpolation.swingOut),
			action2,
			action3));
		return mapName;
	}
	//获取地图文本name
	/**
	 * 获取显示的文本
	 * @return
	 */
	public String getMapName(){
		String name = "bg1";
		// mapObjId 0..9 selects "bg1" to "bg10"; any other id falls back to "bg1".
		switch (PlayData.mapObjId) {
		case 0:
			name = "bg1";
			break;
		case 1:
			name = "bg2";
			break;
		case 2:
			name = "bg3";
			break;
		case 3:
			name = "bg4";
			break;
		case 4:
			name = "bg5";
			break;
		case 5:
			name = "bg6";
			break;
		case 6:
			name = "bg7";
			break;
		case 7:
			name = "bg8";
			break;
		case 8:
			name = "bg9";
			break;
		case 9:
			name = "bg10";
			break;

		default:
			break;
		}
		return name;
	}
	/**
	 * 添加游戏中的技能的使用时间
	 */
	public void addSkill() {
		// Clearing first leaves exactly one base and one bar per call.
		skill.clearChildren();
		MyImage skillBase = new MyImage(PAK_ASSETS.IMG_PLAY005,670, 140,4);
		MyImage skillbar = new MyImage(PAK_ASSETS.IMG_PLAY006,650, 150,4) {
			// The timer at creation is taken as the full length, so the clip width is the
			// remaining fraction of 418 px: 5 left of 10 gives 209 px.
			float time = GameItem.itemTime_super;
			@Override
			public void act(float delta) {
				super.act(delta);
				if (GameItem.itemTime_super<0) {
					return;
				}
				setClipArea(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PLAY006).getRegionX(),
						MyAssetsTools.getRegion(PAK_ASSETS.IMG_PLAY006).getRegionY()-getHeight(),
						GameItem.itemTime_super/time*418,
						getHeight());
				// Reaching zero fades the whole skill group instead of removing it.
				if (GameItem.itemTime_super <=0) {
					RankUI.this.removeSkill();
				}
			}
		};
		skill.addActor(skillBase);
		skill.addActor(skillbar);
	}
	/**
	 * 结束的时候对技能组进行删除操作
	 */
	public void removeSkill(){
		
		// The children stay in the group until addSkill clears them.
		skill.addAction(parallel(alpha(0, 0.3f),scaleTo(0, 0, 0.3f)));
	}
	/**
	 * 刷新技能进行使用
	 */
	public void refreshSkill(){
		if (refreshSkill) {
			refreshSkill = false;
			addSkill();
			// Clearing actions cancels a pending removeSkill fade, and alpha is reset because that
			// fade may have lowered it; scaleTo without a duration restores full size on the next
			// act.
			skill.clearActions();
			skill .setScale(0);;
			skill.getColor().a = 1;
			skill.addAction(scaleTo(1, 1));
		}
	}
	public abstract void toSettlement();
}

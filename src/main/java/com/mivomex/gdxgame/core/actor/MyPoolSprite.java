/*
 * A pooled animated actor built on GSimpleAnimation, with a collision flag, a hit area, a score
 * and marker flags. Every changeAnimation override attaches completeListener, which sets
 * animationComplete for callers to poll. isDraw asks GTools whether the current bounds lie in the
 * drawing area. free returns the sprite to the pool, where reset clears it for the next
 * getInstance.
 */
package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.animation.GAnimationManager;
import com.mivomex.gdxgame.core.animation.GSimpleAnimation;
import com.mivomex.gdxgame.core.tools.GShapeTools;
import com.mivomex.gdxgame.core.tools.GTools;

public class MyPoolSprite extends GSimpleAnimation implements Pool.Poolable{
	static final int POOLMIN = 200;
	/**
	 * Initial capacity 200, and up to 800 free instances are kept; the static block and freePool
	 * each offer 800 new ones, and any beyond 800 are discarded.
	 */
	static Pool<MyPoolSprite> pool = new Pool<MyPoolSprite>(POOLMIN, 800) {
		@Override
		protected MyPoolSprite newObject() {
			return new MyPoolSprite();
		}
	};
	
	public static void freePool() {
		for (int i = 0; i < 800; i++) {
			pool.free(new MyPoolSprite());
		}
	}
	
	static{
		for (int i = 0; i < 800; i++) {
			pool.free(new MyPoolSprite());
		}
	}
	
	private boolean isAddhuDie;          //功能蝴蝶的残影
	private boolean isAddZhuanHuan;   //分数转换的残影
	public boolean isAddhuDie() {
		return isAddhuDie;
	}
	public void setAddhuDie(boolean isAddhuDie) {
		this.isAddhuDie = isAddhuDie;
	}
	public boolean isAddZhuanHuan() {
		return isAddZhuanHuan;
	}
	public void setAddZhuanHuan(boolean isAddZhuanHuan) {
		this.isAddZhuanHuan = isAddZhuanHuan;
	}
	
	
	private boolean isAddMagnetAction; //用来父亲label删除后磁铁依然可以吸引人的bug
	private int score; //用于显示移动的label分数
	/**
	 * Each instance has one listener, reattached by each changeAnimation override, so the flag
	 * follows the current animation.
	 */
	GAnimationManager.GAnimationCompleteListener completeListener = new GAnimationManager.GAnimationCompleteListener() {
		@Override
		public void complete(Actor animation) {
			animationComplete = true;
		}
	};
	
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public boolean isAddMagnetAction() {
		return isAddMagnetAction;
	}
	public void setAddMagnetAction(boolean isAddMagnetAction) {
		this.isAddMagnetAction = isAddMagnetAction;
	}
	private int flag;			// 碰撞类型
	private float[] area;		// 判定区域
	private boolean animationComplete;
	private boolean isDraw;		//是否绘制
	
	boolean isFree = false;
	
	public static MyPoolSprite getInstance(String animationPack, String animationName,
												float x,float y, 
												float[] area, 
												int flag,
												int score) {
		MyPoolSprite sprite = pool.obtain();
		sprite.init(animationPack, animationName, x, y, area, flag);
		sprite.setScore(score);
		return sprite;
	}
	
	static MyPoolSprite getInstance(String name, String animationPack, String animationName,
			float x,float y, 
			float[] area, 
			int flag) {
		MyPoolSprite sprite = pool.obtain();
		sprite.setName(name);
		sprite.init(animationPack, animationName, x, y, area, flag);
		return sprite;
	}
	
	private void init(String animationPack, String animationName,
			float x,float y, float[] area, int flag) {
		// super selects GSimpleAnimation's two-argument method directly, not the override in this
		// class.
		super.changeAnimation(animationPack, animationName);
		super.setTouchable(Touchable.disabled);
		this.setPosition(x, y);
		this.setFlag(flag);
		// An area is taken only when none is set; reset nulls it, so each pooled use gets the area
		// passed here.
		if (this.area == null) {
			this.setArea(area);			
		}
		isFree = false;
	}
	
	/**
	 * 设置层
	 * @param type
	 */
	public void setFlag(int type) {
		this.flag = type;
	}
	/**
	 * 返回层
	 * @return
	 */
	public int getFlag(){
		return this.flag;
	}
	/**
	 * 是否执行完动画
	 * @param b
	 */
	public void setAnimationComplete(boolean b) {
		this.animationComplete = b;
	}
	
	/**
	 * 是否执行完动画
	 */
	public boolean getAnimationComplete(){
		return this.animationComplete;
	}
	
	public void setArea(float[] area) {
		if (area == null) {
			// With no area given, the full actor box at its current size is used.
			this.setArea(0, 0, this.getWidth(), this.getHeight());
		}else{
			this.setArea(area[0], area[1], area[2], area[3]);
		}
	}
	
	public void setArea(float x,float y,float width,float height){
		this.area = new float[]{x,y,width,height};
	}
	
	public float[] getArea(){
		// Returns a fresh zero box when the area is unset, but getArea(int) and the debug draw
		// read the field directly and need an area.
		if (area == null) {
			return new float[]{0,0,0,0};
		}
		return area;
	}
	public float getArea(int index){
		return area[index];
	}
	
	@Override
	public void changeAnimation(String animationPack, String animationName, byte playMode, boolean isFastMode) {
		super.changeAnimation(animationPack, animationName, playMode, isFastMode);
		this.setCompleteListener(completeListener);
		animationComplete = false;
	}
	
	@Override
	public void changeAnimation(String animationPack, String animationName) {
		super.changeAnimation(animationPack, animationName);
		this.setCompleteListener(completeListener);
		animationComplete = false;
	}
	
	/**
	 * 判断自己是否在绘制区
	 */
	private void checkIsDraw() {
		// The box is shifted by the origin before the visibility test, which is run with a margin
		// of 0.
		float x = this.getX() -this.getOriginX();
		float y = this.getY() -this.getOriginY();
		float w = this.getWidth();
		float h = this.getHeight();
		if (!GTools.isDraw(x, y, w, h,0)) {
			isDraw =false;
		}else {
			isDraw = true;
		}
	}
	
	/**
	 * 返回自己是否在显示区
	 * @return
	 */
	public boolean isDraw() {
		checkIsDraw();
		return this.isDraw;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (GMain.isDebug) {
			GShapeTools.drawRectangle(batch, Color.GREEN, this.getX()+area[0], this.getY()+area[1], area[2], area[3], false);
		}
	}

	/**
	 * isFree stops a second free from putting the same sprite into the pool twice; init sets it
	 * back to false.
	 */
	public void free() {
		if (!isFree) {
			this.remove();
			this.clear();
			pool.free(this);
			isFree = true;
		} 
	}
	
	@Override
	public void reset() {
		// The base reset runs first, and then this class clears its own fields, name, transform,
		// colour, actions and listeners.
		super.reset();
		isDraw = false;
		flag = 0;
		score = 0;
		setName(null);
		setSize(0,0);
		setPosition(0,0);
		setRotation(0);
		setScale(1,1);
		setOrigin(0,0);
		setColor(1,1,1,1);
		setVisible(true);
		area = null;
		animationComplete = false;
		isAddMagnetAction = false;
		isAddZhuanHuan = false;
		isAddhuDie = false;
		clear();
	}

}

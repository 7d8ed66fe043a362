/*
 * Draws one texture region as a pooled scene2d actor. Instances come from a shared pool, are set
 * up by getInstance and init, and carry a hit area, a collision flag, a score and marker flags
 * with plain accessors. free takes an instance off the stage and returns it to the pool, which
 * resets it. Drawing applies the anchor, the flip, an optional source clip and an additive blend,
 * and debug mode outlines the hit area in a colour chosen by flag.
 */
package com.mivomex.gdxgame.core.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.tools.GShapeTools;
import com.mivomex.gdxgame.core.tools.GTools;

public class MyPoolImage extends Actor implements Pool.Poolable {
	static final int POOLMIN = 100;
	/**
	 * Initial capacity 100, and at most 400 free instances are kept; Pool.free discards any beyond
	 * that.
	 */
	static Pool<MyPoolImage> pool = new Pool<MyPoolImage>(POOLMIN, 400) {
		@Override
		protected MyPoolImage newObject() {
			return new MyPoolImage();
		}
	};
	
	/**
	 * Offers 400 new instances; because the pool keeps at most 400 free ones, this tops the free
	 * list back up to 400 and drops the rest.
	 */
	public static void freePool() {
		for (int i = 0; i < 400; i++) {
			pool.free(new MyPoolImage());
		}
	}
	
	static{
		// Fills the pool with 400 ready instances when the class loads; each one is reset on the
		// way in.
		for (int i = 0; i < 400; i++) {
			pool.free(new MyPoolImage());
		}
	}
	
	private TextureRegion region;// 图片区域
	private int flag;						// 碰撞类型
	private int anchor;				// 锚点
	private float[] clipArea;      	// 裁剪区域
	private float[] checkArea;		// 判定区域
	private boolean isFlipX;
	private boolean isFlipY;
	/**
	 * Stops free from returning the same instance twice; reset leaves it as it is, and init sets
	 * it back to false.
	 */
	boolean isFree = false;
	
	private int  score;    //用于显示在屏幕上的残影增加相应的分数
	@Override
	public String getName() {
		return super.getName();
	}
	private boolean isAddMagnetAction; //用来父亲label删除后磁铁依然可以吸引人的bug
	private boolean isAddDouble;      //距离加倍道具的残影
	private boolean isAddZhuanHuan;   //分数转换的残影
	private boolean isAddhuDie;          //功能蝴蝶的残影
	private boolean isSuperposition;     //残影效果
	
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
	public boolean isAddDouble() {
		return isAddDouble;
	}
	public void setAddDouble(boolean isAddDouble) {
		this.isAddDouble = isAddDouble;
	}
	public boolean isAddMagnetAction() {
		return isAddMagnetAction;
	}
	public void setAddMagnetAction(boolean isAddMagnetAction) {
		this.isAddMagnetAction = isAddMagnetAction;
	}
	
	public void setScore(int score) {
		this.score = score;
	}
	public int getScore() {
		return this.score;
	}
	
	public static MyPoolImage getInstance() {
		return pool.obtain();
	}
	
	
	public static MyPoolImage getInstance(TextureRegion region, 
			float x,
			float y, 
			int anchor, 
			int type, 
			int score) {
		// The region must be set before init, because init reads its pixel size; a null region
		// fails there.
		MyPoolImage image = pool.obtain();
		image.setTextureRegion(region);
		image.init(x, y, anchor, type);
		image.setScore(score);
		return image;
	}
	
	public void init(float x, float y, int anchor, int type) {
		this.setPosition(x, y);
		this.setAnchor(anchor);
		this.setWidth(region.getRegionWidth());
		this.setHeight(region.getRegionHeight());
		this.setTouchable(Touchable.disabled);
		this.setFlag(type);
		// Cleared here because reset leaves isSuperposition and isFree untouched.
		this.isSuperposition = false;
		this.isFree =false;
	}
	
	public void setIsSuperposition(boolean b){
		isSuperposition = b;
	}
	
	public boolean getIsSuperposition(){
		return isSuperposition;
	}
	
	public TextureRegion getTextureRegion() {
		return region;
	}
	public void setTextureRegion(TextureRegion textureRegion) {
		region = textureRegion;
	}
	public void setTextureRegion(TextureAtlas.AtlasRegion textureRegion) {
		region = textureRegion;
	}
	
	public void setClipArea(float x,float y,float w,float h){
		this.clipArea = new float[]{x,y,w,h};
	}
	
	/**
	 * 设置判定区域
	 * [x,y,width,height]
	 * @param area
	 */
	public void setCheckArea(float[] area){
		// A null area means the whole actor, (0, 0, width, height), taken at the time of the call,
		// so call it after init.
		if (area == null) {
			setCheckArea(0, 0, this.getWidth(), this.getHeight());
		}else{
			this.checkArea = area;	
		}
	}
	
	/**
	 * 获取判定区域
	 * @return
	 */
	public float[] getArea(){
		return this.checkArea;
	}
	
	/**
	 * 设置判定区域 
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public void setCheckArea(float x,float y,float width,float height){
		this.checkArea = new float[]{x,y,width,height};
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
	 * 默认是0 左上角
	 * 0 ：左上
	 * 1 ：左下
	 * 2 ：右上
	 * 3 ：右下
	 * 4 ：中心
	 * @param anchor
	 */
	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}
	
	public int getAnchor() {
		return anchor;
	}
	
	/**
	 * Maps an anchor code to the origin used for rotation and scaling: 0 gives (0,0), 1 (0,h), 2
	 * (w,0), 3 (w,h) and 4 the centre; any other code leaves the origin unchanged.
	 */
	protected void setOriginType(int anchor) {
		switch (anchor) {
		case 0:
			this.setOrigin(0,0);
			break;
		case 1:
			this.setOrigin(0,this.getHeight());
			break;
		case 2:
			this.setOrigin(this.getWidth(),0);
			break;
		case 3:
			this.setOrigin(this.getWidth(),this.getHeight());
			break;
		case 4:
			this.setOrigin(this.getWidth()/2,this.getHeight()/2);
			break;

		default:
			break;
		}
	}
	
	public void setFlipXY(boolean x,boolean y) {
		this.isFlipX = x;
		this.isFlipY = y;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		float width = this.getWidth();
		float height = this.getHeight();
		float originX = this.getOriginX();
		float originY = this.getOriginY();
		float scaleX = this.getScaleX();
		float scaleY = this.getScaleY();
		float rotation = this.getRotation();
		//根据位置处理
		float drawX = GTools.getX(this.getX(), width, anchor);
		float drawY = GTools.getY(this.getY(), height, anchor);  

        Color color = this.getColor();
        // GL_ONE as destination factor adds colours, so overlapping copies brighten; the standard
        // alpha blend is set back after drawing.
        if (isSuperposition) {
        	batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		}
        // flip toggles the region, which may be shared, so it is flipped once before drawing and
        // again after to restore it.
        region.flip(isFlipX, isFlipY);
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        if (clipArea != null) {
        	// Draws a pixel rectangle of the whole texture at its source size, so the region
        	// bounds, origin, scale, rotation and flip do not apply; the values are truncated to
        	// int.
        	batch.draw(region.getTexture(), drawX, drawY, 
		    			(int)clipArea[0], 
		    			(int)clipArea[1], 
		    			(int)clipArea[2], 
		    			(int)clipArea[3]);	
		}else {
			batch.draw(region, drawX, drawY, originX, originY, width, height, scaleX, scaleY, rotation);	
		}
        region.flip(isFlipX, isFlipY);
        
        if (isSuperposition) {
        	batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
        if (GMain.isDebug) {
			drawRect(batch, flag, getArea());
		}
	}

	/**
	 * 绘制判定区
	 * @param batch
	 * @param flag
	 * @param area
	 */
	private void drawRect(Batch batch, int flag,float[] area) {
		//选择颜色,默认黑色
		Color color = Color.BLACK;
		// Flag 5 draws nothing, and unknown flags, including -1 after reset, draw black.
		switch (flag) {
		case 0: //自己
			color = Color.GREEN;
			break;
		case 1: //敌人
			color = Color.RED;
			break;
		case 2: //障碍
			color = Color.YELLOW;
			break;
		case 3: //道具
			color =Color.BLUE;
			break;
		case 4: //门
			color =Color.CYAN;
			break;
		case 5: //效果
			return;
		default:
			break;
		}
		// The outline is placed from the raw actor position plus the area offsets, not from the
		// anchor-adjusted draw position.
		if (area != null) {
			GShapeTools.drawRectangle(batch, color, this.getX()+area[0], this.getY()+area[1], area[2], area[3], false);
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	/**
	 * remove and clear detach the actor and drop its actions and listeners before Pool.free calls
	 * reset.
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
		checkArea = null;
		clipArea = null;
		anchor = 0;
		flag = -1;
		region = null;
		score = 0;
		isAddMagnetAction = false;
		isAddDouble = false;
		isAddZhuanHuan = false;
		isAddhuDie = false;
		isFlipX = false;
		isFlipY = false;
		setSize(0,0);
		setPosition(0,0);
		setRotation(0);
		setScale(1,1);
		setOrigin(0,0);
		setColor(1,1,1,1);
		setVisible(true);
		clear();
	}
}

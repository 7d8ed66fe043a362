/*
 * Base class for game screens, built around the shared static GStage. show() resets the stage's
 * clear color and listeners, attaches gesture and input listeners that forward each event to
 * overridable g* hooks, calls the subclass init(), and installs the back-key handler. render()
 * calls the subclass run() and then GStage.render(). hide() clears every stage layer, calls the
 * subclass dispose() and saves the time through MyData. Screen changes go through the
 * GDirectedGame set by setGameInstance, so that must happen before setScreen, setScreen2 or
 * isTransitionEnd is used.
 */
package com.mivomex.gdxgame.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.charging.GMessage;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.transitions.GTransition;
import com.mivomex.gdxgame.core.transitions.GTransitionFade;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.uiGroup.QuitGame;

/**
 * 游戏画面基本类:通过使用Screen接口类，可以将不同的游戏画面状态管理起来;
 * 可以为单独的游戏画面设定相关的按键或则虚拟按钮相关的内容；
 */
public abstract class GScreen implements Screen {

	public int backNum;
	public GDirectedGame game;
	/**
	 * Starts as opaque black and is applied only in show(), so a setColor call made after show()
	 * takes effect the next time the screen is shown.
	 */
	private Color color = new Color(0, 0, 0, 1);// 默认底色;

	public void setColor(Color color) {
		this.color = color;
	}

	public static int viewportW;
	public static int viewportH;
	/**
	 * Only gates console output from debugPaint; it changes no other behaviour.
	 */
	public boolean isDebug = false;//输出控制台信息;

	/**
	 * 设置游戏实例
	 */
	protected void setGameInstance(GDirectedGame game) {
		this.game = game;
	}

	// 当前画面渐变完成;是否可以加载下一个画面；
	public boolean isTransitionEnd() {
		return game.isTransitionEnd();
	}

	/**
	 * 画面的跳转(跳转画面)
	 */
	public void setScreen(GScreen nextScreen, GTransition transition) {
		// Only this overload resets the purchase result to -1 before switching; setScreen(GScreen)
		// and setScreen2 leave it as it is.
		GMessage.isBuyIDSuccess=-1;
		game.setScreen(nextScreen, transition);
	}
	
	

	public void setScreen(GScreen nextScreen) {//带有渐变动画的过度;
		// Builds a new fade transition with argument 0.2f on every call, rather than sharing one
		// instance between calls.
		GTransition transition = GTransitionFade.init(0.2f);
		game.setScreen(nextScreen, transition);
	}

	// 不带有动画的过渡;？
	public void setScreen2(GScreen nextScreen) {
		game.setScreen(nextScreen);
	}

	abstract public void run();

	@Override
	public void render(float delta) {
		// run() comes before drawing, so state changed in run() shows up in the same frame.
		run();//为方便绘制，一般会把绘制代码写在run中
		GStage.render();
	}

	public void debugPaint(String msg) {
		if (isDebug) {
			System.out.println(msg);
		}
	}

	@Override
	public void resize(int width, int height) {
		GStage.setViewport(width, height);
	}

	@Override
	public void show() {
		GStage.setClearColor(color);
		// Clearing first drops the listeners of the previous screen, so they do not fire on this
		// one; the new listeners, init() and the back handler are then added in that order.
		GStage.clearListeners();
		initGestureProcessor();
		initInputProcessor();
		init();
		addBackListener();
	}

	// 画面切换时执行的方法
	@Override
	public void hide() {
		// Layers are cleared before dispose(), so no actor of this screen is drawn once its
		// resources are released; the time is saved on every screen change.
		GStage.clearAllLayers();
		dispose();
		MyData.saveTime();
	}

	abstract public void init();

	// 暂停时执行的方法
	@Override
	public void pause() {

	}

	// 恢复时执行的方法
	@Override
	public void resume() {

	}

	private void initGestureProcessor() /* 事件接口 */{

		// As a capture listener it sees gestures on the way down, before the listeners of the
		// touched actor. Only gLongPress's result is passed back; the boolean results of the other
		// gesture hooks are dropped.
		GStage.getStageUI().addCaptureListener(new ActorGestureListener() {
			// 手势滑动
			@Override
			public void fling(InputEvent event, float velocityX,
					float velocityY, int button) {
				gFling(velocityX, velocityY, button);
			}

			// 长按屏幕
			@Override
			public boolean longPress(Actor actor, float x, float y) {
				return gLongPress(x, y);
			}

			// 平移操作
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				gPan(x, y, deltaX, deltaY);
			}

			// 控制大小图片
			@Override
			public void pinch(InputEvent event, Vector2 initialPointer1,
					Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
				gPinch(initialPointer1, initialPointer2, pointer1, pointer2);
			}

			// 轻击
			@Override
			public void tap(InputEvent event, float x, float y, int count,
					int button) {
				gTap(x, y, count, button);
			}

			// 控制大小图片
			@Override
			public void zoom(InputEvent event, float initialDistance,
					float distance) {
				gZoom(initialDistance, distance);
			}

		});
	}

	/** 初始化键盘Y DOWN UP鼠标 **/
	private void initInputProcessor() {
		// The scene2d InputListener contract applies: touchDragged and touchUp reach this listener
		// for a pointer only if touchDown returned true. gTouchDown returns false by default, so a
		// subclass that wants drag or release events must override it to return true.
		GStage.getStageUI().addListener(new InputListener() {
			// 获取键盘按下事件
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				return gKeyDown(keycode);
			}

			@Override
			public boolean keyTyped(InputEvent event, char character) {
				return gKeyTyped(character);
			}

			@Override
			public boolean keyUp(InputEvent event, int keycode) {
				return gKeyUp(keycode);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Coordinates are cut to int, so 10.7 becomes 10.
				return gTouchDown((int) x, (int) y, pointer, button);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				// gTouchDragged's boolean result is ignored here.
				gTouchDragged((int) x, (int) y, pointer);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				gTouchUp((int) x, (int) y, pointer, button);
			}

			/** 鼠标移动的时候该方法被触发 **/
			@Override
			public boolean mouseMoved(InputEvent event, float x, float y) {
				return gMouseMoved(event, x, y);
			}

			@Override
			public void enter(InputEvent event, float x, float y, int pointer,
					Actor fromActor) {
				gEnter(event, x, y, pointer, fromActor);
			}

			@Override
			public void exit(InputEvent event, float x, float y, int pointer,
					Actor toActor) {
				gExit(event, x, y, pointer, toActor);
			}

			@Override
			public boolean scrolled(InputEvent event, float x, float y,
					float amountX, float amountY) {
				// Only the vertical amount is forwarded, and the int cast truncates it, so 0.5
				// becomes 0 and -1.5 becomes -1; horizontal scrolling never reaches gScrolled.
				return gScrolled(event, x, y, (int) amountY);
			}

		});
	}

	/** 判断是否按下输入(手机触摸屏/鼠标左键) **/
	public boolean isTouched() {
		return Gdx.input.isTouched();
	}

	public boolean isTouched(int pointer) {
		return Gdx.input.isTouched(pointer);
	}

	public int getX(int pointer) {
		// Raw screen coordinates from Gdx.input, with y measured from the top edge, unlike the
		// stage coordinates the listener hooks receive.
		return Gdx.input.getX(pointer);
	}

	public int getY(int pointer) {
		return Gdx.input.getY(pointer);
	}

	/** 判断鼠标左键(手机触摸屏)当前是否被按下(一次) **/
	public boolean isJustTouched() {
		// True only in the frame in which a touch starts, unlike isTouched, which stays true while
		// the touch is held.
		return Gdx.input.justTouched();
	}

	/** 获取游戏中鼠标的X位置屏幕坐标 **/
	public int getX() {
		return Gdx.input.getX();
	}

	/** 获取游戏中鼠标的Y位置屏幕坐标 **/
	public int getY() {
		return Gdx.input.getY();
	}

	/** 判断指定的键是否被按下 **/
	public static boolean isKeyPressed(int keycode) {
		return Gdx.input.isKeyPressed(keycode);
	}

	/**
	 * 按键盘
	 */
	public boolean gKeyDown(int keycode) {
		return false;
	}

	/**
	 * 释放键盘
	 */
	public boolean gKeyUp(int keycode) {
		return false;
	}

	/**
	 * 按下键盘
	 */
	public boolean gKeyTyped(char character) {
		return false;
	}

	/**
	 * 按 任意键
	 */
	public boolean gTouchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	/**
	 * 释放 任意键
	 */
	public boolean gTouchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	/**
	 * 任意键 拖拽
	 */
	public boolean gTouchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	/**
	 * 鼠标移动
	 */
	public boolean gMouseMoved(InputEvent event, float x, float y) {
		return false;
	}

	/**
	 * 进入
	 */
	public void gEnter(InputEvent event, float x, float y, int pointer,
			Actor fromActor) {

	}

	/**
	 * 离开
	 */
	public void gExit(InputEvent event, float x, float y, int pointer,
			Actor toActor) {

	}

	/**
	 * 滚动
	 */
	public boolean gScrolled(InputEvent event, float x, float y, int amount) {
		return false;
	}

	// 手势滑动
	public boolean gFling(float velocityX, float velocityY, int button) {
		debugPaint("fling 翻页动作 .............");
		return false;
	}

	// 长按屏幕
	public boolean gLongPress(float x, float y) {
		debugPaint("longPress 长按 .............");
		return false;
	}

	// 平移操作
	public boolean gPan(float x, float y, float deltaX, float deltaY) {
		debugPaint("pan 划屏动作.............");
		return false;
	}

	// 手指捏动作
	public boolean gPinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		debugPaint("pan 手指捏的动作.............");
		return false;
	}

	// 轻击
	public boolean gTap(float x, float y, int count, int button) {
		debugPaint("tap 快速点击动作............." + count);
		return false;
	}

	// 控制大小图片
	public boolean gZoom(float initialDistance, float distance) {
		debugPaint("zoom.............");
		return false;
	}

	// 退出动作
	public void exitAction() {

	}

	public void addBackListener() {
		// Passes an empty custom-key array, so runCustomKey has no keys bound here. The handler is
		// replaced each time show() runs.
		GDevice.setDeviceKeyListener(new int[] {}, new GDevice.GDeviceKeyListener(true,
				false) {
			@Override
			public void runBackKey() {
				// While a game is playing, the back key triggers the info check and the exitAction
				// hook, which is empty unless a subclass overrides it. Otherwise it either exits
				// through payInter or adds a QuitGame dialog to the top UI layer, depending on
				// GameSpecial.isExit.
				if(GameSpecial.isExit && PlayData.isPlaying==false){
					GMain.payInter.exit();	
				}else if(PlayData.isPlaying==true){
					GMain.payInter.chcekinfo();
					GScreen.this.exitAction();
				}else if(GameSpecial.isExit){
					GMain.payInter.exit();
				}else{
					GStage.addToUILayer(GUILayer.top, new QuitGame());
				}
			}

			@Override
			public void runMenuKey() {
			}

			@Override
			public void runCustomKey(int key) {
			}
		});
	}

	/**
	 * Called from hide() after the layers are cleared, so each subclass releases its own resources
	 * on every screen change.
	 */
	@Override
	public abstract void dispose();//必须实现释放资源的方法;定义抽象方法，在后面需要被子类重写掉

}

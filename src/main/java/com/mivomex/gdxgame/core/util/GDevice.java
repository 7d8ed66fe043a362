/*
 * A static setup call records which system keys to catch and adds a keyDown listener to the UI
 * stage root. That listener routes back, menu and custom keys to a GDeviceKeyListener's callbacks.
 * Each call adds another listener and does not remove the earlier ones.
 */
package com.mivomex.gdxgame.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * The device keys: hands Android's back and menu keys, and the given custom keys, to a
 * GDeviceKeyListener through the UI stage (so GStage.clearListeners removes it).
 */
public class GDevice {

	/** Told of the device keys; back and menu are caught from the system only when asked. */
	public static abstract class GDeviceKeyListener {
		private final boolean backKey;
		private final boolean menuKey;

		public GDeviceKeyListener(boolean backKey, boolean menuKey) {
			this.backKey = backKey;
			this.menuKey = menuKey;
		}

		public abstract void runBackKey();

		public abstract void runMenuKey();

		public abstract void runCustomKey(int key);
	}

	public static void setDeviceKeyListener(final int[] customKeys, final GDeviceKeyListener listener) {
		// setCatchKey stops the system acting on a key, such as back leaving the app, and only for
		// the keys the listener asks for.
		Gdx.input.setCatchKey(Keys.BACK, listener.backKey);
		Gdx.input.setCatchKey(Keys.MENU, listener.menuKey);
		GStage.getStageUI().addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				// Back and menu are handled here only when they are caught; an uncaught back key
				// can still match in customKeys below.
				if (keycode == Keys.BACK && listener.backKey) {
					listener.runBackKey();
					return true;
				}
				if (keycode == Keys.MENU && listener.menuKey) {
					listener.runMenuKey();
					return true;
				}
				// customKeys must not be null; the first match is reported and ends the event.
				for (int key : customKeys) {
					if (key == keycode) {
						listener.runCustomKey(key);
						return true;
					}
				}
				// Returning false lets the input multiplexer pass the key on to the game stage.
				return false;
			}
		});
	}
}

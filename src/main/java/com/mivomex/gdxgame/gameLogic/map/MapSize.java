/*
 * Drives both cameras' zoom by hand: the set methods write zoom and position at once, and the size
 * actions, run on an actor each frame, step the zoom at a speed kept in a shared static field.
 * initTS (initUITS) must be called with the target size just before adding the matching action,
 * because the action reads that speed; two actions of one kind running together share one speed.
 */
package com.mivomex.gdxgame.gameLogic.map;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.mivomex.gdxgame.core.util.GStage;

/**
 * Zoom of the game camera (map size markers) and of the UI camera (box opening). A size is the
 * height the camera shows, so the zoom is size / 720: 720 is no zoom, 563 the run's 0.78194445.
 * The game camera keeps the lower left corner (0, 720) in place, so the floor stays at the bottom
 * edge; the UI camera keeps its centre. A change takes TIME (UITIME) seconds.
 */
public class MapSize {
	private static final float TIME = 0.4f, UITIME = 0.3f;
	private static float gameZoom = 1, uiZoom = 1;
	/** Zoom change per second of the running size actions. */
	private static float speedTS, speedUITS;

	public static void setGameZoom(float zoom) {
		gameZoom = zoom;
		OrthographicCamera camera = GStage.getCamera();
		camera.zoom = zoom;
		// The view spans 1280 * zoom by 720 * zoom around the position, so the left edge stays at
		// x 0 and the edge at y 720 stays put. At 0.78194445: position (500.4, 438.5), edges at x
		// 0 and 1000.9, y 157 and 720.
		camera.position.set(640 * zoom, 720 - 360 * zoom, 0);
	}

	private static void setUIZoom(float zoom) {
		uiZoom = zoom;
		OrthographicCamera camera = (OrthographicCamera) GStage.getStageUI().getCamera();
		camera.zoom = zoom;
		camera.position.set(640, 360, 0);
	}

	/** Sets the speed that takes the game zoom from its present value to size / 720 in TIME. */
	public static void initTS(float size) {
		// Example: from zoom 1 to size 563, (0.78194445 - 1) / 0.4 gives about -0.545 per second.
		speedTS = (size / 720 - gameZoom) / TIME;
	}

	/** Moves the game zoom toward size / 720 at the speed initTS set, and ends there. */
	public static Action getSizeAction(final float size) {
		return new Action() {
			@Override
			public boolean act(float delta) {
				float to = size / 720, zoom = gameZoom + speedTS * delta;
				// The sign of the speed tells which way the target lies; the step that reaches or
				// passes it sets the zoom exactly to the target and returns true, which ends the
				// action. A zero speed ends on the first frame.
				boolean end = speedTS >= 0 ? zoom >= to : zoom <= to;
				setGameZoom(end ? to : zoom);
				return end;
			}
		};
	}

	/** Sets the speed that takes the UI zoom from its present value to size / 720 in UITIME. */
	public static void initUITS(float size) {
		speedUITS = (size / 720 - uiZoom) / UITIME;
	}

	/** Moves the UI zoom toward size / 720 at the speed initUITS set, and ends there. */
	public static Action getUISizeAction2(final float size) {
		return new Action() {
			@Override
			public boolean act(float delta) {
				float to = size / 720, zoom = uiZoom + speedUITS * delta;
				boolean end = speedUITS >= 0 ? zoom >= to : zoom <= to;
				setUIZoom(end ? to : zoom);
				return end;
			}
		};
	}

	/** Both cameras back to no zoom. */
	public static void resetZ() {
		setGameZoom(1);
		setUIZoom(1);
	}
}

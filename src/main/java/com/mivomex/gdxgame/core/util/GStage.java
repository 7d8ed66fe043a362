/*
 * Holds the static game and UI stages and their layer groups, which init makes once and every
 * screen shares. render runs once a frame: it reads the frame time, runs and prunes the update
 * services, clears to clearColor, acts both stages, then draws the game stage and the UI stage,
 * each through its own viewport. clearAllLayers and clearListeners undo what a screen put on the
 * stages. The layer accessors pick a layer by enum ordinal, so init must run before any of them.
 */
package com.mivomex.gdxgame.core.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * The stage pair that all screens share, in a fixed logical size stretched to the window: the game
 * stage (whose camera can zoom) drawn under the UI stage, each made of layers (GGameLayer,
 * GUILayer), with y running down. It also runs the registered update services once a frame.
 */
public class GStage {
	private static Stage stageGame;
	private static Stage stageUI;
	/**
	 * Index i holds the layer of the enum value whose ordinal is i.
	 */
	private static GLayerGroup[] gameLayers;
	private static GLayerGroup[] uiLayers;
	private static final Color clearColor = new Color(0, 0, 0, 1);
	/**
	 * Set at the start of render, so getDelta returns the current frame's time for the rest of
	 * that frame.
	 */
	private static float delta;
	/**
	 * A LinkedHashMap runs services in the order their names were first added; replacing a name
	 * keeps its place.
	 */
	private static final Map<String, GUpdateService> services = new LinkedHashMap<String, GUpdateService>();

	/** Run once a frame with the frame time; returning true removes it. */
	public interface GUpdateService {
		boolean update(float delta);
	}

	/** A layer: a group whose actors stop acting while it is paused. */
	public static class GLayerGroup extends Group {
		private boolean pause;

		public void setPause(boolean pause) {
			this.pause = pause;
		}

		@Override
		public void act(float delta) {
			// Skipping act freezes the actions and animations of every child, while the layer
			// still draws and takes input.
			if (!pause) {
				super.act(delta);
			}
		}
	}

	/** Makes both stages in the given logical size; input goes to the UI stage first. */
	public static void init(int width, int height) {
		// Both stages share one SpriteBatch and draw one after the other in render.
		Batch batch = new SpriteBatch();
		stageGame = new Stage(new StretchViewport(width, height, yDown(width, height)), batch);
		stageUI = new Stage(new StretchViewport(width, height, yDown(width, height)), batch);
		gameLayers = addLayers(stageGame, GGameLayer.values().length);
		uiLayers = addLayers(stageUI, GUILayer.values().length);
		// The multiplexer offers each event to the UI stage first, and passes it to the game stage
		// only when the UI stage leaves it unhandled.
		Gdx.input.setInputProcessor(new InputMultiplexer(stageUI, stageGame));
	}

	/** The game works with y running down the screen, from 0 at the top to height at the bottom. */
	private static OrthographicCamera yDown(int width, int height) {
		OrthographicCamera camera = new OrthographicCamera();
		// With yDown true, a 1280x720 camera maps y 0 to the top edge and y 720 to the bottom.
		camera.setToOrtho(true, width, height);
		return camera;
	}

	private static GLayerGroup[] addLayers(Stage stage, int count) {
		GLayerGroup[] layers = new GLayerGroup[count];
		for (int i = 0; i < count; i++) {
			layers[i] = new GLayerGroup();
			// childrenOnly means the layer group itself takes no hits while its actors still can.
			layers[i].setTouchable(Touchable.childrenOnly);
			stage.addActor(layers[i]);
		}
		return layers;
	}

	/** Runs the update services, then acts and draws the game stage and the UI stage over it. */
	public static void render() {
		delta = Gdx.graphics.getDeltaTime();
		for (Iterator<GUpdateService> it = services.values().iterator(); it.hasNext();) {
			if (it.next().update(delta)) {
				// Removing through the iterator lets a finished service leave during the loop.
				it.remove();
			}
		}
		Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Both stages act before either draws, so the UI drawn this frame reflects this frame's
		// game state.
		stageGame.act(delta);
		stageUI.act(delta);
		// Each viewport is applied right before its own stage draws, so each stage renders with
		// its own GL viewport.
		stageGame.getViewport().apply();
		stageGame.draw();
		stageUI.getViewport().apply();
		stageUI.draw();
	}

	public static void setViewport(int width, int height) {
		// centerCamera true also moves both cameras back to the middle of the logical area,
		// undoing any pan of the game camera.
		stageGame.getViewport().update(width, height, true);
		stageUI.getViewport().update(width, height, true);
	}

	public static void setClearColor(Color color) {
		clearColor.set(color);
	}

	/** Removes the listeners a screen put on the stages. */
	public static void clearListeners() {
		// Only listeners on the roots are removed; listeners on actors inside the layers stay with
		// those actors.
		stageUI.getRoot().clearListeners();
		stageGame.getRoot().clearListeners();
	}

	/** Empties every layer of both stages. */
	public static void clearAllLayers() {
		for (GLayerGroup layer : gameLayers) {
			clearLayer(layer);
		}
		for (GLayerGroup layer : uiLayers) {
			clearLayer(layer);
		}
	}

	/** Takes each actor off through its own remove(), so one that resets state there (QuitGame) does so. */
	private static void clearLayer(GLayerGroup layer) {
		while (layer.hasChildren()) {
			// Removes from the end, so the remaining children keep their indices; each removal
			// goes through the actor's own remove().
			layer.getChildren().peek().remove();
		}
		// clear then also drops the layer's own actions and listeners.
		layer.clear();
	}

	/** Adds a service under a name; one added under the same name replaces it. */
	public static void registerUpdateService(String name, GUpdateService service) {
		// Because of the LinkedHashMap, a replaced service keeps the run position of the one it
		// replaces.
		services.put(name, service);
	}

	public static Stage getStageUI() {
		return stageUI;
	}

	public static Stage getStageGame() {
		return stageGame;
	}

	/** The game stage's camera. */
	public static OrthographicCamera getCamera() {
		// The cast holds because yDown gives the game stage an OrthographicCamera; zoom or
		// position set on it moves only the game stage.
		return (OrthographicCamera) stageGame.getCamera();
	}

	/** The time of the current frame, in seconds. */
	public static float getDelta() {
		return delta;
	}

	public static void addToUILayer(GUILayer layer, Actor actor) {
		// The layer is picked by ordinal: GUILayer.top is index 5 of uiLayers.
		uiLayers[layer.ordinal()].addActor(actor);
	}

	public static void addToGameLayer(GGameLayer layer, Actor actor) {
		gameLayers[layer.ordinal()].addActor(actor);
	}

	public static GLayerGroup getUILayer(GUILayer layer) {
		return uiLayers[layer.ordinal()];
	}

	public static GLayerGroup getGameLayer(GGameLayer layer) {
		return gameLayers[layer.ordinal()];
	}
}

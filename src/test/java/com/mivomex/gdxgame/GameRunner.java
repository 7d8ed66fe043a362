/*
 * Boots one shared GMain on a daemon thread with the desktop launcher's configuration and lets
 * JUnit threads act on it. Everything that touches the scene or game state goes through call or
 * run: they post to the libGDX render thread and block for the result. waitFor polls a condition
 * the same way every 50 ms until a deadline. start records each screen type passed to setScreen in
 * shown and clears a test preferences folder before launch. Later calls to start return the same
 * game, so tests share its state and reset what they need through freshPlayer or their own setup.
 * The find, tap, touch and key helpers must themselves run on the render thread.
 */
package com.mivomex.gdxgame;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mivomex.gdxgame.core.charging.GMessage;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.record.AdRecord;
import com.mivomex.gdxgame.gameLogic.data.record.MyGameData;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwMain;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiScreen.ZhongGao;
import com.mivomex.gdxgame.desktop.DesktopLauncher;
import com.sg.brironor.miad.platform.TalkData;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.fail;

/**
 * Test helper: starts the game once per test run as the desktop launcher does, in a real window
 * (under Xvfb), and runs test code on its render thread.
 */
public final class GameRunner {
	/** The saved records of the test run, kept apart from a player's own and emptied at each start. */
	private static final String PREFS = new File(System.getProperty("test.prefs", "target/test-prefs")).getAbsolutePath() + "/";
	/**
	 * Set once by start and never replaced; every helper reads the current screen from it.
	 */
	private static GMain game;
	/** The type of each screen that the game has shown, in order. */
	public static final List<Class<?>> shown = new CopyOnWriteArrayList<Class<?>>();

	/**
	 * Synchronized so two callers cannot launch two windows. The first caller launches the game
	 * and blocks up to 120 s until create has run; later callers return at once.
	 */
	public static synchronized GMain start() {
		if (game != null) {
			return game;
		}
		// Emptied before the window exists, so the first create reads no saved records.
		deleteDir(new File(PREFS));
		// The static interfaces are set before GMain is built, so they are already in place when
		// create runs on the render thread.
		GMain.payInter = new DesktopLauncher.DesktopPay();
		GMain.tkInterface = new TalkData();
		final CountDownLatch created = new CountDownLatch(1);
		game = new GMain() {
			@Override
			public void create() {
				super.create();
				// Counted down after super.create, so start returns only once the game's own setup
				// has finished.
				created.countDown();
			}

			@Override
			public void setScreen(Screen screen) {
				// Recorded before the switch, so the list holds the type even if the screen's show
				// throws.
				shown.add(screen.getClass());
				super.setScreen(screen);
			}
		};
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				Lwjgl3ApplicationConfiguration config = DesktopLauncher.configuration();
				config.setPreferencesConfig(PREFS, Files.FileType.Absolute);
				// The Lwjgl3Application constructor runs the main loop and returns only when the
				// window closes, hence its own thread. Making that thread a daemon lets the JVM
				// exit after the tests.
				new Lwjgl3Application(game, config);
			}
		}, "game");
		thread.setDaemon(true);
		thread.start();
		try {
			if (!created.await(120, TimeUnit.SECONDS)) {
				fail("the game did not start");
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		return game;
	}

	/**
	 * Depth-first, so a folder's children go before the folder, since File.delete removes only
	 * empty folders; failed deletes are ignored.
	 */
	private static void deleteDir(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				deleteDir(file);
			}
		}
		dir.delete();
	}

	/** The game, past its boot splash. */
	public static GMain booted() {
		start();
		waitFor("the boot", 60, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The boot counts as done once some screen other than the ZhongGao splash is set;
				// the null check covers the time before create sets one.
				return game.getScreen() != null && !(game.getScreen() instanceof ZhongGao);
			}
		});
		return game;
	}

	/**
	 * The game past its boot with a new player on the hub: past the tutorial, the sign-in and New-Year
	 * popups, with the activity mode and home open.
	 */
	public static GMain freshPlayer() {
		booted();
		run(new Runnable() {
			@Override
			public void run() {
				// a screen an earlier test left running (a box still opening) must not pay into this player
				game.setScreen(new HlwMain());
				GMessage.isBuyIDSuccess = -1;
				// New record objects replace the old ones; teach, hdmsdata and jiaYuanRecord are
				// kept, and only flags on them are set.
				MyData.gameData = new MyGameData();
				MyData.adRecord = new AdRecord();
				MyData.teach.setTeachOver();
				PlayData.isFXB = false;
				MyData.hdmsdata.setTeachFXBOpen(true);
				MyData.jiaYuanRecord.setJiayuanOpen(true);
				MyData.gameData.setTakeSignInReward(true);
				MyData.gameData.setGetXinChunGift(true);
			}
		});
		return game;
	}

	/** Runs the call on the render thread and returns its result. */
	public static <T> T call(final Callable<T> call) {
		// The result and any error cross threads through atomic references, and the latch is
		// counted down only after they are set.
		final AtomicReference<T> result = new AtomicReference<T>();
		final AtomicReference<Throwable> error = new AtomicReference<Throwable>();
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					result.set(call.call());
				} catch (Throwable e) {
					error.set(e);
				}
				done.countDown();
			}
		});
		try {
			// The 60 s limit turns a stalled render loop into a test failure instead of a hang.
			if (!done.await(60, TimeUnit.SECONDS)) {
				fail("the render thread did not answer");
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		if (error.get() != null) {
			throw new AssertionError(error.get());
		}
		// This is null when the callable returned null, as run's wrapper always does.
		return result.get();
	}

	public static void run(final Runnable run) {
		call(new Callable<Object>() {
			@Override
			public Object call() {
				run.run();
				return null;
			}
		});
	}

	/** Waits, frame by frame, until the condition holds on the render thread. */
	public static void waitFor(String what, float seconds, Callable<Boolean> condition) {
		// Each poll is a full render-thread round trip, and the condition runs there, so a
		// condition may also act on the scene, as some callers' conditions tap.
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (System.currentTimeMillis() < end) {
			if (call(condition)) {
				return;
			}
			// With a 50 ms pause between polls, a 3 s wait makes at most 60 checks.
			sleep(50);
		}
		fail("timed out waiting for " + what);
	}

	public static void waitForScreen(final Class<? extends Screen> type, float seconds) {
		waitFor(type.getSimpleName(), seconds, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return type.isInstance(game.getScreen());
			}
		});
	}

	/** Waits until the game has drawn that many more frames: game time, whatever the machine's speed. */
	public static void frames(int count) {
		final long end = call(new Callable<Long>() {
			@Override
			public Long call() {
				// The frame id is read on the render thread, so the target counts from the current
				// frame: at id 500 with count 24, the wait ends at id 524.
				return Gdx.graphics.getFrameId() + count;
			}
		});
		waitFor(count + " frames", 60, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return Gdx.graphics.getFrameId() >= end;
			}
		});
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** The first actor of the type on either stage (call on the render thread), or null. */
	public static <T extends Actor> T find(Class<T> type) {
		// The UI stage is searched first, so a match there wins over one on the game stage.
		for (Stage stage : new Stage[] {GStage.getStageUI(), GStage.getStageGame()}) {
			T found = find(stage.getRoot(), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Depth-first in child order: a child that matches is returned before its own children are
	 * looked at.
	 */
	private static <T extends Actor> T find(Group group, Class<T> type) {
		for (Actor child : group.getChildren()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Group) {
				T found = find((Group) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The actor of that name on either stage (call on the render thread), or null. */
	public static Actor named(String name) {
		Actor actor = GStage.getStageUI().getRoot().findActor(name);
		// findActor searches each root by name; the UI stage again takes precedence.
		return actor != null ? actor : GStage.getStageGame().getRoot().findActor(name);
	}

	/** Shows the screen as the game's screens do, and lets it settle (its popups grow in). */
	public static void show(final Screen screen) {
		run(new Runnable() {
			@Override
			public void run() {
				game.setScreen(screen);
			}
		});
		// Waits for the type, then 24 more frames, so the screen's opening actions have played
		// before the test touches it.
		waitForScreen(screen.getClass(), 10);
		frames(24);
	}

	/** On the box screen: taps the box open, waits for its rewards (and the close catcher over them) and taps them away. */
	public static void openBox() {
		run(new Runnable() {
			@Override
			public void run() {
				// Both children are picked by exact float width, so only actors exactly 2560 or
				// 1780 wide match.
				tap(boxChild(2560));
			}
		});
		waitFor("the rewards", 15, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The 1780-wide child exists only once the rewards are up, so its presence is the
				// signal to tap it away.
				return boxChild(1780) != null;
			}
		});
		run(new Runnable() {
			@Override
			public void run() {
				tap(boxChild(1780));
			}
		});
	}

	/** The box screen's child of that width (2560: the box's tap area; 1780: the close catcher), or null (render thread). */
	public static Actor boxChild(float width) {
		// find returns null when no OpenBoxGroup is on a stage, and this line then throws, so call
		// boxChild only while the box screen is showing.
		for (Actor a : find(OpenBoxGroup.class).getChildren()) {
			if (a.getWidth() == width) return a;
		}
		return null;
	}

	/** Waits for the hint (MyHit.hint) that shows the text, as a payment's answer or a refusal shows it. */
	public static void hinted(final String text) {
		waitFor("the hint " + text, 5, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// A hint is a group on the most layer whose second child is a Label with exactly
				// that text. The size check skips one-child groups before get(1) is reached.
				for (Actor hint : GStage.getUILayer(GUILayer.most).getChildren()) {
					if (hint instanceof Group && ((Group) hint).getChildren().size > 1
							&& ((Group) hint).getChildren().get(1) instanceof Label
							&& ((Label) ((Group) hint).getChildren().get(1)).textEquals(text)) {
						return true;
					}
				}
				return false;
			}
		});
	}

	/** Waits until a panel of the type shows the named button, wholly (itself and its groups visible and faded in), and taps it. */
	public static void tapWhenShown(final Class<? extends Group> panel, final String name) {
		// The tap happens inside the condition, so it fires in the same frame in which the button
		// was found fully shown.
		waitFor(name + " on " + panel.getSimpleName(), 10, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (Stage stage : new Stage[] {GStage.getStageUI(), GStage.getStageGame()}) {
					Actor button = shown(stage.getRoot(), panel, name, false);
					if (button != null) {
						tap(button);
						return true;
					}
				}
				return false;
			}
		});
	}

	/** The named actor, shown wholly, inside a panel of the type within the group (inPanel: the group is in one). */
	private static Actor shown(Group group, Class<? extends Group> panel, String name, boolean inPanel) {
		for (Actor child : group.getChildren()) {
			// Hidden or still-fading actors are skipped along with all their children, so a button
			// inside a fading panel is not found.
			if (!child.isVisible() || child.getColor().a < 1) {
				continue;
			}
			// Names count only inside a panel of the type, so a button with the same name
			// elsewhere is never returned.
			if (inPanel && name.equals(child.getName())) {
				return child;
			}
			// inPanel turns true at the first panel on the path and stays true for every actor
			// below it.
			Actor found = child instanceof Group ? shown((Group) child, panel, name, inPanel || panel.isInstance(child)) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the named button at the stage point as soon as it is there (popups grow in). */
	public static void press(final String name, final float x, final float y) {
		waitFor(name, 5, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// hit with touchable set to true returns what a finger would reach there, so an
				// overlay in front delays the tap until it goes.
				Actor actor = GStage.getStageUI().hit(x, y, true);
				if (actor == null || !name.equals(actor.getName())) {
					return false;
				}
				// touch goes through the input processor, so the button's listeners run as they
				// would for a real press.
				touch(x, y);
				return true;
			}
		});
	}

	/** The actor of that name in the group whose middle lies within 40 of the stage point, or null (render thread). */
	public static Actor at(Group group, String name, float x, float y) {
		for (Actor a : group.getChildren()) {
			// Every actor's middle is tested, named or not, by straight-line distance. A middle at
			// (300, 200) matches the point (320, 230), 36 away, but not (340, 200), exactly 40
			// away.
			Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
			if (name.equals(a.getName()) && p.dst(x, y) < 40) return a;
			Actor found = a instanceof Group ? at((Group) a, name, x, y) : null;
			if (found != null) return found;
		}
		return null;
	}

	/** A finger tap at the stage point, through the game's input (a direct fire would keep the touch focus). */
	public static void tapAt(final float x, final float y) {
		run(new Runnable() {
			@Override
			public void run() {
				touch(x, y);
			}
		});
	}

	/** The same tap, on the render thread. */
	public static void touch(float x, float y) {
		Gdx.input.getInputProcessor().touchDown((int) x, (int) y, 0, 0);
		Gdx.input.getInputProcessor().touchUp((int) x, (int) y, 0, 0);
	}

	/** A key press and release, as the keyboard gives it (call on the render thread). */
	public static void key(int keycode) {
		// Sent to the UI stage only, not the game's input processor, so only that stage's
		// listeners see the key.
		GStage.getStageUI().keyDown(keycode);
		GStage.getStageUI().keyUp(keycode);
	}

	/** A tap on the middle of the actor, as the player's finger gives it (call on the render thread). */
	public static void tap(Actor actor) {
		// The actor's middle is mapped to stage coordinates because listeners read the event's
		// stage x and y.
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStage(actor.getStage());
			event.setStageX(p.x);
			event.setStageY(p.y);
			// With touch focus off, the stage adds no focus entry for this actor from these
			// events.
			event.setTouchFocus(false);
			// Down and up are fired in one call, so a click listener sees the whole click with no
			// frame in between.
			actor.fire(event);
		}
	}
}

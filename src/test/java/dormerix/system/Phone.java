package dormerix.system;

import dormerix.core.Game;
import dormerix.menu.MainMenu;
import dormerix.ui.Scene;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import java.lang.reflect.Field;

/**
 * The game started in MicroEmulator's headless host, played as a player would: keys and
 * touches reach its canvas. Once started, the test steps the frames itself, 33 ms each
 * unless it says otherwise, so that every run plays the same.
 */
public final class Phone {
	public static final int LEFT_SOFT = -6;
	public static final int RIGHT_SOFT = -7;
	public static final int UP = -1;
	public static final int DOWN = -2;
	public static final int FIRE = -5;
	public static GameApplication app;

	/** Starts the game, its own frame loop running. */
	public static GameApplication start() {
		Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", GameApplication.class.getName()});
		// Polls every 50 ms, at most 100 times (about 5 s), until both the application and its
		// first scene exist; it returns after that even if they don't.
		for (int i = 0; i < 100 && (Application.instance == null || Scene.getInstance() == null); i++)
			sleep(50);
		app = (GameApplication) Application.instance;
		return app;
	}

	/** Starts the game and ends its frame loop: from here the test steps the frames. */
	public static GameApplication startStepped() {
		start();
		// Eight spare slots, because activeCount is only an estimate and enumerate silently drops
		// threads that don't fit.
		Thread[] threads = new Thread[Thread.activeCount() + 8];
		for (int i = Thread.enumerate(threads) - 1; i >= 0; i--) {
			// Keeps interrupting the "frames" thread until it has ended, so no frame runs
			// alongside the test's own.
			while (threads[i].getName().equals("frames") && threads[i].isAlive()) {
				threads[i].interrupt();
				sleep(50);
			}
		}
		return app;
	}

	/** From the start to the main menu: language, sound, logos, splash. */
	public static void bootToMainMenu(int language, boolean sound) {
		for (int i = 0; i < language; i++)
			press(DOWN);
		press(FIRE);
		press(sound ? LEFT_SOFT : RIGHT_SOFT);
		press(FIRE);
		press(FIRE);
		until(MainMenu.class, 200);
	}

	public static void frames(int count) {
		for (int i = 0; i < count; i++)
			app.frame(33);
	}

	public static void frame(int elapsed) {
		app.frame(elapsed);
	}

	/** A key going down, or up: its game action is held in the key states as the device holds it. */
	public static void down(int key) {
		// The game action is recorded in the key states before keyPressed, so a key-state poll in
		// the next frame sees it held.
		MIDletBridge.getGameCanvasKeyAccess(app.canvas).recordKeyPressed(app.canvas, app.canvas.getGameAction(key));
		app.canvas.keyPressed(key);
		frames(1);
	}

	public static void up(int key) {
		MIDletBridge.getGameCanvasKeyAccess(app.canvas).recordKeyReleased(app.canvas, app.canvas.getGameAction(key));
		app.canvas.keyReleased(key);
		frames(1);
	}

	public static void press(int key) {
		down(key);
		up(key);
	}

	/** A finger going down on the screen, or up. */
	public static void touch(int x, int y, boolean down) {
		if (down)
			app.canvas.pointerPressed(x, y);
		else
			app.canvas.pointerReleased(x, y);
	}

	public static void tap(int x, int y) {
		touch(x, y, true);
		frames(1);
		touch(x, y, false);
		frames(1);
	}

	/** Steps frames until the scene on screen is of the type; fails after the count. */
	public static Scene until(Class type, int count) {
		for (int i = 0; i < count && !type.isInstance(Scene.getInstance()); i++)
			frames(1);
		if (!type.isInstance(Scene.getInstance()))
			throw new AssertionError("expected " + type.getName() + " on screen, found " + Scene.getInstance());
		return Scene.getInstance();
	}

	/** A field that the game keeps to itself. */
	public static Object field(Object owner, String name) {
		try {
			Class type = owner instanceof Class ? (Class) owner : owner.getClass();
			// Walks up the superclasses so fields declared in a parent are found; if none declares
			// it, getDeclaredField throws and the test fails.
			while (type.getSuperclass() != null && !hasField(type, name))
				type = type.getSuperclass();
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			// A Class as owner means a static field, read with no instance.
			return field.get(owner instanceof Class ? null : owner);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static boolean hasField(Class type, String name) {
		try {
			type.getDeclaredField(name);
			return true;
		} catch (NoSuchFieldException e) {
			return false;
		}
	}

	public static String text(String key) {
		return Game.texts.get(OptionsScreen.languageIndex, key);
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}

package dormerix.core;

import dormerix.engine.Logger;
import dormerix.gameplay.CareerData;
import dormerix.menu.MainMenu;
import dormerix.menu.SplashScreen;
import dormerix.platform.Callbacks;
import dormerix.system.Application;
import dormerix.system.Audio;
import dormerix.system.Constants;
import dormerix.system.GameApplication;
import dormerix.system.MainCanvas;
import dormerix.system.ResourceLoader;
import dormerix.ui.Scene;

import javax.microedition.lcdui.game.GameCanvas;

import java.io.IOException;
import java.io.InputStream;

/** What the whole game shares: the screen, texts, fonts, music, input, and the moves between its parts. */
public final class Game {
	public static final int leftSoftKey = -6;
	public static final int rightSoftKey = -7;
	public static int screenWidth;
	public static int screenHeight;
	public static Texts texts;
	public static GameFont font;
	public static GameFont largeFont;
	public static final Audio soundPlayer = new Audio();
	/** 3 in the menus, 4 in a round. */
	public static int state;
	public static boolean touchEnabled;
	public static boolean freeTrial;
	public static int fps;
	private static Callbacks levels;
	private static long frameTime;
	private static long secondStart;
	private static int framesInSecond;

	public static long getTime() {
		return System.currentTimeMillis();
	}

	public static GameFont getFont(int index) {
		return index == 1 ? largeFont : font;
	}

	/** The game's part that the start hands in: it loads and plays the rounds. */
	public static void setLevels(Callbacks callbacks) {
		levels = callbacks;
		Callbacks.enabled = true;
	}

	public static Callbacks levels() {
		return levels;
	}

	/** The milliseconds since the last frame (or resetTimer()); counts the frames a second. */
	public static int nextFrame() {
		long now = getTime();
		int elapsed = (int) (now - frameTime);
		frameTime = now;
		framesInSecond++;
		if (now - secondStart >= 1000) {
			fps = framesInSecond;
			framesInSecond = 0;
			secondStart = now;
		}
		return elapsed;
	}

	public static void resetTimer() {
		frameTime = getTime();
	}

	public static void enterMenu() {
		Scene.setCurrent(new SplashScreen());
	}

	/** A new main menu, with nothing under it. */
	public static void showMenu() {
		Scene.stack().removeAllElements();
		Scene.setCurrent(new MainMenu());
	}

	/** Loads the menus' images and finds the music. */
	public static void startLoading() {
		Constants.load();
		InputStream music = ResourceLoader.openStream("/mainmenu.mid");
		if (music == null)
			return;
		((GameApplication) Application.instance).musicLoaded = true;
		try {
			music.close();
		} catch (IOException e) {
			Logger.log(8, "Music could not be closed");
		}
	}

	public static boolean hasSavedProgress() {
		return CareerData.progress > 0 || CareerData.bestScore > 0;
	}

	public static void beginGameplay() {
		Callbacks.active = true;
	}

	/** The round is over: the career it changed is kept. */
	public static void leaveGameplay() {
		Callbacks.active = false;
		CareerData.saveCareer();
	}

	public static void applyState() {
		if (state == 3)
			showMenu();
	}

	public static void exitApp() {
		((GameApplication) Application.instance).exit();
	}

	/** The texts changed language; the screens read them anew as they draw. */
	public static void reloadTexts() {
	}

	/** The player touched the screen. */
	public static void registerInput() {
		touchEnabled = true;
	}

	public static void resetKeyStates() {
		((MainCanvas) Application.instance).getKeyStates();
	}

	public static boolean isUpKeyDown() {
		return (((MainCanvas) Application.instance).getKeyStates() & GameCanvas.UP_PRESSED) != 0;
	}

	public static boolean isDownKeyDown() {
		return (((MainCanvas) Application.instance).getKeyStates() & GameCanvas.DOWN_PRESSED) != 0;
	}
}

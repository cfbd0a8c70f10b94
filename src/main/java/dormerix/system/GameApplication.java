package dormerix.system;

import dormerix.core.Event;
import dormerix.core.Game;
import dormerix.core.GameFont;
import dormerix.core.PointerEvent;
import dormerix.core.Texts;
import dormerix.gameplay.AchievementPopup;
import dormerix.gameplay.CareerData;
import dormerix.gameplay.GameLoop;
import dormerix.graphics.Painter;
import dormerix.menu.DebugOverlay;
import dormerix.menu.LanguageMenu;
import dormerix.menu.SoundPrompt;
import dormerix.menu.TutorialScreen;
import dormerix.platform.Callbacks;
import dormerix.ui.Scene;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;

/**
 * The MIDlet that the phone starts: it builds the game, shows the language menu and runs
 * the frames, about 30 a second.
 */
public final class GameApplication extends MainCanvas implements Runnable {
	public boolean musicLoaded;
	private Thread loop;
	private volatile boolean running;
	/** The scene that the last key went down in: a release elsewhere is dropped. */
	private Scene keyScene;

	protected void startApp() {
		Display.getDisplay(this).setCurrent(canvas);
		// The phone calls startApp again on resume. Only the first call builds the game and starts
		// the frame thread; later calls just take the display back.
		if (loop != null)
			return;
		Game.screenWidth = canvas.getWidth();
		Game.screenHeight = canvas.getHeight();
		Game.font = new GameFont(Font.SIZE_MEDIUM, 0xffffff);
		Game.largeFont = new GameFont(Font.SIZE_LARGE, 0xffd040);
		Game.texts = Texts.load("/gameTexts.EEE", 0);
		Game.setLevels(new GameLoop());
		CareerData.loadCareer();
		Game.levels().init();
		Scene.setCurrent(new LanguageMenu());
		// Queued to follow the language menu once that one finishes.
		Scene.setNext(new SoundPrompt("TID_ENABLESOUND", "TID_YES|TID_NO", 0, "onOptionOff", 0, 0));
		running = true;
		loop = new Thread(this, "frames");
		loop.start();
	}

	/** The phone takes the screen: a round pauses. */
	protected void pauseApp() {
		if (Scene.getInstance() instanceof TutorialScreen)
			((TutorialScreen) Scene.getInstance()).goToMenu();
	}

	protected void destroyApp(boolean unconditional) {
		running = false;
		CareerData.saveCareer();
	}

	public void exit() {
		destroyApp(true);
		notifyDestroyed();
	}

	public void run() {
		Game.resetTimer();
		while (running) {
			long start = Game.getTime();
			frame(Game.nextFrame());
			// Aims for 33 ms a frame: a 20 ms frame sleeps 13. A frame that ran long still sleeps
			// 5 ms, so the thread always yields.
			long rest = 33 - (Game.getTime() - start);
			try {
				Thread.sleep(rest > 5 ? rest : 5);
			} catch (InterruptedException e) {
				// An interrupt ends the frame loop for good.
				return;
			}
		}
	}

	/** One frame, elapsed milliseconds after the last: the input since then, the updates, then the picture. */
	void frame(int elapsed) {
		Object[] events = takeEvents();
		for (int i = 0; i < events.length; i++) {
			if (events[i] instanceof Event)
				keyEvent((Event) events[i]);
			else
				pointerEvent((PointerEvent) events[i]);
		}
		Scene.updateCurrent(elapsed / 1000.0f);
		if (Callbacks.active)
			Game.levels().onTick(elapsed);
		// An update that ended the app through destroyApp stops the frame before anything is
		// drawn.
		if (!running)
			return;
		Painter.setGraphics(canvas.graphics());
		if (Callbacks.active)
			Game.levels().draw();
		Scene scene = Scene.getInstance();
		if (scene != null)
			scene.drawFrame();
		AchievementPopup.drawPopup();
		DebugOverlay.drawDebugOverlay();
		Painter.flush();
	}

	/** A key goes to the scene on screen; one it leaves goes to the round. */
	private void keyEvent(Event event) {
		Scene scene = Scene.getInstance();
		if (event.pressed) {
			DebugOverlay.handleDebugKey(event.keyCode);
			// The scene under the press is kept so that a key held across a scene change does not
			// act in the new scene when it is let go.
			keyScene = scene;
		} else if (scene != keyScene) {
			return;
		}
		// A key the scene does not take goes to the round, but only while Callbacks.active.
		boolean taken = scene != null && scene.handleKeyEvent(event);
		if (!taken && Callbacks.active)
			Game.levels().onKey(event);
	}

	private void pointerEvent(PointerEvent event) {
		Scene scene = Scene.getInstance();
		boolean taken = scene != null && scene.onKeyEvent(event);
		if (!taken && Callbacks.active)
			Game.levels().onPointer(event);
	}
}

/*
 * Before each test, opens a round from the main menu and pauses it with the right soft key. The
 * tests then check the pause menu: time stands still, resume returns to the same round and level,
 * and the options come back to this same pause menu. Quit asks before ending the round, and the
 * host pausing the app brings the menu up too. tutorialState is set once for the class, so the
 * rounds start past the tutorial.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.gameplay.CareerData;
import dormerix.gameplay.GameState;
import dormerix.gameplay.ScoreCounter;
import dormerix.platform.Callbacks;
import dormerix.system.OptionsScreen;
import dormerix.system.Phone;
import dormerix.ui.Scene;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PauseTest {
	@BeforeClass
	public static void boot() {
		Phone.startStepped();
		Phone.bootToMainMenu(0, false);
		CareerData.tutorialState = 3;
	}

	private Scene round;

	@Before
	public void pause() {
		Game.showMenu();
		Phone.press(Phone.FIRE);
		round = Phone.until(TutorialScreen.class, 40);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.until(PauseMenu.class, 2);
	}

	@Test
	public void theRoundStandsStillUntilATapOnResumeGoesOnWithIt() {
		int time = GameState.time;
		Object level = GameState.level;
		Phone.frames(30);
		assertTrue(GameState.paused);
		assertEquals(time, GameState.time);
		Phone.tap(120, 100);
		assertSame(round, Phone.until(TutorialScreen.class, 2));
		assertFalse(GameState.paused);
		assertSame(level, GameState.level);
		// The tap on resume must not also start growing the laser.
		assertEquals(0, GameState.level.getCharge());
		Phone.frames(3);
		assertTrue(GameState.time > time);
	}

	@Test
	public void theOptionsGoBackToThePauseMenu() {
		Scene pause = Scene.getInstance();
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.until(OptionsScreen.class, 2);
		Phone.press(Phone.RIGHT_SOFT);
		// The same pause instance comes back, unlike the main menu, which is built anew on return
		// from its options.
		assertSame(pause, Phone.until(PauseMenu.class, 2));
	}

	@Test
	public void quitAsksThenEndsTheRound() {
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);
		Phone.until(QuitConfirmScreen.class, 2);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.until(PauseMenu.class, 2);
		Phone.press(Phone.UP);
		// Left soft on the item above also opens the quit question, and left soft there confirms
		// it.
		Phone.press(Phone.LEFT_SOFT);
		Phone.until(QuitConfirmScreen.class, 2);
		Phone.press(Phone.LEFT_SOFT);
		Phone.until(MainMenu.class, 2);
		assertFalse(GameState.running || Callbacks.active);
	}

	@Test
	public void theHostPausingTheGamePausesTheRound() {
		// Fire on the pause menu's first item resumes, so the host's pause acts on a running
		// round.
		Phone.press(Phone.FIRE);
		Phone.until(TutorialScreen.class, 2);
		MIDletBridge.getMIDletAccess(Phone.app).pauseApp();
		Phone.until(PauseMenu.class, 2);
		assertTrue(GameState.paused);
	}
}

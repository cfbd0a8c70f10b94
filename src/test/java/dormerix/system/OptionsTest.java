/*
 * Boots once with the sound on, then before each test brings up a main menu and opens the options
 * as its second item. The tests cover the sound item's switch, the reset question's cancel and
 * confirm, the credits' scroll button, and leaving back to a new main menu. The boot is shared by
 * the class, so the reset test leaves the career at zero for any test run after it.
 */
package dormerix.system;

import dormerix.core.Game;
import dormerix.gameplay.CareerData;
import dormerix.menu.CreditsScreen;
import dormerix.menu.MainMenu;
import dormerix.menu.ResetConfirmDialog;
import dormerix.ui.Scene;
import dormerix.ui.Widget;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The options opened from the main menu, the sound on. */
public class OptionsTest {
	@BeforeClass
	public static void boot() {
		Phone.startStepped();
		Phone.bootToMainMenu(0, true);
	}

	private Scene menu;
	private Scene options;

	@Before
	public void open() {
		Game.showMenu();
		menu = Phone.until(MainMenu.class, 1);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		options = Phone.until(OptionsScreen.class, 2);
	}

	@Test
	public void theSoundItemSwitchesTheMusicOffAndOn() {
		// Fire on the first item switches the sound, and its label and the music follow.
		Phone.press(Phone.FIRE);
		assertFalse(OptionsScreen.soundEnabled);
		assertNull(Game.soundPlayer.playing());
		assertEquals("Sound: off", ((Vector) Phone.field(options, "options")).elementAt(0));
		Phone.press(Phone.FIRE);
		assertTrue(OptionsScreen.soundEnabled);
		assertEquals("/galaxy_3.mid", Game.soundPlayer.playing());
	}

	@Test
	public void resetAsksThenBringsTheCareerBackToZeroForGood() {
		CareerData.bestScore = 9;
		CareerData.progress = 5;
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.until(ResetConfirmDialog.class, 2);
		// Right soft cancels the reset, so the best score is untouched.
		Phone.press(Phone.RIGHT_SOFT);
		Phone.until(OptionsScreen.class, 2);
		assertEquals(9, CareerData.bestScore);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.until(ResetConfirmDialog.class, 2);
		// Left soft confirms: both values are zeroed in memory, and the reload shows they are
		// zeroed in storage as well.
		Phone.press(Phone.LEFT_SOFT);
		Phone.until(OptionsScreen.class, 2);
		assertEquals(0, CareerData.bestScore);
		assertEquals(0, CareerData.progress);
		CareerData.loadCareer();
		assertEquals(0, CareerData.bestScore + CareerData.progress);
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue(((String) Phone.field(Phone.until(MainMenu.class, 2), "topScoreText")).endsWith("Top score 0"));
	}

	@Test
	public void theCreditsShowAndScroll() {
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);
		Scene credits = Phone.until(CreditsScreen.class, 2);
		assertTrue(((Vector) Phone.field(credits, "lines")).contains(Phone.text("GAME_VERSION")));
		// Button 101 scrolls the credits down. It is held by a touch 2 px inside its corner for 10
		// frames.
		Widget down = credits.getButton(101);
		assertTrue(down.visible);
		Phone.touch(down.x + 2, down.y + 2, true);
		Phone.frames(10);
		Phone.touch(down.x + 2, down.y + 2, false);
		Phone.frames(1);
		// An offset below -10 means the text moved up while the button was held.
		assertTrue((Float) Phone.field(credits, "scrollOffset") < -10);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.until(OptionsScreen.class, 2);
	}

	@Test
	public void backFromTheMainMenusOptionsOpensANewMainMenu() {
		Phone.press(Phone.RIGHT_SOFT);
		// Backing out opens a new MainMenu, not the one the options came from.
		assertNotSame(menu, Phone.until(MainMenu.class, 2));
	}
}

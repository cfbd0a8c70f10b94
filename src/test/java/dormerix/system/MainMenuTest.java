/*
 * Boots with the sound off and a best score set beforehand. It then checks that the main menu
 * shows that score, moves its selection with the keys and opens the options with a tap.
 */
package dormerix.system;

import dormerix.core.Game;
import dormerix.gameplay.CareerData;
import dormerix.menu.MainMenu;
import dormerix.ui.Menu;
import dormerix.ui.Scene;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainMenuTest {
	@Test
	public void soundOffLeavesItSilentAndTheMenuShowsTheScoreAndMovesWithTheKeys() {
		Phone.startStepped();
		// The score is set before boot, so the menu built at the end of boot already shows it.
		CareerData.bestScore = 17;
		Phone.bootToMainMenu(0, false);
		assertNull(Game.soundPlayer.playing());
		Menu menu = (Menu) Scene.getInstance();
		assertTrue((String) Phone.field(menu, "topScoreText"), ((String) Phone.field(menu, "topScoreText")).endsWith("Top score 17"));
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		assertEquals(2, menu.selectedIndex);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.UP);
		// Down from item 2 and back up leaves the selection at 2.
		assertEquals(2, menu.selectedIndex);
		Phone.tap(120, 160 + 53 + 26);
		Phone.until(OptionsScreen.class, 2);

		// With the logo gone, the main menu rebuilt on return is still drawn for a frame.
		Constants.logo = null;
		Phone.press(Phone.RIGHT_SOFT);
		Phone.until(MainMenu.class, 2);
		Phone.frames(1);
	}
}

/*
 * Walks through the exit question from the main menu: the right soft key backs out and the left
 * soft key ends the MIDlet. A best score set just before exiting comes back after a reset and
 * reload, so exiting saves the career.
 */
package dormerix.menu;

import dormerix.gameplay.CareerData;
import dormerix.system.Phone;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

public class ExitTest {
	@Test
	public void exitAsksThenEndsTheProgramWithTheCareerSaved() {
		Phone.startStepped();
		Phone.bootToMainMenu(0, false);
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);
		Phone.until(ExitConfirmScreen.class, 2);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.until(MainMenu.class, 2);
		CareerData.bestScore = 5;
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);
		Phone.until(ExitConfirmScreen.class, 2);
		assertSame(Phone.app, MIDletBridge.getCurrentMIDlet());
		Phone.press(Phone.LEFT_SOFT);
		// Once the game has ended, the emulator's current MIDlet is no longer this game.
		assertNotSame(Phone.app, MIDletBridge.getCurrentMIDlet());
		CareerData.resetCareer();
		CareerData.loadCareer();
		org.junit.Assert.assertEquals(5, CareerData.bestScore);
	}
}

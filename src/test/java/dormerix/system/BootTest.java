/*
 * Boots in the second language, whose texts are German, and answers the sound question by tapping
 * yes. It skips the first logo with a touch and lets the rest run out on time. The main menu is
 * then checked for its first item and its music in that language.
 */
package dormerix.system;

import dormerix.core.Game;
import dormerix.menu.LogoSplash;
import dormerix.menu.MainMenu;
import dormerix.menu.SoundPrompt;
import dormerix.menu.SplashScreen;
import dormerix.ui.Scene;

import org.junit.Test;

import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Language, sound yes by a tap, the logos by a touch and by time, the splash, the main menu. */
public class BootTest {
	@Test
	public void germanThenATapOnYesLeadsThroughTheLogosToTheMenuMusic() {
		Phone.startStepped();
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.until(SoundPrompt.class, 2);
		assertEquals("Ton einschalten?", Phone.text("TID_ENABLESOUND"));
		Phone.tap(10, 315);
		assertTrue(OptionsScreen.soundEnabled);
		Scene logos = Phone.until(LogoSplash.class, 2);
		Phone.tap(120, 160);
		assertEquals(1, Phone.field(logos, "index"));
		// Frame counts at 33 ms each: up to about 10 s for the logos and 5 s for the splash.
		Phone.until(SplashScreen.class, 10 * 30);
		Scene menu = Phone.until(MainMenu.class, 5 * 30);
		assertEquals("Spielen", ((Vector) Phone.field(menu, "options")).elementAt(0));
		assertEquals("/galaxy_3.mid", Game.soundPlayer.playing());
	}
}

/*
 * Types debug codes on the main menu as a star, three digits and a hash, pressing each character
 * as its own key code. It checks the overlay switches and the progress bonus that the codes set.
 */
package dormerix.menu;

import dormerix.gameplay.CareerData;
import dormerix.system.Phone;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DebugTest {
	static void type(String code) {
		for (int i = 0; i < code.length(); i++)
			Phone.press(code.charAt(i));
	}

	@Test
	public void starThreeDigitsAndHashRunADebugCode() {
		Phone.startStepped();
		Phone.bootToMainMenu(0, false);
		type("*999#");
		// With the class itself as owner, field reads a static.
		assertTrue((Boolean) Phone.field(DebugOverlay.class, "showFps"));
		type("*998#");
		assertTrue((Boolean) Phone.field(DebugOverlay.class, "showMemory"));
		int progress = CareerData.progress;
		type("*100#");
		assertEquals(progress + 500, CareerData.progress);
		assertTrue(Phone.until(MainMenu.class, 1) != null);
	}
}

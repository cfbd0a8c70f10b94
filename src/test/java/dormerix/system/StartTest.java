/*
 * Starts the game with its own frame loop left running. It checks the first scene and the
 * emulator's 240 by 320 screen, then, after 1.5 s of real time, a frame rate above 10.
 */
package dormerix.system;

import dormerix.core.Game;
import dormerix.menu.LanguageMenu;
import dormerix.ui.Scene;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest {
	@Test
	public void theMidletOpensOnTheLanguageMenuAndDrawsItsFrames() {
		Phone.start();
		assertTrue(Scene.getInstance() instanceof LanguageMenu);
		assertEquals(240, Game.screenWidth);
		assertEquals(320, Game.screenHeight);
		Phone.sleep(1500);
		assertTrue("frames a second: " + Game.fps, Game.fps > 10);
	}
}

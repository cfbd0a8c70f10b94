/*
 * Plays a career that has not yet had the tutorial and checks each hint shown and each step of
 * tutorialState. A miss is tried again, and a centre hit moves on to the combo hint. A laser that
 * falls short pauses on a message screen, and fire there returns to the same round. hint joins the
 * hint box's wrapped lines with single spaces so they can be compared with the text.
 */
package dormerix.gameplay;

import dormerix.engine.Seeder;
import dormerix.menu.TutorialMessageScreen;
import dormerix.menu.TutorialScreen;
import dormerix.system.Phone;
import dormerix.ui.Scene;
import dormerix.ui.ScrollableList;

import org.junit.Test;

import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TutorialTest {
	static String hint(Scene tutorial) {
		Vector lines = (Vector) Phone.field(Phone.field(tutorial, "textBox"), "lines");
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < lines.size(); i++)
			text.append(i > 0 ? " " : "").append(lines.elementAt(i));
		return text.toString();
	}

	@Test
	public void aNewCareerIsTaughtTheLaserTheComboAndTheJump() {
		Phone.startStepped();
		Phone.bootToMainMenu(0, false);
		Seeder.seed(4);
		Phone.press(Phone.FIRE);
		Scene tutorial = Phone.until(TutorialScreen.class, 40);
		Phone.frames(6);
		assertEquals(Phone.text("TID_TUTORIAL_STICK_JAVA"), hint(tutorial));

		RoundTest.swing(10);
		Phone.frames(30);
		assertEquals("a miss is tried again", 0, GameState.level.getPhase());
		assertEquals(0, CareerData.tutorialState);

		RoundTest.swing(RoundTest.middle(1));
		RoundTest.settle();
		assertEquals(1, CareerData.tutorialState);
		assertEquals(Phone.text("TID_TUTORIAL_COMBO"), hint(tutorial));
		// 5000 / 33 + 2 is 153 frames, about 5049 ms, just past five seconds of the combo hint.
		Phone.frames(5000 / 33 + 2);
		assertEquals("", hint(tutorial));

		RoundTest.swing(RoundTest.middle(1) - RoundTest.block(1).width / 2 - 10);
		Phone.until(TutorialMessageScreen.class, 20);
		assertTrue(GameState.paused);
		Phone.press(Phone.FIRE);
		assertTrue(Phone.until(TutorialScreen.class, 2) == tutorial);
		assertFalse(GameState.paused);
		assertEquals(2, CareerData.tutorialState);

		ScrollableList box = (ScrollableList) Phone.field(tutorial, "textBox");
		String hint = Phone.text("TID_TUTORIAL_STICK_JAVA");
		// Eight copies of the hint in all, enough that the box has to scroll.
		hint = hint + " " + hint + " " + hint + " " + hint;
		box.setText(hint + " " + hint);
		Phone.down(Phone.UP);
		Phone.up(Phone.UP);
		Phone.down(Phone.DOWN);
		// Holding down for 60 frames moves the text up, so its offset goes below 0.
		Phone.frames(60);
		Phone.up(Phone.DOWN);
		assertTrue("the long hint scrolled", (Float) Phone.field(box, "scrollOffset") < 0);
	}
}

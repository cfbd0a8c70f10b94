/*
 * Plays whole rounds from the main menu and checks what the career keeps once a round is over: the
 * best score, the tutorial state and a rank reached. play brings up the main menu itself, seeds 4
 * and presses fire, so every round lays the same blocks. fall then ends the round. Both tests set
 * tutorialState to 3 first, so the round starts past the tutorial.
 */
package dormerix.gameplay;

import dormerix.core.Game;
import dormerix.engine.Seeder;
import dormerix.menu.MainMenu;
import dormerix.menu.NextScene;
import dormerix.menu.RankDialog;
import dormerix.menu.TutorialScreen;
import dormerix.system.Phone;
import dormerix.ui.Scene;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class CareerTest {
	@BeforeClass
	public static void boot() {
		Phone.startStepped();
		Phone.bootToMainMenu(0, false);
	}

	static void play() {
		Game.showMenu();
		Seeder.seed(4);
		Phone.press(Phone.FIRE);
		Phone.until(TutorialScreen.class, 40);
	}

	/**
	 * A 10-unit laser drops the duck into the gap, and up to 200 frames are allowed for the
	 * round-over scene.
	 */
	static void fall() {
		RoundTest.swing(10);
		Phone.until(NextScene.class, 200);
	}

	@Test
	public void theRoundOverScreenKeepsTheBestScoreAndItOutlivesARestart() {
		CareerData.resetCareer();
		CareerData.tutorialState = 3;
		play();
		// A laser to block 1's middle is a centre hit worth 2, which the round-over screen then
		// keeps as the best.
		RoundTest.swing(RoundTest.middle(1));
		RoundTest.settle();
		fall();
		assertEquals(2, CareerData.bestScore);
		Phone.press(Phone.FIRE);
		Scene menu = Phone.until(MainMenu.class, 2);
		assertTrue(((String) Phone.field(menu, "topScoreText")).endsWith("Top score 2"));
		assertTrue(!GameState.running && Game.state == 3);

		// This round is lost at once and scores 0, so the best must stay 2.
		play();
		fall();
		assertEquals("a lower score leaves the best", 2, CareerData.bestScore);

		// After the reset, the values can only come back from the stored career, so the first
		// round's end must have saved them.
		CareerData.resetCareer();
		CareerData.loadCareer();
		assertEquals(2, CareerData.bestScore);
		assertEquals(3, CareerData.tutorialState);
	}

	@Test
	public void aPowerupThatReachesARankShowsTheRankDialogOnTheMainMenu() {
		CareerData.resetCareer();
		CareerData.tutorialState = 3;
		// One short of the first stage threshold, so a single powerup reaches the first rank.
		CareerData.progress = CareerData.stageThresholds[0] - 1;
		play();
		for (int i = 0; i < 4 && ScoreCounter.counter == 0; i++) {
			RoundTest.swing(RoundTest.middle(1));
			RoundTest.settle();
		}
		assertEquals(0, MainMenu.pendingGame);
		fall();
		Phone.press(Phone.FIRE);
		Scene menu = Phone.until(MainMenu.class, 2);
		Scene rank = Phone.until(RankDialog.class, 40);
		// Vector's toString puts the lines in brackets, separated by a comma and a space. With the
		// brackets dropped, a one-line message equals the text.
		assertEquals(Phone.text("TID_NEW_RANK_1"), Phone.field(Phone.field(rank, "rankMessage"), "lines").toString().replaceAll("[\\[\\]]", ""));
		Phone.press(Phone.RIGHT_SOFT);
		// Closing the dialog builds a new main menu. The 40 frames after it show that the dialog
		// does not come back.
		assertNotSame(menu, Phone.until(MainMenu.class, 2));
		Phone.frames(40);
		assertTrue(Scene.getInstance() instanceof MainMenu);
	}
}

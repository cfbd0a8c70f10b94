/*
 * Plays single rounds with the 5 key and with touches, then reads the level's private fields to
 * check the laser, the duck's phase, the points and the scroll. Each test starts on a reset career
 * past the tutorial, seeded with 4 before the fire press, so the blocks are the same every run.
 * block, middle, swing and settle are shared with the career and tutorial tests. middle turns a
 * block into a laser length, swing holds the key for just that length, and settle steps until the
 * duck stands or the round ends.
 */
package dormerix.gameplay;

import dormerix.engine.Seeder;
import dormerix.menu.LoadingScreen;
import dormerix.menu.MainMenu;
import dormerix.menu.NextScene;
import dormerix.menu.TutorialScreen;
import dormerix.core.Game;
import dormerix.platform.Callbacks;
import dormerix.system.Phone;
import dormerix.ui.Scene;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rounds of a career past the tutorial, on the blocks that seed 4 lays. */
public class RoundTest {
	@BeforeClass
	public static void boot() {
		Phone.startStepped();
		Phone.bootToMainMenu(0, false);
	}

	@Before
	public void play() {
		CareerData.resetCareer();
		CareerData.tutorialState = 3;
		Game.showMenu();
		Seeder.seed(4);
		Phone.press(Phone.FIRE);
		Phone.until(TutorialScreen.class, 40);
	}

	static SwingBlock block(int i) {
		return ((SwingBlock[]) Phone.field(GameState.level, "blocks"))[i];
	}

	/** How long a laser reaches from the duck's block to the middle of block i. */
	static float middle(int i) {
		// The laser starts at block 0's x plus half its width, and aLaserPastTheBlocks checks that
		// the duck ends that far plus the length along.
		return block(i).x - (block(0).x + block(0).width / 2);
	}

	/** Holds 5 until the laser is that long, then lets go. */
	static void swing(float length) {
		// The laser grows half a unit per millisecond held. The 33 ms frame stepped by down, plus
		// length*2 - 33 ms here, makes length*2 ms: for example, 200 ms for 100 units. The int
		// cast can drop up to half a unit.
		Phone.down(53);
		Phone.frame((int) (length * 2) - 33);
		Phone.up(53);
	}

	/** Steps until the duck stands again, or the round is over. */
	static void settle() {
		// Phase 0 with no charge is the duck standing, and 200 frames bound the wait.
		for (int i = 0; i < 200 && !(GameState.level.getPhase() == 0 && GameState.level.getCharge() == 0); i++) {
			if (Scene.getInstance() instanceof NextScene)
				return;
			Phone.frames(1);
		}
	}

	@Test
	public void theLoadingBarFillsThenTheRoundRuns() {
		Game.showMenu();
		// The height is set before fire so the round is laid out for 400 rows, then put back to
		// 320 for the tests after.
		Game.screenHeight = 400;
		Phone.press(Phone.FIRE);
		Scene loading = Phone.until(LoadingScreen.class, 2);
		Phone.frames(5);
		assertTrue((Integer) Phone.field(loading, "step") >= 5);
		Phone.until(TutorialScreen.class, 20);
		Game.screenHeight = 320;
		assertEquals("the world, 480 by 800, fills a 240 by 400 screen", 0.5f, GameState.scale, 0);
		assertTrue(GameState.running && Callbacks.active);
		assertEquals(0, GameState.level.getPhase());
	}

	@Test
	public void holdingFiveGrowsTheLaserAndLettingGoSwingsIt() {
		Phone.down(53);
		Phone.frame(200);
		// 233 ms held, the 33 ms of down plus 200, at half a unit per ms gives 116.5.
		assertEquals(116.5f, (Float) Phone.field(GameState.level, "swingOffset"), 0.01f);
		Phone.up(53);
		assertEquals(1, GameState.level.getPhase());
	}

	@Test
	public void aPressOnTheScreenGrowsTheLaserToo() {
		Phone.touch(120, 100, true);
		Phone.frame(200);
		assertTrue(Game.touchEnabled && GameState.level.getCharge() > 0);
		// touch steps no frame, so one frame is needed for the release to start the swing.
		Phone.touch(120, 100, false);
		Phone.frames(1);
		assertEquals(1, GameState.level.getPhase());
	}

	@Test
	public void aCentreHitScoresTwoAndAnEdgeHitOneAsTheViewScrollsOn() {
		float scroll = GameState.scrollX;
		swing(middle(1));
		settle();
		assertEquals(2, ScoreCounter.points);
		assertEquals("2", ScoreCounter.pointsText);
		assertTrue(GameState.scrollX > scroll);
		// This laser ends two units short of block 1's far side, its x plus half its width. An
		// edge hit there adds 1 to the 2 already scored.
		swing(middle(1) + block(1).width / 2 - 2);
		settle();
		assertEquals(3, ScoreCounter.points);
	}

	@Test
	public void skippingABlockScoresTwoMore() {
		swing(middle(2));
		settle();
		assertEquals(4, ScoreCounter.points);
	}

	@Test
	public void aShortLaserDropsTheDuckIntoTheGapAndTheRoundEndsTwoSecondsLater() {
		swing(10);
		for (int i = 0; i < 100 && GameState.level.getPhase() != 5; i++)
			Phone.frames(1);
		assertEquals(5, GameState.level.getPhase());
		// The 55 and 10 frames bracket two seconds: at 1815 ms the round still shows, and at 2145
		// ms the round-over scene does.
		Phone.frames(55);
		assertTrue(Scene.getInstance() instanceof TutorialScreen);
		Phone.frames(10);
		assertTrue(Scene.getInstance() instanceof NextScene);
	}

	@Test
	public void fiveWhileTheDuckWalksJumpsTheGap() {
		// This laser ends ten units short of block 1's near side, so the duck walks off its end
		// unless 5 jumps it. The loop waits for phase 3 with the duck within 30 of that end.
		float laser = middle(1) - block(1).width / 2 - 10;
		float end = block(0).x + block(0).width / 2 + laser;
		swing(laser);
		for (int i = 0; i < 100 && !(GameState.level.getPhase() == 3 && end - (Float) Phone.field(GameState.level, "curDuckX") < 30); i++)
			Phone.frames(1);
		Phone.press(53);
		settle();
		assertEquals(0, GameState.level.getPhase());
		assertEquals(1, ScoreCounter.points);
	}

	@Test
	public void aLaserPastTheBlocksDropsTheDuckAtItsEnd() {
		float end = block(0).x + block(0).width / 2 + 450;
		swing(450);
		settle();
		assertEquals(5, GameState.level.getPhase());
		assertEquals(end, (Float) Phone.field(GameState.level, "curDuckX"), 0.01f);
	}

	@Test
	public void aPowerupOnTheWayRaisesTheCount() {
		// Up to four centre hits, stopping at the first that picks up a powerup, so the count and
		// the career progress both read 1.
		for (int i = 0; i < 4 && ScoreCounter.counter == 0; i++) {
			swing(middle(1));
			settle();
		}
		assertEquals(1, ScoreCounter.counter);
		assertEquals("1", ScoreCounter.counterText);
		assertEquals(1, CareerData.progress);
	}
}

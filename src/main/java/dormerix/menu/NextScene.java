/*
 * Shows the finished round's score and the best score, raising the best score at construction when
 * this round beat it. Any key press or screen press runs leave(), which stops the round, saves the
 * career through Game.leaveGameplay, then sets the menu state so that applyState clears the scene
 * stack for a new main menu.
 */
package dormerix.menu;

import dormerix.core.Event;
import dormerix.core.Game;
import dormerix.core.PointerEvent;
import dormerix.core.Text;
import dormerix.gameplay.CareerData;
import dormerix.gameplay.GameState;
import dormerix.system.OptionsScreen;
import dormerix.ui.Scene;

/** The round is over: its score over the round and the best score; a key or a touch goes to the main menu. */
public final class NextScene extends Scene {
	private final int points;

	public NextScene(int points) {
		drawBackdrop = false;
		this.points = points;
		// A tie leaves the best score as it was; it is saved later, in leave().
		if (points > CareerData.bestScore)
			CareerData.bestScore = points;
	}

	public final void render() {
		int line = Game.largeFont.lineHeight();
		Text.draw(Game.texts.get(OptionsScreen.languageIndex, "TID_GAMEOVER"), Game.screenWidth / 2, Game.screenHeight / 3, 3, 1);
		Text.draw("" + points, Game.screenWidth / 2, Game.screenHeight / 3 + line * 2, 3, 1);
		Text.draw(Game.texts.get(OptionsScreen.languageIndex, "TID_TOPSCORE") + " " + CareerData.bestScore,
				Game.screenWidth / 2, Game.screenHeight / 3 + line * 4, 3, 0);
	}

	public final boolean handleKeyEvent(Event event) {
		return event.pressed && leave();
	}

	public final boolean onKeyEvent(PointerEvent event) {
		return event.action == 1 && leave();
	}

	private boolean leave() {
		GameState.running = false;
		Game.leaveGameplay();
		Game.state = 3;
		Game.applyState();
		return true;
	}
}

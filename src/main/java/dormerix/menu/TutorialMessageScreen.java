/*
 * Pauses the round while a translated tutorial message shows in the middle third of the screen;
 * the first key or screen press unpauses the round and finishes the scene.
 */
package dormerix.menu;

import dormerix.core.Event;
import dormerix.core.Game;
import dormerix.core.PointerEvent;
import dormerix.gameplay.GameState;
import dormerix.system.OptionsScreen;
import dormerix.ui.Scene;
import dormerix.ui.TextBox;

/** Tutorial message n over the round, which waits; a key or a touch goes back to the round. */
public final class TutorialMessageScreen extends Scene {
	private final TextBox message;

	public TutorialMessageScreen(int n) {
		drawBackdrop = false;
		GameState.paused = true;
		message = new TextBox(false, 0, Game.screenHeight / 3, Game.screenWidth, Game.screenHeight / 3);
		// The key is TID_TUTORIAL_MESSAGE_ plus n, so n = 2 reads TID_TUTORIAL_MESSAGE_2; a key
		// with no text shows as itself.
		message.setText(Game.texts.get(OptionsScreen.languageIndex, "TID_TUTORIAL_MESSAGE_" + n));
	}

	public final void render() {
		message.draw();
	}

	public final boolean handleKeyEvent(Event event) {
		return event.pressed && close();
	}

	public final boolean onKeyEvent(PointerEvent event) {
		return event.action == 1 && close();
	}

	private boolean close() {
		GameState.paused = false;
		finished = true;
		return true;
	}
}

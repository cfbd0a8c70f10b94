package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.PointerEvent;
import dormerix.core.Text;
import dormerix.ui.Scene;
import dormerix.system.OptionsScreen;

/**
 * A question for the player; the subclass draws it. The options are the keys of the two
 * answers' texts, separated by '|', shown over the soft keys: the left one selects, the
 * right one calls the method named (onCancel or onOptionOff), else onBack. A touch let go
 * on an answer answers as its soft key does.
 */
public class PromptDialog extends Scene {
	private final String options;
	private final String rightButtonFuncName;

	public PromptDialog(String text, String options, int optionsType, String rightButtonFuncName, int displayMode) {
		this.options = options;
		this.rightButtonFuncName = rightButtonFuncName;
	}

	public boolean close() {
		finished = true;
		return true;
	}

	public boolean onCancel() {
		return false;
	}

	public boolean onOptionOff() {
		return false;
	}

	public boolean onKeyPressed(int keyCode, boolean isRepeated) {
		if (keyCode == Game.rightSoftKey && "onCancel".equals(rightButtonFuncName))
			return onCancel();
		if (keyCode == Game.rightSoftKey && "onOptionOff".equals(rightButtonFuncName))
			return onOptionOff();
		return super.onKeyPressed(keyCode, isRepeated);
	}

	public boolean onKeyEvent(PointerEvent event) {
		if (event.action == 0 && event.y >= Game.screenHeight - Game.font.lineHeight())
			onButton(event.x < Game.screenWidth / 2 ? prevButtonId : nextButtonId);
		return true;
	}

	public void draw() {
		int bar = options.indexOf('|');
		int y = Game.screenHeight - Game.font.lineHeight();
		Text.draw(Game.texts.get(OptionsScreen.languageIndex, options.substring(0, bar)), 4, y, 0x14, 0);
		Text.draw(Game.texts.get(OptionsScreen.languageIndex, options.substring(bar + 1)), Game.screenWidth - 4, y, 0x18, 0);
	}
}

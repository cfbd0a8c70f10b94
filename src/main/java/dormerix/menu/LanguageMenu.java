/*
 * Language picker that lists six language names. A choice loads that language's texts, stores its
 * index in OptionsScreen.languageIndex and reloads the game texts. The constructor already applies
 * language 0, so index 0 is in effect before the user chooses.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.Texts;
import dormerix.graphics.Painter;
import dormerix.system.Constants;
import dormerix.system.OptionsScreen;

public final class LanguageMenu extends MenuScreen {
	public LanguageMenu() {
		showLogo = false;
		addOption(Game.texts.get(OptionsScreen.languageIndex, "TID_ENG"));
		addOption(Game.texts.get(OptionsScreen.languageIndex, "TID_GER"));
		addOption(Game.texts.get(OptionsScreen.languageIndex, "TID_SPA"));
		addOption(Game.texts.get(OptionsScreen.languageIndex, "TID_ITA"));
		addOption(Game.texts.get(OptionsScreen.languageIndex, "TID_FRA"));
		addOption(Game.texts.get(OptionsScreen.languageIndex, "TID_POR"));

		setSoftKeys(Constants.softLeft, Constants.softRight, null, null);
		Game.texts.get(OptionsScreen.languageIndex, "ID_SELECT_LANGUAGE");
		onCommand(0);
	}

	/**
	 * Places a single 260-pixel block flush with the bottom edge; a 320-pixel screen gives menuY
	 * 60.
	 */
	public final void layout() {
		menuHeight = 260;
		int menuY1 = Game.screenHeight - menuHeight;
		menuX = 0;
		menuY = menuY1;
		width = Game.screenWidth;
		itemHeight = menuHeight;
	}

	public final void onCommand(int commandId) {
		// language 0 uses the texts already loaded
		if (commandId != 0)
			Game.texts = Texts.load("/gameTexts.EEE", commandId);
		OptionsScreen.languageIndex = commandId;
		Game.reloadTexts();
	}

	public final boolean onKeyPressed(int keyCode, boolean isRepeated) {
		// Key codes of 1000 and up pick a language directly: 1003 selects index 3, the fourth
		// option added.
		if (keyCode >= 1000) {
			onCommand(keyCode - 1000);
			finished = true;
			return true;
		}
		return super.onKeyPressed(keyCode, isRepeated);
	}

	/**
	 * Returning false leaves the back key unhandled here.
	 */
	public final boolean onBack() {
		return false;
	}

	public final boolean onSelect() {
		onCommand(selectedIndex);
		finished = true;
		return true;
	}

	public final void paint() {
		Painter.setColor(0x00);
		Painter.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
	}
}

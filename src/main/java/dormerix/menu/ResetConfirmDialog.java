/*
 * Confirmation dialog for resetting the game. Selecting resets the options, the career and level
 * selection, then saves the career. Either choice closes the dialog only when a return scene
 * exists.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.gameplay.CareerData;
import dormerix.gameplay.LevelSelector;
import dormerix.system.Constants;
import dormerix.system.Layout;
import dormerix.system.OptionsScreen;

public final class ResetConfirmDialog extends BackdropDialog {
	public ResetConfirmDialog() {
		super(Layout.dialogMargin, Layout.dialogTop, Game.screenWidth - 2 * Layout.dialogMargin, Layout.dialogHeight,
				false);
		// The logo stays off while setupLayout runs and is switched back on for painting.
		showLogo = false;
		setupLayout();
		showLogo = true;
		Game.texts.get(OptionsScreen.languageIndex, "TID_SURE_RESETGAME");
		setText(Game.texts.get(OptionsScreen.languageIndex, "TID_SURE_RESETGAME"));
		setSoftKeys(Constants.softLeft, Constants.softRight, Constants.softUp, Constants.softDown);
	}

	public final boolean onBack() {
		if (returnScene != null) {
			finished = true;
			return true;
		}
		return false;
	}

	public final boolean onSelect() {
		// The resets run before saveCareer, so the stored career is the cleared one.
		OptionsScreen.resetOptions();
		CareerData.resetCareer();
		LevelSelector.reset();
		CareerData.saveCareer();
		if (returnScene != null) {
			finished = true;
			return true;
		}
		return false;
	}
}

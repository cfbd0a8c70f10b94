/*
 * Asks whether to exit the application. The next key opens a new MainMenu, and the previous key
 * calls Game.exitApp.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.ui.Scene;
import dormerix.system.Constants;
import dormerix.system.Layout;
import dormerix.system.OptionsScreen;

public final class ExitConfirmScreen extends BackdropDialog
{
	public ExitConfirmScreen()
	{
		super(Layout.dialogMargin, Layout.dialogTop, Game.screenWidth - Layout.dialogMargin * 2, Layout.dialogHeight, false);
		setupLayout();
		Game.texts.get(OptionsScreen.languageIndex, "TID_SURE_EXIT");
		setText(Game.texts.get(OptionsScreen.languageIndex, "TID_SURE_EXIT"));
		setSoftKeys(Constants.selectLabel, Constants.backLabel, Constants.selectIcon, Constants.backIcon);
	}

	public final boolean handleNextKey()
	{
		Scene.setCurrent(new MainMenu());
		return true;
	}

	public final boolean handlePrevKey()
	{
		Game.exitApp();
		return true;
	}
}

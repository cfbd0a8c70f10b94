/*
 * Confirms quitting the current game. Only the previous key is overridden: it clears the current
 * scene, sets Game.state to 3, clears the paused and running flags, then calls leaveGameplay and
 * applyState in that order, so both calls see the flags already cleared.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.ui.Scene;
import dormerix.gameplay.GameState;
import dormerix.system.Constants;
import dormerix.system.Layout;
import dormerix.system.OptionsScreen;

public final class QuitConfirmScreen extends BackdropDialog
{
	public QuitConfirmScreen()
	{
		super(Layout.dialogMargin, Layout.dialogTop, Game.screenWidth - Layout.dialogMargin * 2, Layout.dialogHeight, false);
		setupLayout();
		showLogo = false;
		Game.texts.get(OptionsScreen.languageIndex, "TID_SURE_QUIT");
		setText(Game.texts.get(OptionsScreen.languageIndex, "TID_SURE_QUIT"));
		setSoftKeys(Constants.selectLabel, Constants.backLabel, Constants.selectIcon, Constants.backIcon);
	}

	public final boolean handlePrevKey()
	{
		Scene.setCurrent((Scene) null);
		Game.state = 3;
		GameState.paused = false;
		GameState.running = false;
		Game.leaveGameplay();
		Game.applyState();
		return true;
	}
}

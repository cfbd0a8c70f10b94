package dormerix.menu;

import dormerix.core.Game;
import dormerix.ui.Scene;
import dormerix.system.Constants;
import dormerix.system.Layout;
import dormerix.system.OptionsScreen;

public final class CreditsScreen extends BackdropDialog
{
	public CreditsScreen(boolean firstFlag, int mode, boolean secondFlag, Scene parent)
	{
		super(Layout.dialogMargin, Layout.dialogTop, Game.screenWidth - Layout.dialogMargin * 2, Layout.dialogHeight, true, 0, false, parent);
		showLogo = false;
		setupLayout();
		String text = Game.texts.get(OptionsScreen.languageIndex, "GAME_TITLE");
		text = new StringBuffer().append(text).append('\u00ff').toString();
		text = new StringBuffer().append(text).append(Game.texts.get(OptionsScreen.languageIndex, "GAME_VERSION")).toString();
		text = new StringBuffer().append(text).append('\u00ff').toString();
		text = new StringBuffer().append(text).append(Game.texts.get(OptionsScreen.languageIndex, "TID_CREDITS_TEXT")).toString();
		setText(text);
		setSoftKeys(null, null, Constants.emptyIcon, Constants.closeIcon);
	}

	/**
	 * Sets finished only when there is a scene to return to; with returnScene null it returns
	 * false, so the key counts as unhandled and the dialog stays open.
	 */
	public final boolean handleNextKey()
	{
		if (returnScene != null)
		{
			finished = true;
			return true;
		}

		return false;
	}

	public final boolean handlePrevKey()
	{
		return false;
	}
}

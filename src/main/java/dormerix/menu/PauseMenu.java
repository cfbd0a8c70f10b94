/*
 * Pause menu with resume, options and quit items; creating it sets GameState.paused, and only
 * resuming clears it again. Options and quit open their screens as the next scene with this menu
 * as parent, so those screens can come back to it.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.ui.Scene;
import dormerix.gameplay.GameState;
import dormerix.system.Constants;
import dormerix.system.OptionsScreen;

public final class PauseMenu extends MenuScreen
{
	public PauseMenu()
	{
		showLogo = false;
		GameState.paused = true;

		addOption(Game.texts.get(OptionsScreen.languageIndex, "TID_RESUME"));
		addOption(Game.texts.get(OptionsScreen.languageIndex, "TID_OPTIONS"));
		addOption(Game.texts.get(OptionsScreen.languageIndex, "TID_QUIT"));

		setSoftKeys(Constants.selectLabel, Constants.backLabel, null, null);

		Game.texts.get(OptionsScreen.languageIndex, "TID_HEADER_PAUSE");
	}

	public final void resetSelection()
	{
		super.resetSelection();
		selectedIndex = 0;
	}

	/**
	 * Fixes the menu to the bottom of the screen, 260 pixels high and full width, with one item
	 * height equal to the whole menu; a 320-pixel-high screen puts menuY at 60.
	 */
	public final void layout()
	{
		menuHeight = 260;
		int y = Game.screenHeight - menuHeight;
		menuX = 0;
		menuY = y;
		width = Game.screenWidth;
		itemHeight = menuHeight;
	}

	public final void onCommand(int itemIndex)
	{
		switch (itemIndex)
		{
		case 0:
			Game.soundPlayer.playTrack("/galaxy_3.mid");

			// Makes sure the resumed menu has a parent scene; a new TutorialScreen is used when
			// none was set.
			if(this.getParent() == null)
			{
				this.setParent(new TutorialScreen());
			}

			Scene.setNext((Scene) null);

			finished = true;

			GameState.paused = false;
			break;

		case 1:
			Scene.setNext(new OptionsScreen());

			Scene.getNext().setParent(this);

			finished = true;
			break;

		case 2:
			Scene.setNext(new QuitConfirmScreen());

			Scene.getNext().setParent(this);

			finished = true;
			break;
		}
	}

	public final boolean handleKey(int key, boolean pressed)
	{
		if (pressed)
		{
			return super.handleKey(key, pressed);
		}

		// released menu keys carry the item index offset by 1000
		onCommand(key - 1000);

		return true;
	}

	/**
	 * The back key acts like selecting the highlighted item, not like resuming.
	 */
	public final boolean handlePrevKey()
	{
		onCommand(selectedIndex);
		return true;
	}
}

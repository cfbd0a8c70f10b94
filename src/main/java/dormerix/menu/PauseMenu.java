package dormerix.menu;

import dormerix.engine.Game;
import dormerix.ui.Scene;
import dormerix.gameplay.GameState;
import dormerix.system.Constants;
import dormerix.system.OptionsScreen;

public final class PauseMenu extends MenuScreen
{
	public PauseMenu()
	{
		showTitle = false;
		GameState.paused = true;

		addItem(Game.texts.get(OptionsScreen.language, "TID_RESUME"));
		addItem(Game.texts.get(OptionsScreen.language, "TID_OPTIONS"));
		addItem(Game.texts.get(OptionsScreen.language, "TID_QUIT"));

		setSoftKeys(Constants.selectLabel, Constants.backLabel, null, null);

		Game.texts.get(OptionsScreen.language, "TID_HEADER_PAUSE");
	}

	public final void onShow2()
	{
		super.onShow2();
		items = 0;
	}

	public final void layoutMenu()
	{
		panelHeight = 260;
		int y = Game.screenHeight - panelHeight;
		areaX = 0;
		areaY = y;
		areaWidth = Game.screenWidth;
		areaHeight = panelHeight;
	}

	public final void onCommand(int itemIndex)
	{
		switch (itemIndex)
		{
		case 0:
			Game.music.play("/galaxy_3.mid");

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

	public final boolean handlePrevKey()
	{
		onCommand(items);
		return true;
	}
}

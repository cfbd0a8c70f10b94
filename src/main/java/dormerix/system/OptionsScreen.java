package dormerix.system;

import dormerix.core.Game;
import dormerix.menu.CreditsScreen;
import dormerix.menu.MenuScreen;
import dormerix.menu.ResetConfirmDialog;
import dormerix.ui.Scene;

/** The settings, and their screen: sound on or off, reset the game, credits; back returns. */
public final class OptionsScreen extends MenuScreen {
	public static int languageIndex = 0;
	public static boolean soundEnabled = true;

	public OptionsScreen() {
		addOption(soundText());
		addOption(Game.texts.get(languageIndex, "TID_RESETGAME"));
		addOption(Game.texts.get(languageIndex, "TID_CREDITS"));
		setSoftKeys(Constants.selectLabel, Constants.backLabel, Constants.selectIcon, Constants.backIcon);
	}

	private static String soundText() {
		return Game.texts.get(languageIndex, soundEnabled ? "TID_SOUND_ON" : "TID_SOUND_OFF");
	}

	/** Sound on, the music going on where it was; or off, the music paused. */
	private static void setSound(boolean on) {
		soundEnabled = on;
		if (on) {
			Audio.volume = Audio.defaultVolume;
			Game.soundPlayer.resume();
		} else {
			Game.soundPlayer.pause();
			Audio.volume = 0;
		}
	}

	public static void resetOptions() {
		setSound(true);
	}

	/** Back from the reset, the sound may have changed. */
	public final void onEnter() {
		super.onEnter();
		options.setElementAt(soundText(), 0);
	}

	public final void onCommand(int commandId) {
		if (commandId == 0) {
			setSound(!soundEnabled);
			options.setElementAt(soundText(), 0);
		} else {
			Scene.setNext(commandId == 1 ? (Scene) new ResetConfirmDialog() : new CreditsScreen(false, 0, false, this));
			Scene.getNext().setParent(this);
			finished = true;
		}
	}

	public final boolean onSelect() {
		onCommand(selectedIndex);
		return true;
	}

	public final boolean onBack() {
		finished = true;
		return true;
	}
}

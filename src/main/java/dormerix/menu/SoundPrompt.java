/*
 * Asks whether to enable sound before the logo splash, keeping sound off until the user answers.
 * Accepting resumes playback and restores the default volume if muted. Declining, or choosing the
 * off option, pauses playback and mutes it. Both answers then make the logo splash current.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.Text;
import dormerix.ui.Scene;
import dormerix.graphics.Texture;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.system.Audio;
import dormerix.system.OptionsScreen;

public final class SoundPrompt extends PromptDialog {

	private Texture icon = null;

	public SoundPrompt(String text, String options, int optionsType, String rightButtonFuncName, int displayMode, long target) {
		super(text, options, optionsType, rightButtonFuncName, 0x1);
		OptionsScreen.soundEnabled = false;
		icon = ImageLoader.load("/menu/sound_ico_1.png");
	}

	public final boolean onSelect() {
		Game.soundPlayer.resume();
		// A zero volume is raised so that enabling sound is audible; a non-zero volume is kept.
		if (Audio.volume == 0)
			Audio.volume = Audio.defaultVolume;
		OptionsScreen.soundEnabled = true;
		openNextScreen();
		return true;
	}

	public final boolean onBack() {
		Game.soundPlayer.pause();
		if (Audio.volume != 0)
			Audio.volume = 0;
		OptionsScreen.soundEnabled = false;
		openNextScreen();
		return true;
	}

	public final boolean onCancel() {
		// Cancel changes no sound setting here and opens no splash.
		return close();
	}

	public final boolean onOptionOff() {
		return onBack();
	}

	private static void openNextScreen() {
		Scene.setCurrent(new LogoSplash());
	}

	public final void render() {
		Painter.setColor(0x00);
		Painter.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
		if (icon != null)
			Painter.drawTexture(icon, Game.screenWidth / 2, Game.screenHeight / 2, 0x3);
		Text.draw(Game.texts.get(OptionsScreen.languageIndex, "TID_ENABLESOUND"),
				Game.screenWidth / 2, (4 * Game.screenHeight) / 5, 0x3, 0);
	}
}

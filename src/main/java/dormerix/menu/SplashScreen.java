/*
 * Shows the splash image, or a flat fill if it failed to load, with a loading label and a
 * free-trial notice. Loading starts on the second rendered frame, after the splash has been drawn
 * once. Update then waits for more than 4 units of accumulated time and a third frame. After that
 * it clears the scene, chooses the menu music and shows the menu.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.Text;
import dormerix.ui.Scene;
import dormerix.graphics.Texture;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.gameplay.GameState;
import dormerix.system.Application;
import dormerix.system.GameApplication;
import dormerix.system.OptionsScreen;

public final class SplashScreen extends Scene {

	private Texture splash = null;

	private float timer = 0;

	private int frames = 0;

	public SplashScreen() {
		splash = ImageLoader.load("/menu/splash.png");
		timer = 0;
	}

	public final void paint() {
	}

	public final void onShow() {
	}

	public final void render() {
		if (splash != null)
			Painter.drawTexture(splash, Game.screenWidth / 2, Game.screenHeight / 2, 0x3);
		else
			Painter.fillRectColor(0x4040ff, 0, 0, Game.screenWidth, Game.screenHeight);
		int yOffset = Game.font.lineHeight();
		Text.draw(Game.texts.get(OptionsScreen.languageIndex, "TID_LOADING"), width >> 1,
				Game.screenHeight - (yOffset * 3) / 2, 0x11, 0);
		if (Game.freeTrial)
			Text.draw(Game.texts.get(OptionsScreen.languageIndex, "ID_FREE_TRIAL"),
					width >> 1, yOffset * 5, 0x11, 0);
		frames++;
		if (frames == 2) {
			Game.startLoading();
			GameState.running = false;
		}
	}

	public final void update(float deltaTime) {
		timer += deltaTime;
		if (timer > 4 && frames > 2) {
			Scene.setCurrent(null);
			// Music plays only when it has loaded and sound is enabled. Saved progress selects the
			// main menu track.
			if (!((GameApplication) Application.instance).musicLoaded)
				Game.soundPlayer.stop();
			else if (OptionsScreen.soundEnabled) {
				if (Game.hasSavedProgress())
					Game.soundPlayer.playTrack("/mainmenu.mid");
				else
					Game.soundPlayer.playTrack("/galaxy_3.mid");
			}
			Game.showMenu();
		}
	}
}

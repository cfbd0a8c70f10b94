/*
 * Main menu with Play, Options and Exit entries, drawn over the tiled background with career
 * progress, top score and a progress bar. Commands come either from the selected entry or from key
 * codes offset by 1000. Each command opens the next scene, and Play or Options also marks this
 * menu finished. While the menu is open, update watches the static pendingGame and, once it is
 * set, swaps the menu for the rank dialog.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.ui.Scene;
import dormerix.graphics.Texture;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.gameplay.CareerData;
import dormerix.system.Constants;
import dormerix.system.OptionsScreen;

public final class MainMenu extends MenuScreen {
	/**
	 * A non-negative value makes update open the rank dialog; update then resets it to -1.
	 */
	public static int pendingGame = -1;
	private int timer = 0;
	private int optionPlay = 0;
	private int optionOptions = 1;
	private int optionExit = 2;
	private Texture powerupIcon;
	private Texture progressBar;
	private Texture progressBarBg;
	private String topScoreText;

	public MainMenu() {
		showLogo = true;
		// Options are added in the order of optionPlay, optionOptions and optionExit, so indices
		// 0, 1 and 2 must stay in step with these calls.
		addOption(Game.texts.get(OptionsScreen.languageIndex, "TID_PLAY"));

		addOption(Game.texts.get(OptionsScreen.languageIndex, "TID_OPTIONS"));

		addOption(Game.texts.get(OptionsScreen.languageIndex, "TID_EXIT"));

		powerupIcon = ImageLoader.loadShared("/menu/powerup_ico.png");
		progressBar = ImageLoader.loadShared("/menu/progress_bar.png");
		progressBarBg = ImageLoader.loadShared("/menu/progress_bar_bg.png");
		// Built once here, so the best score shown is the value at construction time.
		topScoreText = Game.font.prepare(" ")
				+ Game.texts.get(OptionsScreen.languageIndex, "TID_TOPSCORE")
				+ Game.font.prepare(" " + CareerData.bestScore);
		timer = 0;
		setSoftKeys(Constants.softLeft, Constants.softRight, null, null);
	}

	public final void resetSelection() {
		super.resetSelection();
		selectedIndex = 0;
	}

	public final void onCommand(int commandId) {
		if (commandId == optionPlay) {
			Scene.push(new LoadingScreen());
			finished = true;
		}
		if (commandId == optionOptions) {
			Scene.push(new OptionsScreen());
			Scene.stack().remove(this);
			finished = true;
		}
		if (commandId == optionExit)
			Scene.setCurrent(new ExitConfirmScreen());
	}

	public final boolean onKeyPressed(int keyCode, boolean isRepeated) {
		if (isRepeated)
			return super.onKeyPressed(keyCode, isRepeated);
		// codes from 1000 up select a menu command directly
		if (keyCode >= 1000) {
			// For example, key code 1002 runs command 2, which opens the exit confirmation.
			onCommand(keyCode - 1000);
			return true;
		}
		return super.onKeyPressed(keyCode, isRepeated);
	}

	public final boolean onSelect() {
		onCommand(selectedIndex);
		return true;
	}

	public final void paint() {
		firstPaint = false;
		Painter.fillRectColor(0xb0d8e7, 0, 0, Game.screenWidth, Game.screenHeight);
		if (Constants.tileTop != null && Constants.tileBottom != null) {
			for (int offsetX = 0; offsetX < Game.screenWidth; offsetX += Constants.tileTop.getWidth()) {
				Painter.drawTexture(Constants.tileTop, offsetX, 0, 0x14);
				Painter.drawTexture(Constants.tileBottom, offsetX, Game.screenHeight, 0x24);
			}
		}
		int iconX = Game.screenWidth;
		int iconY = 0;
		Painter.drawTexture(powerupIcon, iconX, iconY, 0x18);
		int textX = Game.screenWidth - powerupIcon.getWidth();
		int textY = powerupIcon.getHeight() / 2;
		Game.font.draw(Game.font.prepare("" + CareerData.progress), textX, textY, 0xa);
		Game.font.draw(topScoreText, 0, 0, 0x14);
		int logoY = Game.screenHeight / 12;
		if (Constants.logo != null) {
			Painter.drawTexture(Constants.logo, Game.screenWidth / 2, logoY, 0x11);
			logoY += Constants.logo.getHeight();
		}
		logoY += Game.font.lineHeight();
		logoY += progressBarBg.getHeight();
		logoY -= 5;
		Painter.drawTexture(progressBarBg, Game.screenWidth / 2, logoY, 0x21);
		float progressRatio = CareerData.getProgressRatio();
		// Left edge of a bar centred on its background. A 200-wide bar on a 240-wide screen starts
		// at x 20.
		float flipX = Game.screenWidth / 2 - progressBar.getWidth() / 2;
		float flipY = logoY - progressBar.getHeight();
		Painter.drawSprite(progressBar, flipX, flipY, 0, 0, progressRatio, 1);
	}

	public final void update(float deltaTime) {
		super.update(deltaTime);
		// The timer holds milliseconds, because deltaTime is scaled by 1000.
		timer += (int) (deltaTime * 1000);
		// Hundreds of milliseconds, wrapped to 0..99. Timer 1250 gives 12 and lets the dialog
		// open, while 10050 wraps to 0 and waits until 11000.
		int delay = (timer / 100) % 100;
		if (pendingGame >= 0 && delay >= 10) {
			Scene.push(new RankDialog());
			Scene.stack().remove(this);
			finished = true;
			pendingGame = -1;
		}
	}
}

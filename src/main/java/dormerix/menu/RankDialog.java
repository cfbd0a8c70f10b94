/*
 * Announces the rank that matches current career progress, with a large icon and a message over
 * the tiled background. The constructor chooses the text and icon once. onShow draws them, while
 * paint only draws the background.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.ui.Scene;
import dormerix.ui.TextBox;
import dormerix.graphics.Texture;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.gameplay.CareerData;
import dormerix.gameplay.GameState;
import dormerix.system.Constants;
import dormerix.system.OptionsScreen;

public final class RankDialog extends Scene {
	/**
	 * The box spans the full width and four lines centred vertically. With screenHeight 320 and
	 * lineHeight 15, it starts at 130 and is 60 tall.
	 */
	private TextBox rankMessage = new TextBox(false, 0, (Game.screenHeight / 2)
			- (Game.font.lineHeight() << 1), Game.screenWidth,
			Game.font.lineHeight() << 2);
	private Texture rankIcon;

	public RankDialog() {
		// Thresholds are tested from the highest down, so the first match is the best rank
		// reached. Progress between thresholds 1 and 2 gives rank 2. Below threshold 0, neither
		// text nor icon is set.
		if (CareerData.progress >= CareerData.stageThresholds[3]) {
			rankMessage.setText(Game.texts.get(OptionsScreen.languageIndex,
					"TID_NEW_RANK_4"));
			rankIcon = ImageLoader.load("/menu/rank_4_big.png");
		} else if (CareerData.progress >= CareerData.stageThresholds[2]) {
			rankMessage.setText(Game.texts.get(OptionsScreen.languageIndex,
					"TID_NEW_RANK_3"));
			rankIcon = ImageLoader.load("/menu/rank_3_big.png");
		} else if (CareerData.progress >= CareerData.stageThresholds[1]) {
			rankMessage.setText(Game.texts.get(OptionsScreen.languageIndex,
					"TID_NEW_RANK_2"));
			rankIcon = ImageLoader.load("/menu/rank_2_big.png");
		} else if (CareerData.progress >= CareerData.stageThresholds[0]) {
			rankMessage.setText(Game.texts.get(OptionsScreen.languageIndex,
					"TID_NEW_RANK_1"));
			rankIcon = ImageLoader.load("/menu/rank_1_big.png");
		}
		setSoftKeys(null, null, Constants.rankSoftLeft, Constants.rankSoftRight);
	}

	public final boolean onBack() {
		// Back closes the dialog and unpauses the game only when a return scene exists; otherwise
		// false leaves the key to the caller.
		if (returnScene != null) {
			GameState.paused = false;
			finished = true;
			return true;
		}
		return false;
	}

	public final boolean onSelect() {
		return false;
	}

	public final void paint() {
		Painter.fillRectColor(0xb0d8e7, 0, 0, Game.screenWidth, Game.screenHeight);
		if (Constants.tileTop != null && Constants.tileBottom != null) {
			for (int offsetX = 0; offsetX < Game.screenWidth; offsetX += Constants.tileTop.getWidth()) {
				Painter.drawTexture(Constants.tileTop, offsetX, 0, 0x14);
				Painter.drawTexture(Constants.tileBottom, offsetX, Game.screenHeight, 0x24);
			}
		}
	}

	public final void onShow() {
		Painter.drawTexture(rankIcon, Game.screenWidth / 2, (Game.screenHeight / 2)
				- (Game.font.lineHeight() * 3), 0x21);
		rankMessage.draw();
	}

	public final void render() {
	}
}

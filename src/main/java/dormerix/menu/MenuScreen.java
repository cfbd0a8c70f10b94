/*
 * Base menu screen that paints a flat background colour, repeats the top and bottom tiles across
 * the width, and draws the logo near the top when showLogo is set. Subclasses override onCommand
 * to act on chosen entries.
 */
package dormerix.menu;

import dormerix.ui.Menu;
import dormerix.graphics.Texture;
import dormerix.graphics.Painter;
import dormerix.core.Game;
import dormerix.system.Constants;

public class MenuScreen extends Menu {
	protected boolean firstPaint = true;
	protected boolean showLogo = true;

	public void paint() {
		firstPaint = false;
		Painter.fillRectColor(0xb0d8e7, 0, 0, Game.screenWidth, Game.screenHeight);
		if (Constants.tileTop != null && Constants.tileBottom != null) {
			// Both rows step by the top tile's width.
			for (int offsetX = 0; offsetX < Game.screenWidth; offsetX += Constants.tileTop.getWidth()) {
				Painter.drawTexture(Constants.tileTop, offsetX, 0, 0x14);
				Painter.drawTexture(Constants.tileBottom, offsetX, Game.screenHeight, 0x24);
			}
		}
		if (showLogo && Constants.logo != null)
			Painter.drawTexture(Constants.logo, Game.screenWidth / 2, Game.screenHeight / 20, 0x11);
	}

	public final void setSoftKeys(Texture left, Texture right, Texture up, Texture down) {
		super.setSoftKeys(left, right, up, down);
	}

	public final void onShow() {
	}

	public void onCommand(int commandId) {
	}
}

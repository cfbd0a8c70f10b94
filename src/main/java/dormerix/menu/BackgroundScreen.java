/*
 * Plain scene that paints the same backdrop as BackdropDialog: a solid fill, tiled strips along
 * the top and bottom edges, and the logo unless showLogo is false.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.ui.Scene;
import dormerix.graphics.Painter;
import dormerix.system.Constants;

public class BackgroundScreen extends Scene {

	protected boolean active = true;
	protected boolean needsBackground = true;
	protected boolean showLogo = true;

	public void paint() {
		// Cleared once painted, so the flag stays true only until the first paint.
		needsBackground = false;

		Painter.fillRectColor(0xb0d8e7, 0, 0, Game.screenWidth, Game.screenHeight);
		if (Constants.tileTop != null && Constants.tileBottom != null) {
			for (int i = 0; i < Game.screenWidth; i += Constants.tileTop.getWidth()) {
				Painter.drawTexture(Constants.tileTop, i, 0, 0x14);
				Painter.drawTexture(Constants.tileBottom, i, Game.screenHeight, 0x24);
			}
		}
		if (showLogo && Constants.logo != null)
			Painter.drawTexture(Constants.logo, Game.screenWidth / 2, Game.screenHeight / 20, 0x11);
	}

	public void onShow() {
	}

	public void render() {
	}

}

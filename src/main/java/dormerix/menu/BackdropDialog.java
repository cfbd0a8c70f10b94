/*
 * Scrollable dialog that paints a full-screen menu backdrop behind its list: a solid fill, top and
 * bottom strips of tiles, and a logo centred near the top. Subclasses clear showLogo to hide the
 * logo.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.ui.Scene;
import dormerix.ui.ScrollableList;
import dormerix.graphics.Painter;
import dormerix.system.Constants;

public class BackdropDialog extends ScrollableList {

	private boolean firstPaint = true;
	protected boolean showLogo = true;

	public BackdropDialog(int x, int y, int width, int height, boolean topAlign, int position, boolean isScrolled, Scene previous) {
		super(x, y, width, height, topAlign, position, isScrolled, previous);

	}

	public BackdropDialog(int x, int y, int width, int height, boolean topAlign) {
		super(x, y, width, height, false);

	}

	public final void paint() {
		firstPaint = false;
		Painter.fillRectColor(0xb0d8e7, 0, 0, Game.screenWidth, Game.screenHeight);
		if (Constants.tileTop != null && Constants.tileBottom != null) {
			// The step is the top tile's width for both strips; with screenWidth 240 and a
			// 64-pixel tile, tiles start at 0, 64, 128 and 192.
			for (int i = 0; i < Game.screenWidth; i += Constants.tileTop.getWidth()) {
				Painter.drawTexture(Constants.tileTop, i, 0, 0x14);
				Painter.drawTexture(Constants.tileBottom, i, Game.screenHeight, 0x24);
			}
		}
		if (showLogo && Constants.logo != null)
			Painter.drawTexture(Constants.logo, Game.screenWidth / 2, Game.screenHeight / 20, 0x11);
	}

	public final void onShow() {

	}
}

package dormerix.system;

import dormerix.core.Game;

/** Where the dialogs stand on the screen. */
public final class Layout {
	public static final int dialogMargin = 12;
	public static final int dialogTop = Game.screenHeight / 4;
	public static final int dialogHeight = Game.screenHeight / 2;
}

/*
 * Holds the menu images that the screens read as static fields, filled by load() when
 * Game.startLoading runs. Until then, and for any file that is missing, a field is null.
 */
package dormerix.system;

import dormerix.graphics.Texture;
import dormerix.graphics.ImageLoader;

/** The menu images that the screens share, loaded once as the game loads. */
public final class Constants {
	public static Texture tileTop;
	public static Texture tileBottom;
	public static Texture logo;
	public static Texture softLeft;
	public static Texture softRight;
	public static Texture softUp;
	public static Texture softDown;
	/**
	 * Scene.setSoftKeys shows a label where it is not null and its icon otherwise, so a missing
	 * select_label.png leaves the select icon standing.
	 */
	public static Texture selectLabel;
	public static Texture backLabel;
	public static Texture selectIcon;
	public static Texture backIcon;
	public static Texture pauseIcon;
	public static Texture emptyIcon;
	public static Texture closeIcon;
	public static Texture rankSoftLeft;
	public static Texture rankSoftRight;
	public static Texture scrollUpIcon;
	/**
	 * A Button draws its pressed image while held and its plain one otherwise, including when the
	 * pressed image is null.
	 */
	public static Texture scrollUpIconPressed;
	public static Texture scrollDownIcon;
	public static Texture scrollDownIconPressed;

	/**
	 * Each image comes from ImageLoader.load, not the shared cache, so a second call builds new
	 * textures. A missing file logs a warning and leaves its field null.
	 */
	public static void load() {
		tileTop = ImageLoader.load("/menu/tile_top.png");
		tileBottom = ImageLoader.load("/menu/tile_bottom.png");
		logo = ImageLoader.load("/menu/logo.png");
		softLeft = ImageLoader.load("/menu/soft_left.png");
		softRight = ImageLoader.load("/menu/soft_right.png");
		softUp = ImageLoader.load("/menu/soft_up.png");
		softDown = ImageLoader.load("/menu/soft_down.png");
		selectLabel = ImageLoader.load("/menu/select_label.png");
		backLabel = ImageLoader.load("/menu/back_label.png");
		selectIcon = ImageLoader.load("/menu/select_ico.png");
		backIcon = ImageLoader.load("/menu/back_ico.png");
		pauseIcon = ImageLoader.load("/menu/pause_ico.png");
		emptyIcon = ImageLoader.load("/menu/empty_ico.png");
		closeIcon = ImageLoader.load("/menu/close_ico.png");
		rankSoftLeft = ImageLoader.load("/menu/rank_soft_left.png");
		rankSoftRight = ImageLoader.load("/menu/rank_soft_right.png");
		scrollUpIcon = ImageLoader.load("/menu/scroll_up.png");
		scrollUpIconPressed = ImageLoader.load("/menu/scroll_up_pressed.png");
		scrollDownIcon = ImageLoader.load("/menu/scroll_down.png");
		scrollDownIconPressed = ImageLoader.load("/menu/scroll_down_pressed.png");
	}
}

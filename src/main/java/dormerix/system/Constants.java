package dormerix.system;

import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;

/** The menu images that the screens share, loaded once as the game loads. */
public final class Constants {
	public static Image2 tileTop;
	public static Image2 tileBottom;
	public static Image2 logo;
	public static Image2 softLeft;
	public static Image2 softRight;
	public static Image2 softUp;
	public static Image2 softDown;
	public static Image2 selectLabel;
	public static Image2 backLabel;
	public static Image2 selectIcon;
	public static Image2 backIcon;
	public static Image2 pauseIcon;
	public static Image2 emptyIcon;
	public static Image2 closeIcon;
	public static Image2 rankSoftLeft;
	public static Image2 rankSoftRight;
	public static Image2 scrollUpIcon;
	public static Image2 scrollUpIconPressed;
	public static Image2 scrollDownIcon;
	public static Image2 scrollDownIconPressed;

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

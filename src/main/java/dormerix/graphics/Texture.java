package dormerix.graphics;

import javax.microedition.lcdui.Image;

/** An image of the game, as Painter draws it. */
public final class Texture {
	public final Image image;

	/**
	 * The image is not checked here: a null one fails in getWidth and getHeight.
	 */
	public Texture(Image image) {
		this.image = image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}
}

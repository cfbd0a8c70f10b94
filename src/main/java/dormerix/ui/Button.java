package dormerix.ui;

import dormerix.graphics.Image2;
import dormerix.graphics.Painter;

/** An image to touch; let go over it, it tells its listener. */
public class Button extends Widget {
	private final Image2 image;
	private final Image2 pressedImage;
	private Scene listener;
	/** The way the button moves what it scrolls: 1 up, -1 down. */
	private float direction;

	public Button(int x, int y, Image2 image, Image2 pressedImage, int id) {
		super(x, y, image == null ? 0 : image.getWidth(), image == null ? 0 : image.getHeight(), id);
		this.image = image;
		this.pressedImage = pressedImage;
	}

	public void setListener(Scene listener) {
		this.listener = listener;
	}

	public void setDirection(float direction) {
		this.direction = direction;
	}

	public void release() {
		pressed = false;
		if (listener != null)
			listener.onButton(id);
	}

	public void draw() {
		Image2 shown = pressed && pressedImage != null ? pressedImage : image;
		if (shown != null)
			Painter.drawTexture(shown, x, y, 0x14);
	}
}

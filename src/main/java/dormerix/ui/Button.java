package dormerix.ui;

import dormerix.graphics.Texture;
import dormerix.graphics.Painter;

/** An image to touch; let go over it, it tells its listener. */
public class Button extends Widget {
	private final Texture image;
	private final Texture pressedImage;
	private Scene listener;
	/** The way the button moves what it scrolls: 1 up, -1 down. */
	private float direction;

	public Button(int x, int y, Texture image, Texture pressedImage, int id) {
		// A null image makes the button 0 by 0, and draw() shows nothing for it.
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

	/**
	 * The pressed look is cleared before the listener hears of it, so a scene change made in
	 * onButton finds the button up.
	 */
	public void release() {
		pressed = false;
		if (listener != null)
			listener.onButton(id);
	}

	public void draw() {
		Texture shown = pressed && pressedImage != null ? pressedImage : image;
		if (shown != null)
			Painter.drawTexture(shown, x, y, 0x14);
	}
}

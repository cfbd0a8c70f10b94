package dormerix.ui;

/** A text in a box, scrolled where it is taller than the box. */
public final class TextBox extends ScrollableList {
	public TextBox(boolean scrollable, int x, int y, int width, int height) {
		super(x, y, width, height, scrollable);
	}

	public void clear() {
		setText("");
	}
}

/*
 * A touchable rectangle with an id; contains() hits only while it is visible and active.
 */
package dormerix.ui;

/** A part of a scene that the player can touch. */
public class Widget {
	public final int id;
	public int x;
	public int y;
	public int width;
	public int height;
	public boolean visible = true;
	public boolean active = true;
	public boolean pressed;

	public Widget(int x, int y, int width, int height, int id) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.id = id;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	public boolean contains(int px, int py) {
		// Left and top edges count as inside, right and bottom do not: with x 10 and width 5, hits
		// run from 10 to 14.
		return visible && active && px >= x && px < x + width && py >= y && py < y + height;
	}

	public void draw() {
	}
}

package dormerix.core;

import dormerix.graphics.Painter;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** A font of the device that the game writes with, in its own colour over a dark shadow. */
public final class GameFont {
	private final Font font;
	private final int color;

	public GameFont(int size, int color) {
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, size);
		this.color = color;
	}

	/** The text as this font writes it. */
	public String prepare(String text) {
		return text;
	}

	public int lineHeight() {
		return font.getHeight() + getLineSpacing();
	}

	public int stringWidth(String text) {
		return font.stringWidth(text);
	}

	public int getLineSpacing() {
		return 2;
	}

	/** Draws the text; a vertical centre (2) in the anchor centres its line on y. */
	public void draw(String text, int x, int y, int anchor) {
		if ((anchor & Graphics.VCENTER) != 0) {
			y -= font.getHeight() / 2;
			anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
		}
		if ((anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER)) == 0)
			anchor |= Graphics.LEFT;
		if ((anchor & (Graphics.TOP | Graphics.BOTTOM | Graphics.BASELINE)) == 0)
			anchor |= Graphics.TOP;
		Painter.drawString(font, 0, text, x + 1, y + 1, anchor);
		Painter.drawString(font, color, text, x, y, anchor);
	}
}

package dormerix.core;

import dormerix.graphics.Painter;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import java.util.Vector;

/** Writing texts on the screen with the game's fonts. */
public final class Text {
	/** The character that ends a line in the game's texts. */
	public static final char NEW_LINE = '\u00ff';

	public static void draw(String text, int x, int y, int anchor, int font) {
		Game.getFont(font).draw(text, x, y, anchor);
	}

	/** Draws the text turned a quarter to the left, its centre at x, y. */
	public static void drawStringRotated(String text, int x, int y, int anchor, int font) {
		Font system = Font.getDefaultFont();
		int width = system.stringWidth(text) + 2;
		int height = system.getHeight() + 2;
		Image image = Image.createImage(width, height);
		Graphics graphics = image.getGraphics();
		graphics.setColor(0);
		graphics.fillRect(0, 0, width, height);
		graphics.setColor(0xffffff);
		graphics.drawString(text, 1, 1, Graphics.TOP | Graphics.LEFT);
		Painter.drawImageRegion(image, Sprite.TRANS_ROT270, x, y, Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * Breaks the text into lines no wider than width: at the separator, at NEW_LINE,
	 * and between words.
	 */
	public static Vector wrap(String text, String separator, int width) {
		Vector lines = new Vector();
		StringBuffer line = new StringBuffer();
		StringBuffer word = new StringBuffer();
		for (int i = 0; i <= text.length(); i++) {
			char c = i < text.length() ? text.charAt(i) : NEW_LINE;
			boolean lineEnd = c == NEW_LINE || separator.indexOf(c) >= 0;
			if (c != ' ' && !lineEnd) {
				word.append(c);
				continue;
			}
			String joined = line.length() == 0 ? word.toString() : line + " " + word;
			if (line.length() > 0 && Game.font.stringWidth(joined) > width) {
				lines.addElement(line.toString());
				joined = word.toString();
			}
			line.setLength(0);
			line.append(joined);
			word.setLength(0);
			if (lineEnd) {
				lines.addElement(line.toString());
				line.setLength(0);
			}
		}
		return lines;
	}
}

package dormerix.ui;

import dormerix.core.Game;
import dormerix.core.PointerEvent;
import dormerix.core.Text;

import java.util.Vector;

/**
 * A list of options in the area menuX, menuY, width, itemHeight, chosen with up, down and
 * select, or by a touch: option i then reaches handleKey as key 1000 + i.
 */
public class Menu extends Scene {
	protected final Vector options = new Vector();
	public int selectedIndex;
	protected int menuHeight;
	protected int menuX;
	protected int menuY;
	protected int itemHeight;

	public void addOption(String text) {
		options.addElement(text);
	}

	public void resetSelection() {
		selectedIndex = 0;
	}

	public void onEnter() {
		resetSelection();
	}

	/** The lower half of the screen. */
	public void layout() {
		menuHeight = Game.screenHeight / 2;
		menuX = 0;
		menuY = Game.screenHeight - menuHeight;
		width = Game.screenWidth;
		itemHeight = menuHeight;
	}

	private int rowHeight() {
		return itemHeight / options.size();
	}

	/** Up and down move the selection; a touched option (1000 + i) is selected by the touch. */
	public boolean onKeyPressed(int keyCode, boolean isRepeated) {
		if (keyCode >= 1000)
			return onSelect();
		if (keyCode == -1 || keyCode == -2) {
			int count = options.size();
			selectedIndex = (selectedIndex + (keyCode == -1 ? count - 1 : 1)) % count;
			return true;
		}
		return super.onKeyPressed(keyCode, isRepeated);
	}

	public boolean onKeyEvent(PointerEvent event) {
		if (super.onKeyEvent(event))
			return true;
		if (event.y < menuY || event.x < menuX || event.x >= menuX + width)
			return false;
		int index = (event.y - menuY) / rowHeight();
		if (index >= options.size())
			return false;
		if (event.action == 1)
			selectedIndex = index;
		handleKey(1000 + index, event.action == 1);
		return true;
	}

	/** The options, the one selected in the large font. */
	public void draw() {
		int row = rowHeight();
		for (int i = 0; i < options.size(); i++) {
			Text.draw((String) options.elementAt(i), menuX + width / 2, menuY + i * row + row / 2, 3, i == selectedIndex ? 1 : 0);
		}
	}
}

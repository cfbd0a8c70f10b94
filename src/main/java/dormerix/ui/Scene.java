package dormerix.ui;

import dormerix.core.Event;
import dormerix.core.Game;
import dormerix.core.PointerEvent;
import dormerix.graphics.Texture;
import dormerix.graphics.Painter;

import java.util.Vector;

/**
 * A screen of the game. One scene is on screen; when it sets finished, what follows it
 * shows: the scene set by setNext, else its parent. A scene opened by push() returns to
 * its parent only while the parent is still in stack(); else a new main menu shows.
 */
public class Scene {
	public static final int prevButtonId = 102;
	public static final int nextButtonId = 103;
	private static final int FIRE_KEY = -5;
	private static Scene current;
	private static Scene next;
	private static final Vector stack = new Vector();

	public boolean finished;
	protected boolean drawBackdrop = true;
	protected Scene returnScene;
	private boolean pushed;
	public int left;
	public int top;
	/**
	 * Taken from the screen size when the scene is built. A later change of Game.screenWidth or
	 * screenHeight does not reach it.
	 */
	public int width = Game.screenWidth;
	public int height = Game.screenHeight;
	protected int baseX;
	protected int baseY;
	protected int baseWidth;
	protected int baseHeight;
	protected boolean scrolling;
	private final Vector buttons = new Vector();

	public static Scene getInstance() {
		return current;
	}

	/** Puts the scene on screen now. */
	public static void setCurrent(Scene scene) {
		current = scene;
		if (scene != null) {
			// finished is cleared so a scene shown again does not give way at once; layout runs
			// before onEnter.
			scene.finished = false;
			scene.layout();
			scene.onEnter();
		}
	}

	public static void setNext(Scene scene) {
		next = scene;
	}

	public static Scene getNext() {
		return next;
	}

	/** Opens the scene over the one on screen, once that one finishes. */
	public static void push(Scene scene) {
		// The parent and the stack entry are both the scene on screen at this call, possibly null.
		// Nothing changes on screen until that scene finishes.
		scene.setParent(current);
		scene.pushed = true;
		stack.addElement(current);
		next = scene;
	}

	public static Vector stack() {
		return stack;
	}

	/** Updates the scene on screen; a finished scene gives way to what follows it. */
	public static void updateCurrent(float deltaTime) {
		Scene scene = current;
		if (scene == null)
			return;
		scene.update(deltaTime);
		// When update() put another scene on screen itself, that scene stays and the old one's
		// finished flag is ignored.
		if (!scene.finished || scene != current)
			return;
		Scene follower = next;
		// next is taken before the follower enters, so a next set in the follower's onEnter is
		// kept.
		next = null;
		if (follower == null) {
			follower = scene.returnScene;
			// A pushed scene goes back to its parent only when the parent is still in the stack,
			// and removing it there keeps the stack from growing. A parent no longer there, or no
			// parent at all, leads to Game.showMenu.
			if (scene.pushed && !stack.removeElement(follower))
				follower = null;
		}
		if (follower == null)
			Game.showMenu();
		else
			setCurrent(follower);
	}

	public void setParent(Scene parent) {
		returnScene = parent;
	}

	public Scene getParent() {
		return returnScene;
	}

	/** Draws the whole scene: backdrop, content, then its buttons. */
	public final void drawFrame() {
		// Order matters: backdrop, render, onShow, draw, then the visible buttons last, over the
		// content, in the order they were added.
		if (drawBackdrop)
			paint();
		render();
		onShow();
		draw();
		for (int i = 0; i < buttons.size(); i++) {
			Widget button = (Widget) buttons.elementAt(i);
			if (button.visible)
				button.draw();
		}
	}

	/** The backdrop: black, unless the scene paints its own. */
	public void paint() {
		Painter.fillRectColor(0, 0, 0, Game.screenWidth, Game.screenHeight);
	}

	public void render() {
	}

	public void onShow() {
	}

	public void draw() {
	}

	public void layout() {
	}

	public void onEnter() {
	}

	public void onHide() {
	}

	public void onReset() {
	}

	public void onClose() {
	}

	public void release() {
	}

	public void update(float deltaTime) {
	}

	/** An event of the round, for the scene on screen to show. */
	public void sendEvent(int event) {
	}

	public void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
	}

	/** The soft keys' images, left and right; where a label is null its icon stands. */
	public void setSoftKeys(Texture left, Texture right, Texture leftIcon, Texture rightIcon) {
		// The old soft keys go first, so a second call replaces them rather than adding more
		// buttons.
		removeButton(prevButtonId);
		removeButton(nextButtonId);
		Texture leftImage = left != null ? left : leftIcon;
		Texture rightImage = right != null ? right : rightIcon;
		if (leftImage != null)
			addSoftKey(new Button(0, Game.screenHeight - leftImage.getHeight(), leftImage, null, prevButtonId));
		if (rightImage != null)
			addSoftKey(new Button(Game.screenWidth - rightImage.getWidth(), Game.screenHeight - rightImage.getHeight(), rightImage, null, nextButtonId));
	}

	private void addSoftKey(Button button) {
		button.setListener(this);
		addButton(button);
	}

	public void addButton(Button button) {
		buttons.addElement(button);
	}

	public void removeButton(int id) {
		Widget button = getButton(id);
		if (button != null)
			buttons.removeElement(button);
	}

	public Widget getButton(int id) {
		for (int i = 0; i < buttons.size(); i++) {
			Widget button = (Widget) buttons.elementAt(i);
			if (button.id == id)
				return button;
		}
		return null;
	}

	/** A soft-key button let go: the scene takes it as that soft key. */
	public void onButton(int id) {
		// Any other id is ignored. A whole press and release is sent, since handleKey acts only on
		// the press.
		int key = id == prevButtonId ? Game.leftSoftKey : id == nextButtonId ? Game.rightSoftKey : 0;
		if (key != 0) {
			handleKeyEvent(new Event(key, true));
			handleKeyEvent(new Event(key, false));
		}
	}

	/** A touch: a button takes it first. */
	public boolean onKeyEvent(PointerEvent event) {
		// The last button added, the one drawn on top, is tried first. Action 1 presses a button
		// under the point. Action 0 ends the press of a pressed button, firing it only when still
		// over it. Any other action is never taken.
		for (int i = buttons.size() - 1; i >= 0; i--) {
			Button button = (Button) buttons.elementAt(i);
			if (event.action == 1 && button.contains(event.x, event.y)) {
				button.setPressed(true);
				return true;
			}
			if (event.action == 0 && button.pressed) {
				if (button.contains(event.x, event.y))
					button.release();
				else
					button.setPressed(false);
				return true;
			}
		}
		return false;
	}

	/** A key going down or up; true where the scene took it. */
	public boolean handleKeyEvent(Event event) {
		return handleKey(event.keyCode, event.pressed);
	}

	/** The scenes act as a key goes down. */
	public boolean handleKey(int keyCode, boolean pressed) {
		// A release is never taken here, so unless a scene overrides this, releases go on to the
		// round.
		return pressed && onKeyPressed(keyCode, false);
	}

	/** The left soft key and fire select, the right soft key goes back. */
	public boolean onKeyPressed(int keyCode, boolean isRepeated) {
		// Key 53, the 5 key, selects like fire. onSelect is tried first, and handlePrevKey only
		// when it returns false; the back key works the same way.
		if (keyCode == Game.leftSoftKey || keyCode == FIRE_KEY || keyCode == 53)
			return onSelect() || handlePrevKey();
		if (keyCode == Game.rightSoftKey)
			return onBack() || handleNextKey();
		return false;
	}

	public boolean onSelect() {
		return false;
	}

	public boolean onBack() {
		return false;
	}

	public boolean handlePrevKey() {
		return false;
	}

	public boolean handleNextKey() {
		return false;
	}

	public boolean handleBackKey() {
		return false;
	}

	public boolean handlePrevKeyPress() {
		return false;
	}

	public boolean handleNextKeyPress() {
		return false;
	}

	public boolean handlePressedKey(int keyCode) {
		return false;
	}

	public boolean handleReleasedKey(int keyCode) {
		return false;
	}

	public void onKeyUp() {
	}
}

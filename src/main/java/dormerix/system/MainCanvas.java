package dormerix.system;

import dormerix.core.Event;
import dormerix.core.PointerEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import java.util.Vector;

/**
 * The program's full-screen canvas: a frame is drawn on its buffer and shows at flush().
 * Keys and touches wait in a queue for the frame loop.
 */
public abstract class MainCanvas extends Application {
	protected final Screen canvas = new Screen();
	private final Vector events = new Vector();

	public void flush() {
		canvas.flushGraphics();
	}

	public int getKeyStates() {
		return canvas.getKeyStates();
	}

	/** The key and pointer events since the last call, oldest first. */
	protected Object[] takeEvents() {
		synchronized (events) {
			Object[] taken = new Object[events.size()];
			events.copyInto(taken);
			events.removeAllElements();
			return taken;
		}
	}

	protected final class Screen extends GameCanvas {
		Screen() {
			super(false);
			setFullScreenMode(true);
		}

		Graphics graphics() {
			return getGraphics();
		}

		protected void keyPressed(int keyCode) {
			events.addElement(new Event(keyCode, true));
		}

		protected void keyReleased(int keyCode) {
			events.addElement(new Event(keyCode, false));
		}

		protected void pointerPressed(int x, int y) {
			events.addElement(new PointerEvent(1, x, y));
		}

		protected void pointerReleased(int x, int y) {
			events.addElement(new PointerEvent(0, x, y));
		}
	}
}

package dormerix.core;

/** A touch on the screen: action 1 is a press, 0 a release. */
public final class PointerEvent {
	public final int action;
	public final int x;
	public final int y;

	public PointerEvent(int action, int x, int y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}
}

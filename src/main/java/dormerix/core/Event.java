package dormerix.core;

/** A key going down (pressed) or up. */
public final class Event {
	public final int keyCode;
	public final boolean pressed;

	public Event(int keyCode, boolean pressed) {
		this.keyCode = keyCode;
		this.pressed = pressed;
	}
}

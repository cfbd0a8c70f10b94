/*
 * A base class of empty hooks: the int-returning methods return 0 and the rest do nothing, so any
 * subclass overrides only the ones it needs. Both static flags start false.
 */
package dormerix.platform;

import dormerix.core.Event;
import dormerix.core.PointerEvent;

public class Callbacks {
    public static boolean enabled;
    public static boolean active;

    public void onPointer(final PointerEvent pointerEvent) {
    }

    public void onKey(final Event event) {
    }

    public int init() {
        return 0;
    }

    public int clear() {
        return 0;
    }

    public int load(final String s) {
        return 0;
    }

    public int finish() {
        return 0;
    }

    public void onTick(final long time) {
    }

    public void draw() {
    }

    static {
        Callbacks.enabled = false;
        Callbacks.active = false;
    }
}

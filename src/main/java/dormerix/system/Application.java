package dormerix.system;

import javax.microedition.midlet.MIDlet;

/** The program that the phone runs; there is one. */
public abstract class Application extends MIDlet {
	public static Application instance;

	protected Application() {
		instance = this;
	}
}

package dormerix.system;

import java.io.InputStream;

/** Opens the files packed with the game. */
public final class ResourceLoader {
	/** The file named, or null where there is none. */
	public static InputStream openStream(String name) {
		return ResourceLoader.class.getResourceAsStream(name);
	}
}

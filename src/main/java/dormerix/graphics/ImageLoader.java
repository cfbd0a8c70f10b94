package dormerix.graphics;

import dormerix.engine.Logger;

import javax.microedition.lcdui.Image;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/** Loads the game's images; a shared one is loaded once and kept until clear() or release(). */
public final class ImageLoader {
	private static final Hashtable shared = new Hashtable();

	/** The image at path, or null where there is none. */
	public static Texture load(String path) {
		try {
			return new Texture(Image.createImage(path));
		} catch (IOException e) {
			Logger.log(8, "Image " + path + " is missing");
			return null;
		}
	}

	/**
	 * Every call for one path gets the same Texture. A missing image is never kept, so each later
	 * call tries the file again and logs again.
	 */
	public static Texture loadShared(String path) {
		Texture image = (Texture) shared.get(path);
		if (image == null) {
			image = load(path);
			if (image != null)
				shared.put(path, image);
		}
		return image;
	}

	/**
	 * Matches by identity, not equals, and drops every path that maps to this object, so an image
	 * shared under several paths leaves the table entirely.
	 */
	public static void release(Texture image) {
		for (Enumeration keys = shared.keys(); keys.hasMoreElements();) {
			Object key = keys.nextElement();
			if (shared.get(key) == image)
				shared.remove(key);
		}
	}

	public static void clear() {
		shared.clear();
	}
}

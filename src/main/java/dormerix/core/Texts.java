package dormerix.core;

import dormerix.engine.Logger;
import dormerix.system.ResourceLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;

/**
 * The game's texts in one language. The file holds a line a text: its key, '=', then
 * the text in each language, separated by '|'.
 */
public final class Texts {
	private final Hashtable strings = new Hashtable();

	public static Texts load(String path, int language) {
		Texts texts = new Texts();
		InputStream stream = ResourceLoader.openStream(path);
		if (stream == null)
			return texts;
		try {
			Reader reader = new InputStreamReader(stream, "UTF-8");
			StringBuffer line = new StringBuffer();
			int c;
			do {
				c = reader.read();
				if (c == '\n' || c == -1) {
					texts.add(line.toString(), language);
					line.setLength(0);
				} else if (c != '\r') {
					line.append((char) c);
				}
			} while (c != -1);
			reader.close();
		} catch (IOException e) {
			Logger.log(16, "Texts " + path + " could not be read");
		}
		return texts;
	}

	private void add(String line, int language) {
		int equals = line.indexOf('=');
		if (equals <= 0)
			return;
		int start = equals + 1;
		for (int i = 0; i < language; i++) {
			int bar = line.indexOf('|', start);
			if (bar < 0)
				return;
			start = bar + 1;
		}
		int end = line.indexOf('|', start);
		strings.put(line.substring(0, equals), line.substring(start, end < 0 ? line.length() : end));
	}

	/** The text of the key in the language loaded; the key itself where there is none. */
	public String get(int language, String key) {
		String text = (String) strings.get(key);
		return text == null ? key : text;
	}
}

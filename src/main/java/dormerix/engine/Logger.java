package dormerix.engine;

/** Writes the engine's messages; level 16 is an error, 8 a warning. */
public final class Logger {
	public static void log(int level, String text) {
		System.out.println((level >= 16 ? "ERROR " : level >= 8 ? "WARNING " : "") + text);
	}
}

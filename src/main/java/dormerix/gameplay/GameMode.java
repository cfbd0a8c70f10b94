package dormerix.gameplay;

/** The level selected for the rounds. */
public final class GameMode {
	public static int selected = 0;
}

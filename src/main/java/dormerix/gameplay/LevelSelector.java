package dormerix.gameplay;

/** Selects the level of the rounds, in GameMode.selected. */
public final class LevelSelector {
	public static void selectLevel(int level) {
		GameMode.selected = level;
	}

	public static void reset() {
		GameMode.selected = 0;
	}
}

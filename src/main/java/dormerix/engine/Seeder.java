package dormerix.engine;

import java.util.Random;

/** The game's one source of random numbers. */
public final class Seeder {
	private static Random random = new Random();

	public static void init() {
		random = new Random();
	}

	public static void seed(int seed) {
		random.setSeed(seed);
	}

	/** A number from 0 to n - 1; 0 where n is not above 0. */
	public static int random(int n) {
		if (n <= 0)
			return 0;
		return (random.nextInt() & 0x7fffffff) % n;
	}
}

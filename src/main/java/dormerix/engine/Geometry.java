package dormerix.engine;

/** Turning vectors, with two vectors to hand for the turn's input and output. */
public final class Geometry {
	public static final Vector2 inVector = new Vector2();
	public static final Vector2 outVector = new Vector2();

	public static final class Vector2 {
		public float x;
		public float y;
	}

	/** out = in turned by angle radians (clockwise on the screen, where y grows downwards). */
	public static void rotate(Vector2 in, float angle, Vector2 out) {
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float x = in.x * cos - in.y * sin;
		float y = in.x * sin + in.y * cos;
		out.x = x;
		out.y = y;
	}
}

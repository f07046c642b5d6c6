package unnamed;

/**
 * Obstacle like AnimatedEntityA, drawn with the streetlight images.
 */
public final class Streetlight extends AnimatedEntityA {

	public Streetlight(Level level, int x, int y, int layer) {
		// Takes the same arguments as AnimatedEntityA; only the images differ.
		super(level, x, y, layer, Assets.streetlightImages);
	}
}

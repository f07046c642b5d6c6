package unnamed;

/**
 * Obstacle like AnimatedEntityA, drawn with the streetlight images.
 */
public final class Streetlight extends AnimatedEntityA {

	public Streetlight(Level level, int x, int y, int type) {
		super(level, x, y, type, Assets.streetlightImages);
	}
}

package unnamed;

/**
 * The span an entity covers along the street, which Level tests for collisions.
 */
final class Movement {

	int start;
	int end;

	Movement(Entity entity, int width, int height) {
		update(entity, width, height);
	}

	void update(Entity entity, int width, int height) {
		// The halves are integer divisions: x 100 with width 31 gives 85 to 115.
		start = entity.position.x - width / 2;
		end = entity.position.x + width / 2;
	}
}

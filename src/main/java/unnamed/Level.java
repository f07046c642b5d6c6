package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Holds the entity list. The list is static, so every new Level replaces the previous one's list.
 */
public final class Level {

	static Vector entities;

	Player player;
	static boolean removeRequested = false;

	Level(final GameStats gameStats) {

		// ENTITY LIST
		entities = new Vector();

		// ADD ENTITIES LIKE PLAYER, ONE BY ONE TO THE LIST
		this.player = new Player(gameStats);
		entities.addElement(this.player);
	}

	// UPDATE ALL THE ENTITITES STORED IN ENTITY LIST
	public final void update() {
		for (int i = 0; i < entities.size(); i++) {
			final Entity e = (Entity) entities.elementAt(i);
			// Cleared before each update so that only the flag raised by this entity counts. After
			// a removal, i-- keeps the next entity from being skipped.
			Level.removeRequested = false;
			e.update();
			if (Level.removeRequested) {
				entities.removeElement(e);
				i--;

			}
		}

		// CHECK THE PLAYER AGAINST EVERY OVERLAPPING ENTITY ON ITS LAYER
		// The player is checked against entities on its own layer whose start-to-end spans overlap
		// its own. The result is ignored; any effect happens inside the player's collidesWith.
		for (int i = 0; i < entities.size(); ++i) {
			final Entity other = (Entity) entities.elementAt(i);
			if (this.player != other && this.player.position.layer == other.position.layer
					&& this.player.movement.end > other.movement.start
					&& this.player.movement.start < other.movement.end) {
				this.player.collidesWith(other);
			}
		}
	}

	/**
	 * Layer 501 is drawn first and layer 500 on top of it. Entities on any other layer are never
	 * drawn.
	 */
	public static void renderAll(final Graphics g) {
		for (int i = 0; i < entities.size(); i++) {
			final Entity e = (Entity) entities.elementAt(i);
			if (e.position.layer == 501) {
				e.render(g);

			}
		}
		for (int i = 0; i < entities.size(); i++) {
			final Entity e = (Entity) entities.elementAt(i);
			if (e.position.layer == 500) {
				e.render(g);
			}
		}
	}
}

/*
 * An obstacle entity that moves left by GameStats.scrollOffset on each update. It awards one point
 * when the player passes it and asks Level to remove it once it is off screen. On the back layer,
 * 501, it draws from a copy of the frames scaled to 90 percent while still using the main
 * animation's indices. Its collidesWith never reports a hit.
 */
package unnamed;

import com.renderedideas.game.Bitmap;

import javax.microedition.lcdui.Graphics;

public final class Obstacle extends Entity {

	private Level manager;
	private boolean scored;
	private Animation alternateAnim;

	public Obstacle(final Level manager, final int x, final int y,
			final int layer) {
		super();
		this.type = 301;
		this.animation = new Animation(this);
		this.manager = manager;
		this.animation.addImageSequence(Assets.manImages, 500);
		if (layer == 501) {
			this.alternateAnim = new Animation(this);
			this.alternateAnim.addImageSequence(Bitmap.scaleImages(
					Assets.manImages, 0.9f), 500);
		}
		width = 80;
		height = 80;
		this.position = new Position(x + this.animation.getWidth(), y
				- this.animation.getHeight() / 2, layer);
		this.movement = new Movement(this, width, height);
	}

	@Override
	public final void onAnimationEnd(final int sequenceIndex) {
	}

	@Override
	public final void update() {
		this.position.x -= GameStats.scrollOffset;

		// The point is awarded once, when the obstacle's end is behind the player's start and the
		// player's animation is not on sequence 1. Otherwise scored stays false and the check
		// repeats on the next update.
		if (this.movement.end < this.manager.player.movement.start
				&& !this.scored) {
			if (this.manager.player.animation.sequenceIndex != 1) {
				GameStats.score++;
				this.scored = true;
			}
		}
		if (this.movement != null) {
			this.movement.update(this, width, height);
		}

		// IF OFF SCREEN
		if (this.position.x + this.animation.getWidth() / 2 < 0) {
			// Level.update reads this flag right after update() returns and removes this entity
			// from its list.
			Level.removeRequested = true;

		}

		// UPDATE ANIMATION FRAME
		this.animation.update();
	}

	// RENDER EACH FRAME
	@Override
	public final void render(final Graphics g) {
		// THE BACK LAYER USES THE SCALED DOWN FRAMES

		if (this.position.layer == 501) {
			Bitmap.drawFrame(g,
					this.alternateAnim.frames[this.animation.sequenceIndex][this.animation.frameIndex],
					this.position.x - this.animation.getWidth() / 2,
					this.position.y - this.animation.getHeight() / 2);
		} else {
			Bitmap.drawFrame(g,
					this.animation.frames[this.animation.sequenceIndex][this.animation.frameIndex],
					this.position.x - this.animation.getWidth() / 2,
					this.position.y - this.animation.getHeight() / 2);
		}
	}

	@Override
	public final boolean collidesWith(final Entity entity) {
		return false;

	}
}

/*
 * A scrolling obstacle built from a list of images. Each update moves it left by the shared scroll
 * offset. It adds one point to the score the first time its movement end falls below the player's
 * movement start while the player's animation is not on sequence 1. It asks the level for removal
 * once its centre is past the left edge. On layer 501 it draws a 90% copy of the current frame. It
 * reports no collisions and does nothing when an animation ends.
 */
package unnamed;

import com.renderedideas.game.Bitmap;

import javax.microedition.lcdui.Graphics;

public class AnimatedEntityA extends Entity {

	private Animation secondAnimation;
	private boolean scored;
	private Level level;

	public AnimatedEntityA(Level level, int x, int y, int layer) {
		// Uses the dustbin images by default; the package-private constructor below takes any
		// image list.
		this(level, x, y, layer, Assets.dustbinImages);
	}

	AnimatedEntityA(Level level, int x, int y, int layer, Bitmap[] images) {
		this.type = 301;

		animation = new Animation(this);
		this.level = level;

		// addImageSequence splits 500 ms over the frames, so 4 images give 125 ms per frame.
		animation.addImageSequence(images, 500);

		// Layer 501 keeps a 90% copy of the frames, which render draws in place of the full-size
		// ones.
		if (layer == 501) {
			secondAnimation = new Animation(this);
			secondAnimation.addImageSequence(Bitmap.scaleImages(images, 0.9f), 500);
		}

		width = 80;
		height = 80;

		// Shifts the start right by one frame width and up by half a frame height, so a 60x40
		// frame placed at (240, 200) starts at (300, 180).
		position = new Position(x + animation.getWidth(), y - animation.getHeight() / 2, layer);
		movement = new Movement(this, width, height);
	}

	public final void update() {
		position.x -= GameStats.scrollOffset;

		// The scored flag limits each obstacle to one point, however many more updates it lives
		// through.
		if (movement.end < level.player.movement.start && !scored && level.player.animation.sequenceIndex != 1) {
			GameStats.score++;
			scored = true;
		}

		if (movement != null) {
			movement.update(this, width, height);
		}

		// position.x is the frame centre, so this fires once the right edge is left of zero.
		if (position.x + animation.getWidth() / 2 < 0) {
			Level.removeRequested = true;
		}

		animation.update();
	}

	public final void render(Graphics graphics) {
		if (position.layer == 501) {
			// Looks up the scaled frame with the main animation's indices and places it using the
			// full-size frame's width and height.
			Bitmap.drawFrame(graphics, secondAnimation.frames[animation.sequenceIndex][animation.frameIndex], position.x - animation.getWidth() / 2, position.y - animation.getHeight() / 2);
		} else {
			Bitmap.drawFrame(graphics, animation.frames[animation.sequenceIndex][animation.frameIndex], position.x - animation.getWidth() / 2, position.y - animation.getHeight() / 2);
		}
	}

	public final boolean collidesWith(Entity entity) {
		return false;
	}

	public final void onAnimationEnd(int sequenceIndex) {
		
	}

}

package unnamed;

import com.renderedideas.game.Bitmap;

import javax.microedition.lcdui.Graphics;

/**
 * The skater. Sequence 0 skates, 1 falls and 2 pushes off. A tap or key changes lane: layer 500 is
 * the near lane and 501 the far one.
 */
public final class Player extends Entity {

	private GameStats game;

	Player(GameStats game) {
		this.game = game;
		animation = new Animation(this);
		animation.addFrameSequence(Assets.skatingAnim, 500);
		animation.addFrameSequence(Assets.fallAnim, 2000);
		animation.addFrameSequence(Assets.pushAnim, 500);
		width = animation.getWidth();
		height = animation.getHeight();
		// Placed as the obstacles are, a fifth of the way across.
		position = new Position(GameEngine.screenWidth / 5 + animation.getWidth(), 0, 500);
		moveToLane(500);
		movement = new Movement(this, width, height);
	}

	private void moveToLane(int layer) {
		position.layer = layer;
		// Centres the skater on the lane's spawn line.
		position.y = (layer == 500 ? GameStats.spawnYLower : GameStats.spawnYUpper) - animation.getHeight() / 2;
	}

	public final void update() {
		animation.update();
		movement.update(this, width, height);
	}

	public final void render(Graphics g) {
		// The frame is drawn centred on position, as Movement's span is.
		Bitmap.drawFrame(g, animation.frames[animation.sequenceIndex][animation.frameIndex],
				position.x - animation.getWidth() / 2, position.y - animation.getHeight() / 2);
	}

	/**
	 * The player's tap or key: changes lane unless falling.
	 */
	void changeLane() {
		if (animation.sequenceIndex != 1) {
			moveToLane(position.layer == 500 ? 501 : 500);
		}
	}

	/**
	 * Starts the fall once, with the hit sound.
	 */
	public final boolean collidesWith(Entity entity) {
		// Only the first hit of a fall starts it and plays the sound, but every hit reports a
		// collision.
		if (animation.sequenceIndex != 1) {
			animation.setAnimation(1, false, 1);
			SoundManager.play(SoundId.hitSound);
		}
		return true;
	}

	public final void onAnimationEnd(int sequenceIndex) {
		if (sequenceIndex == 2) {
			animation.setAnimation(0, false, -1);
		} else if (sequenceIndex == 1) {
			SoundManager.play(SoundId.bodyFallSound);
			Assets.prepare();
			game.state = 201;
		}
	}

	/**
	 * Skating on the near lane again, with no obstacles left.
	 */
	void reset() {
		animation.setAnimation(0, false, -1);
		moveToLane(500);
		// The player is left as the only entity.
		Level.entities.removeAllElements();
		Level.entities.addElement(this);
	}
}

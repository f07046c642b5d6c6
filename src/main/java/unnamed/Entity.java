/*
 * Base type for game objects. Game code calls update each tick and render to draw, and Animation
 * calls onAnimationEnd when a sequence finishes. Subclasses fill in position, movement, animation,
 * size and type.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Entity {
	Movement movement;
	public Animation animation;
	public Position position;
	
	int width;
	int height;

	public int type;

	public abstract void update();

	public abstract void render(Graphics graphics);

	public abstract boolean collidesWith(Entity entity);

	public abstract void onAnimationEnd(int sequenceIndex);
}

package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One screen of the game; GameEngine hands the current one its frames and input.
 */
public abstract class Screen {

	int screenId;
	int state;

	public abstract void update();

	public abstract void paint(Graphics g);

	public abstract void keyPressed(int keyCode);

	public abstract void pointerPressed(int x, int y);

	/**
	 * Unlike pressed and dragged, the release carries no coordinates.
	 */
	public abstract void pointerReleased();

	public abstract void pointerDragged(int x, int y);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();
}

/*
 * Shows a centred logo on white for three seconds, then asks the engine to switch to view 406.
 * Input and pause calls are ignored. resume restarts the engine's menu music if it is still
 * available, and dispose drops the engine and image.
 */
package unnamed;

import com.renderedideas.game.Bitmap;

import javax.microedition.lcdui.Graphics;

public final class SplashScreen extends Screen {

	private GameEngine engine;
	
	private Bitmap image;
	private long startTime;
	private int screenWidth;
	private int screenHeight;
	private int imageWidth;
	private int imageHeight;

	SplashScreen(GameEngine engine) {
		super();
		this.engine = engine;
		screenId = 403;
		image = new Bitmap("/Images/GUI/splash/company_logo.png");
		imageWidth = image.getWidth();
		imageHeight = image.getHeight();
		// The screen size is cached once here, so later size changes do not affect the layout.
		screenWidth = GameEngine.screenWidth;
		screenHeight = GameEngine.screenHeight;
		// The three-second timer starts when the screen is constructed, not when it is first
		// painted.
		startTime = System.currentTimeMillis();
	}

	// Moves on to the next screen once the logo has been shown for three seconds
	public final void update() {
		if (System.currentTimeMillis() - startTime > 3000) {
			engine.setView(406);
		}
	}

	public final void paint(Graphics graphics) {
		Bitmap.fillRect(graphics, 0, 0, screenWidth, screenHeight, 255, 255, 255);
		// On a 240-pixel width, a 100-pixel logo is drawn at x 70.
		Bitmap.draw(graphics, image, screenWidth / 2 - imageWidth / 2, screenHeight / 2 - imageHeight / 2);
	}

	public final void keyPressed(int keyCode) {
	}

	public final void pointerPressed(int x, int y) {
	}

	public final void pause() {
	}

	public final void pointerReleased() {
	}

	public final void pointerDragged(int x, int y) {
	}

	public final void resume() {
		// Both checks are needed because dispose sets engine to null and the music may be missing.
		if (engine != null && engine.menuMusic != null) {
			engine.menuMusic.play();
		}
	}

	public final void hide() {
	}

	public final void dispose() {
		engine = null;
		image = null;
	}
}

/*
 * Loading screen that draws a progress bar and drives asset loading. Its first update calls
 * loadAssets, which leaves the static progress at 100. The next update switches to view 400 and
 * resets progress to 0. The bar's geometry is fixed as percentages of the screen size.
 */
package unnamed;

import com.renderedideas.game.Bitmap;

import javax.microedition.lcdui.Graphics;

public final class ProgressView extends Screen {

	private GameEngine gameManager;

	static int progress;

	private int barX;
	private int barY;
	private int barWidth;
	private int barHeight;

	private int fillX;
	private int fillY;
	private int fillHeight;
	private int fillMaxWidth;

	public ProgressView(final GameEngine gameManager) {
		this.gameManager = gameManager;
		progress = 0;
		this.screenId = 406;

		// The frame spans 20% to 80% of the width, starting at half height, and is 4% tall; the
		// fill is inset by 1% on each side. On a 240×320 screen, the frame is at x 48 with width
		// 144, and the fill is at x 50 with a maximum width of 140.
		this.barX = 20 * GameEngine.screenWidth / 100;
		this.barY = 50 * GameEngine.screenHeight / 100;
		this.barHeight = 4 * GameEngine.screenHeight / 100;
		this.barWidth = 80 * GameEngine.screenWidth / 100 - this.barX;

		this.fillX = this.barX + 1 * GameEngine.screenWidth / 100;
		this.fillY = this.barY + 1 * GameEngine.screenHeight / 100;
		this.fillMaxWidth = this.barWidth - 2 * GameEngine.screenWidth / 100;
		this.fillHeight = this.barHeight - 2 * GameEngine.screenHeight / 100;

		GameEngine.isTransitioning = true;
	}

	public final void update() {
		if (progress == 0) {
			// loadAssets runs inside this update, so the menu opens on the following update.
			this.gameManager.loadAssets();
			return;
		}
		if (progress == 100) { // LOAD START MENU
			GameEngine.isTransitioning = false;
			this.gameManager.setView(400);
			progress = 0;
			return;
		}
	}

	public final void paint(final Graphics g) {
		Bitmap.fillRect(g, 0, 0, GameEngine.screenWidth, GameEngine.screenHeight,
				0, 0, 0);
		Bitmap.fillRect(g, this.barX, this.barY, this.barWidth,
				this.barHeight, 255, 255, 255);
		// The fill width grows linearly; for example, a progress of 60 with a maximum of 140 gives
		// 84.
		Bitmap.fillRect(g, this.fillX, this.fillY,
				progress * this.fillMaxWidth / 100, this.fillHeight, 76, 153, 0);

	}

	@Override
	public final void keyPressed(final int keyCode) {
	}

	@Override
	public final void pointerPressed(final int x, final int y) {
	}

	@Override
	public final void pointerReleased() {
	}

	@Override
	public final void pointerDragged(final int x, final int y) {
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void dispose() {
		this.gameManager = null;
	}

}

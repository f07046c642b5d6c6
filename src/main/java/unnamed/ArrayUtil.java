/*
 * Scrolls a bitmap horizontally by drawing it twice, side by side, so it tiles across the screen.
 * It also provides two static helpers that copy a 2-D array into one that is one row longer.
 * scroll() should run before draw() so that totalWidth matches the current offset.
 */
package unnamed;

import com.renderedideas.game.Bitmap;
import com.renderedideas.game.BitmapFrame;

import javax.microedition.lcdui.Graphics;

public class ArrayUtil {

	Bitmap image;
	int totalWidth;
	int offsetX;
	int drawX;
	int drawY;

	public ArrayUtil() {
	}

	public static int[][] growRows(final int[][] original, final int extraRows) {
		// The copy is exactly one row longer, and its last row is null. Existing rows are shared
		// with the original, not duplicated.
		final int[][] dest = new int[original.length + 1][];
		System.arraycopy(original, 0, dest, 0, original.length);
		return dest;
	}

	public static BitmapFrame[][] growFrameRows(
			final BitmapFrame[][] original, final int extraRows) {
		final BitmapFrame[][] dest = new BitmapFrame[original.length + 1][];
		System.arraycopy(original, 0, dest, 0, original.length);
		return dest;
	}

	public ArrayUtil(final Bitmap image, final int x, final int y) {
		this.image = image;
		this.offsetX = 0;
		this.drawY = y;
	}

	void scroll(final int dx) {
		this.offsetX -= dx;
		// totalWidth is where the first copy's right edge lands; for example, a width of 240 and
		// an offset of -100 give 140.
		this.totalWidth = this.image.getWidth() + this.offsetX;
	}

	void draw(final Graphics g) {
		Bitmap.draw(g, this.image, this.offsetX, this.drawY);
		// Once the first copy stops covering the screen, a second copy starts at its right edge.
		// When that edge reaches 0, the offset resets so the first copy is again drawn at the
		// left.
		if (this.totalWidth < GameEngine.screenWidth) {
			this.drawX = this.totalWidth;
			Bitmap.draw(g, this.image, this.drawX, this.drawY);
			if (this.drawX <= 0) {
				this.offsetX = 0;
			}
		}
	}
}

/*
 * Wraps a MIDP Image loaded from a resource path, with static helpers that draw a whole image,
 * draw a BitmapFrame's region, fill a coloured rectangle and make nearest-neighbour scaled copies.
 * A path that cannot be read becomes a RuntimeException in the constructor. Scaled copies are
 * built from pixel arrays through the private constructor instead of from a path.
 */
package com.renderedideas.game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An image of the game's, with the drawing helpers the screens use.
 */
public class Bitmap {

	private final Image image;

	public Bitmap(String path) {
		try {
			image = Image.createImage(path);
		} catch (IOException e) {
			throw new RuntimeException("Cannot load image " + path);
		}
	}

	private Bitmap(Image image) {
		this.image = image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	public static void draw(Graphics g, Bitmap bitmap, int x, int y) {
		g.drawImage(bitmap.image, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Draws the frame's region of its image with its top left corner at x, y.
	 */
	public static void drawFrame(Graphics g, BitmapFrame frame, int x, int y) {
		g.drawRegion(frame.image.image, frame.x, frame.y, frame.width, frame.height,
				Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public static void fillRect(Graphics g, int x, int y, int width, int height, int red, int green, int blue) {
		g.setColor(red, green, blue);
		g.fillRect(x, y, width, height);
	}

	/**
	 * A copy resized by factor, each pixel taken from the nearest source pixel.
	 */
	public static Bitmap scaleImage(Bitmap bitmap, float factor) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Clamped to at least 1 so a tiny factor still gives a valid image: width 10 at factor
		// 0.05 gives (int) 0.5 = 0, which is raised to 1.
		int scaledWidth = Math.max(1, (int) (width * factor));
		int scaledHeight = Math.max(1, (int) (height * factor));
		int[] source = new int[width * height];
		bitmap.image.getRGB(source, 0, width, 0, 0, width, height);
		int[] scaled = new int[scaledWidth * scaledHeight];
		for (int y = 0; y < scaledHeight; y++) {
			for (int x = 0; x < scaledWidth; x++) {
				// Integer division picks the source pixel: with width 10 scaled to 5, column x = 3
				// reads source column 3 * 10 / 5 = 6.
				scaled[y * scaledWidth + x] = source[(y * height / scaledHeight) * width + x * width / scaledWidth];
			}
		}
		// true keeps the alpha channel that getRGB read.
		return new Bitmap(Image.createRGBImage(scaled, scaledWidth, scaledHeight, true));
	}

	public static Bitmap[] scaleImages(Bitmap[] bitmaps, float factor) {
		Bitmap[] scaled = new Bitmap[bitmaps.length];
		for (int i = 0; i < bitmaps.length; i++) {
			scaled[i] = scaleImage(bitmaps[i], factor);
		}
		return scaled;
	}
}

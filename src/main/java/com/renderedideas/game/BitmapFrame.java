package com.renderedideas.game;

/**
 * One frame of an animation: a region of an image.
 */
public class BitmapFrame {

	/**
	 * Several frames can share one image, as the frames from one AnimationLoader strip do.
	 */
	public Bitmap image;
	public int x;
	public int y;
	public int width;
	public int height;
}

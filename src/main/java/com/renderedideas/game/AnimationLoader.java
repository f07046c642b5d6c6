package com.renderedideas.game;

/**
 * Cuts an animation strip into its frames.
 */
public final class AnimationLoader {

	/**
	 * path + ".png" holds square frames side by side, as high as the image.
	 */
	public static BitmapFrame[] load(String path) {
		Bitmap strip = new Bitmap(path + ".png");
		int size = strip.getHeight();
		// A 320x64 strip gives 5 frames of 64 each; any width left over past the last whole frame
		// is dropped.
		BitmapFrame[] frames = new BitmapFrame[strip.getWidth() / size];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = new BitmapFrame();
			frames[i].image = strip;
			frames[i].x = i * size;
			frames[i].width = size;
			frames[i].height = size;
		}
		return frames;
	}
}

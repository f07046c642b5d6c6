package unnamed;

import com.renderedideas.game.Bitmap;
import com.renderedideas.game.BitmapFrame;

/**
 * Shared static image, frame and position data; the entity constructors read these arrays, so they
 * must be loaded before any entity is built.
 */
public final class Assets {

	static BitmapFrame[] firstFrames;
	static BitmapFrame[] secondFrames;
	static BitmapFrame[] thirdFrames;

	static BitmapFrame[] scaledEntityFrames;
	static Bitmap[] animatedEntityAImages;
	static Bitmap[] animatedEntityBImages;
	static Bitmap[] spareImages;

	static Bitmap[] animatedEntityDImages;
	static Bitmap[] animatedEntityEImages;
	static Bitmap[] extraImages;
	static Bitmap firstImage;
	static Bitmap secondImage;

	static Bitmap thirdImage;
	static Bitmap fourthImage;
	static Bitmap fifthImage;
	static Bitmap sixthImage;
	static Bitmap seventhImage;
	static Bitmap eighthImage;
	static Bitmap ninthImage;
	static Bitmap tenthImage;
	static Bitmap eleventhImage;
	static Bitmap twelfthImage;
	static Bitmap thirteenthImage;

	static Position firstPosition;
	static Position secondPosition;
	static Position thirdPosition;
	static Position fourthPosition;
	static Position fifthPosition;
	static Position sixthPosition;
	static Position seventhPosition;
	static Position eighthPosition;

	/**
	 * Clears only some fields; the others keep their data after this call.
	 */
	static void release() {
		fifthImage = null;
		fourthPosition = null;
		fifthPosition = null;
		sixthPosition = null;
		seventhPosition = null;
		eighthPosition = null;
	}
}

/*
 * Keeps rows of frames with matching rows of per-frame delays, one row per sequence, and steps
 * through the current row by wall-clock time. Sequences are appended with addImageSequence or
 * addFrameSequence, setAnimation chooses one, and update is called once per tick. When a sequence
 * wraps and its repeat count is used up, update calls the owning entity's onAnimationEnd.
 */
package unnamed;

import com.renderedideas.game.Bitmap;
import com.renderedideas.game.BitmapFrame;

public class Animation {

	BitmapFrame[][] frames;
	int[][] durations;
	int sequenceIndex;
	int frameIndex;

	private long lastFrameTime;
	private Entity listener;
	private int repeats;

	/**
	 * Leaves frames and durations null, so this object cannot add sequences or update.
	 */
	public Animation() {
	}

	public Animation(Entity listener) {
		frames = new BitmapFrame[1][];
		durations = new int[1][];
		sequenceIndex = 0;
		frameIndex = 0;
		lastFrameTime = System.currentTimeMillis();
		// A repeat count of -1 drops to -2 on the first wrap, so onAnimationEnd fires on every
		// loop.
		repeats = -1;
		this.listener = listener;
	}

	public final void addImageSequence(Bitmap[] images, int milliseconds) {
		// The first call fills the empty row made by the constructor. Later calls grow both arrays
		// by one row, keeping frames and durations the same length.
		if (frames[frames.length - 1] != null) {
			frames = ArrayUtil.growFrameRows(frames, 1);
			durations = ArrayUtil.growRows(durations, 1);
		}

		BitmapFrame[] frameSet = new BitmapFrame[images.length];
		for (int n = 0; n < images.length; n++) {
			frameSet[n] = new BitmapFrame();
			frameSet[n].image = images[n];
			frameSet[n].x = 0;
			frameSet[n].y = 0;
			frameSet[n].width = images[n].getWidth();
			frameSet[n].height = images[n].getHeight();
		}
		frames[frames.length - 1] = frameSet;
		int[] delays = new int[images.length];
		for (int i = 0; i < images.length; i++) {
			try {
				// Three images give 166 ms each. An empty array skips the loop, so no division
				// happens.
				delays[i] = 500 / images.length;
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}

		durations[durations.length - 1] = delays;
	}

	public final void addFrameSequence(BitmapFrame[] frameSet, int milliseconds) {
		if (frames[frames.length - 1] != null) {
			frames = ArrayUtil.growFrameRows(frames, 1);
			durations = ArrayUtil.growRows(durations, 1);
		}

		frames[frames.length - 1] = frameSet;
		int[] delays = new int[frameSet.length];
		for (int i = 0; i < frameSet.length; i++) {
			try {
				// For example, 500 ms over 4 frames gives 125 ms each; the remainder is dropped.
				delays[i] = milliseconds / frameSet.length;
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}

		durations[durations.length - 1] = delays;
	}

	public final void setAnimation(int sequenceIndex, boolean immediate, int repeats) {
		// Choosing the sequence already playing keeps the current frame and the old repeat count.
		if (this.sequenceIndex != sequenceIndex) {
			this.frameIndex = 0;
			this.repeats = repeats;
		}

		this.sequenceIndex = sequenceIndex;
	}

	public final void update() {
		long currentTime = System.currentTimeMillis();
		// A delay of -1 holds the frame indefinitely.
		if (durations[sequenceIndex][frameIndex] != -1) {
			// The timer is only reset when a frame advances, so each update moves at most one
			// frame.
			if (currentTime - lastFrameTime > durations[sequenceIndex][frameIndex]) {
				frameIndex++;
				lastFrameTime = currentTime;

				if (frameIndex >= frames[sequenceIndex].length) {
					repeats -= 1;
					// With repeats 2, the first wrap leaves 1 and there is no callback; the second
					// leaves 0 and triggers it.
					if (repeats <= 0) {
						listener.onAnimationEnd(sequenceIndex);
					}

					frameIndex = 0;
				}
			}
		}
	}

	final int getWidth() {
		// The size follows the current frame, so it can change between frames.
		return frames[sequenceIndex][frameIndex].width;
	}

	final int getHeight() {
		return frames[sequenceIndex][frameIndex].height;
	}
}

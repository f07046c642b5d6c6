package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

import com.renderedideas.game.BitmapFrame;

public class AnimationTest {

	private String ends = "";

	private final Entity listener = new Entity() {
		public void update() {
		}

		public void render(Graphics graphics) {
		}

		public boolean collidesWith(Entity entity) {
			return false;
		}

		public void onAnimationEnd(int sequenceIndex) {
			ends += sequenceIndex + " ";
		}
	};

	private static BitmapFrame[] frames(int count) {
		BitmapFrame[] frames = new BitmapFrame[count];
		for (int i = 0; i < count; i++) {
			frames[i] = new BitmapFrame();
			// Widths 10, 11 and 12 let getWidth show which frame is current.
			frames[i].width = 10 + i;
		}
		return frames;
	}

	/** One update after more than a frame's time (1 ms) has passed. */
	private static void tick(Animation animation) throws InterruptedException {
		// 3 ms leaves margin over the 1 ms frame time on coarse clocks.
		Thread.sleep(3);
		animation.update();
	}

	@Test
	public void sequencesAdvanceWrapAndEndAfterTheirRepeats() throws Exception {
		Animation animation = new Animation(listener);
		animation.addFrameSequence(frames(2), 2);
		animation.addFrameSequence(frames(3), 3);
		// There is one frame array per sequence.
		assertEquals(2, animation.frames.length);

		// One tick moves sequence 0 from frame 0 to frame 1, so the width is 11.
		tick(animation);
		assertEquals(1, animation.frameIndex);
		assertEquals(11, animation.getWidth());

		// The playing sequence chosen again keeps its frame; another starts at frame 0.
		animation.setAnimation(0, false, 5);
		assertEquals(1, animation.frameIndex);
		animation.setAnimation(1, false, 2);
		assertEquals(0, animation.frameIndex);

		// Two repeats: the end is told after the second wrap, then on every wrap after it.
		for (int i = 0; i < 3; i++) {
			tick(animation);
		}
		assertEquals(0, animation.frameIndex);
		assertEquals("", ends);
		for (int i = 0; i < 3; i++) {
			tick(animation);
		}
		assertEquals("1 ", ends);
		for (int i = 0; i < 3; i++) {
			tick(animation);
		}
		assertEquals("1 1 ", ends);

		// A delay of -1 holds the frame.
		animation.durations[1][0] = -1;
		tick(animation);
		assertEquals(0, animation.frameIndex);
	}
}

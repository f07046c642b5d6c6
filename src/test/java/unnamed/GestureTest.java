/*
 * Checks that the listener registered for the canvas turns a drag into one key by its larger axis.
 * Each drag is handed straight to that listener with a hand-built event. The canvas is swapped for
 * one that records handleKey calls, then restored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.nokia.mid.ui.gestures.GestureEvent;
import com.nokia.mid.ui.gestures.GestureInteractiveZone;
import com.nokia.mid.ui.gestures.GestureRegistrationManager;
import com.renderedideas.game.GameCanvas;
import com.renderedideas.game.GameMIDlet;
import com.renderedideas.game.Phone;

public class GestureTest {

	private String keys = "";

	/**
	 * Builds an event that reports only the given distances and delivers it as a drag-type zone
	 * event on the current canvas.
	 */
	private void drag(final int x, final int y) {
		GestureEvent event = new GestureEvent() {
			public int getDragDistanceX() {
				return x;
			}

			public int getDragDistanceY() {
				return y;
			}
		};
		((GestureController) InputListener.instance).gestureAction(GameMIDlet.instance.gameCanvas,
				new GestureInteractiveZone(4), event);
	}

	@Test
	public void aDragOnTheCanvasBecomesAKeyByItsMainAxis() throws Exception {
		Phone.start();
		GameCanvas canvas = GameMIDlet.instance.gameCanvas;
		assertTrue(InputListener.instance instanceof GestureController);
		// The real canvas is kept in a local so it can be put back after the recording canvas.
		assertSame(InputListener.instance, GestureRegistrationManager.getListener(canvas));

		GameMIDlet.instance.gameCanvas = new GameCanvas() {
			public void handleKey(int gameKey) {
				keys += gameKey + " ";
			}
		};
		drag(30, 5);
		drag(-30, 5);
		drag(5, 30);
		drag(5, -30);
		drag(20, 20);
		drag(10, 3);
		drag(3, -10);
		GameMIDlet.instance.gameCanvas = canvas;
		// Right gives 119, left 118, down 121 and up 120; the tie 20,20 goes vertical to 121, and
		// the 10-pixel drags give no key.
		assertEquals("119 118 121 120 121 ", keys);
	}
}

package unnamed;

import com.nokia.mid.ui.gestures.GestureEvent;
import com.nokia.mid.ui.gestures.GestureInteractiveZone;
import com.nokia.mid.ui.gestures.GestureListener;
import com.nokia.mid.ui.gestures.GestureRegistrationManager;
import com.renderedideas.game.GameMIDlet;

class GestureController extends InputListener implements GestureListener {

	GestureController() {
		// Drags are the gestures registered on the game canvas.
		final GestureInteractiveZone interactiveZone = new GestureInteractiveZone(GestureInteractiveZone.GESTURE_DRAG);
		GestureRegistrationManager.register(GameMIDlet.instance.gameCanvas, interactiveZone);
		GestureRegistrationManager.setListener(GameMIDlet.instance.gameCanvas, this);
	}

	/**
	 * The constructor has registered the canvas already.
	 */
	public void setActive() {
	}

	public final void release() {
		GestureRegistrationManager.unregisterAll(GameMIDlet.instance.gameCanvas);
	}

	// Turns a drag of more than 10 pixels along its main axis into a key code
	public void gestureAction(final Object o, final GestureInteractiveZone gestureInteractiveZone, final GestureEvent gestureEvent) {
		// Only the larger axis counts, so a diagonal drag produces at most one key.
		if (Math.abs(gestureEvent.getDragDistanceX()) > Math.abs(gestureEvent.getDragDistanceY())) {
			// Drags of 10 pixels or less are ignored as taps or jitter.
			if (Math.abs(gestureEvent.getDragDistanceX()) > 10) {
				if (gestureEvent.getDragDistanceX() > 0) {
					GameMIDlet.instance.gameCanvas.handleKey(119);
				} else {
					GameMIDlet.instance.gameCanvas.handleKey(118);
				}
			}
		} else if (Math.abs(gestureEvent.getDragDistanceY()) > 10) {
			if (gestureEvent.getDragDistanceY() > 0) {
				GameMIDlet.instance.gameCanvas.handleKey(121);
			} else {
				GameMIDlet.instance.gameCanvas.handleKey(120);
			}
		}
	}
}

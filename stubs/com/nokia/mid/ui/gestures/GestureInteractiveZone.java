/*
 * Stand-in for the Nokia gesture API, which MicroEmulator does not have: only the members that
 * unnamed.GestureController calls. Registrations are kept; the emulator recognises no gestures, so an
 * event reaches a listener only when a caller hands one to it.
 */
package com.nokia.mid.ui.gestures;

public class GestureInteractiveZone {

	/** The gesture type of a drag. */
	public static final int GESTURE_DRAG = 4;

	private final int gestures;

	public GestureInteractiveZone(int gestures) {
		this.gestures = gestures;
	}
}

/*
 * Stand-in for the Nokia gesture API, which MicroEmulator does not have: only the members that
 * unnamed.GestureController calls. Registrations are kept; the emulator recognises no gestures, so an
 * event reaches a listener only when a caller hands one to it.
 */
package com.nokia.mid.ui.gestures;

public interface GestureListener {

	void gestureAction(Object container, GestureInteractiveZone zone, GestureEvent event);
}

/*
 * Stand-in for the Nokia gesture API, which MicroEmulator does not have: only the members that
 * unnamed.GestureController calls. Registrations are kept; the emulator recognises no gestures, so an
 * event reaches a listener only when a caller hands one to it.
 */
package com.nokia.mid.ui.gestures;

import java.util.Hashtable;
import java.util.Vector;

public final class GestureRegistrationManager {

	private static final Hashtable zones = new Hashtable();
	private static final Hashtable listeners = new Hashtable();

	public static synchronized boolean register(Object container, GestureInteractiveZone zone) {
		Vector registered = (Vector) zones.get(container);
		if (registered == null) {
			registered = new Vector();
			zones.put(container, registered);
		}
		registered.addElement(zone);
		return true;
	}

	public static synchronized void setListener(Object container, GestureListener listener) {
		listeners.put(container, listener);
	}

	public static synchronized void unregisterAll(Object container) {
		zones.remove(container);
	}

	/**
	 * The listener set on the container, for the caller that hands it an event.
	 */
	public static synchronized GestureListener getListener(Object container) {
		return (GestureListener) listeners.get(container);
	}
}

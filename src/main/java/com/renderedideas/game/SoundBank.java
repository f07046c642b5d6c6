/*
 * A Hashtable of sounds keyed by id. getAll copies the values, in enumeration order, into an array
 * sized from size().
 */
package com.renderedideas.game;

import java.util.Hashtable;

/**
 * The game's sounds by id.
 */
public class SoundBank extends Hashtable {

	public Object[] getAll() {
		Object[] all = new Object[size()];
		int i = 0;
		for (java.util.Enumeration e = elements(); e.hasMoreElements();) {
			all[i++] = e.nextElement();
		}
		return all;
	}
}

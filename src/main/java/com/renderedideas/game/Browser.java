package com.renderedideas.game;

/**
 * Hands a URL to the phone, which opens it in its browser or mail program.
 */
public final class Browser {

	public static void openUrl(String url) {
		// Any failure is only logged, so the caller never sees an exception.
		try {
			GameMIDlet.instance.platformRequest(url);
		} catch (Exception e) {
			System.out.println("Cannot open " + url + ": " + e);
		}
	}
}

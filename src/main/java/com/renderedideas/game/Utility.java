/*
 * Static helpers: a pause after asking for garbage collection, a check of the supports.mixing
 * system property, random numbers from one shared Random, a 64-bit FNV-1a hash printed in hex, a
 * score submission as a single HTTP GET, and the percent-encoding used by submitScore and the
 * feedback mail.
 */
package com.renderedideas.game;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class Utility {

	private static final Random random = new Random();

	public static void collectGarbage(int milliseconds) {
		System.gc();
		try {
			Thread.sleep(milliseconds);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that the sleep cleared, so callers can still see it.
			Thread.currentThread().interrupt();
		}
	}

	public static boolean isMixingSupported() {
		// An unset property gives null, which reads as false.
		return "true".equals(System.getProperty("supports.mixing"));
	}

	/**
	 * A number from 0 to n - 1.
	 */
	public static int randomInt(int n) {
		return random.nextInt(n);
	}

	/**
	 * A 64-bit FNV-1a hash of the text, in hex.
	 */
	public static String hash(String text) {
		long hash = 0xcbf29ce484222325L;
		for (int i = 0; i < text.length(); i++) {
			hash ^= text.charAt(i);
			hash *= 0x100000001b3L;
		}
		// Long.toString is signed, so the top 60 bits are shifted down unsigned and the last 4
		// bits printed separately. All ones prints fifteen f's then f. A hash of 5 prints "0" +
		// "5" = "05".
		return Long.toString(hash >>> 4, 16) + Long.toString(hash & 15, 16);
	}

	/**
	 * Sends one GET of url?uuid=..&name=..&score=.. and returns the reply's body, or null when the
	 * request fails.
	 */
	public static String submitScore(String url, String uuid, String name, String score) {
		HttpConnection connection = null;
		InputStream in = null;
		try {
			connection = (HttpConnection) Connector.open(url + "?uuid=" + encode(uuid) + "&name=" + encode(name)
					+ "&score=" + encode(score));
			if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
				return null;
			}
			in = connection.openInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			int c;
			while ((c = in.read()) != -1) {
				body.write(c);
			}
			return new String(body.toByteArray(), "UTF-8");
		} catch (Exception e) {
			System.out.println("submitScore: " + e);
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
				System.out.println("submitScore close: " + e);
			}
		}
	}

	/**
	 * Percent-encodes the UTF-8 bytes of the text for a URL; null becomes "".
	 */
	static String encode(String text) {
		if (text == null) {
			return "";
		}
		StringBuffer out = new StringBuffer();
		try {
			byte[] bytes = text.getBytes("UTF-8");
			for (int i = 0; i < bytes.length; i++) {
				int b = bytes[i] & 0xff;
				if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || "-_.~".indexOf(b) >= 0) {
					out.append((char) b);
				} else {
					// Every other byte becomes %XY in upper-case hex: a space gives %20, and é,
					// whose UTF-8 bytes are C3 A9, gives %C3%A9.
					out.append('%').append("0123456789ABCDEF".charAt(b >> 4)).append("0123456789ABCDEF".charAt(b & 15));
				}
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e.toString());
		}
		return out.toString();
	}
}

package com.renderedideas.game;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * A sound of the game's on a media Player. A media failure is logged and the sound stays silent.
 */
public class Sound {

	private Player player;

	/**
	 * A path without an extension is a MIDI file. loops is the play count, -1 for ever.
	 */
	public Sound(String path, int loops) {
		player = open(path);
		if (player != null) {
			try {
				player.setLoopCount(loops);
			} catch (Exception e) {
				System.out.println("Sound " + path + ": " + e);
			}
		}
	}

	private static Player open(String path) {
		String type = "audio/x-wav";
		// Any path with a dot is opened as WAV, whatever its extension is.
		if (path.indexOf('.') < 0) {
			path = path + ".mid";
			type = "audio/midi";
		}
		try {
			InputStream in = Sound.class.getResourceAsStream(path);
			if (in == null) {
				throw new IllegalArgumentException("not found");
			}
			Player player = Manager.createPlayer(in, type);
			// The player is realized and prefetched up front, so the first start need not load the
			// media.
			player.realize();
			player.prefetch();
			return player;
		} catch (Exception e) {
			System.out.println("Sound " + path + ": " + e);
			return null;
		}
	}

	public void play() {
		try {
			if (player != null) {
				player.start();
			}
		} catch (Exception e) {
			System.out.println("Sound play: " + e);
		}
	}

	/**
	 * Stops where it is; play goes on from there.
	 */
	public void pause() {
		try {
			if (player != null) {
				player.stop();
			}
		} catch (Exception e) {
			System.out.println("Sound pause: " + e);
		}
	}

	/**
	 * Stops and rewinds; play starts again from the beginning.
	 */
	public void stop() {
		// It is stopped before rewinding, so the next play starts from 0.
		pause();
		try {
			if (player != null) {
				player.setMediaTime(0);
			}
		} catch (Exception e) {
			System.out.println("Sound stop: " + e);
		}
	}

	public void close() {
		if (player != null) {
			player.close();
			// Cleared, so that later play, pause and stop calls do nothing.
			player = null;
		}
	}

	/**
	 * How many players of the file can be open at once, up to 10.
	 */
	public static int maxPlayers(String path) {
		Player[] players = new Player[10];
		int count = 0;
		// Counting stops at the first player that fails to open. All the opened players are closed
		// again before returning.
		while (count < players.length && (players[count] = open(path)) != null) {
			count++;
		}
		for (int i = 0; i < count; i++) {
			players[i].close();
		}
		return count;
	}
}

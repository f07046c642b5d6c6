/*
 * Forwards the canvas's paint, key and pointer events to GameEngine.instance, each under the
 * canvas's own monitor. The MIDlet's update loop takes that same monitor, so events and updates
 * run one at a time. Key codes go through toGameKey first: presses that map to 0 are dropped,
 * while releases and repeats pass 0 on.
 */
package com.renderedideas.game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.GameEngine;

/**
 * Hands paint, key and pointer events to the engine, with the phone's keys turned into game keys.
 */
public class GameCanvas extends Canvas {

	protected synchronized void paint(Graphics g) {
		GameEngine.instance.paint(g);
	}

	/**
	 * Not synchronized itself because the mapping touches no engine state; handleKey takes the
	 * lock before the engine sees the key.
	 */
	protected void keyPressed(int keyCode) {
		int key = toGameKey(keyCode);
		if (key != 0) {
			handleKey(key);
		}
	}

	protected synchronized void keyReleased(int keyCode) {
		GameEngine.instance.keyReleased(toGameKey(keyCode));
	}

	protected synchronized void keyRepeated(int keyCode) {
		GameEngine.instance.keyRepeated(toGameKey(keyCode));
	}

	protected synchronized void pointerPressed(int x, int y) {
		GameEngine.instance.pointerPressed(x, y);
	}

	protected synchronized void pointerReleased(int x, int y) {
		GameEngine.instance.pointerReleased(x, y);
	}

	protected synchronized void pointerDragged(int x, int y) {
		GameEngine.instance.pointerDragged(x, y);
	}

	public synchronized void handleKey(int gameKey) {
		GameEngine.instance.keyPressed(gameKey);
	}

	/**
	 * Left soft 101, right soft 102, FIRE 103, UP 114, DOWN 115, LEFT 116, RIGHT 117; 0 for any
	 * other key.
	 */
	private int toGameKey(int keyCode) {
		if (keyCode == -6) {
			return 101;
		}
		if (keyCode == -7) {
			return 102;
		}
		int action;
		// getGameAction throws IllegalArgumentException for a code that is not a valid key, and
		// that code maps to 0.
		try {
			action = getGameAction(keyCode);
		} catch (IllegalArgumentException e) {
			return 0;
		}
		switch (action) {
		case FIRE:
			return 103;
		case UP:
			return 114;
		case DOWN:
			return 115;
		case LEFT:
			return 116;
		case RIGHT:
			return 117;
		}
		return 0;
	}
}

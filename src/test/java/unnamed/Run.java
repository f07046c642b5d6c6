package unnamed;

import com.renderedideas.game.Phone;

/**
 * Test helper: plays a run the way a player does, by touch or by keypad.
 */
final class Run {

	/**
	 * Set by tests on a device without touch; start then presses FIRE instead of tapping.
	 */
	static boolean keypad;

	static GameStats game() throws Exception {
		return (GameStats) Phone.screen();
	}

	static Player player() throws Exception {
		return ((Level) Phone.field(game(), "obstacleManager")).player;
	}

	/** From the menu, Play, then the loading screen, then the touch or key that starts the run. */
	static GameStats start() throws Exception {
		Phone.waitForScreen(MenuScreen.class);
		if (keypad) {
			// Selects Play directly rather than walking the selector from wherever it stands.
			GameEngine.selectorPosition = (Position) Phone.field(Phone.screen(), "playButtonPos");
			Phone.key(Phone.FIRE);
		} else {
			Phone.tap(170, 148);
		}
		final GameStats game = (GameStats) Phone.waitForScreen(GameStats.class);
		Phone.waitUntil("loading ends", new Phone.Condition() {
			public boolean holds() throws Exception {
				return ((Boolean) Phone.field(game, "readyToContinue")).booleanValue();
			}
		});
		if (keypad) {
			Phone.key(Phone.FIRE);
		} else {
			Phone.tap(120, 160);
		}
		waitForState(200);
		return game;
	}

	static void waitForState(final int state) throws Exception {
		Phone.waitUntil("the game's state is " + state, new Phone.Condition() {
			public boolean holds() throws Exception {
				return game().state == state;
			}
		});
	}

	static boolean playerFalling() {
		try {
			// Sequence 1 is the fall animation.
			return player().animation.sequenceIndex == 1;
		} catch (Exception e) {
			// Wrapped so Condition.holds can call it without a throws clause, as PlayTest does.
			throw new RuntimeException(e);
		}
	}

	/** Sends an obstacle down the given lane (500 near, 501 far). */
	static void obstacle(int layer) throws Exception {
		// Added under the lock, so the game loop never sees Level.entities mid-change.
		synchronized (Phone.lock()) {
			Level.entities.addElement(new AnimatedEntityA((Level) Phone.field(game(), "obstacleManager"),
					GameEngine.screenWidth, layer == 500 ? GameStats.spawnYLower : GameStats.spawnYUpper, layer));
		}
	}

	/** Meets an obstacle on the player's lane and waits for the game-over screen. */
	static void crash() throws Exception {
		obstacle(player().position.layer);
		waitForState(201);
	}
}

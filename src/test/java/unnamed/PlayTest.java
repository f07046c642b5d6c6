/*
 * Plays one run against the live game loop. An obstacle on the far lane is passed and scores, a
 * tap moves the player to the far lane, and a second obstacle there starts the fall. Scrolling
 * then stops, the game reaches state 201 and the final score is stored as the top score. Each step
 * waits by polling a condition.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.renderedideas.game.Phone;
import com.renderedideas.game.Storage;

public class PlayTest {

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void aRunScoresChangesLaneFallsAndEndsInGameOverStoringTheTopScore() throws Exception {
		Run.start();
		Player player = Run.player();
		// Layer 500 is the near lane the run starts on.
		assertEquals(500, player.position.layer);

		// An obstacle on the far lane passes and scores.
		Run.obstacle(501);
		Phone.waitUntil("the obstacle is passed", new Phone.Condition() {
			public boolean holds() {
				return GameStats.score > 0;
			}
		});

		// A tap away from the pause button changes lane, and the next obstacle there is met.
		Phone.tap(120, 200);
		assertEquals(501, player.position.layer);
		Run.obstacle(501);
		Phone.waitUntil("the fall starts", new Phone.Condition() {
			public boolean holds() {
				return Run.playerFalling();
			}
		});
		Phone.waitUntil("the street stops", new Phone.Condition() {
			public boolean holds() {
				return GameStats.scrollOffset == 0;
			}
		});
		// Game over is awaited only once the fall has started and scrollOffset has reached 0.
		Run.waitForState(201);
		assertTrue(Assets.highScoresPos != null && Assets.mainMenuButton != null);
		Phone.waitUntil("the top score is stored", new Phone.Condition() {
			public boolean holds() {
				return String.valueOf(GameStats.score).equals(Storage.get("topScore"));
			}
		});
		// The in-memory top score must match the stored one.
		assertEquals(GameStats.score, GameEngine.topScore);
	}
}

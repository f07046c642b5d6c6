/*
 * Checks spawning, speed-up, collision, scoring and clean-up by calling update itself while
 * holding Phone.lock, so the loop's own ticks cannot interleave. Each test begins with a restart
 * through the pause menu. The last three set scrollOffset to 0 so placed obstacles stay put. The
 * game, level and player come from one run started in setup.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import com.renderedideas.game.Phone;

/**
 * The rules a run rests on, played with the game loop held so that each tick is the test's own.
 */
public class RulesTest {

	/**
	 * Taken once in start; the tests keep using them after each restart.
	 */
	private static GameStats game;
	private static Level level;
	private static Player player;

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
		game = Run.start();
		level = (Level) Phone.field(game, "obstacleManager");
		player = level.player;
	}

	/** Pause and Restart: a fresh run, with the loop held by the caller. */
	private static void restart() throws Exception {
		// Runs with the caller holding the lock, so state 200 is read before any tick of the new
		// run.
		Phone.tap(15, 15);
		Phone.tap(122, 118);
		assertEquals(200, game.state);
	}

	/** Puts an obstacle at x on a lane, standing still. */
	private static Entity place(Entity obstacle, int x) {
		obstacle.position.x = x;
		obstacle.movement.update(obstacle, obstacle.width, obstacle.height);
		Level.entities.addElement(obstacle);
		return obstacle;
	}

	@Test
	public void obstaclesOfAllKindsComeOnBothLanesMoreOftenAndTheStreetSpeedsUpWithAPush() throws Exception {
		synchronized (Phone.lock()) {
			restart();
			Set kinds = new HashSet();
			String spawnTicks = "";
			String bumpTicks = "";
			float speed = GameStats.scrollOffset;
			// 4000 ticks give spawnInterval and scrollInterval time to reach the 20 and 200
			// checked after the loop.
			for (int tick = 1; tick <= 4000; tick++) {
				game.update();
				// More than one entity means a new obstacle: its class and lane are recorded, its
				// centre checked against its lane's spawn line, and the list cut back to one
				// entity, the player.
				if (Level.entities.size() > 1) {
					Entity obstacle = (Entity) Level.entities.lastElement();
					kinds.add(obstacle.getClass().getName() + obstacle.position.layer);
					assertEquals(obstacle.position.layer == 501 ? GameStats.spawnYUpper : GameStats.spawnYLower,
							obstacle.position.y + obstacle.animation.getHeight() / 2);
					// Only the first four spawn ticks fit in 16 characters: 100, 196, 288, 376,
					// gaps of 96, 92 and 88, so each spawn comes 4 ticks sooner.
					if (spawnTicks.length() < 16) {
						spawnTicks += tick + " ";
					}
					Level.entities.setSize(1);
				}
				if (GameStats.scrollOffset != speed) {
					// Each bump adds screenWidth / 400, 0.6 on a 240-wide screen; bumps at 300,
					// 590 and 870 come 290 then 280 ticks apart, each with animation 2 showing.
					assertEquals(speed + GameEngine.screenWidth / 400f, GameStats.scrollOffset, 0.001f);
					speed = GameStats.scrollOffset;
					if (bumpTicks.length() < 12) {
						bumpTicks += tick + " ";
						assertEquals(2, player.animation.sequenceIndex);
					}
				}
			}
			// 14 class-and-lane pairs, matching the seven obstacle classes of the scoring test on
			// two lanes.
			assertEquals(14, kinds.size());
			assertEquals("100 196 288 376 ", spawnTicks);
			assertEquals(20, ((Integer) Phone.field(game, "spawnInterval")).intValue());
			assertEquals("300 590 870 ", bumpTicks);
			assertEquals(200, ((Integer) Phone.field(game, "scrollInterval")).intValue());
		}
	}

	@Test
	public void onlyAnOverlappingObstacleOnThePlayersLaneStartsTheFall() throws Exception {
		synchronized (Phone.lock()) {
			restart();
			GameStats.scrollOffset = 0;
			// A far-lane obstacle at the player's x and a near-lane one 120 to the right leave
			// sequenceIndex at 0, so neither starts the fall.
			place(new AnimatedEntityA(level, 0, GameStats.spawnYUpper, 501), player.position.x);
			place(new AnimatedEntityA(level, 0, GameStats.spawnYLower, 500), player.position.x + 120);
			level.update();
			assertEquals(0, player.animation.sequenceIndex);

			// 50 to the right on the player's own lane overlaps, and sequenceIndex 1 is the fall
			// that playerFalling reads.
			place(new AnimatedEntityA(level, 0, GameStats.spawnYLower, 500), player.position.x + 50);
			level.update();
			assertEquals(1, player.animation.sequenceIndex);
			restart();
		}
	}

	@Test
	public void eachKindScoresOnceWhenPassedAndNotWhileThePlayerFalls() throws Exception {
		synchronized (Phone.lock()) {
			restart();
			GameStats.scrollOffset = 0;
			// 41 left of the player's movement start counts as passed; each kind gets two updates
			// and must raise the score by exactly one, so scoring twice would fail.
			int passed = player.movement.start - 41;
			Entity[] kinds = { new AnimatedEntityA(level, 0, GameStats.spawnYUpper, 501),
					new AnimatedEntityB(level, 0, GameStats.spawnYUpper, 501),
					new Streetlight(level, 0, GameStats.spawnYUpper, 501),
					new AnimatedEntityD(level, 0, GameStats.spawnYUpper, 501),
					new AnimatedEntityE(level, 0, GameStats.spawnYUpper, 501),
					new Obstacle(level, 0, GameStats.spawnYUpper, 501),
					new ScaledAnimatedEntity(level, 0, GameStats.spawnYUpper, 501) };
			for (int i = 0; i < kinds.length; i++) {
				place(kinds[i], passed);
				level.update();
				level.update();
				assertEquals(kinds[i].getClass().getName(), i + 1, GameStats.score);
			}

			// With the fall animation set, a passed obstacle adds nothing.
			player.animation.setAnimation(1, false, 1);
			place(new AnimatedEntityA(level, 0, GameStats.spawnYUpper, 501), passed);
			level.update();
			assertEquals(kinds.length, GameStats.score);
			restart();
		}
	}

	@Test
	public void levelRemovesEveryObstacleHalfOffTheLeftEdgeAndKeepsTheRest() throws Exception {
		synchronized (Phone.lock()) {
			restart();
			GameStats.scrollOffset = 0;
			// Two at -21 and one at -20: both at -21 must go, so removing one does not skip its
			// neighbour, while -20 stays with the player.
			Entity first = place(new AnimatedEntityA(level, 0, GameStats.spawnYUpper, 501), -21);
			Entity second = place(new AnimatedEntityA(level, 0, GameStats.spawnYUpper, 501), -21);
			Entity edge = place(new AnimatedEntityA(level, 0, GameStats.spawnYUpper, 501), -20);
			level.update();
			assertFalse(Level.entities.contains(first));
			assertFalse(Level.entities.contains(second));
			assertTrue(Level.entities.contains(edge));
			assertTrue(Level.entities.contains(player));
			restart();
		}
	}
}

package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.renderedideas.game.Phone;

public class PauseTest {

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void thePauseButtonPausesAndResumeRestartAndQuitWork() throws Exception {
		GameStats game = Run.start();
		Phone.tap(15, 15);
		assertEquals(202, game.state);
		Phone.tap(122, 66);
		assertEquals(200, game.state);

		// Restart: score 0, no obstacles, the player skating on the near lane.
		Phone.tap(120, 200);
		// The tap above changed lane to 501, so the checks below show Restart puts the player back
		// on 500.
		Run.obstacle(500);
		Run.obstacle(501);
		GameStats.score = 5;
		Phone.tap(15, 15);
		Phone.tap(122, 118);
		// Holding the lock keeps the game loop from ticking between these reads.
		synchronized (Phone.lock()) {
			assertEquals(200, game.state);
			assertEquals(0, GameStats.score);
			assertEquals(1, Level.entities.size());
			assertEquals(500, Run.player().position.layer);
			assertEquals(0, Run.player().animation.sequenceIndex);
		}

		// Pausing the app pauses the run; startApp leaves it paused for the player to resume.
		Phone.pauseApp();
		assertEquals(202, game.state);
		Phone.startApp();
		assertEquals(202, game.state);

		Phone.tap(122, 170);
		Phone.waitForScreen(MenuScreen.class);
	}
}

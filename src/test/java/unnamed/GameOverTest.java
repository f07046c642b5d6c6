/*
 * Plays the game-over screen by touch in one app session. Posting sends a request carrying the
 * score, the name button stores a blank entry as Player and a typed name as given, and Restart
 * zeroes the score. Main menu leads back to a new Play, and a third crash offers the high-scores
 * button.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

import com.renderedideas.game.GameCanvas;
import com.renderedideas.game.Phone;
import com.renderedideas.game.Storage;

public class GameOverTest {

	/**
	 * The app starts once for the class, so the single test carries its state from step to step.
	 */
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	/**
	 * Taps the name button, types into the TextBox it opens, confirms with OK and waits until the
	 * canvas is current again, so the stored name can be read right after.
	 */
	private static void enterName(String name) throws Exception {
		Phone.tap(192, 194);
		((TextBox) Phone.current(TextBox.class)).setString(name);
		Phone.command("OK");
		Phone.current(GameCanvas.class);
	}

	@Test
	public void theGameOverButtonsPostNameRestartLeaveAndShowHighScores() throws Exception {
		GameStats game = Run.start();
		GameStats.score = 7;
		Run.crash();

		// Counting the requests first lets request(before) pick out the first one this tap sends,
		// whatever earlier steps logged.
		int before = Phone.requests.size();
		Phone.tap(48, 194);
		assertTrue(Phone.request(before).startsWith("http://scores.example/fbPost/street_skater_score_feed.php?id=YOUR_APP_ID&value=7&"));

		enterName("   ");
		assertEquals("Player", Storage.get("userName"));
		enterName("Zed");
		assertEquals("Zed", Storage.get("userName"));
		assertEquals("7", Storage.get("topScore"));
		// Entering a name leaves the run on the game-over state 201.
		assertEquals(game.state, 201);

		// Restart, and a second run reaches game over with its buttons.
		Phone.tap(120, 246);
		assertEquals(200, game.state);
		assertEquals(0, GameStats.score);
		Run.crash();
		assertTrue(Assets.highScoresPos != null && Assets.backgroundTile != null);

		// Main menu, Play, and game over again; then High scores.
		Phone.tap(48, 246);
		Phone.waitForScreen(MenuScreen.class);
		Run.start();
		Run.crash();
		Phone.tap(120, 194);
		Phone.waitForScreen(HighScoreView.class);
	}
}

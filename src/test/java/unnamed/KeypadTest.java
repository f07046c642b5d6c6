package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.renderedideas.game.GameMIDlet;
import com.renderedideas.game.Phone;

/**
 * A phone without touch: the selector walks between buttons and FIRE presses the selected one.
 */
public class KeypadTest {

	@BeforeClass
	public static void start() throws Exception {
		Phone.start("--device", "devices/keypad.xml");
		// Makes Run.start press FIRE on Play instead of tapping, since this device has no touch.
		Run.keypad = true;
	}

	@Test
	public void theKeypadPlaysPausesAndLeavesGameOver() throws Exception {
		assertFalse(GameMIDlet.instance.isTouchSupported());
		Phone.waitForScreen(MenuScreen.class);
		MenuScreen menu = (MenuScreen) Phone.screen();
		Phone.key(Phone.DOWN);
		assertSame(Phone.field(menu, "moreButtonPos"), GameEngine.selectorPosition);
		Phone.key(Phone.UP);
		assertSame(Phone.field(menu, "playButtonPos"), GameEngine.selectorPosition);

		GameStats game = Run.start();
		Phone.key(Phone.UP);
		assertEquals(501, Run.player().position.layer);

		// The right soft key pauses with Resume selected; DOWN selects Restart, UP from Resume Quit.
		Phone.key(Phone.RIGHT_SOFT);
		assertEquals(202, game.state);
		assertSame(Assets.pauseResumePos, GameEngine.selectorPosition);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		assertEquals(200, game.state);
		// UP had moved the player to 501, so this shows Restart puts it back on the near lane.
		assertEquals(500, Run.player().position.layer);

		// Game over: the first key selects High scores, LEFT Post score, DOWN Main menu.
		Run.crash();
		Phone.key(Phone.UP);
		assertSame(Assets.highScoresPos, GameEngine.selectorPosition);
		Phone.key(Phone.LEFT);
		// Counted after LEFT and before FIRE, so request(before) is the one Post score makes.
		int before = Phone.requests.size();
		Phone.key(Phone.FIRE);
		assertTrue(Phone.request(before).indexOf("value=") > 0);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		Phone.waitForScreen(MenuScreen.class);
	}
}

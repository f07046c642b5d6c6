/*
 * Exercises the main menu by tapping along its bottom row. The More button slides a sub-menu out
 * and back, and Help and the 402 screen return to the menu by soft key, tap or FIRE. The sound
 * button flips GameEngine.soundEnabled, and two buttons hand URLs to the platform, one after a
 * feedback form. The tests share one app started in setup, and each first waits for the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

import com.renderedideas.game.GameCanvas;
import com.renderedideas.game.Phone;

public class MenuTest {

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
		Phone.waitForScreen(MenuScreen.class);
	}

	/** Taps More and waits until the sub-menu has slid out (open) or back. */
	private static void more(final boolean open) throws Exception {
		final MenuScreen menu = (MenuScreen) Phone.screen();
		// Tapping only when menuOpen differs from the wanted state means asking for an open
		// sub-menu when it is already open taps nothing.
		if (((Boolean) Phone.field(menu, "menuOpen")).booleanValue() != open) {
			Phone.tap(154, 277);
		}
		// The slide is over when feedbackButtonPos.x reaches feedbackMinX on opening, or
		// moreButtonPos.x on closing.
		Phone.waitUntil("the sub-menu slides", new Phone.Condition() {
			public boolean holds() throws Exception {
				int x = ((Position) Phone.field(menu, "feedbackButtonPos")).x;
				return x == (open ? ((Integer) Phone.field(menu, "feedbackMinX")).intValue()
						: ((Position) Phone.field(menu, "moreButtonPos")).x);
			}
		});
	}

	@Test
	public void helpAboutAndTheirBackButtonsAndKeys() throws Exception {
		Phone.waitForScreen(MenuScreen.class);
		more(true);
		Phone.tap(115, 277);
		assertEquals(405, ((Screen) Phone.waitForScreen(HelpScreen.class)).screenId);
		Phone.key(Phone.LEFT_SOFT);
		Phone.waitForScreen(MenuScreen.class);

		more(true);
		Phone.tap(76, 277);
		assertEquals(402, ((Screen) Phone.waitForScreen(GameOverView.class)).screenId);
		Phone.tap(20, 305);
		Phone.waitForScreen(MenuScreen.class);

		more(true);
		Phone.tap(76, 277);
		Phone.waitForScreen(GameOverView.class);
		// FIRE also leaves this screen, covering the key route after the tap route above.
		Phone.key(Phone.FIRE);
		Phone.waitForScreen(MenuScreen.class);
	}

	@Test
	public void moreSlidesOutAndBackAndSoundTurnsOffAndOn() throws Exception {
		MenuScreen menu = (MenuScreen) Phone.waitForScreen(MenuScreen.class);
		more(true);
		more(false);
		assertFalse(((Boolean) Phone.field(menu, "menuOpen")).booleanValue());

		// Two taps restore sound, so later tests still start with it enabled.
		Phone.tap(211, 277);
		assertFalse(GameEngine.soundEnabled);
		Phone.tap(211, 277);
		assertTrue(GameEngine.soundEnabled);
	}

	@Test
	public void facebookAndFeedbackHandTheirUrlsToThePlatform() throws Exception {
		Phone.waitForScreen(MenuScreen.class);
		// Counting the requests first lets each check address this test's own requests by index,
		// before and before + 1.
		int before = Phone.requests.size();
		Phone.tap(29, 277);
		assertEquals("http://www.facebook.com/ExampleGames", Phone.request(before));

		more(true);
		Phone.tap(37, 277);
		Form form = (Form) Phone.current(Form.class);
		((TextField) form.get(0)).setString("Great game");
		Phone.command("Send");
		// The typed text is percent-encoded into the mail body, so its space becomes %20.
		assertEquals("mailto:?subject=Feedback&body=Great%20game", Phone.request(before + 1));
		Phone.current(GameCanvas.class);
	}
}

/*
 * Checks the startup order from splash through the loading view to the menu on a 240x320 screen.
 * It then swaps the menu music for a recording Sound to show that pausing and starting the app
 * stop and replay it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.renderedideas.game.Phone;
import com.renderedideas.game.Sound;

public class StartTest {

	/**
	 * Logs play and stop calls in order instead of playing audio, so the lifecycle's effect on the
	 * music can be asserted as text.
	 */
	static class RecordingSound extends Sound {
		String calls = "";

		RecordingSound() {
			super("/Audio/Menu/menu", -1);
		}

		public void play() {
			calls += "play ";
		}

		public void stop() {
			calls += "stop ";
		}
	}

	@Test
	public void theGameShowsTheSplashThenLoadsThenReachesTheMenuAndTheAppLifecycleReachesIt() throws Exception {
		Phone.start();
		assertTrue(Phone.screen() instanceof SplashScreen);
		assertEquals(240, GameEngine.screenWidth);
		assertEquals(320, GameEngine.screenHeight);
		Phone.waitForScreen(ProgressView.class);
		Phone.waitForScreen(MenuScreen.class);

		RecordingSound music = new RecordingSound();
		GameEngine.instance.menuMusic = music;
		Phone.pauseApp();
		Phone.startApp();
		assertEquals("stop play ", music.calls);
	}
}

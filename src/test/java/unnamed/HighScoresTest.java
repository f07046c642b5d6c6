/*
 * Runs the score server script in a child JVM on a free loopback port and seeds it with another
 * player. The app's HTTP is then pointed at it through the proxy properties. The test opens the
 * high-scores screen from the menu and checks the UUID, rows and rank read from the view's fields.
 * It then kills the server to see the failure state, restarts it and retries with the right soft
 * key. The process is shared by the class and destroyed after it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.renderedideas.game.Phone;
import com.renderedideas.game.Storage;

/**
 * The high-scores screen against the score server stand-in on a free local port.
 */
public class HighScoresTest {

	/**
	 * Chosen once in start; startServer reuses it, so a restarted server listens where the proxy
	 * settings point.
	 */
	private static int port;
	private static Process server;

	/**
	 * Uses the running JRE's java launcher and blocks on the first output line, which the server
	 * prints only after it is listening; with errors merged into output, a startup failure shows
	 * up as a wrong line.
	 */
	private static void startServer() throws Exception {
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ScoreServer.java",
				String.valueOf(port)).redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
		String line = out.readLine();
		assertNotNull(line);
		assertEquals("Score server on 127.0.0.1:" + port, line);
	}

	@BeforeClass
	public static void start() throws Exception {
		// Binding port 0 lets the system pick a free port, which is closed again so the server can
		// bind it.
		ServerSocket socket = new ServerSocket(0);
		port = socket.getLocalPort();
		socket.close();
		startServer();
		// The seed request goes out directly, before the proxy properties exist, and puts Bo at 50
		// above any score the app will send.
		new URL("http://127.0.0.1:" + port + "/?uuid=other&name=Bo&score=50").openStream().close();
		// Set before Phone.start so the app's HTTP connections go through the local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		Phone.start();
	}

	@AfterClass
	public static void stop() {
		server.destroy();
	}

	/**
	 * Polls until loading is false, which happens after a failure as well as a success, so callers
	 * check scoresReady or connectionFailed themselves.
	 */
	private static HighScoreView open() throws Exception {
		Phone.waitForScreen(MenuScreen.class);
		Phone.tap(183, 277);
		final HighScoreView view = (HighScoreView) Phone.waitForScreen(HighScoreView.class);
		Phone.waitUntil("the reply is read", new Phone.Condition() {
			public boolean holds() throws Exception {
				return !((Boolean) Phone.field(view, "loading")).booleanValue();
			}
		});
		return view;
	}

	/**
	 * Reads row i of a private String[] column of the view, such as scores or playerNames.
	 */
	private static Object row(HighScoreView view, String column, int i) throws Exception {
		return ((String[]) Phone.field(view, column))[i];
	}

	@Test
	public void theScreenSubmitsTheScoreAndShowsTheRowsAndRankAndRetriesAfterAFailure() throws Exception {
		Phone.waitForScreen(MenuScreen.class);
		// No UUID exists before the first visit; opening the screen creates and stores one.
		assertNull(Storage.get("UUID"));
		Storage.set("userName", "Ann");
		Storage.set("topScore", "12");
		HighScoreView view = open();
		assertNotNull(Storage.get("UUID"));
		assertEquals(Boolean.TRUE, Phone.field(view, "scoresReady"));
		assertEquals("50", row(view, "scores", 0));
		assertEquals("Bo", row(view, "playerNames", 0));
		assertEquals("12", row(view, "scores", 1));
		assertEquals("Ann", row(view, "playerNames", 1));
		// Rows past the last player read "-", and rank 2 puts Ann's 12 under Bo's 50.
		assertEquals("-", row(view, "scores", 2));
		assertEquals("2", Phone.field(view, "playerRank"));
		Phone.key(Phone.LEFT_SOFT);

		server.destroy();
		server.waitFor();
		view = open();
		// With the server gone the request fails, and the view stays open so the right soft key
		// can retry.
		assertEquals(Boolean.TRUE, Phone.field(view, "connectionFailed"));
		startServer();
		Phone.key(Phone.RIGHT_SOFT);
		final HighScoreView retried = view;
		Phone.waitUntil("the retry succeeds", new Phone.Condition() {
			public boolean holds() throws Exception {
				return ((Boolean) Phone.field(retried, "scoresReady")).booleanValue();
			}
		});
		// The new server holds this player alone.
		assertEquals("12", row(view, "scores", 0));
		assertEquals("1", Phone.field(view, "playerRank"));
		Phone.tap(20, 305);
		Phone.waitForScreen(MenuScreen.class);
	}
}

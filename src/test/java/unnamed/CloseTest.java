/*
 * Starts the app, waits for the menu, and checks that a tap at the top right opens an Alert whose
 * No command returns to the canvas with the MIDlet still running, while Yes leaves running false.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

import com.renderedideas.game.GameCanvas;
import com.renderedideas.game.GameMIDlet;
import com.renderedideas.game.Phone;

public class CloseTest {

	@Test
	public void closeAsksNoReturnsYesQuits() throws Exception {
		Phone.start();
		Phone.waitForScreen(MenuScreen.class);
		Phone.tap(225, 15);
		Phone.current(Alert.class);
		Phone.command("No");
		Phone.current(GameCanvas.class);
		assertEquals(Boolean.TRUE, Phone.field(GameMIDlet.instance, "running"));

		Phone.tap(225, 15);
		Phone.current(Alert.class);
		Phone.command("Yes");
		assertEquals(Boolean.FALSE, Phone.field(GameMIDlet.instance, "running"));
	}
}

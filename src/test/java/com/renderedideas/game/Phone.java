package com.renderedideas.game;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Command;

import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import unnamed.GameEngine;

/**
 * Plays the phone's part in tests: starts the real MIDlet in MicroEmulator with no display, in
 * this JVM, and sends it the phone's keys and touches.
 */
public final class Phone {

	/**
	 * These are raw key codes. LEFT_SOFT and RIGHT_SOFT are the codes GameCanvas matches directly;
	 * the rest go through getGameAction.
	 */
	public static final int FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	/** URLs the MIDlet handed to the platform. */
	public static final Vector requests = new Vector();

	/**
	 * Starts the game on the 240x320 touch device, or with extra arguments such as
	 * "--device devices/keypad.xml", and waits for the splash.
	 */
	public static void start(String... deviceArgs) throws Exception {
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				// The emulator reports each platformRequest in a message; the URL is the text
				// after this prefix.
				String prefix = "device handle the following URL:";
				if (text != null && text.indexOf(prefix) >= 0) {
					requests.addElement(text.substring(text.indexOf(prefix) + prefix.length()).trim());
				}
			}
		});
		Vector args = new Vector();
		// Loads the MIDlet with the test's class loader, so GameMIDlet.instance here is the
		// running game's.
		args.addElement("--usesystemclassloader");
		if (deviceArgs.length == 0) {
			deviceArgs = new String[] { "--resizableDevice", "240", "320" };
		}
		for (int i = 0; i < deviceArgs.length; i++) {
			args.addElement(deviceArgs[i]);
		}
		args.addElement("com.renderedideas.game.GameMIDlet");
		String[] array = new String[args.size()];
		args.copyInto(array);
		Headless.main(array);
		waitUntil("the engine starts", new Condition() {
			public boolean holds() throws Exception {
				return GameMIDlet.instance != null && GameEngine.instance != null && screen() != null;
			}
		});
	}

	public interface Condition {
		boolean holds() throws Exception;
	}

	public static void waitUntil(String what, Condition condition) throws Exception {
		// Polls every 20 ms and gives up after 20 seconds.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("Timed out waiting until " + what);
			}
			Thread.sleep(20);
		}
	}

	/** The engine's current screen. */
	public static Object screen() throws Exception {
		return field(GameEngine.instance, "currentView");
	}

	/** A private field's value, such as a screen's state. */
	public static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, not at its superclasses.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** The lock that the game loop and the canvas's events hold. */
	public static Object lock() {
		return GameMIDlet.instance.gameCanvas;
	}

	public static Object waitForScreen(final Class type) throws Exception {
		waitUntil("the screen is a " + type.getName(), new Condition() {
			public boolean holds() throws Exception {
				return type.isInstance(screen());
			}
		});
		return screen();
	}

	/** Waits for the URL handed to the platform after the first `before` ones. */
	public static String request(final int before) throws Exception {
		// Matches by index, so URLs from earlier steps are not matched again: before 1 waits for
		// the second URL.
		waitUntil("a URL is handed to the platform", new Condition() {
			public boolean holds() {
				return requests.size() > before;
			}
		});
		return (String) requests.elementAt(before);
	}

	public static void key(int keyCode) {
		// Press then release, as a real key does; each call takes the canvas lock itself.
		GameMIDlet.instance.gameCanvas.keyPressed(keyCode);
		GameMIDlet.instance.gameCanvas.keyReleased(keyCode);
	}

	public static void tap(int x, int y) {
		GameMIDlet.instance.gameCanvas.pointerPressed(x, y);
		GameMIDlet.instance.gameCanvas.pointerReleased(x, y);
	}

	public static void pauseApp() {
		GameMIDlet.instance.pauseApp();
	}

	public static void startApp() {
		// This runs directly on the test thread. Since instance is already set, a second startApp
		// resumes the game rather than restarting it.
		GameMIDlet.instance.startApp();
	}

	/** Waits for the phone to show a screen of that type, such as a dialog or form. */
	public static Object current(final Class type) throws Exception {
		waitUntil("the phone shows a " + type.getName(), new Condition() {
			public boolean holds() {
				return type.isInstance(GameMIDlet.instance.display.getCurrent());
			}
		});
		return GameMIDlet.instance.display.getCurrent();
	}

	/** Presses the shown screen's command of that label: Yes, No, OK, Send, Back or Close. */
	public static void command(String label) {
		GameMIDlet midlet = GameMIDlet.instance;
		// Close is a new Command, so commandAction treats it like No or Back and returns to the
		// game.
		Command[] commands = { midlet.yesCommand, midlet.noCommand, midlet.okCommand, midlet.sendCommand,
				midlet.backCommand, new Command("Close", Command.OK, 1) };
		for (int i = 0; i < commands.length; i++) {
			if (commands[i].getLabel().equals(label)) {
				midlet.commandAction(commands[i], midlet.display.getCurrent());
				return;
			}
		}
		throw new IllegalArgumentException(label);
	}
}

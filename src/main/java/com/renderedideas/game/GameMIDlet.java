/*
 * Starts the game once. The first startApp creates the full-screen canvas and the engine,
 * activates the input listener and the sensor when available, and launches a thread that updates
 * and repaints in a loop; later startApp calls only resume the engine. The canvas object is the
 * lock for this loop, the canvas's events, pause, resume and the OK command, so their engine calls
 * do not overlap. destroyApp ends the loop and stops the sensor. commandAction answers the phone's
 * own dialogs and forms.
 */
package com.renderedideas.game;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import unnamed.GameEngine;
import unnamed.InputListener;
import unnamed.SensorHandler;

/**
 * The start of the game: makes the canvas and the engine, runs the update loop and shows the
 * phone's own screens (dialogs, name entry, feedback form).
 */
public class GameMIDlet extends MIDlet implements CommandListener, Runnable {

	/**
	 * Set by the first startApp and not cleared here. A non-null value on a later startApp means
	 * the game is resuming, and other classes reach the display and canvas through it.
	 */
	public static GameMIDlet instance;

	public Display display;
	public GameCanvas gameCanvas;

	/**
	 * Cleared by destroyApp. run checks it once per frame, so the thread ends after finishing its
	 * current frame.
	 */
	private boolean running;
	private SensorHandler sensor;

	final Command yesCommand = new Command("Yes", Command.OK, 1);
	final Command noCommand = new Command("No", Command.BACK, 1);
	final Command okCommand = new Command("OK", Command.OK, 1);
	final Command sendCommand = new Command("Send", Command.OK, 1);
	final Command backCommand = new Command("Back", Command.BACK, 1);

	private TextBox nameBox;
	private TextField feedbackField;

	// The latest accelerometer reading.
	double accelX;
	double accelY;
	double accelZ;
	double rangeMin;
	double rangeMax;

	protected void startApp() {
		if (instance != null) {
			// Under the canvas lock so resume cannot interleave with an update or a paint.
			synchronized (gameCanvas) {
				GameEngine.instance.resume();
			}
			return;
		}
		instance = this;
		display = Display.getDisplay(this);
		gameCanvas = new GameCanvas();
		gameCanvas.setFullScreenMode(true);
		// Holding the lock while the engine is built makes a paint of the newly current canvas
		// wait until the constructor returns.
		synchronized (gameCanvas) {
			display.setCurrent(gameCanvas);
			new GameEngine();
		}
		if (InputListener.initialize()) {
			InputListener.instance.setActive();
		}
		try {
			// On a phone without the sensor classes, ClassNotFoundException lands here. The game
			// goes on without readings and sensor stays null, which destroyApp checks.
			sensor = SensorHandler.create();
			sensor.start();
		} catch (ClassNotFoundException e) {
			System.out.println("No sensor: " + e.getMessage());
		}

		running = true;
		new Thread(this).start();
	}

	protected void pauseApp() {
		synchronized (gameCanvas) {
			GameEngine.instance.pause();
		}
	}

	protected void destroyApp(boolean unconditional) {
		running = false;
		if (sensor != null) {
			sensor.stop();
		}
	}

	/**
	 * Updates and repaints the game about 30 times a second.
	 */
	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			synchronized (gameCanvas) {
				GameEngine.instance.update(0);
			}
			gameCanvas.repaint();
			// Frame budget of 33 ms. An update taking 10 ms leaves 23 ms of sleep. One taking 40
			// ms gives -7, so the 5 ms floor still lets other threads run.
			long wait = 33 - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(wait > 5 ? wait : 5);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public int getWidth() {
		return gameCanvas.getWidth();
	}

	public int getHeight() {
		return gameCanvas.getHeight();
	}

	public boolean isTouchSupported() {
		return gameCanvas.hasPointerEvents();
	}

	public void showYesNoDialog(String title, String text) {
		Alert alert = new Alert(title, text, null, AlertType.CONFIRMATION);
		alert.setTimeout(Alert.FOREVER);
		alert.addCommand(noCommand);
		alert.addCommand(yesCommand);
		alert.setCommandListener(this);
		display.setCurrent(alert);
	}

	public void getUserInput() {
		// Pre-filled with the stored name and limited to 20 characters. OK in commandAction passes
		// the edited text to the engine.
		nameBox = new TextBox("Your name", Storage.get("userName"), 20, TextField.ANY);
		nameBox.addCommand(okCommand);
		nameBox.setCommandListener(this);
		display.setCurrent(nameBox);
	}

	public void showFeedbackForm() {
		Form form = new Form("Feedback");
		feedbackField = new TextField("Message", "", 500, TextField.ANY);
		form.append(feedbackField);
		form.addCommand(backCommand);
		form.addCommand(sendCommand);
		form.setCommandListener(this);
		display.setCurrent(form);
	}

	public void dataReceived(double x, double y, double z, double min, double max) {
		accelX = x;
		accelY = y;
		accelZ = z;
		rangeMin = min;
		rangeMax = max;
	}

	// No ad network is part of this program.
	public void showAd() {
		System.out.println("Ad: interstitial");
	}

	public void showHouseAd() {
		System.out.println("Ad: house ad");
	}

	/**
	 * Yes quits; OK hands the name to the engine; Send hands the message to the platform. Every
	 * other command (No, Back, the sensor alert's Close) returns to the game.
	 */
	public void commandAction(Command command, Displayable displayable) {
		if (command == yesCommand) {
			destroyApp(true);
			notifyDestroyed();
			return;
		}
		if (command == okCommand) {
			synchronized (gameCanvas) {
				GameEngine.instance.setUserName(nameBox.getString());
			}
		} else if (command == sendCommand) {
			// The message is percent-encoded so that spaces and symbols survive in the mailto
			// body; the recipient is left empty.
			Browser.openUrl("mailto:?subject=Feedback&body=" + Utility.encode(feedbackField.getString()));
		}
		// OK and Send also reach this line, so the canvas is shown again after name entry and
		// feedback.
		display.setCurrent(gameCanvas);
	}
}

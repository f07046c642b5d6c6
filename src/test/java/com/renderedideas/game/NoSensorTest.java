/*
 * Starts the game with sensor.acceleration cleared and expects an alert about the accelerometer.
 * It then presses Close and checks that the canvas returns and the menu screen is reached.
 */
package com.renderedideas.game;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class NoSensorTest {

	@Test
	public void withoutASensorAnAlertShowsAndCloseReturnsToTheGame() throws Exception {
		System.clearProperty("sensor.acceleration");
		Phone.start();
		Alert alert = (Alert) Phone.current(Alert.class);
		assertTrue(alert.getString().startsWith("This game requires access to Accelerometer Sensor to work"));
		Phone.command("Close");
		Phone.current(GameCanvas.class);
		Phone.waitForScreen(Class.forName("unnamed.MenuScreen"));
	}
}

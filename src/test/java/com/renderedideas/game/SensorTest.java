/*
 * Sets sensor.acceleration to an x,y,z reading before starting the game. It waits until
 * dataReceived has stored x, then checks y, z and the range the MIDlet kept.
 */
package com.renderedideas.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SensorTest {

	@Test
	public void theAccelerometerReadingsReachTheMidlet() throws Exception {
		System.setProperty("sensor.acceleration", "1.5,-2,9.5");
		Phone.start();
		Phone.waitUntil("a reading arrives", new Phone.Condition() {
			public boolean holds() {
				return GameMIDlet.instance.accelX == 1.5;
			}
		});
		GameMIDlet midlet = GameMIDlet.instance;
		assertEquals(-2, midlet.accelY, 0);
		assertEquals(9.5, midlet.accelZ, 0);
		assertEquals(-20, midlet.rangeMin, 0);
		assertEquals(20, midlet.rangeMax, 0);
	}
}

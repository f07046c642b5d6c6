/*
 * Stand-in for the phone's accelerometer: MicroEmulator opens "sensor:" URLs through this class.
 * Four times a second it sends the listener the x, y and z of the system property
 * sensor.acceleration ("x,y,z", in m/s^2) as double data with the range -20 to 20.
 */
package org.microemu.cldc.sensor;

import java.io.IOException;

import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.MeasurementRange;
import javax.microedition.sensor.SensorConnection;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements SensorConnection, ConnectionImplementation, Runnable {

	private static final ChannelInfo CHANNEL = new ChannelInfo(new MeasurementRange(-20, 20));

	private DataListener listener;
	private volatile boolean open;

	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts)
			throws IOException {
		if (!"sensor:acceleration".equals(name) || System.getProperty("sensor.acceleration") == null) {
			throw new IOException("No sensor at " + name);
		}
		open = true;
		return this;
	}

	public void setDataListener(DataListener listener, int bufferSize) {
		this.listener = listener;
		new Thread(this).start();
	}

	public void run() {
		while (open) {
			String[] xyz = System.getProperty("sensor.acceleration", "0,0,0").split(",");
			Data[] data = new Data[3];
			for (int i = 0; i < 3; i++) {
				data[i] = new Data(CHANNEL, new double[] { Double.parseDouble(xyz[i].trim()) });
			}
			listener.dataReceived(this, data, false);
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public void close() {
		open = false;
	}
}

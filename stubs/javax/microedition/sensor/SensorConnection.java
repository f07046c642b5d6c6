/*
 * Stand-in for the JSR-256 sensor API, which MicroEmulator does not have: only the members that
 * unnamed.AccelerometerSensor calls. One acceleration sensor reads x,y,z from the system property
 * sensor.acceleration; see org.microemu.cldc.sensor.Connection.
 */
package javax.microedition.sensor;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface SensorConnection extends Connection {

	void setDataListener(DataListener listener, int bufferSize);

	void close() throws IOException;
}

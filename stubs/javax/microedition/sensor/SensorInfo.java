/*
 * Stand-in for the JSR-256 sensor API, which MicroEmulator does not have: only the members that
 * unnamed.AccelerometerSensor calls. One acceleration sensor reads x,y,z from the system property
 * sensor.acceleration; see org.microemu.cldc.sensor.Connection.
 */
package javax.microedition.sensor;

public final class SensorInfo {

	private final String url;

	SensorInfo(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}

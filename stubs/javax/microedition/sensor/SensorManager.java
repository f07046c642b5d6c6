/*
 * Stand-in for the JSR-256 sensor API, which MicroEmulator does not have: only the members that
 * unnamed.AccelerometerSensor calls. One acceleration sensor reads x,y,z from the system property
 * sensor.acceleration; see org.microemu.cldc.sensor.Connection.
 */
package javax.microedition.sensor;

public final class SensorManager {

	/**
	 * The acceleration sensor, found only while the property sensor.acceleration is set.
	 */
	public static SensorInfo[] findSensors(String quantity, String contextType) {
		// Unlike JSR-256, contextType is ignored here.
		if ("acceleration".equals(quantity) && System.getProperty("sensor.acceleration") != null) {
			return new SensorInfo[] { new SensorInfo("sensor:acceleration") };
		}
		return new SensorInfo[0];
	}
}

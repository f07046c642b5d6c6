/*
 * Checks for the javax.microedition.sensor API by class name and, if it is there, loads the
 * accelerometer handler by reflection. This way the classes that use the API are only loaded on
 * devices that have it. Any failure, including instantiation errors, is thrown as
 * ClassNotFoundException.
 */
package unnamed;

public abstract class SensorHandler {

	public static SensorHandler create() throws ClassNotFoundException {
		try {
			Class.forName("javax.microedition.sensor.SensorManager");
			return (SensorHandler) Class.forName("unnamed.AccelerometerSensor").newInstance();
		} catch (Exception exception) {
			throw new ClassNotFoundException("No API");
		}
	}

	public abstract void start();

	public abstract void stop();
}

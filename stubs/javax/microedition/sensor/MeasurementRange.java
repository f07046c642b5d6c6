/*
 * Stand-in for the JSR-256 sensor API, which MicroEmulator does not have: only the members that
 * unnamed.AccelerometerSensor calls. One acceleration sensor reads x,y,z from the system property
 * sensor.acceleration; see org.microemu.cldc.sensor.Connection.
 */
package javax.microedition.sensor;

public final class MeasurementRange {

	private final double smallest;
	private final double largest;

	public MeasurementRange(double smallest, double largest) {
		this.smallest = smallest;
		this.largest = largest;
	}

	public double getSmallestValue() {
		return smallest;
	}

	public double getLargestValue() {
		return largest;
	}
}

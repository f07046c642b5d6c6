/*
 * Stand-in for the JSR-256 sensor API, which MicroEmulator does not have: only the members that
 * unnamed.AccelerometerSensor calls. One acceleration sensor reads x,y,z from the system property
 * sensor.acceleration; see org.microemu.cldc.sensor.Connection.
 */
package javax.microedition.sensor;

/**
 * One channel's readings.
 */
public final class Data {

	private final ChannelInfo channel;
	private final double[] values;

	public Data(ChannelInfo channel, double[] values) {
		this.channel = channel;
		this.values = values;
	}

	public ChannelInfo getChannelInfo() {
		return channel;
	}

	public double[] getDoubleValues() {
		return values;
	}

	/**
	 * Truncates here; JSR-256 throws IllegalStateException unless TYPE_INT.
	 */
	public int[] getIntValues() {
		int[] ints = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			ints[i] = (int) values[i];
		}
		return ints;
	}
}

/*
 * Stand-in for the JSR-256 sensor API, which MicroEmulator does not have: only the members that
 * unnamed.AccelerometerSensor calls. One acceleration sensor reads x,y,z from the system property
 * sensor.acceleration; see org.microemu.cldc.sensor.Connection.
 */
package javax.microedition.sensor;

public final class ChannelInfo {

	/** The data type of double readings. */
	public static final int TYPE_DOUBLE = 1;

	/** The data type of int readings. */
	public static final int TYPE_INT = 2;

	private final MeasurementRange[] ranges;

	public ChannelInfo(MeasurementRange range) {
		this.ranges = new MeasurementRange[] { range };
	}

	/**
	 * Always TYPE_DOUBLE here; JSR-256 gives the channel's own type.
	 */
	public int getDataType() {
		return TYPE_DOUBLE;
	}

	public MeasurementRange[] getMeasurementRanges() {
		return ranges;
	}
}

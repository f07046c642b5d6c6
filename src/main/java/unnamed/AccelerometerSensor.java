/*
 * Finds the first acceleration sensor through the mobile sensor API, opens it on a background
 * thread and registers itself as the data listener. Each batch of readings is converted to doubles
 * and forwarded to GameMIDlet.instance.dataReceived. The three channels are taken as x, y and z,
 * along with the first channel's first measurement range. start() must be called before any
 * readings arrive, and stop() closes the connection that run() opened. If opening throws, an error
 * alert that waits for the user replaces the current display.
 */
package unnamed;

import com.renderedideas.game.GameMIDlet;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorManager;

public class AccelerometerSensor extends SensorHandler implements Runnable,
        DataListener {

    private SensorConnection sensor;
    private double accelX;
    private double accelY;
    private double accelZ;
    private double rangeMin;
    private double rangeMax;

    AccelerometerSensor() {
    }

    public void run() {
        try {
            this.sensor = openSensor();
            if (this.sensor != null) {
                // A buffer size of 1 means dataReceived is called with one sample per channel.
                this.sensor.setDataListener(this, 1);
                this.accelX = 65;
            } else {
                this.accelX = 66;
            }

        } catch (final Exception e) {
            System.out.println("Error:39nd:" + e);
            final Alert alert = new Alert("Error",
                    "This game requires access to Accelerometer Sensor to work. Please restart this game and allow access to sensor.",
                    null, AlertType.ERROR);
            final Command closeCmd = new Command("Close", Command.OK, 1);
            // The alert stays until the user dismisses it.
            alert.setTimeout(Alert.FOREVER);
            alert.addCommand(closeCmd);
            // The Close command on the alert is handled by the MIDlet instance.
            alert.setCommandListener(GameMIDlet.instance);
            GameMIDlet.instance.display.setCurrent(alert);
        }
    }

    public final void start() {
        // run() executes on its own thread, so looking up and opening the sensor does not block
        // the caller.
        new Thread(this).start();
    }

    /**
     * Only the first sensor found is used. Security, I/O and bad-argument failures on open are all
     * rethrown as IOException, and so is an empty search result, so callers handle a single
     * exception type.
     */
    private static SensorConnection openSensor() throws IOException {
        final SensorInfo[] info = SensorManager.findSensors("acceleration",
                null);
        if (info.length > 0) {
            try {
                return (SensorConnection) Connector.open(info[0].getUrl());
            } catch (SecurityException ex) {
                throw new IOException("could not open sensor");
            } catch (IOException ex) {
                throw new IOException("could not open sensor");
            } catch (IllegalArgumentException ex) {
                throw new IOException("could not open sensor");
            }
        }
        throw new IOException("acceleration sensor not found");
    }

    public final void stop() {
        try {
            // If run() never set the connection, the resulting exception is caught and printed
            // like any other close failure.
            this.sensor.close();
        } catch (Exception e) {
            System.out.println("error closing sensor:" + e);
        }
    }

    /**
     * Reads only index 0 of each channel's buffer and expects at least three channels in x, y, z
     * order. Integer samples are widened to double. Any other data type leaves the previous values
     * in place, but they are still forwarded below. The range always comes from the first channel.
     */
    public void dataReceived(final SensorConnection conn, final Data[] data,
            final boolean lostData) {
        if (data[0].getChannelInfo().getDataType() == ChannelInfo.TYPE_DOUBLE) {
            this.accelX = data[0].getDoubleValues()[0];
            this.accelY = data[1].getDoubleValues()[0];
            this.accelZ = data[2].getDoubleValues()[0];
            this.rangeMin = data[0].getChannelInfo().getMeasurementRanges()[0]
                    .getSmallestValue();
            this.rangeMax = data[0].getChannelInfo().getMeasurementRanges()[0]
                    .getLargestValue();
        } else if (data[0].getChannelInfo().getDataType() == ChannelInfo.TYPE_INT) {
            this.accelX = data[0].getIntValues()[0];
            this.accelY = data[1].getIntValues()[0];
            this.accelZ = data[2].getIntValues()[0];
            this.rangeMin = data[0].getChannelInfo().getMeasurementRanges()[0]
                    .getSmallestValue();
            this.rangeMax = data[0].getChannelInfo().getMeasurementRanges()[0]
                    .getLargestValue();
        }
        GameMIDlet.instance.dataReceived(this.accelX, this.accelY, this.accelZ,
                this.rangeMin, this.rangeMax);
    }
}

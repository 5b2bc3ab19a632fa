/*
 * start registers for accelerometer events and stop unregisters; between the two, each reading is
 * turned into a g-force and compared with a threshold.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/** Calls back when the accelerometer reports a shake, at most once a second. */
public final class ShakeDetector implements SensorEventListener {
	private SensorManager sensorManager;
	private Runnable onShake;
	/**
	 * Starting at -1000 lets the first shake fire at once, because now minus -1000 exceeds 1000
	 * whenever uptime is above 0.
	 */
	private long lastShake = -1000;

	public ShakeDetector(Context context, Runnable onShake) {
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		this.onShake = onShake;
	}

	public void start() {
		Sensor sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Devices without an accelerometer are skipped without notice, so onShake never runs on
		// them.
		if (sensor != null) {
			this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	public void stop() {
		this.sensorManager.unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Readings of 15 on each axis give about 25.98 / 9.81 ≈ 2.65 g, which is above 2.5; a
		// device at rest reads about 1.
		double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		long now = SystemClock.uptimeMillis();
		if (g > 2.5 && now - this.lastShake > 1000) {
			this.lastShake = now;
			this.onShake.run();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}

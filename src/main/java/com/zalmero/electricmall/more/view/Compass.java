/*
 * Shows a compass. Accelerometer and magnetic-field readings are kept in two arrays, and every
 * sensor event combines them into a rotation matrix. The resulting azimuth is shown as whole
 * degrees and turns the needle image. Listening starts in onResume and stops in onPause, so the
 * sensors report only while the screen is in front.
 */
package com.zalmero.electricmall.more.view;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmero.electricmall.R;

/**
 * 指南针：由加速度和磁场传感器算出方位角，显示度数并转动指针
 */
public class Compass extends Activity implements SensorEventListener {
	private SensorManager sensorManager;
	/**
	 * Latest accelerometer and magnetic readings; each event overwrites one of them, and both feed
	 * every rotation-matrix calculation.
	 */
	private final float[] gravity = new float[3];
	private final float[] geomagnetic = new float[3];
	private TextView degreeTV;
	private ImageView needle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compass);
		degreeTV = (TextView) findViewById(R.id.text);
		needle = (ImageView) findViewById(R.id.goodsImage);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Any sensor other than the accelerometer is treated as the magnetic one, which holds
		// because only those two are registered.
		float[] target = event.sensor.getType() == Sensor.TYPE_ACCELEROMETER ? gravity : geomagnetic;
		System.arraycopy(event.values, 0, target, 0, 3);
		float[] rotation = new float[9];
		// When the two readings cannot produce a matrix, nothing is updated and the display keeps
		// its last value.
		if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
			float[] orientation = new float[3];
			SensorManager.getOrientation(rotation, orientation);
			// The azimuth arrives in radians from -π to π and is shifted into 0–359: -90° gives
			// round(270) % 360 = 270, and 0° gives 360 % 360 = 0.
			int degree = Math.round((float) Math.toDegrees(orientation[0]) + 360) % 360;
			degreeTV.setText(degree + "°");
			// Turning the needle by the negative heading keeps it pointing north while the device
			// turns.
			needle.setRotation(-degree);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}

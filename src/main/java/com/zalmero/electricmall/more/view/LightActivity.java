/*
 * Toggles the camera torch from a button. Each click sets the first camera's torch to the opposite
 * of the on flag, then updates the flag and the button text, and onDestroy turns the torch off if
 * it was left on.
 */
package com.zalmero.electricmall.more.view;

import android.app.Activity;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zalmero.electricmall.R;

/**
 * 手电筒：按钮开关相机闪光灯
 */
public class LightActivity extends Activity implements View.OnClickListener {
	private CameraManager cameraManager;
	private Button lightBtn;
	private boolean on;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_light);
		cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
		lightBtn = (Button) findViewById(R.id.btn_public);
		lightBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try {
			String[] ids = cameraManager.getCameraIdList();
			// With no camera ids there is nothing to switch, so the flag and the button stay as
			// they are.
			if (ids.length == 0) {
				Toast.makeText(this, "没有可用的闪光灯！", Toast.LENGTH_SHORT).show();
				return;
			}
			cameraManager.setTorchMode(ids[0], !on);
			// The flag flips only after setTorchMode returns; an access exception jumps to the
			// catch and leaves the flag and the text unchanged.
			on = !on;
			lightBtn.setText(on ? "关闭手电筒" : "打开手电筒");
		} catch (CameraAccessException e) {
			Toast.makeText(this, "闪光灯不可用！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Turns off the same first camera that onClick switched on, but only when the flag says it
		// is on.
		if (on) {
			try {
				cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], false);
			} catch (CameraAccessException e) {
				// 已经关闭
			}
		}
	}
}

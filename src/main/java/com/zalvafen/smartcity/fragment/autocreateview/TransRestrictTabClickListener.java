package com.zalvafen.smartcity.fragment.autocreateview;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 页面通过 startSensor 开启的加速度监听：每秒至多一次把 x、y、z 交给页面的 sensorCallback。
 */
class TransRestrictTabClickListener implements SensorEventListener {
	final TemplateWebViewFragment fragment;

	TransRestrictTabClickListener(TemplateWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long now = System.currentTimeMillis();
		if (now - fragment.lastClickTime < 1000) {
			return;
		}
		fragment.lastClickTime = now;
		float[] v = event.values;
		fragment.webView.loadUrl("javascript:sensorCallback('" + v[0] + "','" + v[1] + "','" + v[2] + "')");
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}

/*
 * Runs timed Bluetooth LE scans for iBeacons and gives the distinct beacons found to a listener.
 * init() must run before scan(), because it turns the adapter on and creates the beacon list and
 * Handler that scan() uses. scan(true) clears the list, starts scanning with a BeaconScanCallback
 * that feeds addBeacon, and posts a ScanTimeoutTask that ends the scan after scanDurationMs. The
 * list is shared between the scan callback and scan(), and both lock on this scanner.
 */
package com.zalvafen.smartcity.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;

import com.zalvafen.smartcity.bean.global.BeaconClass;

import java.util.ArrayList;

public class BeaconScanner {
	private Handler handler;
	private Boolean enabled = false;
	private int scanDurationMs = 5000;
	private Context context;
	Boolean scanning = false;
	BeaconScanListener listener;
	long lastScanStart;

	@SuppressLint("NewApi")
	BluetoothAdapter.LeScanCallback scanCallback = new BeaconScanCallback(this);
	ArrayList beacons;
	BluetoothAdapter bluetoothAdapter;

	public BeaconScanner(Context context, BeaconScanListener listener) {
		this.context = context;
		this.listener = listener;
	}
	
	/**
	 * A beacon counts as already seen when major, minor and proximityUuid all match. The first
	 * sighting is kept and later readings of the same beacon are discarded.
	 */
	synchronized void addBeacon(BeaconClass.iBeacon beacon) {
		if (beacon != null) {
			boolean duplicate = false;
			for (int i = 0; i < this.beacons.size(); i++) {
				BeaconClass.iBeacon inner = (BeaconClass.iBeacon) this.beacons.get(i);
				if (inner.major == beacon.major && inner.minor == beacon.minor && inner.proximityUuid.equals(beacon.proximityUuid)) {
					duplicate = true;
					break;
				}
			}
			if (!duplicate) {
				this.beacons.add(beacon);
			}
		}
	}
	
	@SuppressLint("NewApi")
	public void init() {
		bluetoothAdapter = ((BluetoothManager) context.getSystemService("bluetooth")).getAdapter();
		// With no adapter, nothing is created, so a later scan() would find handler and beacons
		// still null.
		if (bluetoothAdapter != null) {
			bluetoothAdapter.enable();
			enabled = true;
			beacons = new ArrayList();
			handler = new Handler();
		}
	}
	
	public void scan(boolean enabled) {
		lastScanStart = System.currentTimeMillis();
		if (enabled) {
			handler.postDelayed(new ScanTimeoutTask(this), scanDurationMs);
			scanning = true;
			synchronized (this) {
				beacons.clear();
			}
			bluetoothAdapter.startLeScan(scanCallback);
		} else {
			// Stopping early leaves the posted ScanTimeoutTask in place, so it still runs after
			// scanDurationMs and reports the list.
			scanning = false;
			bluetoothAdapter.stopLeScan(scanCallback);
		}
	}
	
}

/*
 * Receives each Bluetooth LE advertisement for a BeaconScanner, turns it into a beacon record with
 * BeaconClass.fromScanData and hands it to the scanner's addBeacon.
 */
package com.zalvafen.smartcity.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.zalvafen.smartcity.bean.global.BeaconClass;

class BeaconScanCallback implements BluetoothAdapter.LeScanCallback {

	final BeaconScanner scanner;

	BeaconScanCallback(BeaconScanner scanner) {
		this.scanner = scanner;
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
 		// The last argument is the number of milliseconds since scan() last set lastScanStart;
 		// addBeacon ignores a null result.
 		BeaconClass.iBeacon beacon =
 		BeaconClass.fromScanData(device, rssi, scanRecord, System.currentTimeMillis() - scanner.lastScanStart);
		scanner.addBeacon(beacon);
	}
}

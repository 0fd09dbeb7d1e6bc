/*
 * Ends a BeaconScanner scan once the delay that scan() posts it with has passed. It clears the
 * scanning flag, stops the LE scan and hands the scanner's beacon list to its listener, if there
 * is one.
 */
package com.zalvafen.smartcity.utils;

/**
 * 蓝牙扫描超时的回调
 * 
 */
class ScanTimeoutTask implements Runnable {
	final BeaconScanner scanner;

	ScanTimeoutTask(BeaconScanner scanner) {
		this.scanner = scanner;
	}

	@Override
	public void run() {
		scanner.scanning = false;
		scanner.bluetoothAdapter.stopLeScan(scanner.scanCallback);
		if (scanner.listener != null) {
			// The listener gets the scanner's own list, not a copy, and the next scan(true) clears
			// it.
			scanner.listener.onBeaconsFound(scanner.beacons);
		}
	}
}

package com.zalvafen.smartcity.bean.global;

import android.bluetooth.BluetoothDevice;

/**
 * iBeacon广播数据的解析。
 */
public class BeaconClass {

	public static class iBeacon {
		public int major;
		public int minor;
		public String proximityUuid;
	}

	/**
	 * 从蓝牙扫描记录中取出iBeacon的UUID、major和minor；不是iBeacon广播时返回null。
	 */
	public static iBeacon fromScanData(BluetoothDevice device, int rssi, byte[] scanRecord, long elapsed) {
		if (scanRecord == null) {
			return null;
		}
		// 厂商数据中 0x02 0x15 之后依次是16字节UUID、2字节major、2字节minor
		for (int start = 2; start <= 5 && start + 24 < scanRecord.length; start++) {
			if ((scanRecord[start + 2] & 0xff) == 0x02 && (scanRecord[start + 3] & 0xff) == 0x15) {
				iBeacon beacon = new iBeacon();
				StringBuilder uuid = new StringBuilder();
				for (int i = 0; i < 16; i++) {
					if (i == 4 || i == 6 || i == 8 || i == 10) {
						uuid.append('-');
					}
					uuid.append(String.format("%02x", scanRecord[start + 4 + i] & 0xff));
				}
				beacon.proximityUuid = uuid.toString();
				beacon.major = (scanRecord[start + 20] & 0xff) * 0x100 + (scanRecord[start + 21] & 0xff);
				beacon.minor = (scanRecord[start + 22] & 0xff) * 0x100 + (scanRecord[start + 23] & 0xff);
				return beacon;
			}
		}
		return null;
	}
}

// Stand-in for the native video-device SDK com.google.LibAPI: there is no device library or device
// server here, so the library starts but a login never succeeds and there are no devices.
package com.google;

public class LibAPI {

	/** non-zero: the library is ready */
	public static long InitLibInstance() {
		return 1;
	}

	/** 0 on success; the device server cannot be reached here */
	public static int RequestLogin(String host, int port, String user, String password) {
		return -1;
	}

	public static void SetMode(int mode) {
	}

	/** the names of the devices, two entries per device; count[0] is set to the number of devices */
	public static String[] GetDeviceList(int[] count, int start) {
		count[0] = 0;
		return new String[0];
	}
}

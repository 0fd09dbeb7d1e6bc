// Stand-in for the VoIP (SIP) SDK's call manager singleton (obfuscated as com.b.a.l): no SIP server
// is rebuilt, so it places no call and has no event to report.
package com.b.a;

public class l {

	private static l instance;

	public static synchronized l a() {
		if (instance == null) {
			instance = new l();
		}
		return instance;
	}

	/** sets the listener for registration and call events */
	public void a(t listener) {
	}

	/** hangs up the current call: there is none */
	public void j() {
	}
}

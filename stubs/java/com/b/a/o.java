// Stand-in for the VoIP (SIP) SDK's registration check (obfuscated as com.b.a.o): there is no SIP
// server, so the phone is never registered.
package com.b.a;

public class o {

	/** whether the phone is registered with the SIP server */
	public static boolean a() {
		return false;
	}
}

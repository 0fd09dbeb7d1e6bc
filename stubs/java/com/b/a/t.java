// Stand-in for the VoIP (SIP) SDK's listener interface (obfuscated as com.b.a.t): registration
// changes and outgoing-call problems.
package com.b.a;

import org.a.a.h;

public interface t {

	/** the registration state changed */
	void a(h registrationState, String message);

	/** an outgoing call could not get its call parameters */
	void c();

	/** an outgoing call had a wrong destination address */
	void d();

	/** an outgoing call was tried while already in a call */
	void e();
}

// Stand-in for the VoIP (SIP) SDK's registration state (obfuscated as org.a.a.h).
package org.a.a;

public class h {
}

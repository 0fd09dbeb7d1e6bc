// Stand-in for the Yixin share SDK's send-message response (obfuscated as im.yixin.sdk.api.l):
// a = result code (0 done, -2 failed).
package im.yixin.sdk.api;

public class l extends b {
	public int a;
}

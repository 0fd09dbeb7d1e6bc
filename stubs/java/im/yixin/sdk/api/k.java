// Stand-in for the Yixin share SDK's send-message request (obfuscated as im.yixin.sdk.api.k):
// a = transaction id, b = message, c = scene.
package im.yixin.sdk.api;

public class k extends a_2 {
	public String a;
	public YXMessage b;
	public int c;
}

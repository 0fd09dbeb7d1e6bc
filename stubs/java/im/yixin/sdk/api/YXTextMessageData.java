// Stand-in for the Yixin share SDK's YXTextMessageData: a text share.
package im.yixin.sdk.api;

public class YXTextMessageData {
	public String text;
}

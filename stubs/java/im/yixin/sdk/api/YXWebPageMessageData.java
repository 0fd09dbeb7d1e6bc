// Stand-in for the Yixin share SDK's YXWebPageMessageData: a web page share.
package im.yixin.sdk.api;

public class YXWebPageMessageData {
	public String webPageUrl;
}

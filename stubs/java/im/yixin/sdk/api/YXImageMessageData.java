// Stand-in for the Yixin share SDK's YXImageMessageData: an image share by local path or URL.
package im.yixin.sdk.api;

public class YXImageMessageData {
	public String imagePath;
	public String imageUrl;
}

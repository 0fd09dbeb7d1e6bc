// Stand-in for the Yixin share SDK's YXMessage: the message a share request carries.
package im.yixin.sdk.api;

public class YXMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	public Object messageData;

	public YXMessage() {
	}

	public YXMessage(Object messageData) {
		this.messageData = messageData;
	}
}

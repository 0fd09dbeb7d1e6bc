// Stand-in for the MQTT client interface (IBM wmqtt style, obfuscated as com.c.a.a_2) that the push
// service uses. A device/server that commands the app is not rebuilt.
package com.c.a;

public interface a_2 {

	/** whether the client is connected */
	boolean b();

	/** connects with the client id, the clean-session flag and the keep-alive seconds */
	void a(String clientId, boolean cleanStart, short keepAlive) throws f, b, d, c;

	/** registers the callback for incoming messages */
	void a(g callback);

	/** subscribes to the topics with the given QoS */
	void a(String[] topics, int[] qos) throws f, b, d, c;

	/** disconnects */
	void a() throws f;
}

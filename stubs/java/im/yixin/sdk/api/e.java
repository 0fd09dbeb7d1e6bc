// Stand-in for the Yixin share SDK's API object (obfuscated as im.yixin.sdk.api.e): the Yixin app
// is not here, so the app is never registered and a request is not sent.
package im.yixin.sdk.api;

public class e {

	/** registers the app with Yixin: not possible here */
	public boolean a() {
		return false;
	}

	/** whether the app is registered with Yixin */
	public boolean b() {
		return false;
	}

	/** sends a request to Yixin: no Yixin app, nothing is sent */
	public boolean a(a_2 request) {
		return false;
	}
}

// Stand-in for the Yixin share SDK's callback Activity base (obfuscated as im.yixin.sdk.api.c):
// Yixin never calls back here, so it only asks the subclass for its API object and finishes.
package im.yixin.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public abstract class c extends Activity {

	/** the API object of this app */
	protected abstract e a();

	/** a request from Yixin */
	public abstract void a(a_2 request);

	/** the answer of Yixin to a request */
	public abstract void a(b response);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a();
		finish();
	}
}

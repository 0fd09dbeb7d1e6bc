/*
 * Reports whether the device has a usable network connection, using ConnectivityManager.
 */
package com.zalvafen.smartcity.college.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
  /**
   * check the network state.
   */
	public static boolean isNetworkAvailable(Context ctx){
		boolean ok = false;
		try{
			ConnectivityManager cm = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(cm == null){
				ok = false;
			}else{
				NetworkInfo net = cm.getActiveNetworkInfo();
				// Requires an active network that reports itself available; a missing service, no
				// active network or any exception all give false.
				ok = (net != null && net.isAvailable());
			}
		}catch(Exception e){
			
		}
		return ok;
	}
}

/*
 * Builds an Apache HttpClient with the given connect timeout, socket read timeout and socket
 * buffer size, and with redirects followed.
 */
package com.zalvafen.smartcity.utils;

import org.apache.http.client.HttpClient;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpClientFactory {
	public static HttpClient createHttpClient(int connectTimeout, int readTimeout,int socketBufferSize) {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
		HttpConnectionParams.setSoTimeout(params, readTimeout);
		HttpConnectionParams.setSocketBufferSize(params, socketBufferSize);
		HttpClientParams.setRedirecting(params, true);

		// The anonymous subclass's initializer replaces the route planner right after
		// construction; a null ProxySelector makes the planner use the JVM default selector, so
		// system proxy settings apply.
		return new DefaultHttpClient(params) {{ setRoutePlanner(new SystemDefaultRoutePlanner(null)); }};
	}
}

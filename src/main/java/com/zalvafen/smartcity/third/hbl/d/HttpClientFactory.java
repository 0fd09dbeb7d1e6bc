/*
 * Builds an Apache HttpClient with the given connect and read timeouts in milliseconds, a socket
 * buffer size, redirects followed, and proxy routing taken from the JVM's default ProxySelector.
 */
package com.zalvafen.smartcity.third.hbl.d;

import org.apache.http.client.HttpClient;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpClientFactory {
    public static HttpClient createHttpClient(int connTimeOut, int soTimeOut, int socketBufferSize) {
        BasicHttpParams params = new BasicHttpParams();

        // 设置连接超时和 Socket 超时
        HttpConnectionParams.setConnectionTimeout(params, connTimeOut);
        HttpConnectionParams.setSoTimeout(params, soTimeOut);

        // 设置 socket 缓冲区大小
        HttpConnectionParams.setSocketBufferSize(params, socketBufferSize);
        HttpClientParams.setRedirecting(params, true);

        // The anonymous subclass's instance initializer runs right after the DefaultHttpClient
        // constructor, so the route planner is set before the client is returned.
        return new DefaultHttpClient(params) {{ setRoutePlanner(new SystemDefaultRoutePlanner(null)); }};
    }
}

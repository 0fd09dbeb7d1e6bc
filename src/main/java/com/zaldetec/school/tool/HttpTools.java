/*
 * Sends GET and form POST requests with Apache HttpClient and reports to an
 * OnHttpUrlFinishListener: "OK" with the whole body on status 200, otherwise "Fail" with null, and
 * the boolean result matches. Cookies sit in a static list shared by every instance. The first
 * successful response while that list is empty fills it from the client's cookie store, and later
 * requests send those cookies back as a Cookie header. Constructing with request type 0 empties
 * the list, which starts a new session.
 */
package com.zaldetec.school.tool;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;

public class HttpTools {
	private OnHttpUrlFinishListener delegate;
	String charset;
	int requestType;
	
	/**
	 * Static, so all instances share one session.
	 */
	static List cookies = new ArrayList();
	static Cookie sessionCookie;

	public HttpTools(OnHttpUrlFinishListener l,String _charset,int _requestType) {
		delegate = l;
		charset = _charset;
		requestType = _requestType;
		if(_requestType == 0)
			cookies = new ArrayList();
	}

	public boolean gettUrl(String url) {
		return gettUrl(url, null);
	}

	public boolean gettUrl(String url, Cookie paramCookie) {
		try {
			// A new client is built for each request, so no connection or cookie store carries
			// over between calls; routing follows the JVM's default proxy selector.
			AbstractHttpClient httpClient = new DefaultHttpClient() {{ setRoutePlanner(new SystemDefaultRoutePlanner(null)); }};
			HttpGet get = new HttpGet(url);
			// An explicit cookie replaces the shared list for this request only.
			if (paramCookie != null) {
				get.setHeader("Cookie",paramCookie.getName() + "=" + paramCookie.getValue());
			} else if (cookies.size() >= 0) {
				String tempCookies = "";
				Iterator iter = cookies.iterator();
				while (iter.hasNext()) {
					Cookie temp = (Cookie) iter.next();
					// Each cookie becomes name=value followed by a semicolon, so sid=abc and
					// lang=en give "sid=abc;lang=en;".
					tempCookies = tempCookies + temp.getName() + "=" + temp.getValue() + ";";
				}
				// Set whenever no explicit cookie is given, even while the list is still empty.
				get.setHeader("Cookie", tempCookies);
			}

			HttpResponse response = httpClient.execute(get);
			if (response.getStatusLine().getStatusCode() == 200) {
				HashMap data = new HashMap();
				// Cookies are captured only on the first success of a session; later responses'
				// cookies are not merged in.
				if (cookies.size() == 0) {
					cookies = httpClient.getCookieStore().getCookies();
				}
				InputStream is = response.getEntity().getContent();
				BufferedReader br = new BufferedReader(new InputStreamReader(is,charset));
				String str = null;
				StringBuffer sb = new StringBuffer();
				// readLine strips line terminators and nothing is put between lines, so a body
				// "a\nb" reaches the listener as "ab".
				while ((str = br.readLine()) != null) {
					sb.append(str);
				}
				br.close();
				httpClient.getConnectionManager().shutdown();
				data.put("isSuccess", true);
				data.put("cookies", sessionCookie);
				data.put("requestType", requestType);
				this.delegate.onHttpUrlFinish("OK", sb.toString());
				return true;
			}

			HashMap data = new HashMap();
			data.put("isSuccess", false);
			this.delegate.onHttpUrlFinish("Fail", null);
			return false;

		} catch (Exception e) {
			this.delegate.onHttpUrlFinish("Fail", null);
		}
		return false;
	}

	public boolean postUrl(String url, ArrayList paramArrayList) {
		return postUrl(url, paramArrayList, null);
	}

	public boolean postUrl(String url, ArrayList paramArrayList,Cookie paramCookie) {
		try {
			AbstractHttpClient httpClient = new DefaultHttpClient() {{ setRoutePlanner(new SystemDefaultRoutePlanner(null)); }};
			HttpPost post = new HttpPost(url);
			if (paramCookie != null) {
				post.setHeader("Cookie",paramCookie.getName() + "=" + paramCookie.getValue());
			} else if (cookies.size() > 0) {
				String tempCookies = "";
				Iterator iter = cookies.iterator();
				while (iter.hasNext()) {
					Cookie temp = (Cookie) iter.next();
					tempCookies = tempCookies + temp.getName() + "=" + temp.getValue() + ";";
				}
				post.setHeader("Cookie", tempCookies);
			}
			// Entries must be NameValuePair; any other element throws inside this try and is
			// reported as "Fail".
			post.setEntity(new UrlEncodedFormEntity(paramArrayList));

			HttpResponse response = httpClient.execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				HashMap data = new HashMap();
				if (cookies.size() == 0) {
					cookies = httpClient.getCookieStore().getCookies();
				}

				InputStream is = response.getEntity().getContent();
				BufferedReader br = new BufferedReader(new InputStreamReader(is,charset));
				String str = null;
				StringBuffer sb = new StringBuffer();
				while ((str = br.readLine()) != null) {
					sb.append(str);
				}
				br.close();
				httpClient.getConnectionManager().shutdown();

				this.delegate.onHttpUrlFinish("OK", sb.toString());
				return true;
			} else {
				HashMap data = new HashMap();
				data.put("isSuccess", false);
				this.delegate.onHttpUrlFinish("Fail", null);
				return false;
			}
		} catch (Exception e) {
			this.delegate.onHttpUrlFinish("Fail", null);
		}
		return false;
	}

	public void setDelegate(OnHttpUrlFinishListener data) {
		delegate = data;
	}
	
}

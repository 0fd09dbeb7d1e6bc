/*
 * Blocking HTTP helpers that each open a connection with fixed headers and 10-second connect and
 * read timeouts, then return the body as one String. Failures are logged or ignored and whatever
 * text was read is returned, so an empty String may mean an empty body or an error.
 */
package com.zalvafen.smartcity.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class HttpClient2 {
	public HttpClient2(){
	}
	
	public String get(String url, String params){
		String fullUrl;
		// The query string is appended only when params is non-null and non-empty.
		if(params != null && params != "" && params.length() > 0){
			fullUrl = url + "?" + params;
		}else{
			fullUrl = url;
		}
		String content = "";
		HttpURLConnection httpConn = null;
		BufferedReader br = null;

		try{
		httpConn= (HttpURLConnection)(new URL(fullUrl).openConnection());
		httpConn.setConnectTimeout(10000);
		httpConn.setReadTimeout(10000);
		httpConn.setRequestProperty("accept", "*/*");
		httpConn.setRequestProperty("connection", "Keep-Alive");
		httpConn.setRequestProperty("user-agent", "CDMA+WLAN");
		httpConn.connect();
		
		// On a 302 the Location header value is returned in place of the body, so the caller
		// receives the redirect target as the result.
		if(302 == httpConn.getResponseCode()){
			return httpConn.getHeaderField("Location");
		}
		
		br=new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
		// readLine strips line terminators, so a multi-line body comes back joined into one line.
		for(String line=null;(line=br.readLine())!=null;)
			content += line;
		}catch(Exception e){
			LogUtil.log(e.getMessage());
		}finally{
			if(br != null){
				try {
					br.close();
				} catch (IOException e) {
				}
			}
			if(httpConn != null){
				httpConn.disconnect();
			}
		}
		
		return content;
	}
	
	/**
	 * Unlike get, this always adds the question mark and has no status handling; an error status
	 * makes getInputStream throw, and the content read so far, normally empty, is returned.
	 */
	public String httpsGet(String url, String params){
		BufferedReader br = null;
		String content = "";
		try{

		String fullUrl;
		fullUrl = url + "?" + params;
		URLConnection urlConn= new URL(fullUrl).openConnection();
		urlConn.setConnectTimeout(10000);
		urlConn.setReadTimeout(10000);
		urlConn.setRequestProperty("accept", "*/*");
		urlConn.setRequestProperty("connection", "Keep-Alive");
		urlConn.setRequestProperty("user-agent", "CDMA+WLAN");
		urlConn.connect();
		br=new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
		for(String line=null;(line=br.readLine())!=null;)
			content += line;
		return content;
		}catch(Exception e){
			// Whatever was read before the failure is returned
			return content;
		}finally{
			if(br != null){
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	public String httpsPost(String url, String params){
		BufferedReader br = null;
		URLConnection urlConn = null;
		PrintWriter out = null;
		String content = "";
		try{

		urlConn= new URL(url).openConnection();
		urlConn.setConnectTimeout(10000);
		urlConn.setReadTimeout(10000);
		urlConn.setRequestProperty("accept", "*/*");
		urlConn.setRequestProperty("connection", "Keep-Alive");
		urlConn.setRequestProperty("user-agent", "CDMA+WLAN");
		
		// setDoOutput turns the request into a POST, and the headers above must be set before
		// getOutputStream opens the connection.
		urlConn.setDoOutput(true);
		urlConn.setDoInput(true);
		
		out = new PrintWriter(urlConn.getOutputStream());
		// params is sent as the raw body with no content type set, so it must already be encoded
		// the way the server expects.
		out.print(params);
		out.flush();
		
		br=new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
		for(String line=null;(line=br.readLine())!=null;)
			content += line;
		return content;
		}catch(Exception e){
			// Whatever was read before the failure is returned
			return content;
		}finally{
			if(br != null){
				try {
					br.close();
				} catch (IOException e) {
				}
			}
			if(out != null){
				out.close();
			}
		}
	}
}

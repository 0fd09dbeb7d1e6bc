package com.zalvafen.smartcity.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file.
 */
public class FileDownloader {

	/** Writes the body of url to path; false on any HTTP or I/O failure (the partial file is removed). */
	public static boolean downloadFile(String url, String path) {
		File file = new File(path);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			file.getParentFile().mkdirs();
			try (InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file)) {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
				}
				out.close();
				in.close();
			} finally {
				conn.disconnect();
			}
			return true;
		} catch (Exception e) {
			file.delete();
			return false;
		}
	}
}

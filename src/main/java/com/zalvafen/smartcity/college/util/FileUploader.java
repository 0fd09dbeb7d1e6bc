package com.zalvafen.smartcity.college.util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

/**
 * 在后台线程中以 multipart/form-data 上传一个文件和若干表单字段。
 */
public class FileUploader {

	private static final String BOUNDARY = "----CollegeUploadBoundary";

	private UploadCallback callback;
	private volatile boolean cancelled = false;
	private long startTime;
	private long endTime;

	public void setCallback(UploadCallback callback) {
		this.callback = callback;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void cancel(boolean cancel) {
		cancelled = cancel;
	}

	/**
	 * 上传所用的秒数
	 */
	public long getElapsedSeconds() {
		return ((endTime > 0 ? endTime : System.currentTimeMillis()) - startTime) / 1000;
	}

	public void upload(final String path, final String fieldName, final String url, final Map fields) {
		startTime = System.currentTimeMillis();
		new Thread() {
			@Override
			public void run() {
				int code = 1;
				String body = null;
				try {
					body = post(path, fieldName, url, fields);
				} catch (Exception e) {
					code = -100;
				}
				endTime = System.currentTimeMillis();
				if (!cancelled && callback != null) {
					callback.onResult(code, body);
				}
			}
		}.start();
	}

	private String post(String path, String fieldName, String url, Map fields) throws Exception {
		File file = new File(path);
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		Iterator it = fields.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			head.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
		}
		head.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fieldName
				+ "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
		byte[] tail = ("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8");
		int total = head.size() + (int) file.length() + tail.length;
		if (callback != null) {
			callback.onTotalSize(total);
		}

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(30000);
		conn.setFixedLengthStreamingMode(total);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		out.write(head.toByteArray());
		int sent = head.size();
		InputStream in = new FileInputStream(file);
		byte[] buffer = new byte[4096];
		int n;
		while (!cancelled && (n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
			sent += n;
			if (callback != null) {
				callback.onProgress(sent);
			}
		}
		in.close();
		out.write(tail);
		out.flush();
		out.close();
		if (callback != null) {
			callback.onProgress(total);
		}

		InputStream response = conn.getInputStream();
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		while ((n = response.read(buffer)) > 0) {
			result.write(buffer, 0, n);
		}
		response.close();
		conn.disconnect();
		return result.toString("UTF-8");
	}
}

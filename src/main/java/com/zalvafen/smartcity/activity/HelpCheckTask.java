package com.zalvafen.smartcity.activity;

import com.zalvafen.smartcity.utils.ZipExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 第一次使用时下载本城市的帮助图片压缩包(helpUrl)并解压到helpDir，结果交给updateCallback。
 */
class HelpCheckTask implements Runnable {
	final SplashActivity activity;

	HelpCheckTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			File newZip = new File(activity.startupRoot, activity.helpNewZipName);
			HttpURLConnection conn = (HttpURLConnection) new URL(activity.helpUrl).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			InputStream in = null;
			OutputStream out = null;
			boolean done = false;
			try {
				in = conn.getInputStream();
				out = new FileOutputStream(newZip);
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) > 0) {
					out.write(buffer, 0, count);
				}
				out.close();
				out = null;
				done = true;
			} finally {
				if (out != null) {
					try { out.close(); } catch (Exception ignored) { }
				}
				if (in != null) {
					try { in.close(); } catch (Exception ignored) { }
				}
				conn.disconnect();
				if (!done) {
					newZip.delete();
				}
			}
			// 下载完整后才替换旧的压缩包和旧的帮助图片
			File zip = new File(activity.startupRoot, activity.helpZipName);
			zip.delete();
			newZip.renameTo(zip);
			activity.helpZipPath = zip.getPath();
			SplashActivity.deleteRecursively(new File(activity.helpDir));
			new ZipExtractor(activity.helpZipPath, activity.helpDir + "/").unzip();
			activity.updateCallback.onDownloadComplete();
		} catch (Exception e) {
			activity.updateCallback.onDownloadError();
		}
	}
}

package com.zalvafen.smartcity.activity.common.setting;

import com.zalvafen.smartcity.utils.ZipExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载本城市的帮助图片压缩包并解压到helpDir，成功发what 0，失败发1。
 */
class HelpDownloadRunnable implements Runnable {
	final SettingHelpActivity activity;

	HelpDownloadRunnable(SettingHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			File newZip = new File(activity.baseDir, activity.newHelpZipName);
			HttpURLConnection conn = (HttpURLConnection) new URL(activity.helpArchiveName).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			try {
				InputStream in = conn.getInputStream();
				try {
					OutputStream out = new FileOutputStream(newZip);
					try {
						byte[] buffer = new byte[4096];
						int count;
						while ((count = in.read(buffer)) > 0) {
							out.write(buffer, 0, count);
						}
					} finally {
						out.close();
					}
				} finally {
					in.close();
				}
			} finally {
				conn.disconnect();
			}
			// 下载完整后才替换旧的压缩包
			File zip = new File(activity.baseDir, activity.helpZipName);
			zip.delete();
			newZip.renameTo(zip);
			new ZipExtractor(zip.getPath(), activity.helpDir + "/").unzip();
			activity.handler.sendEmptyMessage(0);
		} catch (Exception e) {
			new File(activity.baseDir, activity.newHelpZipName).delete();
			if (activity.handler != null) {
				activity.handler.sendEmptyMessage(1);
			}
		}
	}
}

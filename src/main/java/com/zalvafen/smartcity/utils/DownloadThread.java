package com.zalvafen.smartcity.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadThread extends Thread {
	final UpdateManager manager;
	
	DownloadThread(UpdateManager updateManager){
		manager = updateManager;
	}
	
	public void run() {
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String path = Environment.getExternalStorageDirectory()+"/SmartCity/";
				manager.downloadSavePath = path + "Download";
				URL url = new URL(manager.downloadUrl);				
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();
				
				File file = new File(manager.downloadSavePath);

				if (!file.exists()) {
					file.mkdir();
					StorageUtils.createNoMediaFile(file.getAbsolutePath());
				}

				File ApkFile = new File(manager.downloadSavePath, "smartcity.apk");
				FileOutputStream fos = new FileOutputStream(ApkFile);
								
				int count = 0;
				byte buf[] = new byte[1024];
				
				do {
					int numread = is.read(buf);
					if (numread <= 0) {
						if (count == length) {
							manager.handler.sendEmptyMessage(2);
						} else {
							manager.handler.sendEmptyMessage(3);
						}
						break;
					}
					count += numread;
					
					// 更新进度
					manager.progress = (int) (((float) count / length) * 100);
					manager.handler.sendEmptyMessage(1);
					
					fos.write(buf, 0,numread);
				} while (!manager.cancelled);
				
				fos.close();
				is.close();				
			}

		} catch (MalformedURLException e) {
			if (manager.callback != null) {
				manager.callback.onDownloadError();
			}

		} catch (IOException e) {
			if (manager.callback != null) {
				manager.callback.onDownloadError();
			}
		}

		manager.progressDialog.dismiss();

	}

}

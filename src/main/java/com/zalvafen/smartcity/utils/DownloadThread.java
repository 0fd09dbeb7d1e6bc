/*
 * Downloads the update package on a background thread into a SmartCity/Download folder on external
 * storage, saved as smartcity.apk. Progress and outcome go back through the manager's handler:
 * message 1 after each chunk, message 2 when the stream ends with the byte count matching the
 * reported length (or with no length known), and message 3 when it ends short. The cancelled flag,
 * set from the dialog, ends the loop early. Connection and file errors go to the callback instead.
 * The progress dialog is dismissed after the try block.
 */
package com.zalvafen.smartcity.utils;

import android.os.Environment;

import java.io.Closeable;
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
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			// When external storage is not mounted, nothing is downloaded and no handler message
			// or callback fires; only the dialog dismissal below runs.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String path = Environment.getExternalStorageDirectory()+"/SmartCity/";
				// Stored on the manager so that installApk later looks for the file in this same
				// folder.
				manager.downloadSavePath = path + "Download";
				URL url = new URL(manager.downloadUrl);				
				conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				
				// This is -1 when the server sends no length; the end-of-stream check below treats
				// that case as success.
				int length = conn.getContentLength();
				is = conn.getInputStream();
				
				File file = new File(manager.downloadSavePath);

				// StorageUtils is only called when the folder is created here, not when it already
				// exists.
				if (!file.exists()) {
					file.mkdirs();
					StorageUtils.createNoMediaFile(file.getAbsolutePath());
				}

				File ApkFile = new File(manager.downloadSavePath, "smartcity.apk");
				fos = new FileOutputStream(ApkFile);
								
				int count = 0;
				byte buf[] = new byte[1024];
				
				// The cancelled flag is only checked after a chunk is written, so a cancel ends
				// the loop at the next check and sends neither message 2 nor message 3.
				do {
					int numread = is.read(buf);
					if (numread <= 0) {
						// Example: with length 2048, two full 1024-byte reads give count 2048, so
						// message 2 (complete) is sent; if the stream ends at 1500 bytes, message
						// 3 (failure) is sent.
						if (count == length || length < 0) {
							manager.handler.sendEmptyMessage(2);
						} else {
							manager.handler.sendEmptyMessage(3);
						}
						break;
					}
					// count is the running byte total; progress is count as a percentage of
					// length, so 512 of 2048 gives 25.
					count += numread;
					
					// 更新进度
					manager.progress = (int) (((float) count / length) * 100);
					// Message 1 makes the handler copy manager.progress into the progress bar on
					// its own thread.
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
		} finally {
			// Covers the error paths where the explicit closes were skipped; closeQuietly drops
			// any exception from close.
			closeQuietly(fos);
			closeQuietly(is);
			if (conn != null) {
				conn.disconnect();
			}
		}

		// Reached after success, failure, cancel or unmounted storage alike, so the progress
		// dialog closes in each of those cases.
		manager.progressDialog.dismiss();

	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

}

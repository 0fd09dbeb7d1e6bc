/*
 * Checks whether a package is installed and either launches it or downloads its APK on a
 * background thread. updateOrInstall stores the context and listener on the one shared instance,
 * then hands a download runnable and callback to a new Thread. downloadApk streams the file into
 * the SmartCity/Download storage directory and reports progress through a Handler, and
 * cancelDownload sets a flag and disconnects. installApk opens a saved file with the
 * package-archive MIME type. Because a single instance holds context, connection and apkPath, a
 * second updateOrInstall call replaces the state an earlier download is using.
 */
package com.zalvafen.smartcity.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.zalvafen.smartcity.utils.StorageUtils;

/**
 * apk下载更新器
 */

public class ApkUpdater {

	/**
	 * Eagerly created singleton; the private constructor leaves getInstance as the only way to
	 * reach it.
	 */
	private static final ApkUpdater instance = new ApkUpdater();

	private ApkUpdater() {

	}

	public static ApkUpdater getInstance() {
		return instance;
	}

	/**
	 * Set by updateOrInstall and read by downloadApk, so updateOrInstall must run before any
	 * download starts.
	 */
	private Context context;

	/**
	 * Full path of the last file written by downloadApk, built from the download directory plus
	 * the URL's final segment.
	 */
	String apkPath;

	// 是否停止下载
	Boolean cancelled = false;
	// 下载链接
	private HttpURLConnection connection;

	private ApkUpdateListener listener = null;

	// 取储存路径
	private String getDownloadDir(Context context) {
		File dir = StorageUtils.getStorageDirectory(this.context, "SmartCity/"
				+ "Download");
		return dir.getAbsolutePath() + "/";
	}

	/**
	 * Sends what=0 with a percent string after every chunk, and what=1 only when the byte count
	 * equals Content-Length; I/O errors propagate to the caller.
	 */
	void downloadApk(String url, Handler handler) throws IOException {
		// 截取apk文件名
		String filename = url.substring(url.lastIndexOf("/") + 1);
		// 链接
		URL urls = new URL(url);
		connection = (HttpURLConnection) urls.openConnection();
		// 设置请求参数
		connection.setRequestProperty("Accept-Encoding", "identity");
		// 连接
		connection.connect();

		// 获取输入流
		InputStream inputStream = connection.getInputStream();
		// 获取文件字节数
		int contentLength = connection.getContentLength();

		// A missing or zero length is rejected before any file is created, since the progress step
		// divides by it.
		if (contentLength <= 0) {
			if (inputStream != null) {
				inputStream.close();
			}
			connection.disconnect();
			// 抛出异常
			throw new RuntimeException("无法获知文件大小 ");
		}

		if (inputStream == null) {
			// 抛出异常
			throw new RuntimeException("stream is null");
		}
		File dir = StorageUtils.getStorageDirectory(context, "SmartCity/"
				+ "Download");
		// Example: a url ending in /app.apk gives <dir>//app.apk; with no slash, lastIndexOf gives
		// -1, so the whole url becomes the file name.
		apkPath = dir.getAbsolutePath() + "//" + filename;
		// 输出流
		FileOutputStream fileOutputStream = new FileOutputStream(apkPath);
		byte buffer[] = new byte[1024];
		int readLength = 0, downloadedBytes = 0;

		try {
		// The cancelled flag is checked only after each chunk is written, so a cancel takes effect
		// after the current read.
		do {
			// 读取
			readLength = inputStream.read(buffer);
			// 判断读取内容
			if (readLength == -1) {
				// 终止
				break;
			}
			// 输出
			fileOutputStream.write(buffer, 0, readLength);
			// 累计下载字节数
			downloadedBytes += readLength;

			// 提示下载进度
			Message progressMessage = handler.obtainMessage();
			progressMessage.what = 0;
			// The 100L makes the product a long, so large files cannot overflow int; e.g. 512 of
			// 2048 bytes gives 25%.
			progressMessage.obj = downloadedBytes * 100L / contentLength + "%";
			handler.sendMessage(progressMessage);

		} while (!cancelled);
		} finally {
			fileOutputStream.close();
		}

		// 提示下载完成
		if (contentLength == downloadedBytes) {
			// A cancelled or short download leaves the counts unequal, so no completion message is
			// sent.
			handler.sendEmptyMessage(1);
		}

		// Close errors are swallowed here, so they never reach the caller once the file is
		// written.
		try {
			// 关闭输入流
			inputStream.close();
			// 关闭链接
			connection.disconnect();
			// 清空
			connection = null;

		} catch (Exception e) {

		}
	}

	// 检测是否安装
	private boolean isPackageInstalled(Context context, String packageName) {
		boolean result = false;
		PackageInfo packageInfo = null;
		// NameNotFoundException leaves packageInfo null, which is the not-installed answer.
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					packageName, 0);
		} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
		}
		if (packageInfo != null) {
			result = true;
		}

		return result;
	}

	// 安装
	final void installApk(Context context, String filename) {
		// intent-> 安装包
		Intent intent = new Intent("android.intent.action.VIEW");
		// 标识
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 设置类型
		intent.setDataAndType(Uri.parse("file://" + filename),
				"application/vnd.android.package-archive");
		// 设置标识
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// 启动
		context.startActivity(intent);
	}

	// 打开应用
	private void launchApp(Context context, String packageName) {
		// intent
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(
				packageName);
		// A null launch intent does nothing; otherwise the context is cast to Activity and
		// finished, so it must be one.
		if (intent != null) {
			// 设置标识
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			// 启动
			context.startActivity(intent);
			((Activity) context).finish();
		}
	}

	/**
	 * Returns true when the package was found and launched, false when a download was started; the
	 * result never says whether that download succeeds.
	 */
	public Boolean updateOrInstall(Context context, String packageName,
			String cmd, String url, ApkUpdateListener listener) {

		// 传值
		this.context = context;
		this.listener = listener;
		// 返回值
		Boolean status = false;

		// 判断是否安装
		if (!isPackageInstalled(context, packageName)) {
			// 未安装
			// 下载安装
			cancelled = false;

			getDownloadDir(context);

			// 处理子线程
			ApkDownloadCallback apkDownloadCallback = new ApkDownloadCallback(
					this, this.listener, context);

			// 启动子线程
			ApkDownloadRunnable apkDownloadRunnable = new ApkDownloadRunnable(
					this, url, apkDownloadCallback);

			// 下载新的更新包
			new Thread(apkDownloadRunnable).start();

			status = false;
		} else {
			// 启动
			launchApp(context, packageName);
			// 设置状态
			status = true;
		}

		return status;
	}

	// 退出线程
	public void cancelDownload() {
		// 关闭标识
		cancelled = true;
		// 关闭链接
		if (connection != null) {
			connection.disconnect();
		}
	}
}

/*
 * Drives an app self-update. checkUpdate decides whether an update applies and shows a prompt; on
 * confirmation, a progress dialog opens and a DownloadThread starts. The package-private fields
 * are state shared with the helper classes. The thread writes downloadSavePath and progress and
 * posts to handler, the dialog listeners set cancelled and forward events to callback, and
 * installApk opens the downloaded file. Events only reach a callback that was set before they
 * fire.
 */
package com.zalvafen.smartcity.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SplashActivity;

import java.io.File;

public class UpdateManager {
	private String currentVersion = "1.0.0";
	String downloadUrl = "";
	private boolean forceUpdate = false;
	private String updateMessage = "发现新版本，请单击更新！";
	private int updateType = 0;
	Context context;
	boolean cancelled = false;
	ProgressBar progressBar;
	Dialog progressDialog;
	int progress;
	String downloadSavePath;
	UpdateCallback callback = null;

	/**
	 * A mandatoryUpdate of 1 makes the prompt non-cancelable, and any other value leaves it
	 * cancelable; currentVersion is the offered version, compared against the installed one.
	 */
	public UpdateManager(Context context, String currentVersion,
			String downloadUrl, String updateMessage, int mandatoryUpdate,
			int updateType) {
		this.context = context;
		this.currentVersion = currentVersion;
		this.downloadUrl = downloadUrl;
		this.updateMessage = updateMessage;
		this.forceUpdate = mandatoryUpdate == 1 ? true : false;
		this.updateType = updateType;
	}

	private boolean isUpdateAvailable() {
		boolean updateAvailable = false;

		// updateType 1 shows the prompt without comparing versions; otherwise an update is offered
		// only when compareVersions of the offered and installed names is positive, and never when
		// the installed name cannot be read.
		if (updateType == 1) {
			updateAvailable = true;
		} else {
			String localVersionName = getLocalVersionName();

			if (localVersionName != null
					&& SplashActivity.compareVersions(currentVersion, localVersionName) > 0) {
				updateAvailable = true;
			}
		}

		return updateAvailable;

	}

	// 获取当前本地应用的版本名
	private String getLocalVersionName() {
		PackageManager pm;
		// Stays null when the package is not found, which isUpdateAvailable treats as no update.
		String versionName = null;
		try {
			pm = context.getPackageManager();
			versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		return versionName;
	}

	private void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("智慧城市更新信息");
		builder.setMessage(updateMessage);

		// When forced, only the two buttons can close the prompt.
		if (forceUpdate) {
			builder.setCancelable(false);
		}

		builder.setPositiveButton("确定", new UpdatePositiveListener(this));

		builder.setNegativeButton("取消", new UpdateNegativeListener(this));

		builder.setOnCancelListener(new UpdateDismissListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();

	}

	final void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("智慧城市下载进度");

		final LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.download_progress_dialog, null);
		// Stored before the download starts, because UpdateHandler writes progress into this bar.
		progressBar = (ProgressBar) v.findViewById(R.id.progress);

		builder.setView(v);


		builder.setNegativeButton("取消", new DownloadCancelListener(this));

		// Non-cancelable, so the download can only be stopped through the Cancel button, which
		// sets cancelled.
		builder.setCancelable(false);

		progressDialog = builder.create();
		// The dialog is created and shown before the thread starts, so progressDialog is set when
		// the thread dismisses it.
		progressDialog.show();

		// 启动下载新文件
		startDownload();
	}

	private void startDownload() {
		new DownloadThread(this).start();

	}

	final void installApk() {
		// Looks in the folder DownloadThread recorded; if no file exists there, nothing happens.
		File apkFile = new File(downloadSavePath, "smartcity.apk");

		if (apkFile.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);

			// NEW_TASK lets the intent start from a context that is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
					"application/vnd.android.package-archive");

			context.startActivity(intent);
		}
	}

	/**
	 * Shared with DownloadThread, which posts messages 1 to 3 here.
	 */
	final Handler handler = new UpdateHandler(this);

	public void setCallback(UpdateCallback cb) {
		callback = cb;
	}

	/**
	 * Returns true when the prompt was shown; the user's choice arrives later through the
	 * listeners and callback, not through this result.
	 */
	public boolean checkUpdate() {
		boolean hasUpdate = false;
		if (isUpdateAvailable()) {
			showUpdateDialog();
			hasUpdate = true;
		}

		return hasUpdate;
	}

}

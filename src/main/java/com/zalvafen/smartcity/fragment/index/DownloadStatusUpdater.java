/*
 * Worker thread that applies one download event to the matching row of FrameAppFragment.appList,
 * then posts code 13 so the handler redraws the list. setBundle must be called before start,
 * because run reads the app id and the progress values from the bundle.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import java.util.List;
import java.util.Map;

public class DownloadStatusUpdater extends Thread {

	final FrameAppFragment.DownLoadBroadcast broadcast;
	int action;
	Bundle bundle;

	public DownloadStatusUpdater(FrameAppFragment.DownLoadBroadcast broadcast, int action) {
		this.broadcast = broadcast;
		this.action = action;
	}

	/**
	 * Steps 0 and 1 show the progress bar with its maximum and change the label stored under
	 * price, and step 1 also stores the progress; step 2 hides and zeroes the bar and restores the
	 * install label.
	 */
	private void updateProgressState(Map map, int step, int max, int progress) {
		switch (step) {
		case 0:
			map.put("show_progress", 1);
			map.put("max_progress", max);
			map.put("price", "取消");
			break;
		case 1:
			map.put("show_progress", 1);
			map.put("max_progress", max);
			map.put("price", "取消");
			map.put("progress", progress);
			break;
		case 2:
			map.put("show_progress", 0);
			map.put("max_progress", 0);
			map.put("progress", 0);
			map.put("price", "免费安装");
			break;
		}
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	public void installApk(String apkPath, String apkName) {
		Intent it = new Intent(Intent.ACTION_VIEW);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Path and name are joined with no separator, so apkPath must end with one, for example
		// "/sdcard/dl/" and "a.apk".
		it.setDataAndType(Uri.parse("file://" + apkPath + apkName),
				"application/vnd.android.package-archive");
		broadcast.fragment.startActivityForResult(it, 99);
	}

	@Override
	public void run() {
		String appid = bundle.getString("appid");
		for (Map m : (List<Map>) broadcast.fragment.appList) {
			String id = m.get("id").toString();
			if (!id.equals(appid)) {
				continue;
			}
			switch (this.action) {
			case 9:
				updateProgressState(m, 0, bundle.getInt("max"), 0);
				break;
			case 10:
				updateProgressState(m, 1, bundle.getInt("max"), bundle.getInt("progress"));
				break;
			case 11:
				String apkpath = bundle.getString("path");
				String apkname = bundle.getString("apkname");
				updateProgressState(m, 2, 0, 0);
				installApk(apkpath, apkname);
				break;
			case 12:
				updateProgressState(m, 2, 0, 0);
				break;
			}
			Message msg = broadcast.fragment.handler.obtainMessage();
			msg.what = 13;
			broadcast.fragment.handler.sendMessage(msg);
			// Only the first row whose id matches is updated; when no row matches, no message is
			// sent.
			break;
		}
	}
}

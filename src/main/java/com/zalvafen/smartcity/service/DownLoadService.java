package com.zalvafen.smartcity.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用下载服务：每个应用（appid）一个 DownloadThread，进度以广播
 * com.haoqi.action.DOWNAPPStart / DOWNAPPFresh / DOWNAPPFinish / DOWNAPPCancel 通知界面
 * （附带 appid、max、progress、path、apkname），并在通知栏显示。
 */
public class DownLoadService extends Service {
	final Map<String, DownloadThread> runningTasks = new ConcurrentHashMap<String, DownloadThread>();
	private final Map<String, String> titles = new ConcurrentHashMap<String, String>();
	private NotificationManager notificationManager;

	public static void download(Context context, String url, String path, String appId, String title) {
		Intent intent = new Intent(context, DownLoadService.class);
		intent.putExtra("cancel", false);
		intent.putExtra("url", url);
		intent.putExtra("path", path);
		intent.putExtra("appid", appId);
		intent.putExtra("title", title);
		context.startService(intent);
	}

	public static void cancelDownload(Context context, String appId) {
		Intent intent = new Intent(context, DownLoadService.class);
		intent.putExtra("cancel", true);
		intent.putExtra("appid", appId);
		context.startService(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(new NotificationChannel("download", "下载", NotificationManager.IMPORTANCE_LOW));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String appId = intent.getStringExtra("appid");
		if (intent.getBooleanExtra("cancel", false)) {
			DownloadThread task = runningTasks.remove(appId);
			if (task != null) {
				task.cancel();
			}
		} else if (!runningTasks.containsKey(appId)) {
			DownloadThread task = new DownloadThread(this, intent.getStringExtra("url"), intent.getStringExtra("path"), appId);
			runningTasks.put(appId, task);
			titles.put(appId, String.valueOf(intent.getStringExtra("title")));
			task.start();
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void broadcast(Intent intent) {
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	void initProgress(int max, String taskId) {
		broadcast(new Intent("com.haoqi.action.DOWNAPPStart").putExtra("appid", taskId).putExtra("max", max));
	}

	void updateProgress(int max, int progress, String taskId) {
		broadcast(new Intent("com.haoqi.action.DOWNAPPFresh").putExtra("appid", taskId).putExtra("max", max).putExtra("progress", progress));
	}

	void updateNotification(int max, int progress, String taskId) {
		notify(taskId, new Notification.Builder(this, "download").setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle(titles.get(taskId)).setProgress(max, progress, false).build());
	}

	void onDownloadComplete(String taskId, String filename, String savePath) {
		broadcast(new Intent("com.haoqi.action.DOWNAPPFinish").putExtra("appid", taskId).putExtra("path", savePath).putExtra("apkname", filename));
		// 统计下载次数
		new CityDataThread(this, taskId).start();
	}

	void sendDownloadResult(int code, String filename, String taskId, String savePath) {
		notify(taskId, new Notification.Builder(this, "download").setSmallIcon(android.R.drawable.stat_sys_download_done)
				.setContentTitle(titles.get(taskId)).setContentText(code == 0 ? "下载完成：" + filename : "下载失败").build());
		if (runningTasks.isEmpty()) {
			stopSelf();
		}
	}

	void onDownloadStopped(String filename, String taskId, String savePath) {
		broadcast(new Intent("com.haoqi.action.DOWNAPPCancel").putExtra("appid", taskId));
		notificationManager.cancel(taskId.hashCode());
	}

	void onDownloadFailed(String taskId) {
		sendDownloadResult(1, null, taskId, null);
	}

	private void notify(String taskId, Notification notification) {
		notificationManager.notify(taskId.hashCode(), notification);
	}
}

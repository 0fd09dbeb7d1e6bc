package com.zalvafen.smartcity.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalvafen.smartcity.utils.AppInstallChecker;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 微信分享：把文字、图片或网页交给微信客户端（com.tencent.mm）的分享界面。
 * flag为1时分享给好友，为0时分享到朋友圈（由微信界面选择）。网络图片先由BitmapDownloadThread下载，
 * 下载完成后经handler保存到缓存目录再分享。
 */
public class WechatHelper {

	private static final String WECHAT_PACKAGE = "com.tencent.mm";

	private static Context appContext;
	private static String appId;

	// 等待网络图片下载完成的分享
	private static Intent pendingIntent;

	static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (pendingIntent == null) {
				return;
			}
			Intent intent = pendingIntent;
			pendingIntent = null;
			if (msg.obj != null) {
				try {
					File file = new File(appContext.getCacheDir(), "wechat_share.jpg");
					FileOutputStream out = new FileOutputStream(file);
					((Bitmap) msg.obj).compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.close();
					intent.setType("image/*");
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				} catch (Exception e) {
				}
			}
			appContext.startActivity(intent);
		}
	};

	public static void register(Context context, String id) {
		appContext = context.getApplicationContext();
		appId = id;
	}

	public static boolean isInstalled() {
		return AppInstallChecker.isPackageInstalled(appContext, WECHAT_PACKAGE);
	}

	private static Intent buildIntent(String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(WECHAT_PACKAGE);
		intent.setType("text/plain");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.putExtra("app_id", appId);
		return intent;
	}

	private static void send(Intent intent, String imagePath) {
		if (imagePath != null && (imagePath.startsWith("http://") || imagePath.startsWith("https://"))) {
			pendingIntent = intent;
			new BitmapDownloadThread(imagePath).start();
			return;
		}
		if (imagePath != null && new File(imagePath).exists()) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		}
		appContext.startActivity(intent);
	}

	public static void shareText(Context context, String title, String text, int flag, int type, Bundle extras) {
		send(buildIntent(title, text), null);
	}

	public static void shareImageText(Context context, String title, String text, String imagePath, int thumbSize, int flag, int type, Bundle extras) {
		send(buildIntent(title, text), imagePath);
	}

	public static void shareImage(Context context, String imagePath, int thumbSize, int flag, int type, Bundle extras) {
		send(buildIntent(null, null), imagePath);
	}

	public static void shareWebPage(Context context, String title, String text, String imagePath, String url, int thumbSize, int flag, int type, Bundle extras) {
		send(buildIntent(title, text + url), imagePath);
	}
}

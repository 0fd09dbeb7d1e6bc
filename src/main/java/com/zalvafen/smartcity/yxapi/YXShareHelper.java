/*
 * Builds share requests for local images, text, web pages and image URLs and sends them through
 * one static SDK handle. register must run first to set that handle, since each share method and
 * isRegistered dereference it. Image and web-page shares scale a square thumbnail of thumbSize
 * pixels, recycle the full bitmap and encode the thumbnail into thumbData. Each request k gets a
 * time-based id, the message, and a value derived from shareTimelineType.
 */
package com.zalvafen.smartcity.yxapi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.zalvafen.smartcity.R;

import im.yixin.sdk.api.YXImageMessageData;
import im.yixin.sdk.api.YXMessage;
import im.yixin.sdk.api.YXTextMessageData;
import im.yixin.sdk.api.YXWebPageMessageData;
import im.yixin.sdk.api.e;
import im.yixin.sdk.api.k;
import im.yixin.sdk.api.p;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class YXShareHelper {

	private static e api;

	/**
	 * Appends the current millis to the type, e.g. "img" at 123456 ms gives "img123456". A null
	 * type yields the millis alone, and two calls in the same millisecond give equal ids.
	 */
	private static String buildTransactionId(final String type) {
		return type == null ? String.valueOf(System.currentTimeMillis()) : new StringBuilder(type).append(
				System.currentTimeMillis()).toString();
	}

	/**
	 * The stream is closed even if decoding throws. If decodeStream returns null, the caller's
	 * createScaledBitmap throws and its catch shows the toast.
	 */
	private static Bitmap decodeUrlStream(final String url) throws IOException {
		final InputStream in = new URL(url).openStream();
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Sets the static api that every other method relies on.
	 */
	public static void register(Context context, final String appId) {
		YXShareHelper.api = p.a(context, appId); // 您的易信AppID
		YXShareHelper.api.a();
	}

	public static void shareLocalImage(final Context context, final String imagePath, final int thumbSize,
			final int shareTimelineType) {

		final File file = new File(imagePath);

		// A missing file only shows a toast, and no request is sent.
		if (!file.exists()) {
			Toast.makeText(context, "文件不存在！", Toast.LENGTH_LONG).show();
		} else {

			final YXImageMessageData imageData = new YXImageMessageData();
			imageData.imagePath = imagePath; // 设置本地图片的绝对路径

			YXMessage msg = new YXMessage();
			msg.messageData = imageData;

			final Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			// 生成一个缩略图
			final Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, true);
			// The full-size bitmap is recycled once the scaled copy exists; only the thumbnail is
			// encoded.
			bitmap.recycle();
			msg.thumbData = im.yixin.sdk.b.a_2.a(thumbBmp, true);

			final k req = new k();
			// transaction字段用于唯一标识一个请求，以返回时区分
			req.a = YXShareHelper.buildTransactionId("img");
			req.b = msg;
			// shareTimelineType 0 gives 1 and any other value gives 0, the same mapping the other
			// share methods write the other way round.
			req.c = shareTimelineType != 0 ? 0 : 1;
			// 调用api接口发送数据到易信
			YXShareHelper.api.a(req);

		}

	}

	public static void shareText(final Context context, final String textTitle, final String textContent,
			final int shareTimelineType) {
		// Null or empty title returns without sending or finishing. Otherwise the context is cast
		// to Activity and finished after sending, so it must be an Activity.
		if (textTitle == null || textTitle.length() == 0) {
			return;
		}

		final YXTextMessageData textObj = new YXTextMessageData();
		textObj.text = textTitle;

		final YXMessage msg = new YXMessage();
		msg.messageData = textObj;
		// The title becomes the message text and the content its description.
		msg.description = textContent;

		final k req = new k();
		req.a = YXShareHelper.buildTransactionId("text");
		req.b = msg;
		req.c = shareTimelineType == 0 ? 1 : 0;

		// 调用api接口发送数据到易信
		YXShareHelper.api.a(req);

		((Activity) context).finish();
	}

	public static void shareWebPage(final Context context, final String title, final String content,
			final String webPageImageUrl, final String webPageUrl, final int thumbSize, final int shareTimelineType) {

		final YXWebPageMessageData webPageObj = new YXWebPageMessageData();
		webPageObj.webPageUrl = webPageUrl;

		final YXMessage msg = new YXMessage(webPageObj);
		msg.title = title;
		msg.description = content;

		// Any failure while loading, scaling or sending is caught and reported by a toast instead
		// of propagating.
		try {
			Bitmap bitmap;
			// An http/https string is downloaded, any other non-empty string is read as a file
			// path, and null or empty falls back to the notify_icon resource.
			if (webPageImageUrl != null && !webPageImageUrl.equals("")) {
				if (webPageImageUrl.startsWith("http://") || webPageImageUrl.startsWith("https://")) {
					bitmap = YXShareHelper.decodeUrlStream(webPageImageUrl);
				} else {
					bitmap = BitmapFactory.decodeFile(webPageImageUrl);
				}
			} else {
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.notify_icon);
			}

			// 生成一个缩略图
			final Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, true);
			bitmap.recycle();
			msg.thumbData = im.yixin.sdk.b.a_2.a(thumbBmp, true);

			final k req = new k();
			req.a = YXShareHelper.buildTransactionId("webpage");
			req.b = msg;
			req.c = shareTimelineType == 0 ? 1 : 0;
			// 调用api接口发送数据到易信
			YXShareHelper.api.a(req);
		} catch (Exception e) {
			Toast.makeText(context, "分享异常！", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Requires register to have run, since api is null until then.
	 */
	public static boolean isRegistered() {
		return api.b();
	}

	public static void shareImageUrl(final Context context, final String imageUrl, final int thumbSize,
			final int shareTimelineType) {

		final YXImageMessageData imageData = new YXImageMessageData();
		// The URL goes into the message as-is and is also downloaded below for the thumbnail.
		imageData.imageUrl = imageUrl;

		final YXMessage msg = new YXMessage();
		msg.messageData = imageData;

		try {
			// No scheme check or fallback here, unlike shareWebPage: an unreadable URL ends in the
			// toast.
			final Bitmap bitmap = YXShareHelper.decodeUrlStream(imageUrl);
			final Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, true);
			bitmap.recycle();
			msg.thumbData = im.yixin.sdk.b.a_2.a(thumbBmp, true);

			final k req = new k();
			req.a = YXShareHelper.buildTransactionId("img");
			req.b = msg;
			req.c = shareTimelineType == 0 ? 1 : 0;
			// 调用api接口发送数据到易信
			YXShareHelper.api.a(req);

		} catch (Exception e) {
			Toast.makeText(context, "分享异常！", Toast.LENGTH_LONG).show();
		}
	}
}

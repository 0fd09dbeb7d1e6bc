/*
 * Carries out page requests on the weather activity's handler, each chosen by msg.what: sharing
 * text or a screenshot, closing the screen, loading a URL or going back in the web view, opening
 * the comment screen, and writing the comment count into the page. Messages 6 and 7 share the
 * deviceReady and finished flags with the activity. Message 6 relies on the commentCount and
 * allowComment values set by the comment loader.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.ShareAllActivity;
import com.zalvafen.smartcity.activity.common.news.NewsCommentActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * JS消息处理类
 * 
 * 
 */
class LifeWeatherHandler extends Handler {
	// 天气信息Activity
	final LifeWeatherActivity activity;

	LifeWeatherHandler(LifeWeatherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String url;
		switch (msg.what) {
		// 弹出分享
		case 0:
			// Cases 0, 2, 4 and 5 need a non-null msg.obj, because toString or the Integer cast
			// throws on null.
			String text = msg.obj.toString();
			// 创建一个分享对象
			Intent shareAll = new Intent(activity, ShareAllActivity.class);
			shareAll.putExtra("type", 9);
			shareAll.putExtra("id", -1);
			shareAll.putExtra("title", "智慧城市");
			shareAll.putExtra("text", text);
			// 分享的微博
			byte[] list = { 8, 10, 0x00, 0x01, 3, 9, 4, 5, 6, 7 };
			shareAll.putExtra("weibo", list);
			shareAll.putExtra("silent", false);
			activity.startActivity(shareAll);
			break;
		case 1:
			if(!SmartCityApplication.activeFlag){
				Intent intent = new Intent(activity.context, MainActivity.class);
				activity.startActivity(intent);	
			}
			activity.finish();
			activity.overridePendingTransition(0, R.anim.push_right_out);
			break;
		case 2:
			url = msg.obj.toString();
			activity.appView.loadUrl(url);
			break;
		case 3:
			// canGoBack guards the call, so a request with no web history does nothing.
			if (activity.appView.canGoBack()) {
				activity.appView.goBack();
			}
			break;
		case 4:
			String shareText = msg.obj.toString();
			// The screenshot comes from the decor view's drawing cache. A null bitmap shows a
			// toast and returns, which also skips super.handleMessage.
			activity.getWindow().getDecorView().setDrawingCacheEnabled(true);
			Bitmap bitmap = activity.getWindow().getDecorView().getDrawingCache();
			if (bitmap == null){
				Toast.makeText(activity.context, "截图失败！", 1000).show();
				return;
			}
			File file;
			String path = StorageUtils.getStorageDirectory(activity.context, "SmartCity/weather").getPath();
			file = new File(path, "PM25.png");
			try {
				FileOutputStream out = new FileOutputStream(file);
				boolean saved;
				// The stream is closed in finally even if compress throws. Sharing happens only
				// when compress reports success, and an IOException from opening, writing or
				// closing shows the same failure toast.
				try {
					saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				} finally {
					out.close();
				}
				if (saved) {
					activity.shareToWeibo(shareText, path + "/PM25.png");
				}
			} catch (IOException e) {
				Toast.makeText(activity.context, "截图失败！", 1000).show();
			} 
			break;
		case 5:
			UserSession userSession = UserSession.getInstance();
			// The location sent to the comment screen is the province plus the located city, or
			// else a fixed province prefix plus the session city name.
			if (userSession.getLocationCity() != "") {
				activity.extraUrl = userSession.getProvince() + userSession.getLocationCity();
			} else {
				activity.extraUrl = "湖北省" + userSession.getCityName();
			}
			// msg.obj must hold an Integer content id here, and the comment screen's result
			// returns with request code 0.
			int id = (Integer) msg.obj;
			Intent intent = new Intent();
			intent.putExtra("allow_comment", activity.allowComment);
			intent.putExtra("comment_count", activity.commentCount);
			intent.putExtra("contentid", id);
			intent.putExtra("contentType", "900004");
			intent.putExtra("newstitle", "天气");
			// 地区信息
			intent.putExtra("location", activity.extraUrl);
			intent.setClass(activity.context, NewsCommentActivity.class);
			activity.startActivityForResult(intent, 0);
			activity.overridePendingTransition(R.anim.push_up_in, R.anim.out_to_left);
			break;
		case 6:
			// Message 6 can arrive before the page has finished. deviceReady and
			// finished make it inject the count at most once, and a count of -1 is never
			// injected.
			if(activity.deviceReady && !activity.finished){
				if(activity.commentCount != -1){
					// initCount is pasted in without quotes, so it becomes part of the
					// script expression: initCount 0 and count 12 give updateCommentNum(01,12).
					url = "javascript:" + "updateCommentNum(" + activity.initCount + "1," + activity.commentCount +")";
					activity.appView.loadUrl(url);	
					activity.finished = true;				
				}
			}
			break;
		case 7:
			// Unlike case 6, message 7 injects the count with no checks, even when it is -1, and
			// then marks finished.
			url = "javascript:" + "updateCommentNum(" + activity.initCount + "1," + activity.commentCount +")";
			activity.appView.loadUrl(url);	
			activity.finished = true;
		}
		super.handleMessage(msg);
	}
}

package com.zalvafen.smartcity.activity.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * 下载消息：0 开始，1 进度，2 下载完成，3 图片已保存，4 显示图片，5 下载失败。
 */
class ImageDownloadHandler extends Handler {
	final WeiboImageActivity activity;

	ImageDownloadHandler(WeiboImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case WeiboImageActivity.DOWNLOAD_START:
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.progressBar.setProgress(0);
			break;
		case WeiboImageActivity.DOWNLOAD:
			activity.progressBar.setProgress((int) (activity.downloadedBytes * 100L / activity.contentLength));
			break;
		case WeiboImageActivity.DOWNLOAD_FINISH:
			activity.loadingView.setVisibility(View.GONE);
			break;
		case WeiboImageActivity.DOWNLOAD_FILE_FINISH:
			Toast.makeText(activity, "图片已保存到" + activity.savePath + "/" + activity.fileName, Toast.LENGTH_SHORT).show();
			break;
		case 4:
			activity.imageView.setImageBitmap(activity.bitmap);
			break;
		case 5:
			activity.loadingView.setVisibility(View.GONE);
			Toast.makeText(activity, "图片加载失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}

package com.zalvafen.smartcity.activity.common;

/**
 * 下载并解码大图，完成后发消息4显示图片，失败发消息5。
 */
class ImageDownloadThread extends Thread {
	final WeiboImageActivity activity;

	ImageDownloadThread(WeiboImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.bitmap = activity.downloadImage(activity.imageUrl);
			activity.handler.sendEmptyMessage(activity.bitmap != null ? 4 : 5);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(5);
		}
	}
}

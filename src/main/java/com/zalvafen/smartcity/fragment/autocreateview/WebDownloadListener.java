package com.zalvafen.smartcity.fragment.autocreateview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页中的文件下载交给系统（浏览器）处理。
 */
class WebDownloadListener implements DownloadListener {
	final TemplateWebViewFragment fragment;

	WebDownloadListener(TemplateWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}

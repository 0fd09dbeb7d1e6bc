package com.zalvafen.smartcity.fragment.autocreateview;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.SharePageActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 网页导航栏和工具栏按钮：后退（页面不能后退时关闭页面）、分享当前页、刷新。
 */
class TransBackClickListener extends StatusClickListener {
	final TemplateWebViewFragment fragment;

	TransBackClickListener(TemplateWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		switch (v.getId()) {
		case R.id.back_page:
			if (fragment.webView.canGoBack()) {
				fragment.webView.goBack();
			} else {
				fragment.activity.finish();
			}
			break;
		case R.id.share_page:
			Intent in = new Intent(fragment.activity, SharePageActivity.class);
			in.putExtra("platform", "SinaWeibo");
			in.putExtra("text", fragment.webView.getTitle() + " " + fragment.webView.getUrl());
			fragment.startActivityForResult(in, 0);
			break;
		case R.id.refresh_page:
			fragment.reload();
			break;
		}
	}
}

package com.zalvafen.smartcity.open;

import android.content.Intent;
import android.os.Bundle;

import com.zalvafen.smartcity.activity.common.ShareAllActivity;

/**
 * 网页发起的分享（WebAppInterface.shareTextAndImage）：把网页给的文字、图片和天翼收藏标题换成分享面板读取的
 * "text"、"imagePath"、"remoteImagePath"、"news_title"，其余同ShareAllActivity。
 */
public class ShareUserActivity extends ShareAllActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		intent.putExtra("text", intent.getStringExtra("share_text"));
		String local = intent.getStringExtra("share_image_local");
		if (local != null && local.length() > 0) {
			intent.putExtra("imagePath", local);
		} else {
			intent.putExtra("remoteImagePath", intent.getStringExtra("share_image_remote"));
		}
		intent.putExtra("news_title", intent.getStringExtra("189_title"));
		super.onCreate(savedInstanceState);
	}
}

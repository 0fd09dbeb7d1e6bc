/*
 * Opens a search page in a web view screen, with the trimmed, URL-encoded text from the search box
 * as its query parameter.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SearchClickListener implements View.OnClickListener {
	final IndexFragment3 fragment;
	private final EditText searchInput;

	SearchClickListener(IndexFragment3 fragment, EditText et) {
		this.fragment = fragment;
		searchInput = et;
	}

	@Override
	public void onClick(View view) {
		String keyword = searchInput.getText().toString().trim();
		// An empty box, or one holding only spaces, does nothing.
		if (!TextUtils.isEmpty(keyword)) {
			// 关键字编码后作为查询参数
			String encodedKeyword;
			try {
				// Encodes in form style, for example "a b" becomes "a+b"; the raw keyword is used
				// if UTF-8 is unavailable.
				encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				encodedKeyword = keyword;
			}
			// The encoded keyword is sent as the p parameter.
			String url = "http://203.0.113.10/search?" + "p=" + encodedKeyword;
			Intent intent = new Intent();
			intent.putExtra("url", url);
			intent.putExtra("title", "政务服务");
			intent.setClass(fragment.activity, OpenWebViewModelActivity.class);
			fragment.startActivity(intent);
			fragment.activity.overridePendingTransition(R.anim.slide_from_right,
					R.anim.slide_to_left);
		}
	}
}

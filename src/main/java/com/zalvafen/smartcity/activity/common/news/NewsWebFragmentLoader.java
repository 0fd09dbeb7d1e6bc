/*
 * Builds the article web fragment from fullUrl and newsTitle, attaches webListener and swaps it
 * into the webview_fragment container.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.support.v4.app.FragmentTransaction;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.fragment.autocreateview.TemplateWebViewFragment;

class NewsWebFragmentLoader implements Runnable {
	final NewsDetailActivity activity;

	NewsWebFragmentLoader(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FragmentTransaction transaction = this.activity
				.getSupportFragmentManager().beginTransaction();
		this.activity.webFragment = TemplateWebViewFragment.newInstance(
				this.activity.fullUrl, this.activity.newsTitle, true, true,
				true);
		// Set before the transaction commits, so page callbacks reach the activity from the first
		// show onward.
		this.activity.webFragment.setListener(this.activity.webListener);
		transaction.replace(R.id.webview_fragment,
				this.activity.webFragment, "webview").commit();
	}
}

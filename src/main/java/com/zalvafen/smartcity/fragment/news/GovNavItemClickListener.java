/*
 * Maps the tapped position in a government navigation list to a page under one base web address
 * and opens it in the web view activity as the "url" extra. Positions 0 to 5 pick pages
 * gov_nav_1.html to gov_nav_6.html, and any other position opens the base address itself. The
 * owning fragment supplies the activity for the intent and the slide animation.
 */
package com.zalvafen.smartcity.fragment.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;

// 信息点击监听器
class GovNavItemClickListener implements OnItemClickListener {
	final NewsWeiboFragment fragment;

	GovNavItemClickListener(NewsWeiboFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
		String baseUrl = "http://www.gov-portal.example/web/gov/";
		String pageUrl;
		// Example: position 2 appends "gov_nav_3.html", while position 7 falls to default and
		// keeps the bare base address. Every branch assigns pageUrl, so it is always set before
		// use. Case 5 is the last label, so it ends the switch without a break.
		switch (position) {
			default:
				pageUrl = baseUrl;
				break;
			case 0:
				pageUrl = new StringBuilder(String.valueOf(baseUrl)).append("gov_nav_1.html").toString();
				break;
			case 1:
				pageUrl = new StringBuilder(String.valueOf(baseUrl)).append("gov_nav_2.html").toString();
				break;
			case 2:
				pageUrl = new StringBuilder(String.valueOf(baseUrl)).append("gov_nav_3.html").toString();
				break;
			case 3:
				pageUrl = new StringBuilder(String.valueOf(baseUrl)).append("gov_nav_4.html").toString();
				break;
			case 4:
				pageUrl = new StringBuilder(String.valueOf(baseUrl)).append("gov_nav_5.html").toString();
				break;
			case 5:
				pageUrl = new StringBuilder(String.valueOf(baseUrl)).append("gov_nav_6.html").toString();
		}
		Intent intent = new Intent();
		intent.setClass(this.fragment.activity, OpenWebViewModelActivity.class);
		intent.putExtra("url", pageUrl);
		this.fragment.startActivity(intent);
		this.fragment.activity.overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
	}
}

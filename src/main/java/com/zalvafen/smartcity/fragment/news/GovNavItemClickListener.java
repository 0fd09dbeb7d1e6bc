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

	GovNavItemClickListener(NewsWeiboFragment paramFragment) {
		this.fragment = paramFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View paramView,
                            int position, long paramLong) {
		String str1 = "http://www.gov-portal.example/web/gov/";
		String str2;
		// Positions 0 to 5 open gov_nav_1.html to gov_nav_6.html, one higher than the position;
		// any other position opens the base directory.
		switch (position) {
			default:
				str2 = str1;
				break;
			case 0:
				str2 = new StringBuilder(String.valueOf(str1)).append("gov_nav_1.html").toString();
				break;
			case 1:
				str2 = new StringBuilder(String.valueOf(str1)).append("gov_nav_2.html").toString();
				break;
			case 2:
				str2 = new StringBuilder(String.valueOf(str1)).append("gov_nav_3.html").toString();
				break;
			case 3:
				str2 = new StringBuilder(String.valueOf(str1)).append("gov_nav_4.html").toString();
				break;
			case 4:
				str2 = new StringBuilder(String.valueOf(str1)).append("gov_nav_5.html").toString();
				break;
			case 5:
				str2 = new StringBuilder(String.valueOf(str1)).append("gov_nav_6.html").toString();
		}
		Intent localIntent = new Intent();
		localIntent.setClass(this.fragment.activity, OpenWebViewModelActivity.class);
		// The web view screen reads the page address from the "url" extra.
		localIntent.putExtra("url", str2);
		this.fragment.startActivity(localIntent);
		this.fragment.activity.overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
	}
}

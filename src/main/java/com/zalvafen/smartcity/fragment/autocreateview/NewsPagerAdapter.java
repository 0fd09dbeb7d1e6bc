package com.zalvafen.smartcity.fragment.autocreateview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.news.NewsGovNavActivity;

import java.util.Map;

/**
 * 办事指南（部门）列表的行点击：打开该部门的政务导航。
 */
class NewsPagerAdapter implements AdapterView.OnItemClickListener {
	private final NewsListFragment fragment;

	NewsPagerAdapter(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map guide = (Map) fragment.items.get(position - 1);
		Intent intent = new Intent(fragment.activity, NewsGovNavActivity.class);
		intent.putExtra("title", String.valueOf(guide.get("name")));
		fragment.startActivity(intent);
		fragment.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}

package com.zalvafen.smartcity.fragment.autocreateview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.news.NewsDetailActivity;

import java.util.Map;

/**
 * 简单新闻列表的行点击：打开新闻详情（列表第 0 行是下拉刷新头）。
 */
class TransMainWebCallback implements AdapterView.OnItemClickListener {
	private final NewsListFragment fragment;

	TransMainWebCallback(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map news = (Map) fragment.items.get(position - 1);
		Intent intent = new Intent(fragment.activity, NewsDetailActivity.class);
		intent.putExtra("id", Integer.parseInt(news.get("content_id").toString()));
		intent.putExtra("title", String.valueOf(news.get("news_title")));
		fragment.startActivity(intent);
		fragment.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}

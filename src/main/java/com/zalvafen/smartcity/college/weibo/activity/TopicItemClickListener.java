package com.zalvafen.smartcity.college.weibo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.college.weibo.model.TopicItem;

/**
 * 选中一个话题：把 "#话题#" 作为 "title" 交回发布页（请求码 1）
 */
class TopicItemClickListener implements AdapterView.OnItemClickListener {

	final CollegeWeiboHotTopicListActivity fragment;

	TopicItemClickListener(CollegeWeiboHotTopicListActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表有下拉头，位置要经列表换算成条目
		Object item = parent.getItemAtPosition(position);
		if (item instanceof TopicItem) {
			Intent data = new Intent();
			data.putExtra("title", "#" + ((TopicItem) item).title + "#");
			fragment.getActivity().setResult(Activity.RESULT_OK, data);
			fragment.getActivity().finish();
		}
	}
}

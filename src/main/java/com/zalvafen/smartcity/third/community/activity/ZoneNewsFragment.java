package com.zalvafen.smartcity.third.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.api.CommunityApi;
import com.zalvafen.smartcity.third.community.adapter.ZoneNoticeAdapter;
import com.zalvafen.smartcity.third.community.bean.ContentItem;

import java.util.List;

/**
 * 社区新闻的一页：一个栏目的内容列表，点击打开详情。
 */
public class ZoneNewsFragment extends Fragment {

	static ZoneNewsFragment newInstance(String columnId, String groupId) {
		ZoneNewsFragment fragment = new ZoneNewsFragment();
		Bundle args = new Bundle();
		args.putString("columnId", columnId);
		args.putString("groupId", groupId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.zone_news_page, container, false);
		final ListView listView = (ListView) root.findViewById(R.id.zone_news_list);
		final TextView emptyView = (TextView) root.findViewById(R.id.zone_news_empty);
		final String columnId = getArguments().getString("columnId");
		final String groupId = getArguments().getString("groupId");
		new Thread() {
			public void run() {
				List data = null;
				try {
					data = CommunityApi.getInstance().getContent(columnId, groupId, 1);
				} catch (Exception e) {
				}
				final List items = data;
				listView.post(new Runnable() {
					public void run() {
						if (items == null || items.size() == 0 || getActivity() == null) {
							emptyView.setText(items == null ? "获取数据失败" : "暂无数据");
							return;
						}
						emptyView.setVisibility(View.GONE);
						listView.setAdapter(new ZoneNoticeAdapter(getActivity(), 120, 90, R.layout.activity_info_activity, items));
						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView parent, View view, int position, long id) {
								ContentItem item = (ContentItem) items.get(position);
								Intent intent = new Intent(getActivity(), ZoneContentDetailActivity.class);
								intent.putExtra("contentDetail", item.contentDetail);
								intent.putExtra("contentTitle", item.title);
								intent.putExtra("contentDate", item.date);
								startActivity(intent);
							}
						});
					}
				});
			}
		}.start();
		return root;
	}
}

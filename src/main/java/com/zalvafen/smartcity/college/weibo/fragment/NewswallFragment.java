package com.zalvafen.smartcity.college.weibo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboDetailActivity;
import com.zalvafen.smartcity.college.weibo.adapter.WeiboListAdapter;
import com.zalvafen.smartcity.college.weibo.callback.CommentLoadCallback;
import com.zalvafen.smartcity.college.weibo.model.WeiboItem;
import com.zalvafen.smartcity.college.weibo.task.TopicPostListTask;
import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.ui.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 新鲜事墙：topicId 为 0 时列出全部帖子，否则只列出该话题的帖子。下拉取最新的，上拉取更早的，
 * 点击一条打开详情。
 */
public class NewswallFragment extends Fragment {

	private int topicId;
	private View rootView;
	XListView listView;
	List items = new ArrayList();
	WeiboListAdapter adapter;
	private boolean loaded = false;

	/**
	 * 详情页点赞、回复后发出的广播：更新对应帖子的数字
	 */
	private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			long id = intent.getLongExtra("id", 0);
			for (int i = 0; i < items.size(); i++) {
				WeiboItem item = (WeiboItem) items.get(i);
				if (item.id == id) {
					item.replyCount += intent.getIntExtra("comment", 0);
					item.likeCount += intent.getIntExtra("like", 0);
				}
			}
			adapter.notifyDataSetChanged();
		}
	};

	public static NewswallFragment newInstance(int topicId) {
		NewswallFragment fragment = new NewswallFragment();
		Bundle args = new Bundle();
		args.putInt("topicid", topicId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topicId = getArguments().getInt("topicid");
		getActivity().registerReceiver(updateReceiver,
				new IntentFilter("com.zalvafen.smartcity.college.weibo.update"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.college_newswall_fragment, container, false);
			listView = (XListView) rootView.findViewById(R.id.college_newswall_list);
			adapter = new WeiboListAdapter(getActivity(), items,
					getResources().getDisplayMetrics().widthPixels, false);
			listView.setAdapter(adapter);
			listView.setPullRefreshEnable(true);
			listView.setPullLoadEnable(true);
			listView.setXListViewListener(new XListViewListener() {

				@Override
				public void onRefresh() {
					refresh();
				}

				@Override
				public void onLoadMore() {
					loadMore();
				}
			});
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// 列表有下拉头，位置要经列表换算成条目
					Object item = parent.getItemAtPosition(position);
					if (item instanceof WeiboItem) {
						Intent intent = new Intent(getActivity(), CollegeWeiboDetailActivity.class);
						intent.putExtra("item", (WeiboItem) item);
						startActivity(intent);
					}
				}
			});
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!loaded) {
			loaded = true;
			refresh();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(updateReceiver);
	}

	/**
	 * 重新取最新的一页
	 */
	public void refresh() {
		new TopicPostListTask(refreshCallback, 0, 0, 0, topicId, 10).execute();
	}

	final void loadMore() {
		if (items.size() == 0) {
			refresh();
		} else {
			long lastId = ((WeiboItem) items.get(items.size() - 1)).id;
			new TopicPostListTask(moreCallback, 0, lastId, 1, topicId, 10).execute();
		}
	}

	private CommentLoadCallback refreshCallback = new CommentLoadCallback() {

		@Override
		public void onResult(List posts, int result) {
			listView.stopRefresh();
			listView.stopLoadMore();
			if (result == 1 && posts != null) {
				items.clear();
				items.addAll(posts);
				adapter.notifyDataSetChanged();
			}
		}
	};

	private CommentLoadCallback moreCallback = new CommentLoadCallback() {

		@Override
		public void onResult(List posts, int result) {
			listView.stopLoadMore();
			if (result == 1 && posts != null) {
				items.addAll(posts);
				adapter.notifyDataSetChanged();
				if (posts.size() < 10) {
					listView.noMoreData();
				}
			}
		}
	};
}

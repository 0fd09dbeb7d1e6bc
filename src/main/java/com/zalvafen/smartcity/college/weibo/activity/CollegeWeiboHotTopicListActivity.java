/*
 * A fragment that lists topics for one category, fetched through HotTopicListTask. Its root view
 * is inflated once in onCreate and reused by onCreateView, and the first load runs once, in the
 * first onStart. loadTopics chooses one of three callbacks by direction: the hot and latest
 * callbacks put results in front of the list, the newest callback appends them, and each builds
 * the adapter from the first non-null result. Pull-up loads more through loadMore, while refresh,
 * triggered from the progress view, asks again from the first item's id.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.weibo.adapter.TopicAdapter;
import com.zalvafen.smartcity.college.weibo.model.TopicItem;
import com.zalvafen.smartcity.college.weibo.callback.TopicListCallback;
import com.zalvafen.smartcity.college.weibo.task.HotTopicListTask;
import com.zalvafen.smartcity.ui.ProgressView;
import com.zalvafen.smartcity.ui.RefreshListener;
import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.ui.XListViewListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CollegeWeiboHotTopicListActivity extends Fragment {

	private View rootView;

	/**
	 * Runs from onCreateView, so the progress listener and both view references are set again each
	 * time the view is requested.
	 */
	private void initListView() {
		progressView = (ProgressView) rootView
				.findViewById(R.id.college_weibo_topic_progress);
		progressView.setOnLoadProgressListener(new RefreshListener() {

			@Override
			public void onRefresh() {
				refresh();
			}

			public void OnShowPost() {
			}
		});
		listView = (XListView) rootView
				.findViewById(R.id.college_weibo_topic_list);
	}

	ProgressView progressView;
	XListView listView;
	List items;
	TopicAdapter adapter;

	Context context;
	private int screenWidth;
	private NetworkReceiver networkReceiver;
	String category;
	/**
	 * Makes the first load happen only once per fragment instance, even when onStart runs again.
	 */
	private Boolean started = false;

	/**
	 * The category travels in the arguments under "str" and is read back in onCreate.
	 */
	public static CollegeWeiboHotTopicListActivity newInstance(String category) {
		CollegeWeiboHotTopicListActivity newFragment = new CollegeWeiboHotTopicListActivity();
		Bundle args = new Bundle();
		args.putString("str", category);
		newFragment.setArguments(args);
		return newFragment;

	}

	private HotTopicListTask loader;

	/**
	 * Direction -1 uses hotCallback, 0 uses latestCallback and any other value newestCallback, and
	 * only that last case passes 1 instead of 0 to the task. loader keeps only the most recent
	 * task, and loaded is set as soon as it starts.
	 */
	final void loadTopics(long itemId, int direction, String category) {
		if (direction == -1) {
			loader = new HotTopicListTask(hotCallback, itemId, 0, category);
		} else if (direction == 0) {
			loader = new HotTopicListTask(latestCallback, itemId, 0, category);
		} else {
			loader = new HotTopicListTask(newestCallback, itemId, 1, category);
		}
		loader.execute();
		loaded = true;
	}

	/**
	 * Code 1 means success; other codes go to onFetchFailed. With an existing list and adapter the
	 * results go to the front and the list indicators stop with a new time; otherwise the returned
	 * list itself becomes items.
	 */
	private TopicListCallback hotCallback = new TopicListCallback() {

		@Override
		public void onResult(List newItems, int code) {
			if (code != 1) {
				onFetchFailed(code);
				return;
			}
			progressView.setVisibility(View.GONE);
			if (items != null && adapter != null && newItems != null) {
				items.addAll(0, newItems);
				adapter.notifyDataSetChanged();
				finishRefresh(listView, true);
			} else if (newItems != null) {
				items = newItems;
				showTopics(items);
			} else {
				Toast.makeText(context, R.string.load_error, Toast.LENGTH_SHORT)
						.show();
			}
		}

		public void onFetchFailed(int msg) {
			finishRefresh(listView, false);
			Toast.makeText(context, R.string.load_error, Toast.LENGTH_SHORT)
					.show();
		}
	};
	Boolean loaded = false;

	/**
	 * Stops both the pull-down and pull-up indicators; the time label changes only when updateTime
	 * is true, which the callbacks pass on success.
	 */
	final void finishRefresh(XListView view, Boolean updateTime) {
		view.stopRefresh();
		view.stopLoadMore();
		if (updateTime) {
			// "HH" is a 24-hour clock.
			view.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date()));
		}
	}

	private TopicListCallback latestCallback = new TopicListCallback() {

		@Override
		public void onResult(List newItems, int code) {
			if (code != 1) {
				onFetchFailed(code);
				return;
			}
			progressView.setVisibility(View.GONE);
			// Here the indicators stop for every successful result, not only in the merge case as
			// in hotCallback.
			finishRefresh(listView, true);
			// Unlike hotCallback, an empty current list is also replaced, which builds a new
			// adapter through showTopics.
			if (newItems != null && items != null && items.size() != 0
					&& adapter != null) {
				items.addAll(0, newItems);
				adapter.notifyDataSetChanged();
			} else if (newItems != null) {
				items = newItems;
				showTopics(items);
			} else {
				Toast.makeText(context, R.string.load_error, Toast.LENGTH_SHORT)
						.show();
			}
		}

		public void onFetchFailed(int msg) {
			finishRefresh(listView, false);
			Toast.makeText(context, R.string.load_error, Toast.LENGTH_SHORT)
					.show();
		}
	};

	private TopicListCallback newestCallback = new TopicListCallback() {

		@Override
		public void onResult(List newItems, int code) {
			if (code != 1) {
				onFetchFailed(code);
				return;
			}
			progressView.setVisibility(View.GONE);
			finishRefresh(listView, true);
			if (newItems != null && items != null && adapter != null) {
				// Appends after the last item, matching loadMore, which asks from the last item's
				// id.
				items.addAll(newItems);
				adapter.notifyDataSetChanged();
			} else if (newItems != null) {
				items = newItems;
				showTopics(items);
			} else {
				Toast.makeText(context, R.string.load_error, Toast.LENGTH_SHORT)
						.show();
			}
		}

		public void onFetchFailed(int msg) {
			finishRefresh(listView, false);
			Toast.makeText(context, R.string.load_error, Toast.LENGTH_SHORT)
					.show();
		}
	};

	/**
	 * The adapter wraps the given list itself, so later addAll calls on items show after
	 * notifyDataSetChanged. Rows get the screen width less 80 px, e.g. 640 on a 720 px screen.
	 */
	private void showTopics(List topicItems) {
		if (topicItems != null) {
			adapter = new TopicAdapter(context, topicItems, screenWidth - 80);
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(adapter);
			listView.setPullLoadEnable(true);
			listView.setPullRefreshEnable(false);
			listView.setXListViewListener(new XListViewListener() {

				@Override
				public void onRefresh() {
					// pull to refresh is disabled for this list
				}

				@Override
				public void onLoadMore() {
					loadMore();
				}
			});
			listView.setOnItemClickListener(new TopicItemClickListener(this));
		}

	}

	/**
	 * An empty list starts over with a hot load from id 0; otherwise the last item's id goes with
	 * direction 1, so newestCallback appends.
	 */
	final void loadMore() {
		if (items == null || items.size() == 0)
			loadTopics(0, -1, category);
		else {
			loadTopics(((TopicItem) items.get(items.size() - 1)).id, 1,
					category);
		}

	}

	/**
	 * The root view is inflated against the activity's container without being attached, so
	 * onCreateView can return the same view every time.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rootView = getActivity()
				.getLayoutInflater()
				.inflate(
						R.layout.college_weibo_topic_list,
						(ViewGroup) getActivity().findViewById(R.id.container),
						false);
		context = getActivity();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		newInstance("comments");
		Bundle args = getArguments();
		if (args != null) {
			// Without arguments the category falls back to "comments".
			category = args.getString("str");
		} else
			category = "comments";
	}

	/**
	 * An empty list gets the same hot load as the first start; otherwise the first item's id goes
	 * with direction 0 to latestCallback, which puts new results in front.
	 */
	public void refresh() {
		if (items == null || items.size() == 0)
			loadTopics(0, -1, category);
		else
			loadTopics(((TopicItem) items.get(0)).id, 0, category);

	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstancesState) {
		initListView();
		// rootView is inflated once in onCreate and reused, so it is removed from any previous
		// parent before it is returned again.
		ViewGroup parentView = (ViewGroup) rootView.getParent();
		if (parentView != null) {
			parentView.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the network receiver only when one is set, then clears the field.
		if (networkReceiver != null) {
			context.unregisterReceiver(networkReceiver);
			networkReceiver = null;
		}

	}

	@Override
	public void onStart() {
		super.onStart();

		if (!started) {
			loadTopics(0, -1, category);
			started = true;
		}
	}

}

/*
 * Shows a paged list of NewsComment items with no delete action and no context menu, using the
 * same load flow as CommentListFragment. onCreate inflates news_list2; onCreateView wires the
 * views and a PanelMessageHandler, then starts PanelInitialLoadTask on a new thread. The Panel
 * task and listener classes receive this fragment and share its package-private state: newsList,
 * lastId, loading, hasMore, handler and the two layouts.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.adapter.NewsListAdapter;
import com.zalvafen.smartcity.bean.news.NewsComment;
import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsListFragment2 extends Fragment {
	Context context;
	
	/**
	 * lastId is the id paging starts from. It stays 0 until refreshNews or loadMoreNews sets it.
	 */
	int lastId;
	private int pageNo = 0; // 请求页
	private final int pageSize = 10; // 请求记录数大小
	NewsListAdapter adapter;
	
	// 设置 页面加载的时候多次请求数据，将这个数值设置成 false
	Boolean loading = false;
	boolean hasMore = true;
	Handler handler;
	List newsList;
	private View rootView;
	private StatusClickListener retryListener = new NewsRetryListener(this);
	XListView listView;
	RelativeLayout contentLayout;
	LinearLayout errorLayout;
	/**
	 * Writes into the field newsList, not the first argument; callers pass newsList itself. Null
	 * or empty newItems returns false and changes nothing.
	 */
	final boolean mergeNews(List list, List newItems, boolean isInitialOrRefresh)
	{
		boolean newsChanged = false;

		if (newItems != null && newItems.size() > 0) {
			if (isInitialOrRefresh) {
				newsList.clear();
				for (int i = 0; i < newItems.size(); i++) {
					NewsComment item = (NewsComment) newItems.get(i);
					newsList.add(item);
				}
			}

			else {
				for (int i = 0; i < newItems.size(); i++) {
					NewsComment item = (NewsComment) newItems.get(i);
					newsList.add(item);

				}
			}

			newsChanged = true;
		}

		return newsChanged;

	}

	/**
	 * 加载视图页面
	 */
	private void initViews() {

		
		listView = (XListView) rootView.findViewById(R.id.news_list);
		// Pull-to-refresh is off from the start; showNews decides whether pull-to-load is on.
		listView.setPullRefreshEnable(false);
		errorLayout = (LinearLayout) rootView.findViewById(R.id.try_failed2);
		errorLayout.setOnClickListener(retryListener);
		contentLayout = (RelativeLayout) rootView
				.findViewById(R.id.newslistrelative);
	}

	void finishLoad(XListView lv) {
		// Stops both the refresh and the load-more indicators, because either may be running, then
		// stamps the current time in the default locale.
		lv.stopRefresh();
		lv.stopLoadMore();
		// 刷新lv的时间
		lv.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date()));
	}

	void showNews(List resultList) {
		//判断最少 10 条数据
		if(resultList.size()>=10){
			listView.setPullLoadEnable(true);
		}else{
			listView.setPullLoadEnable(false);
		}
		// A page of 10 or more keeps pull-to-load on, so 12 items enable it and 9 disable it. The
		// fetched list then becomes newsList and the adapter's data, with a null delete listener.
		newsList = resultList;
		adapter = new NewsListAdapter(context, R.layout.news_list_item,
				newsList, itemClickListener, null, null);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new PanelScrollListener(this));
	}

	private StatusClickListener itemClickListener = new ListNewsItemClickListener(
			this);

	Runnable loadMoreTask = new PanelLoadMoreTask(this);

	private Runnable refreshTask = new PanelRefreshTask(this);

	Runnable initialLoadTask = new PanelInitialLoadTask(this);

	private void initHandler() {
		handler = new PanelMessageHandler(this);
	}

	@SuppressWarnings("unchecked")
	final void refreshNews(List list) {
		if (list.size() == 0) {
			lastId = 0;
		} else {
			// Refresh starts from the first item's id, for example 57. An id of -1 resets lastId
			// to 0 and empties newsList before refreshTask runs.
			lastId = ((NewsComment) list.get(0)).getId();
			if (lastId == -1)
			{
				lastId = 0;
				newsList.clear();
			}
		}
		new Thread(refreshTask).start();
	}

	@SuppressWarnings("unchecked")
	final void loadMoreNews(List list) {
		if (list.size() == 0) {
			lastId = 0;
		} else {
			// Load-more starts from the last item's id; an empty list falls back to lastId 0.
			lastId = ((NewsComment) list.get(list.size() - 1)).getId();

			if (lastId == -1)
			{
				lastId = 0;
				newsList.clear();
			}
		}
		new Thread(loadMoreTask).start();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity's commentpublishlayout only supplies layout parameters. Because
		// attachToRoot is false, the view is attached later, when onCreateView returns it.
		rootView = getActivity().getLayoutInflater().inflate(
				R.layout.news_list2, (ViewGroup) getActivity().findViewById(
						R.id.commentpublishlayout), false);
		context = NewsListFragment2.this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initViews();
		// initHandler runs before the load thread starts, because the task reports through
		// handler.
		initHandler();
		new Thread(initialLoadTask).start();
		// A reused rootView may still have its old parent. Detaching it from that parent lets the view be
		// added again instead of failing because it already has a parent.
		ViewGroup vg = (ViewGroup)rootView.getParent();
		if(vg!=null){
			vg.removeView(rootView);
		}
		return rootView;
	}

}

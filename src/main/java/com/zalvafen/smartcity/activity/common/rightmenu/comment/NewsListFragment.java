/*
 * Shows the user's own comments in a pull-to-load list. onCreate inflates the root view once;
 * onCreateView then wires the views, creates the handler and starts the initial load on a worker
 * thread. The worker tasks fetch pages from CommentApi and post result codes to the handler, which
 * calls back into bindList, appendNews and finishRefresh on the UI thread. The loading flag,
 * shared with the scroll listener and the tasks, drops a second refresh or load-more while one is
 * running. offsetId tells the tasks where to fetch from.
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

public class NewsListFragment extends Fragment {

	/** 上下文环境 */
	Context context;

	/** 面板的listView */
	XListView listView;

	/** news list */
	List newsList;
	private int pageNumber = 0;
	private final int pageSize = 10;
	/**
	 * Comment id the worker tasks fetch from. refreshNews sets it to the first row's id and
	 * loadMoreNews to the last row's; it becomes 0 for an empty list or an id of -1.
	 */
	int offsetId;
	/**
	 * Read and written on both the UI thread and worker threads. The scroll listener sets it, and
	 * the load-more task or the handler clears it.
	 */
	Boolean loading = false;
	/**
	 * Turns false once a load-more returns an empty page; after that, onLoadMore no longer
	 * fetches.
	 */
	boolean hasMore = true;
	private Boolean initialized = false;

	/** handler */
	Handler handler;

	private View rootView;
	LinearLayout errorLayout;
	RelativeLayout loadingLayout; 

	public NewsListFragment() {
		super();
		retryListener = new FragmentRetryClickListener(this);
		itemClickListener = new FragmentNewsItemClickListener(this);
		loadMoreTask = new FragmentLoadMoreTask(this);
		refreshTask = new FragmentRefreshTask(this);
		initialLoadTask = new FragmentInitialLoadTask(this);
	}

	/***
	 * 点击错误重试按钮
	 */
	private StatusClickListener retryListener;

	/**
	 * 新闻项点击监听
	 */
	private StatusClickListener itemClickListener;

	Runnable loadMoreTask; // 加载更多任务
	private Runnable refreshTask; // 刷新
	Runnable initialLoadTask; // 初始化面板任务
	NewsListAdapter newsAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		initListView();

		// init handler
		initHandler();
		// The handler must exist before this thread starts, because the task posts its result to
		// it.
		new Thread(initialLoadTask).start();

		// rootView is inflated once in onCreate and reused. If it is still attached to an old
		// parent, adding it again throws, so it is removed from that parent first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	private void initListView() {
		listView = (XListView) rootView.findViewById(R.id.list_panel);
		// 关闭刷新功能
		listView.setPullRefreshEnable(false);
		errorLayout = (LinearLayout) rootView
				.findViewById(R.id.error_layout);
		errorLayout.setOnClickListener(retryListener);
		loadingLayout = (RelativeLayout) rootView
				.findViewById(R.id.loadingLayout);
		
	}

	/**
	 * Ends both pull states and stamps the current time.
	 */
	void finishRefresh(XListView listView) {
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		listView.setRefreshTime(format.format(new Date()));
	}

	/**
	 * 绑定新闻列表
	 * 
	 * @param list
	 */
	void bindList(List list) {
		// A first page shorter than ten rows, for example 7, means there is nothing more to fetch,
		// so pull-to-load is turned off.
		if (list.size() < pageSize) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
		// 布署列表
		newsList = list;
		newsAdapter = new NewsListAdapter(context, R.layout.item_news,
				newsList, itemClickListener, null, null);
		listView.setAdapter(newsAdapter);
		listView.setXListViewListener(new FragmentScrollListener(this));
	}

	final boolean appendNews(List list, List newNewsList, boolean toHead) {
		boolean changed;
		changed = false;
		if (newNewsList != null && newNewsList.size() > 0) {
			changed = true;
			// 更新数据
			if (toHead) {
				// A refresh replaces the whole list rather than prepending, so afterwards the rows
				// shown are exactly the new page.
				newsList.clear();
				for (int i = 0; i < newNewsList.size(); i++) {
					NewsComment news = (NewsComment) newNewsList.get(i);
					newsList.add(news);
				}
			} else {
				for (int i = 0; i < newNewsList.size(); i++) {
					NewsComment news = (NewsComment) newNewsList.get(i);
					newsList.add(news);
				}
			}
		}
		return changed;
	}

	private void initHandler() {
		handler = new FragmentMessageHandler(this);
	}

	/**
	 * 刷新新闻
	 * 
	 * @param scheduleList
	 */
	final void refreshNews(List scheduleList) {
		if (scheduleList.size() == 0) {
			offsetId = 0;
		} else {
			NewsComment news = (NewsComment) scheduleList.get(0);
			offsetId = news.getCommentId();

			// A first-row id of -1 resets the offset to 0 and empties the list before the fetch
			// starts.
			if (offsetId == -1) {
				offsetId = 0;
				newsList.clear();
			}
		}

		new Thread(refreshTask).start();
	}

	/**
	 * 加载更多新闻
	 * 
	 * @param newsList
	 */
	final void loadMoreNews(List newsList) {
		if (newsList.size() == 0) {
			offsetId = 0;
		} else {
			NewsComment news = (NewsComment) newsList
					.get(newsList.size() - 1);
			offsetId = news.getCommentId();
			if (offsetId == -1) {
				offsetId = 0;
				this.newsList.clear();
			}
		}
		new Thread(loadMoreTask).start();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);        
            LayoutInflater vi = getActivity().getLayoutInflater();
            rootView = vi.inflate(R.layout.fragment_comment,(ViewGroup)getActivity().findViewById(R.id.vPager) , false);
            context = getActivity();
    }

}

/*
 * Shows a paged list of comments fetched with the session token, lets the user delete one, and
 * opens the related news on tap. onCreate inflates the layout; onCreateView wires the views and
 * MessageHandler, then starts InitialLoadTask on a new thread. Each task posts a numbered message,
 * and the handler applies it on the main thread through showNews, mergeNews and finishLoad.
 * Package-private fields such as newsList, lastId, loading, deleteId and deletePosition are the
 * state shared with the listener and task classes.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

/**
 * 评论列表Fragment
 * 
 */
public class CommentListFragment extends Fragment {

	/**
	 * showNews replaces this list, while mergeNews, a successful delete and the lastId reset
	 * change it in place.
	 */
	List newsList;
	private View rootView;
	Context context;
	NewsListAdapter adapter;
	XListView listView;
	int lastId;
	private int pageNo = 0;
	private final int pageSize = 10;
	Boolean loading = false;
	boolean hasMore = true;
	/**
	 * deleteId and deletePosition are set before deleteTask starts. The task sends deleteId to the
	 * API, and the handler removes deletePosition on success.
	 */
	int deleteId = -1;
	int deletePosition = -1;
	Boolean deleting = false;
	Handler handler;
	RelativeLayout contentLayout;
	LinearLayout errorLayout;

	/**
	 * 填充列表页面元素
	 * 
	 * @param list
	 *            共用的List引用
	 * @param newItems
	 *            新的列表项
	 * @return true-列表内容有变化 false-列表内容无变化
	 */
	final boolean mergeNews(List list, List newItems,
			boolean isInitialOrRefresh) {
		// Fills the field newsList, not the list argument: a refresh clears it first, while
		// load-more appends. For example, 10 items plus a page of 10 gives 20. Null or empty
		// newItems returns false and changes nothing.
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

	private StatusClickListener retryListener = new CommentRetryListener(this);

	void finishLoad(XListView lv) {
		lv.stopRefresh();
		lv.stopLoadMore();
		// 刷新 lv 的时间
		lv.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date()));
	}

	void showNews(List resultList) {
		// Fewer than pageSize (10) results turns pull-to-load off; for example, 7 comments disable
		// it and 10 enable it.
		if (resultList.size() < pageSize) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
		newsList = resultList;
		adapter = new NewsListAdapter(context, R.layout.news_list_item,
				newsList, itemClickListener, null, deleteClickListener);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new ListRefreshListener(this));
	}

	private StatusClickListener itemClickListener = new NewsItemClickListener(
			this);

	private StatusClickListener deleteClickListener = new CommentDeleteClickListener(
			this);

	Runnable loadMoreTask = new LoadMoreTask(this);

	private Runnable refreshTask = new RefreshTask(this);

	Runnable initialLoadTask = new InitialLoadTask(this);

	Runnable deleteTask = new DeleteCommentTask(this);

	private void initViews() {
		listView = (XListView) rootView.findViewById(R.id.news_list);
		listView.setPullRefreshEnable(false);
		listView.setOnCreateContextMenuListener(new CommentContextMenuListener(
				this));
		errorLayout = (LinearLayout) rootView.findViewById(R.id.try_failed2);
		errorLayout.setOnClickListener(retryListener);
		contentLayout = (RelativeLayout) rootView
				.findViewById(R.id.newslistrelative);
	}

	private void initHandler() {
		handler = new MessageHandler(this);

	}
	@SuppressWarnings("unchecked")
	final void refreshNews(List list) {
		if (list.size() == 0) {
			lastId = 0;
		} else {
			// Refresh asks from the newest item's id, so a first item with id 57 gives lastId 57.
			// An id of -1 resets lastId to 0 and empties newsList.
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
			// Load-more continues from the last item's id, with the same -1 handling as
			// refreshNews.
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
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// The menu position is shifted down by one before indexing newsList, so position 3 selects
		// newsList item 2.
		int pos = info.position - 1;
		switch (item.getItemId()) {
		case 1:// 删除评论
			deleteId = ((NewsComment) newsList.get(pos)).getId();
			deletePosition = pos;
			new Thread(deleteTask).start();
			break;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getActivity().getLayoutInflater().inflate(
				R.layout.comment_list, (ViewGroup) getActivity().findViewById(
						R.id.commentpublishlayout), false);
		context = CommentListFragment.this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initViews();
		// The handler must exist before the load thread starts, because InitialLoadTask posts its
		// result through fragment.handler. On first creation lastId is still 0 here.
		initHandler();
		new Thread(initialLoadTask).start();
		// A reused rootView may still have its old parent. Detaching it from that parent lets the view be
		// added again instead of failing because it already has a parent.
		ViewGroup vg = (ViewGroup) rootView.getParent();
		if (vg != null) {
			vg.removeView(rootView);
		}
		return rootView;
	}

}

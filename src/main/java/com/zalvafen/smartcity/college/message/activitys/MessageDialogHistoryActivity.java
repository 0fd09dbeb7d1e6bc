/*
 * Lists past chat partners, either recent contacts or the results of a keyword search, and opens a
 * chat on tap. loadRecent and searchByKeyword clear the list and start a first-page task with a
 * fresh userStore cursor. A pull-down reloads the first page of the current mode from a new
 * ItemQuery, and a pull-up continues from userStore. pageMode records which query pulls repeat,
 * and loadingFlag blocks a new first-page load while it is set.
 */
package com.zalvafen.smartcity.college.message.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.activitys.BaseLoginActivity;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.domain.User;
import com.zalvafen.smartcity.college.message.adapter.HistoryAdapter;
import com.zalvafen.smartcity.college.message.task.LoadHistoryTask;
import com.zalvafen.smartcity.college.message.task.LoadRecentTask;

public class MessageDialogHistoryActivity extends BaseLoginActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListener {

	private LoadRecentTask loadTask;
	private LoadHistoryTask searchTask;
	TextView emptyText;
	EditText searchEdit;
	com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2 listView;
	HistoryAdapter adapter;
	private View backButton;
	private TextView statusText;
	// 0: recent contacts, 1: keyword search
	private int pageMode = 0;
	View loadingView;//progress
	View retryView;//empty layout
	/**
	 * Search text read by searchOrLoad; null or empty means the recent-contacts list.
	 */
	String keyword;
	/**
	 * Cursor for pull-up paging, replaced by a new ItemQuery on each first-page load so paging
	 * restarts with the new list.
	 */
	ItemQuery userStore;
	private SearchEditorListener searchListener;
	private HistoryLoadCallback firstPageHandler;
	private HistoryMoreCallback pullDownHandler;
	private HistoryRefreshCallback pullUpHandler;
	/**
	 * Set before every request in this class; while it is true, first-page loads show a toast
	 * instead of starting.
	 */
	boolean loadingFlag;

	private void initViews() {
		userStore = new ItemQuery();
		searchListener = new SearchEditorListener(this);
		firstPageHandler = new HistoryLoadCallback(this);
		pullDownHandler = new HistoryMoreCallback(this);
		pullUpHandler = new HistoryRefreshCallback(this);
		TextView title = (TextView) findViewById(R.id.title_layout);
		title.setText(R.string.message_history_title);
		backButton = findViewById(R.id.top_view_back);
		searchEdit = (EditText) findViewById(R.id.message_dialog_history_search);
		statusText = (TextView) findViewById(R.id.message_dialog_history_status);
		listView = (com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2) findViewById(R.id.pull_refresh_list);
		// resetList turns pulling off again before each new first-page load.
		listView.setMode(com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode.DISABLED);

		adapter = new HistoryAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		loadingView = findViewById(R.id.loading_layout);
		loadingView.setVisibility(View.INVISIBLE);
		retryView = findViewById(R.id.retry_layout);
		emptyText = (TextView) findViewById(R.id.empty_text);

		retryView.setOnClickListener(this);
		listView.setOnRefreshListener(this);

		backButton.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(searchListener);
	}

	/**
	 * Picks search when keyword has text, e.g. "li" runs LoadHistoryTask and "" or null runs
	 * LoadRecentTask.
	 */
	final void searchOrLoad() {
		if (TextUtils.isEmpty(keyword)) {
			loadRecent();
		} else {
			searchByKeyword();
		}
	}

	private void loadRecent() {
		if (loadingFlag) {
			Toast.makeText(getApplicationContext(),
					R.string.loading_please_wait, Toast.LENGTH_SHORT).show();
		} else {
			statusText.setText(R.string.message_history_recent);
			// A fresh cursor and mode 0 make later pulls repeat the recent query, not the last
			// search.
			userStore = new ItemQuery();
			pageMode = 0;
			loadingFlag = true;
			loadingView.setVisibility(View.VISIBLE);
			retryView.setVisibility(View.INVISIBLE);
			// Old rows are cleared and pulling disabled before the request, so no pull runs
			// against the old list while it loads.
			resetList();
			loadTask = new LoadRecentTask(firstPageHandler, userStore);// 历史联系人列表查询
			loadTask.execute();
		}
	}

	private void searchByKeyword() {
		if (loadingFlag) {
			Toast.makeText(getApplicationContext(),
					R.string.loading_please_wait, Toast.LENGTH_SHORT).show();
		} else {
			statusText.setText(R.string.message_history_search_result);
			userStore = new ItemQuery();
			// Mode 1 makes later pulls rerun the search with the same keyword.
			pageMode = 1;
			loadingFlag = true;
			retryView.setVisibility(View.INVISIBLE);
			loadingView.setVisibility(View.VISIBLE);
			resetList();
			searchTask = new LoadHistoryTask(firstPageHandler, keyword,
					userStore);
			searchTask.execute();
		}
	}

	private void resetList() {
		if (adapter != null)
			adapter.clear();
		listView.setMode(com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode.DISABLED);
	}

	@Override
	public void onPullDownToRefresh(com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent refreshView) {
		loadingFlag = true;
		if (this.pageMode == 0) {
			// A new ItemQuery asks again for the first page of the current mode and leaves
			// userStore untouched.
			loadTask = new LoadRecentTask(pullDownHandler, new ItemQuery());
			loadTask.execute();
		} else {
			searchTask = new LoadHistoryTask(pullDownHandler, keyword,
					new ItemQuery());
			searchTask.execute();
		}

	}

	@Override
	protected void onLoginChecked(boolean starting) {
		if (starting) {
			initViews();
			loadRecent();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.college_message_dialog_history;
	}

	@Override
	public void onPullUpToRefresh(com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent refreshView) {
		loadingFlag = true;
		if (this.pageMode == 0) {
			// userStore carries the paging state of earlier loads, so the next page follows the
			// rows already shown.
			loadTask = new LoadRecentTask(pullUpHandler, userStore);
			loadTask.execute();
		} else {
			searchTask = new LoadHistoryTask(pullUpHandler, keyword, userStore);
			searchTask.execute();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_view_back:
			finish();
			break;
		case R.id.retry_layout:

			// Retry always reloads recent contacts, also after a failed search.
			loadRecent();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		if (loadTask != null)
			loadTask.cancel(true);
		if (searchTask != null)
			searchTask.cancel(true);

		// Hides the keyboard the search field may have left open.
		InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (mInputMethodManager.isActive()) {
			mInputMethodManager.hideSoftInputFromWindow(
					searchEdit.getWindowToken(), 0);
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the list has a header row, so positions are shifted by one
		User item = adapter.getUser(position - 1);
		if (item != null) {
			// Only "_receiver" is passed, so MessageChatActivity gets -1 for both group and
			// activity ids and opens a direct chat.
			startActivity(new Intent(getApplicationContext(),
					MessageChatActivity.class).putExtra(
					"_receiver", item));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}

/*
 * Shows a logged-in reader's finance history as a pull-to-refresh list that loads ten rows per
 * page. onCreate finishes at once if the reader is not logged in. Otherwise it binds the views,
 * builds seven callback objects that each hold this activity, and starts a FinanceStatusTask. The
 * other loaders start a FinTypeMapTask or a FinanceListTask, each with one of these callbacks.
 * Each of the three task fields keeps only the most recently started task of its kind, and
 * onDestroy cancels those.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.third.hbl.adapter.FinanceAdapter;
import com.zalvafen.smartcity.third.hbl.android.widgets.OnLoadMoreListener;
import com.zalvafen.smartcity.third.hbl.android.widgets.OnRefreshListener;
import com.zalvafen.smartcity.third.hbl.android.widgets.PullToRefreshListView;
import com.zalvafen.smartcity.third.hbl.domain.Readerinfo;
import com.zalvafen.smartcity.third.hbl.d.Prefs;
import com.zalvafen.smartcity.third.hbl.task.FinTypeMapTask;
import com.zalvafen.smartcity.third.hbl.task.FinanceListTask;
import com.zalvafen.smartcity.third.hbl.task.FinanceStatusTask;

import java.util.HashMap;

public class FinanceHisListActivity extends ParentTitleActivity implements
		View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

	private FinanceStatusTask initTask;
	private FinTypeMapTask listTask;
	/**
	 * Shared by reloadPage, loadFirstPage and loadMore, so each new page request overwrites the
	 * reference to the earlier one.
	 */
	private FinanceListTask pageTask;

	private ImageView backButton;
	PullToRefreshListView listView;
	FinanceAdapter historyAdapter;
	View loadingView;
	View retryView;
	TextView errorText;

	Prefs financeStore;
	HashMap cache;

	int offset = 0;

	/**
	 * Page number sent by reloadPage and loadMore; it starts at 1, and within this class only
	 * reloadPage resets it.
	 */
	int currentPage = 1;

	// Callbacks for the background tasks
	private FinanceHisCountHandler initCallback;
	private FinanceHisDataHandler listCallback;
	private FinanceHisMapCallback refreshCallback;
	private FinanceHisCountCallback refreshCountCallback;
	private FinanceHisListHandler pageCallback;
	private FinanceHisFirstPageCallback listLoadCallback;
	private FinanceHisMoreCallback pageLoadCallback;

	/**
	 * Runs when the screen is created and on retry: shows the loading bar, hides the retry button
	 * and requests the status through initCallback.
	 */
	private void loadInitialData() {
		loadingView.setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);
		initTask = new FinanceStatusTask(initCallback);
		initTask.execute();
	}

	final void loadList() {
		listTask = new FinTypeMapTask(listCallback);
		listTask.execute();
	}

	/**
	 * Unlike loadFirstPage, this also resets currentPage to 1 before it requests page 1.
	 */
	final void reloadPage() {
		currentPage = 1;
		pageTask = new FinanceListTask(pageCallback, currentPage, 10);
		pageTask.execute();
	}

	final void refreshList() {
		listTask = new FinTypeMapTask(refreshCallback);
		listTask.execute();

	}

	final void loadFirstPage() {
		pageTask = new FinanceListTask(listLoadCallback, 1, 10);
		pageTask.execute();
	}

	@Override
	public void loadMore() {
		pageTask = new FinanceListTask(pageLoadCallback, currentPage, 10);
		pageTask.execute();
	}

	@Override
	public void refresh() {
		initTask = new FinanceStatusTask(refreshCountCallback);
		initTask.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pull_to_refresh_retry_button:
			loadInitialData();
			break;
		case R.id.top_left:
			finish();
			overridePendingTransition(0, R.anim.ext_hbl_push_right_out);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No task starts in this branch, so every task field stays null and onDestroy cancels
		// nothing.
		if (!Readerinfo.isLoggedIn()) {
			finish();
			overridePendingTransition(0, R.anim.ext_hbl_push_right_out);
		} else {
			setContentView(R.layout.ext_hbl_finance_his_layout);
			financeStore = new Prefs(getApplicationContext());
			TextView titleText = (TextView) findViewById(R.id.top_title);
			titleText.setText(R.string.hbl_finance_his);
			backButton = (ImageView) findViewById(R.id.top_left);
			listView = (PullToRefreshListView) findViewById(R.id.financehis_list);
			loadingView = findViewById(R.id.pull_to_refresh_loading_bar);
			retryView = findViewById(R.id.pull_to_refresh_retry_button);
			errorText = (TextView) findViewById(R.id.pull_to_refresh_error_text);
			retryView.setOnClickListener(this);
			backButton.setOnClickListener(this);

			initCallback = new FinanceHisCountHandler(this);
			listCallback = new FinanceHisDataHandler(this);
			refreshCallback = new FinanceHisMapCallback(this);
			pageCallback = new FinanceHisListHandler(this);
			refreshCountCallback = new FinanceHisCountCallback(this);
			listLoadCallback = new FinanceHisFirstPageCallback(this);
			pageLoadCallback = new FinanceHisMoreCallback(this);

			loadInitialData();
		}

	}

	@Override
	protected void onDestroy() {

		// Tasks are cancelled before super.onDestroy; a null field means that kind of task was
		// never started.
		if (initTask != null) {
			initTask.cancel(true);
		}

		if (listTask != null) {
			listTask.cancel(true);
		}

		if (pageTask != null) {
			pageTask.cancel(true);
		}

		super.onDestroy();
	}

}

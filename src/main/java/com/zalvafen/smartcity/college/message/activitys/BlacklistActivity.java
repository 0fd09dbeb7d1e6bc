/*
 * Shows a paged list of blacklisted users in a pull-to-refresh list served by three list
 * callbacks. loadFirstPage fetches with the shared blacklistStore cursor into
 * BlacklistRefreshHandler, which fills the list and enables both pull directions. A pull-down
 * refetches from a fresh ItemQuery into BlacklistPageHandler, which replaces the rows. A pull-up
 * reuses blacklistStore into BlacklistLoadHandler, which appends. Each callback writes the last
 * shown user's id back into blacklistStore, so the cursor and the adapter advance together.
 */
package com.zalvafen.smartcity.college.message.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.activitys.BaseLoginActivity;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.message.adapter.BlacklistAdapter;
import com.zalvafen.smartcity.college.message.task.LoadMessagesTask;

/**
 * Lists blacklisted users. Nothing is built until onLoginChecked reports starting, so every view
 * field stays null before that.
 */
public class BlacklistActivity extends BaseLoginActivity implements
		View.OnClickListener, com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListener {

  /**
   * Holds only the most recently started fetch; each load overwrites it, so onDestroy cancels that
   * one alone.
   */
  private LoadMessagesTask fetchTask;
  TextView emptyText;
  com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2 listView;
  BlacklistAdapter adapter;
  private View backButton;
  View loadingView;
  View retryView;

  /**
   * Paging cursor shared with the three callbacks, which store the last shown user's id in it
   * after each successful load.
   */
  ItemQuery blacklistStore;
  private BlacklistPageHandler pageHandler;
  private BlacklistRefreshHandler refreshHandler;
  private BlacklistLoadHandler loadHandler;

  private void initViews() {
    blacklistStore = new ItemQuery();
    refreshHandler = new BlacklistRefreshHandler(this);
    pageHandler = new BlacklistPageHandler(this);
    loadHandler = new BlacklistLoadHandler(this);

    TextView title = (TextView) findViewById(R.id.college_title);
    title.setText(R.string.blacklist_title);
    backButton = findViewById(R.id.college_return_back);

    listView = (com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2) findViewById(R.id.pull_refresh_listview);
    // Pulling stays off until BlacklistRefreshHandler receives a non-empty first page, so an empty
    // or failed list cannot be paged.
    listView.setMode(com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode.DISABLED);

    adapter = new BlacklistAdapter(this);
    listView.setAdapter(adapter);
    loadingView = findViewById(R.id.loadingbar);
    loadingView.setVisibility(View.INVISIBLE);
    retryView = findViewById(R.id.loaderror);
    emptyText = (TextView) findViewById(R.id.loaderror_tips);

    // A tap on the retry area reruns loadFirstPage through onClick.
    retryView.setOnClickListener(this);
    listView.setOnRefreshListener(this);
    backButton.setOnClickListener(this);
  }

  private void loadFirstPage() {
    // The spinner is shown and retry hidden before the request; BlacklistRefreshHandler hides the
    // spinner again and reveals retry only on failure or an empty result.
    loadingView.setVisibility(View.VISIBLE);
    retryView.setVisibility(View.INVISIBLE);
    fetchTask = new LoadMessagesTask(refreshHandler, blacklistStore);
    fetchTask.execute();
  }

  @Override
  public void onPullDownToRefresh(com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent refreshView) {
    // A fresh ItemQuery asks for the first page, so blacklistStore stays untouched until
    // BlacklistPageHandler resets it from the result.
    fetchTask = new LoadMessagesTask(pageHandler, new ItemQuery());
    fetchTask.execute();
  }

  @Override
  protected void onLoginChecked(boolean starting) {
    if (starting) {
      initViews();
      loadFirstPage();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.college_group_created_list;
  }

  @Override
  public void onPullUpToRefresh(com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent refreshView) {
    // Reuses blacklistStore so the request continues after the last id recorded by an earlier
    // load.
    fetchTask = new LoadMessagesTask(loadHandler, this.blacklistStore);
    fetchTask.execute();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.college_return_back:
      finish();
      break;
    case R.id.loaderror:
      loadFirstPage();
      break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    if (fetchTask != null)
      fetchTask.cancel(true);
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}

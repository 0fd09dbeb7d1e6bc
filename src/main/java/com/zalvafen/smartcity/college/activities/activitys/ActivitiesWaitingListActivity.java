/*
 * Shows a pull-to-refresh list of waiting activities and opens a detail screen when a row is
 * tapped. The list is built, and its first load started, only when the base class reports
 * initialization with a home button. Every load runs through a UserListTask that reports to one of
 * three listener objects: the first load and retries go to InitialLoadListener, pull-down goes to
 * RefreshListener and pull-up goes to LoadMoreListener. loadTask always holds the most recently
 * started task so that onDestroy can cancel it.
 */
package com.zalvafen.smartcity.college.activities.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.adapter.ActivitiesAdapter;
import com.zalvafen.smartcity.college.task.UserListTask;
import com.zalvafen.smartcity.college.activitys.ActivitiesDetailActivity;
import com.zalvafen.smartcity.college.activitys.CollegeBaseActivity;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;

/**
 * 等待中的活动列表
 */
public class ActivitiesWaitingListActivity extends CollegeBaseActivity implements OnClickListener,
        OnItemClickListener, PullToRefreshListener {
    private LoadMoreListener loadMoreListener;
    private InitialLoadListener initialLoadListener;
    private RefreshListener refreshListener;

    View loadingView;
    View retryButton;
    TextView messageView;
    PullToRefreshListView2 listView;

    ActivitiesAdapter adapter;

    private UserListTask loadTask;
    private View backButton;
    ItemQuery pageInfo;

    /**
     * Builds the list and starts the first load. pageInfo is created here and shared by the first
     * load and by b(), while a() always uses its own new ItemQuery.
     */
    private void initViews() {
        pageInfo = new ItemQuery();

        TextView titleTextView = (TextView) findViewById(R.id.title_tv);
        titleTextView.setText(R.string.activities_waitingList_title);

        initialLoadListener = new InitialLoadListener(this);
        refreshListener = new RefreshListener(this);
        loadMoreListener = new LoadMoreListener(this);

        backButton = findViewById(R.id.back_btn);

        listView = (PullToRefreshListView2) findViewById(R.id.list);
        // Refresh gestures start disabled, and no code in this class changes the mode afterwards.
        listView.setMode(RefreshMode.DISABLED);
        adapter = new ActivitiesAdapter(this);
        listView.setAdapter(adapter);

        loadingView = findViewById(R.id.loading);
        // The loading indicator starts hidden and becomes visible only once loadActivities runs at
        // the end of this method.
        loadingView.setVisibility(View.INVISIBLE);
        retryButton = findViewById(R.id.retry);
        messageView = (TextView) findViewById(R.id.message);

        retryButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        backButton.setOnClickListener(this);

        // Must run after every view and listener above is assigned, because loadActivities touches
        // retryButton and loadingView and hands initialLoadListener to the task.
        loadActivities();
    }

    private void loadActivities() {
        // Hides retry and shows the loading indicator before the task starts; nothing in this
        // class hides the indicator again.
        retryButton.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);

        // Overwrites loadTask, so only the newest task can be reached by the cancel in onDestroy.
        loadTask = new UserListTask(initialLoadListener, pageInfo);
        loadTask.execute();
    }

    @Override
    public void onPullDownToRefresh(RefreshEvent refreshView) {
        // A new ItemQuery means this load does not use pageInfo, so paging from b() is left as it
        // is.
        loadTask = new UserListTask(refreshListener, new ItemQuery());
        loadTask.execute();
    }

    @Override
    protected void onInitialized(boolean hasHomeButton) {
        // Views are built only when hasHomeButton is true; otherwise listView, adapter and the
        // buttons stay null and no load starts.
        if (hasHomeButton)
            initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_full_listview;
    }

    @Override
    public void onPullUpToRefresh(RefreshEvent refreshView) {
        // Reuses pageInfo, the same ItemQuery object that the first load and any retry received,
        // instead of a new one.
        loadTask = new UserListTask(loadMoreListener, pageInfo);
        loadTask.execute();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
        case R.id.back_btn:
            finish();
            break;
        // Retry reruns the first load with the shared pageInfo and shows the loading indicator
        // again.
        case R.id.retry:
            loadActivities();
            break;

        default:
            break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // loadTask is still null if no load was ever started, for example when initViews never
        // ran.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position - 1 treats list position 0 as a row that comes before the first adapter item,
        // so a tap at position 3 reads adapter item 2.
        Activities item = adapter.getActivity(position - 1);
        // A null item opens nothing; otherwise the detail screen receives item.id under
        // "_activitiesId", with FLAG_ACTIVITY_CLEAR_TOP set.
        if (item != null)
            startActivity(new Intent(getApplicationContext(), ActivitiesDetailActivity.class).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("_activitiesId", item.id));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

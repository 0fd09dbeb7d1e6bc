/*
 * Lists the activities the logged-in user has published. After login it builds the list, registers
 * a broadcast receiver for three activity-update actions, and starts the first page load with a
 * shared ItemQuery, showing a progress view and hiding the retry button. Pull-down starts a task
 * with a fresh query and pull-up one with the shared query, each reporting to its own callback
 * object. Tapping a row opens the detail screen for that activity. On destroy, the latest task is
 * cancelled and the receiver unregistered.
 */
package com.zalvafen.smartcity.college.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.adapter.ManageActivitiesAdapter;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.task.UserActivityPageTask;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

/**
 * 大学生活动 -发布的活动列表Activity
 */
public class ActivitiesCreatedListActivity extends BaseLoginActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshListener {
    View backButton;
    PullToRefreshListView2 listView;
    ManageActivitiesAdapter activitiesAdapter;
    View progressView;
    View retryButton;
    TextView emptyText;

    /**
     * Holds only the most recently started task; each new load replaces the reference, so
     * onDestroy cancels just that one.
     */
    private UserActivityPageTask listTask;

    /**
     * Shared paging state used by the first load, retries and pull-up; pull-down builds a new
     * query instead.
     */
    ItemQuery query;
    private CreatedListLoadCallback listCallback;
    /**
     * Pull-down results go to refreshCallback and pull-up results to loadMoreCallback.
     */
    private CreatedListMoreCallback refreshCallback;
    private CreatedListRefreshCallback loadMoreCallback;

    private ActivitiesUpdateReceiver updateReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.college_activitys_list;
    }

    @Override
    protected void onLoginChecked(boolean logedIn) {
        if (logedIn) {
            initViews();

            // register for resource refresh event
            updateReceiver = new ActivitiesUpdateReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.receiver.action.activities_edit");
            filter.addAction("android.receiver.action.activities_status_refresh");
            filter.addAction("android.receiver.action.status_refresh_action");
            registerReceiver(updateReceiver, filter);

            loadActivities();
        }
    }

    private void initViews() {
        query = new ItemQuery();

        ((TextView) this.findViewById(R.id.title)).setText(R.string.college_activitys_list_mine);

        this.listCallback = new CreatedListLoadCallback(this);
        this.refreshCallback = new CreatedListMoreCallback(this);
        this.loadMoreCallback = new CreatedListRefreshCallback(this);
        this.backButton = this.findViewById(R.id.action_back);
        this.listView = (PullToRefreshListView2) this.findViewById(R.id.pull_refresh_list);
        // Pull gestures start disabled, so neither refresh handler fires until the list's mode is
        // changed.
        this.listView.setMode(RefreshMode.DISABLED);
        this.activitiesAdapter = new ManageActivitiesAdapter(this);
        this.listView.setAdapter(this.activitiesAdapter);
        this.progressView = this.findViewById(R.id.loading_anim);
        this.progressView.setVisibility(View.INVISIBLE);
        this.retryButton = this.findViewById(R.id.retry);
        this.emptyText = (TextView) this.findViewById(R.id.empty_hint);

        this.retryButton.setOnClickListener(this);
        this.listView.setOnItemClickListener(this);
        this.listView.setOnRefreshListener(this);
        this.backButton.setOnClickListener(this);
    }

    private void loadActivities() {
        // The same path serves the first load and the retry button: retry hides itself and the
        // progress view shows while the task runs.
        this.retryButton.setVisibility(View.INVISIBLE);
        this.progressView.setVisibility(View.VISIBLE);

        this.listTask = new UserActivityPageTask(this.listCallback, query);
        this.listTask.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_back:
                this.finish();
                break;
            case R.id.retry:
                this.loadActivities();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        if (this.listTask != null) {
            this.listTask.cancel(true);
        }

        if (updateReceiver != null) unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Row position 1 maps to adapter item 0 because the list's header sits at position 0. A
        // null activity makes the click do nothing.
        final Activities activity = this.activitiesAdapter.getActivity(position - 1);// 跳过header项
        if (activity != null) {// 进入活动详情
            // CLEAR_TOP closes any screens above an existing detail screen in the task instead of
            // stacking a new one; the id travels under _activitiesId.
            this.startActivity(new Intent(this.getApplicationContext(),
                    ActivitiesDetailActivity.class).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(
                    "_activitiesId", activity.id));
        }
    }

    @Override
    public void onPullDownToRefresh(RefreshEvent event) {
        // A new ItemQuery makes pull-down start from the query's initial state instead of the
        // shared paging state.
        this.listTask = new UserActivityPageTask(this.refreshCallback, new ItemQuery());
        this.listTask.execute();
    }

    @Override
    public void onPullUpToRefresh(RefreshEvent event) {
        this.listTask = new UserActivityPageTask(this.loadMoreCallback, query);
        this.listTask.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}

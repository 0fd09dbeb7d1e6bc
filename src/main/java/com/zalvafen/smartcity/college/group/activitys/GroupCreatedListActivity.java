/*
 * Shows the signed-in user's created groups in a pull-to-refresh list, loading them with
 * LoadGroupListTask once the login check passes. Three callback objects receive the results: one
 * for the first load and retries, one for pull-down and one for pull-up. The first load and
 * pull-up share the query field, while pull-down starts from a fresh query. A broadcast receiver
 * for group and status actions is registered after a successful login check and unregistered in
 * onDestroy, which also cancels the latest list task. Tapping a row opens the group's detail
 * screen.
 */
package com.zalvafen.smartcity.college.group.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvafen.smartcity.college.activitys.BaseLoginActivity;
import com.zalvafen.smartcity.college.domain.Group;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.group.adapter.GroupListAdapter;
import com.zalvafen.smartcity.college.group.task.LoadGroupListTask;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;
import com.zalvafen.smartcity.R;

public class GroupCreatedListActivity extends BaseLoginActivity
    implements android.view.View.OnClickListener, android.widget.AdapterView.OnItemClickListener, PullToRefreshListener
{

    private View backButton;
    PullToRefreshListView2 pullToRefresh;
    GroupListAdapter adapter;
    View loadingView;
    View retryButton;
    TextView emptyHint;
    private GroupCreatedListCallback initialCallback;
    private GroupCreatedListRefreshCallback pullDownCallback;
    private GroupCreatedListLoadMoreCallback pullUpCallback;
    /**
     * Query shared by the first load, retries and pull-up. Pull-down builds its own new query
     * instead.
     */
    ItemQuery query;
    /**
     * Holds only the most recent task. Each load replaces it, and onDestroy cancels only that one.
     */
    private LoadGroupListTask listTask;
    private GroupCreatedReceiver actionReceiver;

    public GroupCreatedListActivity()
    {
    }

    private void initViews()
    {
        query = new ItemQuery();
        ((TextView)findViewById(R.id.college_title)).setText(R.string.group_created_list_title);
        initialCallback = new GroupCreatedListCallback(this);
        pullDownCallback = new GroupCreatedListRefreshCallback(this);
        pullUpCallback = new GroupCreatedListLoadMoreCallback(this);
        backButton = findViewById(R.id.college_return_back);
        pullToRefresh = (PullToRefreshListView2)findViewById(R.id.pull_refresh_listview);
        // Pulling starts in the disabled mode.
        pullToRefresh.setMode(RefreshMode.DISABLED);
        adapter = new GroupListAdapter(this);
        pullToRefresh.setAdapter(adapter);
        loadingView = findViewById(R.id.loadingbar);
        loadingView.setVisibility(View.INVISIBLE);
        retryButton = findViewById(R.id.loaderror);
        emptyHint = (TextView)findViewById(R.id.loaderror_tips);
        retryButton.setOnClickListener(this);
        pullToRefresh.setOnItemClickListener(this);
        pullToRefresh.setOnRefreshListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Hides the retry view and shows the loading bar before the task starts. Used for the first
     * load and for each tap on retry.
     */
    private void loadGroups()
    {
        retryButton.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        listTask = new LoadGroupListTask(initialCallback, query);
        listTask.execute(new Void[0]);
    }

    @Override
    public void onPullDownToRefresh(RefreshEvent refreshevent)
    {
        // A fresh query is used, so pull-down starts over instead of going on from the shared
        // query.
        ItemQuery itemquery = new ItemQuery();
        listTask = new LoadGroupListTask(pullDownCallback, itemquery);
        listTask.execute(new Void[0]);
    }

    @Override
    protected void onLoginChecked(boolean flag)
    {
        // The views, the receiver and the first load all depend on a successful check. Otherwise
        // nothing is set up, and onDestroy skips the null fields.
        if(flag)
        {
            initViews();
            actionReceiver = new GroupCreatedReceiver(this);
            android.content.IntentFilter intentfilter = new android.content.IntentFilter();
            intentfilter.addAction("android.receiver.action.group_edit");
            intentfilter.addAction("android.receiver.action.group_dissolve");
            intentfilter.addAction("android.receiver.action.group_status_refresh");
            intentfilter.addAction("android.receiver.action.activities_status_refresh");
            intentfilter.addAction("android.receiver.action.status_refresh_action");
            registerReceiver(actionReceiver, intentfilter);
            loadGroups();
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.college_group_created_list;
    }

    @Override
    public void onPullUpToRefresh(RefreshEvent refreshevent)
    {
        // Pull-up reuses the shared query, with its own callback receiving the results.
        listTask = new LoadGroupListTask(pullUpCallback, query);
        listTask.execute(new Void[0]);
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.college_return_back: 
            finish();
            break;

        case R.id.loaderror: 
            loadGroups();
            break;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy()
    {
        if(listTask != null)
            listTask.cancel(true);
        // Unregisters only if registration happened, since it is skipped when the login check
        // fails.
        if(actionReceiver != null)
            unregisterReceiver(actionReceiver);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long l)
    {
        // The list's first position is taken by its header
        int index = position - 1;
        // For example, position 1 gives index 0, the first group. A missing group or an id that is
        // not positive opens nothing.
        Group group = adapter.getGroup(index);
        if(group != null && group.id > 0)
        {
            // If a detail screen is already on the stack, everything above it is cleared rather
            // than a new copy being stacked.
            startActivity((new Intent(getApplicationContext(), GroupDetailActivity.class)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("_groupid", group.id));
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}

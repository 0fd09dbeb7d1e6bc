/*
 * Shows the personal center's activities list and refreshes it when the user pulls down. A full
 * load starts on the first tab reset or when the reload button is pressed. Full loads and pull
 * refreshes run the same UserActivitySummaryTask with different callbacks, and those callbacks
 * write back into the package-visible view fields. A broadcast receiver, registered for the
 * fragment's lifetime, keeps the rows and the unread badge current. Opening an item marks it read
 * and broadcasts a status change that this same receiver picks up.
 */
package com.zalvafen.smartcity.college.personalcenter.fragments;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.activitys.ActivitiesDetailActivity;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.college.personalcenter.adapter.activities.ActivitiesAdapter;
import com.zalvafen.smartcity.college.services.PersonalcenterService;
import com.zalvafen.smartcity.college.task.UserActivitySummaryTask;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;
import com.zalvafen.smartcity.utils.pulltorefresh.library.OnRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;

/**
 * 个人中心“活动”页的列表
 */
public class ActivitiesListFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, TabResetListener, OnRefreshListener {

    /**
     * 活动项状态变更通知
     */
    private ActivitiesReceiver receiver;

    /**
     * These package-visible views and the adapter are written by the callbacks and the receiver,
     * and they are null until onViewCreated runs.
     */
    PullToRefreshListView2 listView;

    ActivitiesAdapter adapter;

    View loadingView, refreshButton;

    TextView errorText;

    /**
     * Starts true and is cleared by the first onTabReset, so only that first tab reset starts a
     * load.
     */
    private boolean loaded = true;

    /**
     * Only the most recent task is kept, whether from a full load or a pull, and onDestroyView
     * cancels it.
     */
    private UserActivitySummaryTask loadTask;

    private ActivitiesFirstLoadCallback firstLoadCallback;

    private ActivitiesRefreshCallback refreshCallback;

    public ActivitiesListFragment() {
        firstLoadCallback = new ActivitiesFirstLoadCallback(this);
        refreshCallback = new ActivitiesRefreshCallback(this);
    }

    public static ActivitiesListFragment newInstance() {
        return new ActivitiesListFragment();
    }

    /**
     * 发送活动项状态变更通知的广播
     */
    private void sendActivityRefresh(int id) {
        // Marking read comes before the broadcast, so the receiver redraws and updates the badge
        // only after the mark is made.
        PersonalcenterService.markActivitiesRead(Integer.valueOf(id));
        Intent intent = new Intent("android.receiver.action.activities_status_refresh");
        getActivity().sendBroadcast(intent);
    }

    private void loadActivities() {
        // A full load hides the retry button and shows the loading view, which
        // ActivitiesFirstLoadCallback hides again.
        refreshButton.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        loadTask = new UserActivitySummaryTask(firstLoadCallback);
        loadTask.execute();
    }

    @Override
    public void onRefresh(RefreshEvent refreshView) {
        // A pull refresh leaves the loading view alone and reports through
        // ActivitiesRefreshCallback, which releases the pull header.
        loadTask = new UserActivitySummaryTask(refreshCallback);
        loadTask.execute();
    }

    @Override
    public void onTabReset() {
        if (loaded) {
            loaded = false;
            loadActivities();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The retry button ignores the loaded flag and always starts a full load.
            case R.id.btn_center_reload_async:
                loadActivities();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tabs fragment must already be added under PersonalTabsFragment.TAG in the same
        // fragment manager. Otherwise the lookup returns null and the listener call fails.
        super.onCreate(savedInstanceState);

        ((PersonalTabsFragment) getFragmentManager().findFragmentByTag(PersonalTabsFragment.TAG))
                .setSecondTabListener(this);

        // 注册活动项状态变更的广播监听器
        receiver = new ActivitiesReceiver(this);
        IntentFilter filter = new IntentFilter();
        // 新活动
        filter.addAction("android.receiver.action.activities_create");
        // 编辑活动
        filter.addAction("android.receiver.action.activities_edit");
        // 活动状态
        filter.addAction("android.receiver.action.activities_status_refresh");
        // In the receiver, this action has the same effect as the status refresh action.
        filter.addAction("android.receiver.action.status_refresh_action");
        // It is registered with the hosting activity here and unregistered in onDestroy, so the
        // two calls must stay paired.
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.personal_activities_list, container, false);
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (loadTask != null) {
            // The task is cancelled together with the view, because both callbacks write into this
            // fragment's views.
            loadTask.cancel(true);
        }

        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // adapter索引不包括header，需要减一！
        Activities bean = adapter.getActivitiesAt(position - 1);
        // A null bean opens nothing and marks nothing read.
        if (bean != null) {
            Intent intent = new Intent(getActivity(), ActivitiesDetailActivity.class);
            // With CLEAR_TOP, a detail screen already in the task is brought back with the screens
            // above it closed, instead of a new one being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("_activitiesId", bean.id);
            startActivity(intent);
            // 已读状态更新
            sendActivityRefresh(bean.id);
        }
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (PullToRefreshListView2) view.findViewById(R.id.list);
        listView.getRefreshableView().setDividerHeight(0);
        adapter = new ActivitiesAdapter(getActivity());
        listView.setAdapter(adapter);
        // Refreshing stays disabled until the first successful load, while the loading view is
        // shown from the start.
        listView.setMode(RefreshMode.DISABLED);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);

        loadingView = view.findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);

        refreshButton = view.findViewById(R.id.btn_center_reload_async);
        errorText = (TextView) view.findViewById(R.id.txt_center_tip_async);

        refreshButton.setOnClickListener(this);
    }
}

/*
 * Shows the current user's own posts as a pull-to-refresh list grouped by day. The raw posts live
 * in dataList, newest first, and each time it changes showList rebuilds the day groups in items
 * and redraws the list. Loads run TopicPostListTask with one of three callbacks: refresh replaces
 * dataList, newer prepends to it, and older appends to it, and each callback clears busy when it
 * finishes. The first load goes through refresh, either from onCreateView when immediatelyLoad is
 * set or when the host calls refresh.
 */
package com.zalvafen.smartcity.college.personalcenter.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.weibo.adapter.WeiboGroupAdapter;
import com.zalvafen.smartcity.college.weibo.callback.CommentLoadCallback;
import com.zalvafen.smartcity.college.weibo.model.WeiboGroup;
import com.zalvafen.smartcity.college.weibo.model.WeiboItem;
import com.zalvafen.smartcity.college.weibo.task.TopicPostListTask;
import com.zalvafen.smartcity.ui.ProgressView;
import com.zalvafen.smartcity.ui.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 个人中心“微博”页的列表
 */
@SuppressLint("ValidFragment")
public class WeiboListFragment extends Fragment implements Refreshable {

    private Context context;

    private LinearLayout headerLayout;// 发布条

    XListView listView;// 微博列表

    ProgressView progressView;// 加载进度条

    private View rootView;

    private WeiboGroupAdapter adapter;

    /**
     * Day groups built from dataList, newest day first. The list is recreated in onCreateView and
     * is cleared and refilled by replaceItems.
     */
    private List items;

    /**
     * Flat list of posts, newest first. WeiboRefreshCallback assigns it, and the newer and older
     * callbacks then grow it in place.
     */
    @SuppressWarnings("rawtypes")
    List dataList;

    private Boolean pending = false;

    private Boolean immediatelyLoad = false;

    /**
     * PullListener checks this flag before starting a newer or older load, and each callback sets
     * it back to false.
     */
    Boolean busy = false;

    /**
     * True until refresh has run once; reset sets it back to true.
     */
    private Boolean firstLoad = true;

    private CommentLoadCallback refreshCallback;

    private CommentLoadCallback newerCallback;

    private CommentLoadCallback olderCallback;

    public WeiboListFragment() {
        this(false);
    }

    public WeiboListFragment(Boolean _immediatelyLoad) {
        refreshCallback = new WeiboRefreshCallback(this);

        newerCallback = new WeiboNewerCallback(this);

        olderCallback = new WeiboOlderCallback(this);

        immediatelyLoad = _immediatelyLoad;
    }

    /**
     * 首次显示时载入列表
     */
    @Override
    public void refresh() {
        if (firstLoad) {
            loadLatest();
            firstLoad = false;
        }
    }

    public static WeiboListFragment newInstance(Boolean immediatelyLoad) {
        return new WeiboListFragment(immediatelyLoad);
    }

    /**
     * Times are in seconds, hence the multiplication by 1000. Posts on the same day in the default
     * time zone give 0; otherwise the result is -1 when d1 is later and 1 when it is earlier. For
     * example, with d1 on day 5 and d2 on day 3, the day strings differ and d1 > d2, so the result
     * is -1.
     */
    private int compareDate(long d1, long d2) {
        // Date formatter
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        String d1str = formatter.format(new Date(d1 * 1000));
        String d2str = formatter.format(new Date(d2 * 1000));

        if (d1str.equals(d2str)) {
            return 0;
        } else if (d1 > d2) {
            return -1;
        } else {
            return 1;
        }
    }

    private void insertItem(WeiboItem item) {
        // Groups are kept newest day first, and each group's day comes from the time of its first
        // item.
        if (items.size() == 0) {
            WeiboGroup group = new WeiboGroup(item);
            items.add(group);
        } else {
            for (int i = 0; i < items.size(); i++) {
                WeiboGroup group = (WeiboGroup) items.get(i);

                // Example: groups for days 5 and 3 and an item from day 4. Day 5 compares as -1
                // and is skipped; day 3 compares as 1, so a new group is inserted at index 1,
                // giving days 5, 4 and 3.
                int comp = compareDate(((WeiboItem) group.items.get(0)).time, item.time);

                // 日期相同，则加到本组下
                if (comp == 0) {
                    group.addItem(item);
                    return;
                }
                // item的比group的早！
                else if (comp == -1) {
                    continue;
                }
                // item的比group的晚！
                else {
                    WeiboGroup newGroup = new WeiboGroup(item);
                    items.add(i, newGroup);
                    return;
                }
            }
            // 到末尾还没比较完的，说明该item的date比所有group的date都早！
            WeiboGroup group = new WeiboGroup(item);
            items.add(group);
        }
    }

    // pull动作收尾
    void finishLoading(XListView list, Boolean saveTimestamp) {
        list.stopRefresh();
        list.stopLoadMore();

        // Only successful loads update the refresh time shown on the list.
        if (saveTimestamp) {
            SimpleDateFormat dformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            list.setRefreshTime(dformat.format(new Date()));
        }
    }

    @SuppressWarnings("unchecked")
    void showList(List posts) {
        listView.setVisibility(XListView.VISIBLE);

        // items is cleared and refilled in place, so the list object passed to WeiboGroupAdapter
        // on the first call is never replaced.
        replaceItems(posts);

        // The adapter, the pull settings and PullListener are set up only on the first call after
        // creation or reset; later calls just redraw.
        if (adapter == null) {
            adapter = new WeiboGroupAdapter(context, items);
            listView.setAdapter(adapter);

            listView.setPullLoadEnable(true);
            listView.setPullRefreshEnable(true);

            listView.setXListViewListener(new PullListener(this));

            // 若发布文章数不满1页item，则收尾利落
            if (posts.size() < 10) {
                listView.noMoreData();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    private void replaceItems(List posts) {
        // Clearing happens before the empty check, so null or empty posts leave an empty group
        // list.
        items.clear();

        if ((posts == null) || (posts.size() == 0)) {
            return;
        }

        for (int i = 0; i < posts.size(); i++) {
            insertItem((WeiboItem) posts.get(i));
        }
    }

    private void initViews() {
        // 发布条
        headerLayout = (LinearLayout) rootView.findViewById(R.id.header);
        headerLayout.setOnClickListener(new PublishClickListener(this));

        // 微博列表
        listView = (XListView) rootView.findViewById(R.id.college_personal_center_fragment_my_history);

        // 进度条
        progressView = (ProgressView) rootView.findViewById(R.id.progress);
        progressView.setOnLoadProgressListener(new LoadProgressListener(this));
    }

    // 列表初始载入
    @SuppressWarnings("rawtypes")
    final void loadLatest() {
        // Asks for the first page of 10 posts of the signed-in user, and WeiboRefreshCallback puts
        // the result into dataList in place of the old list.
        int myId = UserSession.getInstance().getUserId();
        new TopicPostListTask(refreshCallback, myId, 0, 0, 0, 10)
                .execute();
    }

    @SuppressWarnings("rawtypes")
    public void removeItem(long entityId) {
        if ((dataList == null) || (dataList.size() == 0)) {
            return;
        }

        // Only the first post with a matching id is removed. The list is redrawn even when no post
        // matches, for example with the default id -1 from onActivityResult.
        for (int i = 0; i < dataList.size(); i++) {
            long id = ((WeiboItem) dataList.get(i)).id;
            if (id == entityId) {
                dataList.remove(i);
                break;
            }
        }

        showList(dataList);
    }

    public void reset() {
        // After reset, the next refresh reloads the list and the next showList builds a new
        // adapter and listener.
        firstLoad = true;
        adapter = null;
    }

    // 列表下滑
    public void loadNewer() {
        int myId = UserSession.getInstance().getUserId();

        // With no posts yet, a pull down falls back to a full first-page load.
        if ((dataList == null)
                || (dataList.size() == 0)) {
            loadLatest();
        } else {
            // The first post is the newest, because newer results are prepended; its id is passed
            // together with 0.
            WeiboItem item = (WeiboItem) dataList.get(0);
            new TopicPostListTask(newerCallback, myId, item.id, 0, 0, 10)
                    .execute();
        }
    }

    // 列表上拉
    public void loadOlder() {
        int myId = UserSession.getInstance().getUserId();

        if ((dataList == null)
                || (dataList.size() == 0)) {
            loadLatest();
        } else {
            // The last post is the oldest. This call differs from loadNewer only in using that
            // post's id and 1.
            int count = dataList.size();
            WeiboItem item = (WeiboItem) dataList.get(count - 1);

            new TopicPostListTask(olderCallback, myId, item.id, 1, 0,
                    10)
                    .execute();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with resultCode 0, which is RESULT_CANCELED, are ignored entirely.
        if (resultCode != 0) {
            switch (requestCode) {
                case 99://删除指令
                    // Request 99 carries the id of a deleted post, or -1 when the extra is absent.
                    long id = data.getLongExtra("id", -1);
                    removeItem(id);
                    break;
                case 100://微博发布指令
                    // Request 100 comes back from the publish screen that PublishClickListener
                    // opens.
                    loadNewer();
                    break;
                default:
                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The constructor always sets immediatelyLoad, so the saved value is read only if the
        // field was left null.
        if ((immediatelyLoad == null) && (savedInstanceState != null)) {
            immediatelyLoad = savedInstanceState.getBoolean("_immediatelyLoad");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_weibo, container, false);
        initViews();

        items = new ArrayList();
        context = getActivity();

        if (immediatelyLoad) {
            refresh();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Frees the in-memory bitmap cache of Universal Image Loader whenever the fragment stops.
        ImageLoader.getInstance().clearMemoryCache();
        super.onStop();
    }

}

/*
 * Shows a list of announcements held in dataList, a list of maps with id, title and url strings,
 * bound to an XListView through a SimpleAdapter. onCreate starts refreshRunnable on a worker
 * thread. The package-private methods and fields, lastId and isLoading among them, are reachable
 * by the helper objects created here, each of which is given this activity. Pull-to-refresh is off
 * and only load-more is on.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.ui.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：政府公告
 * 机制：
 * 显示列表
 * 上拉加载更多
 */
public class NewsGovNavActivity extends ParentTitleActivity {
    int lastId = 0;// 列表末尾的消息Id
    boolean isLoading = false;// 是否正在加载数据
    Context context = null;

    private ImageView backButton;
    TextView rightButton;

    Handler handler;
    String cityName;

    XListView listView;
    SimpleAdapter adapter;
    List dataList;
    String title;

    /**
     * Builds new maps holding only the id, title and url of each source entry, converted with
     * toString, so the adapter's list is separate from the given one; an entry missing one of
     * these keys throws NullPointerException.
     */
    private List copyItems(List orgList) {
        List newsList = new ArrayList();
        for (int i = 0; i < orgList.size(); ++i) {
            Map orgMap = (Map) orgList.get(i);
            Map newMap = new HashMap();
            newMap.put("id", orgMap.get("id").toString());
            newMap.put("title", orgMap.get("title").toString());
            newMap.put("url", orgMap.get("url").toString());
            newsList.add(newMap);
        }
        return newsList;
    }

    /**
     * 停止刷新
     */
    void stopRefreshing(XListView lv) {
        // A null list view, as before setupList has run, is ignored.
        if (lv != null) {
            lv.stopRefresh();
            lv.stopLoadMore();
            // Stamps the current local time as the list's refresh time label.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            lv.setRefreshTime(sdf.format(new Date()));
        }
    }

    /**
     * 加载更多方法，同时更新最末尾的内容Id
     */
    void handleLoadResult(List lastList, XListView lv) {
        // An empty batch only stops the indicators; otherwise lastId becomes the id of the batch's
        // final entry and another load-more thread starts at once.
        if (lastList.size() <= 0) {
            stopRefreshing(lv);
        } else {
            Map newsMap = (Map) lastList.get(lastList.size() - 1);
            // The id must be integer text, or parseInt throws.
            lastId = Integer.parseInt(newsMap.get("id").toString());
            // 继续加载更多
            new Thread(loadMoreRunnable).start();
        }
    }

    /**
     * 刷新和加载更多的处理。刷新处理就是往前面插入，加载更多的处理就是往后面添加
     */
    boolean addItems(List lastList, boolean isRefresh) {
        boolean ret = false;
        // A null or empty batch changes nothing and returns false; any other batch returns true.
        if (lastList != null && lastList.size() > 0) {
            ret = true;
            // Load-more appends the copies at the end in batch order.
            if (!isRefresh) {// 不是刷新操作
                for (int i = 0; i < lastList.size(); ++i) {
                    Map orgMap = (Map) lastList.get(i);
                    Map newMap = new HashMap();
                    newMap.put("id", orgMap.get("id").toString());
                    newMap.put("title", orgMap.get("title").toString());
                    newMap.put("url", orgMap.get("url").toString());
                    dataList.add(newMap);
                }
            } else {// 刷新操作
                // For example, a refresh batch of 25 entries discards all old rows, while one of
                // 20 keeps them.
                if (lastList.size() > 20) {// 超过20条，替换整个列表
                    dataList.clear();
                    for (int i = 0; i < lastList.size(); ++i) {
                        Map orgMap = (Map) lastList.get(i);
                        Map newMap = new HashMap();
                        newMap.put("id", orgMap.get("id").toString());
                        newMap.put("title", orgMap.get("title").toString());
                        newMap.put("url", orgMap.get("url").toString());
                        dataList.add(newMap);
                    }
                } else {// 把消息添加到最前面
                    // Walking the batch backwards while inserting at index 0 keeps its order: for
                    // a batch A, B, C, C goes in first, then B, then A, leaving A, B, C ahead of
                    // the old entries.
                    for (int i = lastList.size() - 1; i >= 0; --i) {
                        Map orgMap = (Map) lastList.get(i);
                        Map newMap = new HashMap();
                        newMap.put("id", orgMap.get("id").toString());
                        newMap.put("title", orgMap.get("title").toString());
                        newMap.put("url", orgMap.get("url").toString());
                        dataList.add(0, newMap);
                    }
                }
            }
        }
        return ret;
    }

    private void initHandler() {
        handler = new GovNavHandler(this);
    }

    /**
     * 复制列表并初始化列表控件
     */
    final void setupList(List navList) {
        // dataList must be set before the adapter is built, because SimpleAdapter keeps that list
        // and addItems later changes it in place.
        dataList = copyItems(navList);
        // Each map's id, title and url go to item_id, title_text and item_url in item_transport,
        // matched by position in the two arrays.
        adapter = new SimpleAdapter(this, dataList, R.layout.item_transport,
                new String[]{"id", "title", "url"}, new int[]{R.id.item_id,
                R.id.title_text, R.id.item_url});
        listView = (XListView) this.findViewById(R.id.lv_transports);
        listView.setVisibility(View.VISIBLE);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new GovNavItemClickListener(this));
        listView.setXListViewListener(new GovNavLoadListener(this));
    }

    /**
     * 初始化城市名称、启动获取新数据的线程
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.view_transports);
        context = this;
        backButton = (ImageView) findViewById(R.id.sdk_back);
        backButton.setOnClickListener(new GovNavBackClickListener(this));
        rightButton = (TextView) findViewById(R.id.tv_retry);
        rightButton.setOnClickListener(new GovNavRetryClickListener(this));

        initHandler();

        title = getIntent().getStringExtra("title");
        cityName = UserSession.getInstance().getCityName();
        // A null or empty session city falls back to a fixed default name.
        if (cityName == null || cityName.length() <= 0){
            cityName = "武汉市";
        }
        TextView text = (TextView)findViewById(R.id.title_text);
        text.setText(title);
        // The first load runs off the main thread; handler has been created by initHandler before
        // this point.
        new Thread(refreshRunnable).start();
    }

    /**
     * These tasks are created during construction, before onCreate runs, and each start wraps the
     * same Runnable instance in a new Thread.
     */
    Runnable refreshRunnable = new GovNavLoadTask(this);

    Runnable loadMoreRunnable = new GovNavMoreTask(this);

}

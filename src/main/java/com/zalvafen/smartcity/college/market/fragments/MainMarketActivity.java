/*
 * Shows a multi-column, pull-to-refresh list of market items filtered by a college id and by a
 * "type" string from the launching intent, and opens an item's detail screen when it is tapped.
 * onCreate reads the type, sets the title, creates pageInfo and three listener objects, reads the
 * college id and then calls initViews, which wires the views and starts the first load. Every load
 * is an ItemLoadTask built with one listener, a query, collegeId and type. The first load, retries
 * and load-more share pageInfo. The adapter is redrawn on resume and released on stop.
 */
package com.zalvafen.smartcity.college.market.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.market.activitys.ItemDetailActivity;
import com.zalvafen.smartcity.college.market.activitys.ItemSearchActivity;
import com.zalvafen.smartcity.college.market.task.ItemLoadTask;
import com.zalvafen.smartcity.college.market.ui.adapter.ItemAdapter;
import com.zalvafen.smartcity.college.util.CollegeUtils;
import com.zalvafen.smartcity.utils.multicolumn.lib.internal.ClickableAdapterView;
import com.zalvafen.smartcity.utils.multicolumn.lib.internal.ItemClickListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshMultiColumnListView;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;
import com.zalvafen.smartcity.utils.pulltorefresh.library.OnRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.OnLoadMoreListener;

public class MainMarketActivity extends Activity implements OnClickListener, ItemClickListener,
        OnRefreshListener, OnLoadMoreListener {
    private ItemLoadTask loadTask;
    ItemAdapter adapter;
    private InitialLoadListener initialListener;
    private RefreshListener refreshListener;
    /**
     * Has type ImageFetcher and is handed to the load-more task in the same way the other two
     * listeners are handed to their tasks.
     */
    private ImageFetcher loadMoreListener;
    PullToRefreshMultiColumnListView listView;
    private View searchButton;
    ItemQuery pageInfo;
    ViewGroup headerContainer;
    int collegeId;
    private String type;
    private TextView titleView;

    View loadingView;
    View retryButton;
    TextView messageView;
    private ImageView backButton;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        // The back button gets its own PageLoadClient listener rather than this activity, so
        // onClick never sees R.id.back.
        backButton.setOnClickListener(new PageLoadClient(this));
        searchButton = findViewById(R.id.search);
        headerContainer = (ViewGroup) findViewById(R.id.header);

        listView = (PullToRefreshMultiColumnListView) findViewById(R.id.list);
        // Built with collegeId, which onCreate sets before it calls initViews.
        adapter = new ItemAdapter(this, collegeId);
        listView.setAdapter(adapter);
        listView.setMode(RefreshMode.DISABLED);
        listView.setOnItemClickListener(this);

        loadingView = findViewById(R.id.loading);
        retryButton = findViewById(R.id.retry);
        messageView = (TextView) findViewById(R.id.message);

        searchButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        ((ImageView) findViewById(R.id.img_add)).setOnClickListener(new AddClickListener(this));
        // Runs last so that loadingView, retryButton and the list exist when the task starts.
        loadItems();
    }

    private void loadItems() {
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        // initialListener, pageInfo, collegeId and type all come from onCreate, so this depends on
        // onCreate having set them before initViews runs.
        loadTask = new ItemLoadTask(initialListener, pageInfo, collegeId, type);
        loadTask.execute();
    }

    public void resetList() {
        // Scrolls the inner list back to its first row, then ends any refresh indicator the
        // pull-to-refresh wrapper is showing.
        listView.getRefreshableView().setSelection(0);
        listView.onRefreshComplete();
    }

    @Override
    public void onItemClick(ClickableAdapterView parent, View view, int position, long id) {
        // position - 1 maps list position 1 to adapter item 0; a null item opens nothing,
        // otherwise item.id goes to the detail screen under "_itemid".
        Item item = adapter.getItemAt(position - 1);
        if (item != null)
            startActivity(new Intent(this, ItemDetailActivity.class).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("_itemid", item.id));
    }

    @Override
    public void onRefresh(RefreshEvent refreshView) {
        // Starts from a new ItemQuery instead of pageInfo, so this load does not share pageInfo's
        // paging.
        loadTask = new ItemLoadTask(refreshListener, new ItemQuery(), collegeId, type);
        loadTask.execute();
    }

    @Override
    public void onLoadMore() {
        // 以下是下载下一页的项目
        loadTask = new ItemLoadTask(loadMoreListener, pageInfo, collegeId, type);
        loadTask.execute();
    }

    public void cancelLoading() {
        // Cancels only the newest task, because every load overwrites loadTask.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the search and retry views are wired to this listener in initViews, so other ids
        // fall through and are ignored.
        switch (v.getId()) {
        case R.id.search:
            startActivity(new Intent(MainMarketActivity.this, ItemSearchActivity.class));
            break;
        case R.id.retry:
            loadItems();
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.a_main_market);
        titleView = (TextView) findViewById(R.id.market_title_tv);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");

        // Only "2", "1" and "0" set a title; any other type value leaves the title as the layout
        // defines it.
        if (type.equals("2")) {
            titleView.setText("赠送");
        } else if (type.equals("1")) {
            titleView.setText("出售");
        } else if (type.equals("0")) {
            titleView.setText("求购");
        }
        // These must exist before initViews, because loadItems inside it passes initialListener
        // and pageInfo to the first task.
        pageInfo = new ItemQuery();
        initialListener = new InitialLoadListener(this);
        refreshListener = new RefreshListener(this);
        loadMoreListener = new ImageFetcher(this);
        collegeId = CollegeUtils.getCollegeId(this);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows from the adapter's current data each time the screen returns to the
        // foreground.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        if (adapter != null) {
            // Releases the adapter on stop; onResume only calls notifyDataSetChanged on it
            // afterwards.
            adapter.release();
        }
        super.onStop();
    }

}

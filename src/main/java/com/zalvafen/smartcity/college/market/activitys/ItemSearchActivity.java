/*
 * Searches items by keyword. onCreate fills a grid from the kind list in CategoryStore, sets up a
 * pull-to-refresh result list and its listeners, and runs SearchHistoryTask when the grid adapter
 * has entries. searchPage hides the grid, shows historyLayout, clears the old results and starts a
 * first-page SearchTask with a new ItemQuery; pulls reuse the keyword with either a fresh query or
 * the shared one. The searching flag blocks a new searchPage while it is set. Back either returns
 * from results to the grid or finishes, depending on pageMode and on whether the grid is visible.
 */
package com.zalvafen.smartcity.college.market.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.data.local.CategoryStore;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.market.adapter.SearchHistoryAdapter;
import com.zalvafen.smartcity.college.market.adapter.SearchResultAdapter;
import com.zalvafen.smartcity.college.market.task.SearchHistoryTask;
import com.zalvafen.smartcity.college.market.task.SearchTask;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

import java.util.List;

public class ItemSearchActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshListener {

    private View backButton;
    /**
     * Set by searchPage. A value of 1 lets back return from the results to the grid once before
     * finishing, and any other value makes back finish at once.
     */
    private int pageMode = 1;
    ItemQuery query;
    String keyword;
    EditText keywordEdit;
    private GridView historyGrid;
    SearchHistoryAdapter historyAdapter;
    private View historyLayout;
    PullToRefreshListView2 resultList;
    SearchResultAdapter resultAdapter;
    private CategoryStore localStore;
    private SearchHistoryTask historyTask;
    private ItemSearchSuggestCallback historyCallback;
    private ItemSearchEditorActionListener editorListener;
    View loadingView, searchButton;
    /**
     * This class only ever sets it to true. While it is true, searchPage shows a toast and starts
     * nothing, but the pull handlers start tasks regardless.
     */
    boolean searching = false;
    private SearchTask searchTask;
    private ItemSearchPagingCallback firstPageCallback;
    private ItemSearchResultCallback nextPageCallback;
    private ItemSearchRefreshCallback refreshCallback;

    private void loadSearchHistory() {
        // When the adapter reports zero entries, no history task is started.
        int avaliableHistoryCount = historyAdapter.getCount();
        if (avaliableHistoryCount > 0) {
            historyTask = new SearchHistoryTask(historyCallback);
            historyTask.execute();
        }
    }

    /**
     * An empty keyword and then a search already running are each refused with a toast and no
     * task. Otherwise the UI switches to the results, old rows are cleared, and a new ItemQuery
     * replaces the shared one, which the pull-up handler later reuses.
     */
    void searchPage(int pageType) {
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(getApplicationContext(), R.string.item_search_keyword_empty, Toast.LENGTH_SHORT).show();
        } else if (searching) {
            Toast.makeText(getApplicationContext(), R.string.item_searching, Toast.LENGTH_SHORT).show();
        } else {
            searching = true;
            historyGrid.setVisibility(View.GONE);
            historyLayout.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            pageMode = pageType;
            resetResults();
            query = new ItemQuery();
            searchTask = new SearchTask(firstPageCallback, keyword, query);
            searchTask.execute();
        }
    }

    /**
     * Clears old rows and disables pulls until the mode is changed again.
     */
    private void resetResults() {
        if (resultAdapter != null) {
            resultAdapter.clear();
        }
        resultList.setMode(RefreshMode.DISABLED);
    }

    @Override
    public void onPullDownToRefresh(RefreshEvent refreshView) {

        // A pull-down pairs a fresh ItemQuery with nextPageCallback, while a pull-up reuses the
        // shared query with refreshCallback.
        searching = true;
        searchTask = new SearchTask(nextPageCallback, keyword, new ItemQuery());
        searchTask.execute();

    }

    @Override
    public void onPullUpToRefresh(RefreshEvent refreshView) {
        searching = true;
        searchTask = new SearchTask(refreshCallback, keyword, query);
        searchTask.execute();
    }

    @Override
    public void onBackPressed() {
        onClick(backButton);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_btn:
            // For example, with pageMode 1 after a search, the grid is gone, so the first back
            // restores the grid and clears the keyword, and the second back finishes.
            if (pageMode != 1 || historyGrid.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                historyGrid.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                keywordEdit.setText("");
                keyword = "";
            }
            break;
        case R.id.retry_btn:
            // The view found as retry_btn is stored as searchButton. It reruns searchPage with the
            // current pageMode and keyword.
            searchPage(pageMode);
            break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_search_activity);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(R.string.title_item_search);
        query = new ItemQuery();
        localStore = new CategoryStore(getApplicationContext());
        // The raw kind list from the store feeds the grid adapter, and the store stays open until
        // onDestroy closes it.
        List kindNames = localStore.getKindList();
        historyCallback = new ItemSearchSuggestCallback(this);
        firstPageCallback = new ItemSearchPagingCallback(this);
        nextPageCallback = new ItemSearchResultCallback(this);
        refreshCallback = new ItemSearchRefreshCallback(this);
        editorListener = new ItemSearchEditorActionListener(this);

        backButton = findViewById(R.id.back_btn);
        keywordEdit = (EditText) findViewById(R.id.keyword_edit);
        historyGrid = (GridView) findViewById(R.id.history_grid);
        historyAdapter = new SearchHistoryAdapter(this, kindNames);
        historyGrid.setAdapter(historyAdapter);
        historyGrid.setOnItemClickListener(new ItemSearchItemClickListener(this));
        historyLayout = findViewById(R.id.history_layout);
        resultList = (PullToRefreshListView2) findViewById(R.id.result_list);
        resultList.setMode(RefreshMode.DISABLED);
        resultAdapter = new SearchResultAdapter(this);
        resultList.setAdapter(resultAdapter);

        loadingView = findViewById(R.id.loading_layout);
        loadingView.setVisibility(View.INVISIBLE);
        searchButton = findViewById(R.id.retry_btn);
        searchButton.setOnClickListener(this);
        resultList.setOnRefreshListener(this);
        resultList.setOnItemClickListener(this);

        keywordEdit.setOnEditorActionListener(editorListener);
        backButton.setOnClickListener(this);
        loadSearchHistory();
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden only when the input manager reports it is active, using the
        // keyword field's window token.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
        }
        // Cancels the latest SearchTask, drops the editor listener reference and closes the store
        // opened in onCreate.
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        editorListener = null;
        if (localStore != null) {
            localStore.close();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is reduced by one to step over the header row. A null item opens nothing.
        Item item = resultAdapter.getItemAt(position - 1);
        if (item != null) {
            startActivity(new Intent(getApplicationContext(), ItemDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(
                    "_itemid", item.id));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}

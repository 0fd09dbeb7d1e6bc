/*
 * Searches the catalogue with BookSearchTask, ten results per page. searchText holds the typed
 * query and keyword holds the catalogue type chosen in the spinner. A new search, a
 * pull-to-refresh and a load-more each start their own task, and each task reports to its own
 * callback object, which updates the package-visible list, loading and empty views. A query passed
 * in the intent starts a search at once. Leaving the screen returns the trimmed input under
 * "keyword" with RESULT_OK.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.third.hbl.adapter.ProductAdapter;
import com.zalvafen.smartcity.third.hbl.android.widgets.OnLoadMoreListener;
import com.zalvafen.smartcity.third.hbl.android.widgets.OnRefreshListener;
import com.zalvafen.smartcity.third.hbl.android.widgets.PullToRefreshListView;
import com.zalvafen.smartcity.third.hbl.domain.SearchResult;
import com.zalvafen.smartcity.third.hbl.task.BookSearchTask;

public class SearchActivity extends ParentTitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, OnRefreshListener, OnLoadMoreListener {
	private ImageView backView;
	PullToRefreshListView resultList;
	ProductAdapter resultAdapter;
	View loadingView;
	View emptyView;
	TextView emptyText;
	private String keyword;
	private String searchText;
	private String[] typeNames;
	private Spinner typeSpinner;
	private EditText keywordInput;
	private Button searchButton;
	private SearchRefreshCallback refreshListener;
	private SearchPageCallback firstPageListener;
	private SearchAppendCallback moreListener;
	/**
	 * Package-visible, so the search callbacks can change it; loadMore asks for whatever page it
	 * holds.
	 */
	int pageNo = 1;
	/**
	 * Holds only the most recent task, because each search overwrites it; onDestroy can therefore
	 * cancel only that one.
	 */
	private BookSearchTask searchTask;

	private void startSearch() {
		this.loadingView.setVisibility(View.VISIBLE);
		this.emptyView.setVisibility(View.GONE);
		this.resultList.setVisibility(View.INVISIBLE);
		// A new search resets paging, so a later loadMore starts from page 1's successor as the
		// callbacks advance pageNo.
		this.pageNo = 1;
		this.searchTask = new BookSearchTask(this.refreshListener, this.searchText, this.keyword, this.pageNo, 10);
		this.searchTask.execute(new Void[0]);
	}

	@Override
	public void loadMore() {
		this.searchTask = new BookSearchTask(this.moreListener, this.searchText, this.keyword, this.pageNo, 10);
		this.searchTask.execute(new Void[0]);
	}

	@Override
	public void refresh() {
		// A refresh always asks for page 1 but leaves pageNo alone, and reports to
		// firstPageListener rather than refreshListener.
		this.searchTask = new BookSearchTask(this.firstPageListener, this.searchText, this.keyword, 1, 10);
		this.searchTask.execute(new Void[0]);
	}

	@Override
	public void onBackPressed() {
		// The system back key returns the same result as the on-screen back button in onClick.
		setResult(RESULT_OK, new Intent().putExtra("keyword", this.keywordInput.getText().toString().trim()));
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_btn:
				setResult(RESULT_OK, new Intent().putExtra("keyword", this.keywordInput.getText().toString().trim()));
				finish();
				overridePendingTransition(0, R.anim.push_down_out);
				break;
			case R.id.search_btn:
				this.searchText = this.keywordInput.getText().toString().trim();
				// A blank or whitespace-only query shows a tip and starts no search.
				if (TextUtils.isEmpty(this.searchText)) {
					Toast.makeText(getApplicationContext(), R.string.hbl_search_tip, Toast.LENGTH_SHORT).show();
					break;
				}
				startSearch();
				break;
			// The retry view searches again with the last searchText, without checking it a second
			// time.
			case R.id.retry_btn:
				startSearch();
				break;
			}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_layout);
		this.searchText = getIntent().getStringExtra("keyword");
		((TextView) findViewById(R.id.page_title)).setText(R.string.hbl_search);
		this.backView = ((ImageView) findViewById(R.id.back_btn));
		this.typeSpinner = ((Spinner) findViewById(R.id.search_type_spinner));
		this.typeNames = getResources().getStringArray(R.array.hbl_catalog_types);
		// Defaults to the first catalogue type until the spinner reports a selection.
		this.keyword = this.typeNames[0];
		this.keywordInput = ((EditText) findViewById(R.id.keyword_text));
		this.searchButton = ((Button) findViewById(R.id.search_btn));
		this.resultList = ((PullToRefreshListView) findViewById(R.id.list_view));
		this.loadingView = findViewById(R.id.loading_layout);
		this.loadingView.setVisibility(View.INVISIBLE);
		this.emptyView = findViewById(R.id.retry_btn);
		this.emptyText = ((TextView) findViewById(R.id.retry_msg));
		this.typeSpinner.setOnItemSelectedListener(this);
		this.searchButton.setOnClickListener(this);
		this.backView.setOnClickListener(this);
		this.emptyView.setOnClickListener(this);
		this.resultList.setOnItemClickListener(this);
		// The callbacks are created before the automatic search below, because startSearch passes
		// refreshListener to the task.
		this.refreshListener = new SearchRefreshCallback(this);
		this.firstPageListener = new SearchPageCallback(this);
		this.moreListener = new SearchAppendCallback(this);
		if (!TextUtils.isEmpty(this.searchText)) {
			this.keywordInput.setText(this.searchText);
			// Fills the input first, because the search_btn case reads the query from
			// keywordInput, not from the intent.
			onClick(this.searchButton);
		}
	}

	@Override
	protected void onDestroy() {
		if (this.searchTask != null) {
			this.searchTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is offset by one for the list header
		SearchResult res = this.resultAdapter.getProduct(position - 1);
		startActivity(new Intent(this, BookinfoActivity.class).putExtra("bookrecno", res.biblio.id).putExtra("title", res.biblio.title));
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Spinner positions index the same array resource that typeNames was loaded from.
		this.keyword = this.typeNames[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}

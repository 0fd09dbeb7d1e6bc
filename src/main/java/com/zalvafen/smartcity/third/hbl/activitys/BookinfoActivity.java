/*
 * Shows one book's details and holdings, identified by the long "bookrecno" extra. onCreate binds
 * the views and calls loadBookinfo. loadBookinfo hides the content, shows the loading bar and
 * starts a BookDetailTask that reports back through onResult, with this activity as the callback.
 * A result code of 1 fills the text fields and the holdings list. A code of 12 shows an error
 * message and a retry button, and clicking that button runs loadBookinfo again. The latest task is
 * kept in a field so onDestroy can cancel it.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.third.hbl.adapter.HoldingAdapter;
import com.zalvafen.smartcity.third.hbl.c.ItemsCallback;
import com.zalvafen.smartcity.third.hbl.domain.SearchResult;
import com.zalvafen.smartcity.third.hbl.task.BookDetailTask;

import java.util.List;

public class BookinfoActivity extends ParentTitleActivity implements
		View.OnClickListener, ItemsCallback {

	/**
	 * Holds the latest detail request; each load replaces it, and onDestroy cancels only this one.
	 */
	private BookDetailTask bookinfoTask;
	private long bookRecno;

	private ImageView backButton;
	private View contentLayer;
	private View footerLayer;
	private ListView listView;
	private HoldingAdapter adapter;

	private TextView nameText, codeText, dateText, statusText, priceText,
			emptyText, errorText;

	private View loadingView;
	private View retryView;

	/**
	 * Puts the screen back into its loading state before every request, so a retry after a failure
	 * hides the retry button again.
	 */
	private void loadBookinfo() {
		contentLayer.setVisibility(View.INVISIBLE);
		footerLayer.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);
		bookinfoTask = new BookDetailTask(this, bookRecno);
		bookinfoTask.execute();
	}

	@Override
	public void onResult(SearchResult result, int errorCode) {
		// The loading bar is hidden for every code; codes other than 1 and 12 leave both the
		// content and the retry button hidden.
		loadingView.setVisibility(View.GONE);

		switch (errorCode) {

		// success
		case 1:
			nameText.setText(result.biblio.title);
			codeText.setText(result.biblio.code);
			dateText.setText(result.biblio.pubDate);
			priceText.setText(result.biblio.price);
			// Converted to a string so a numeric status shows as digits rather than going to the
			// setText(int) overload, which treats an int as a resource ID.
			statusText.setText(String.valueOf(result.biblio.status));
			adapter = new HoldingAdapter(this, result.holdings);
			listView.setAdapter(adapter);
			contentLayer.setVisibility(View.VISIBLE);
			footerLayer.setVisibility(View.VISIBLE);
			break;
		// data loading failed
		case 12:
			errorText.setText(R.string.hbl_data_failed);
			retryView.setVisibility(View.VISIBLE);
			break;

		}

	}

	@Override
	public void onResult(List list, int errorCode) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pull_to_refresh_retry_button:
			loadBookinfo();
			break;
		case R.id.top_left:
			finish();
			overridePendingTransition(0, R.anim.ext_hbl_push_right_out);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ext_hbl_bookinfo_layout);
		bookRecno = getIntent().getLongExtra("bookrecno", 0L);

		// A missing extra falls back to 0, which calls finish with the slide-out animation.
		if (bookRecno == 0) {
			finish();
			overridePendingTransition(0, R.anim.ext_hbl_push_right_out);
		}

		TextView titleText = (TextView) findViewById(R.id.top_title);

		titleText.setText(getIntent().getStringExtra("title"));
		backButton = (ImageView) findViewById(R.id.top_left);
		contentLayer = findViewById(R.id.bookinfo_layer_header);
		footerLayer = findViewById(R.id.bookinfo_holding_footer);
		nameText = (TextView) findViewById(R.id.bookinfo_title_text);
		codeText = (TextView) findViewById(R.id.bookinfo_code_text);
		dateText = (TextView) findViewById(R.id.bookinfo_minpubdate_text);
		priceText = (TextView) findViewById(R.id.bookinfo_price_text);
		statusText = (TextView) findViewById(R.id.bookinfo_status_text);
		listView = (ListView) findViewById(R.id.bookinfo_list);
		emptyText = (TextView) findViewById(R.id.bookinfo_list_empty);
		// The ListView shows emptyText whenever the holdings adapter has no rows.
		listView.setEmptyView(emptyText);
		loadingView = findViewById(R.id.pull_to_refresh_loading_bar);
		retryView = findViewById(R.id.pull_to_refresh_retry_button);
		errorText = (TextView) findViewById(R.id.pull_to_refresh_error_text);
		retryView.setOnClickListener(this);
		backButton.setOnClickListener(this);

		loadBookinfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bookinfoTask != null)
			bookinfoTask.cancel(true);
	}

}

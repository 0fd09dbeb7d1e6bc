/*
 * Receives the first page of finance history items and builds the list from them. It uses the
 * count that FinanceHisCountHandler stored in offset to choose between offering show-more and
 * hiding it. Failure states show the retry view, and state 11 logs the reader out.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.adapter.FinanceAdapter;
import com.zalvafen.smartcity.third.hbl.c.PagedCountCallback;
import com.zalvafen.smartcity.third.hbl.domain.Readerinfo;

import java.util.List;

final class FinanceHisListHandler implements PagedCountCallback {
	final FinanceHisListActivity activity;

	FinanceHisListHandler(FinanceHisListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int result, int state) {
	}

	@Override
	public void onResult(List items, int state) {
		// The loading view is hidden before the switch, so it disappears in every state, including
		// ones with no case.
		this.activity.loadingView.setVisibility(View.INVISIBLE);
		switch (state) {
			case 1 :
				// A null or empty list in state 1 is treated the same as having no history data.
				if ((items != null) && (!items.isEmpty())) {
					this.activity.historyAdapter = new FinanceAdapter(this.activity, items, this.activity.cache);
					this.activity.listView.setAdapter(this.activity.historyAdapter);
					this.activity.listView.setOnRefreshListener(this.activity);
					// For example, with offset 25 a first page of 10 items gives 10 < 25, so the
					// show-more listener is attached; a page of 25 items hides show-more.
					if (items.size() < this.activity.offset)
						this.activity.listView.setOnShowMoreListener(this.activity);
					else {
						this.activity.listView.hideShowMore();
					}
					this.activity.listView.setVisibility(View.VISIBLE);
				} else {
					this.activity.errorText.setText(R.string.hbl_no_hist_data);
					this.activity.retryView.setVisibility(View.VISIBLE);
				}
				this.activity.listView.refreshComplete();
				// Set after the first page, including the empty case, so that the next page
				// requested is page 2.
				this.activity.currentPage = 2;
				break;
			case 12 :
				this.activity.errorText.setText(R.string.load_failed_tip);
				this.activity.retryView.setVisibility(View.VISIBLE);
				break;
			case 2 :
				this.activity.errorText.setText(R.string.hbl_no_hist_data);
				this.activity.retryView.setVisibility(View.VISIBLE);
				break;
			case 11 :
				Readerinfo.logout(this.activity, R.string.hbl_finance_relogin, this.activity.financeStore);
				break;
		}
	}
}

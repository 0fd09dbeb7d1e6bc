/*
 * Handles the count reply for the finance history screen by writing straight into
 * FinanceHisListActivity's fields. In state 1 the count goes into the activity's offset, and the
 * list is loaded only if that count is positive. A zero count and states 2 and 12 show the retry
 * view, and state 11 logs the reader out.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.c.PagedCountCallback;
import com.zalvafen.smartcity.third.hbl.domain.Readerinfo;

import java.util.List;

final class FinanceHisCountHandler implements PagedCountCallback {
	final FinanceHisListActivity activity;

	FinanceHisCountHandler(FinanceHisListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int result, int state) {
		switch (state) {
			case 1 :
				// offset works as the total: FinanceHisListHandler later compares the first page's
				// size with it to decide whether show-more stays available.
				this.activity.offset = result;
				if (this.activity.offset > 0) {
					this.activity.loadList();
					return;
				}
				this.activity.loadingView.setVisibility(View.INVISIBLE);
				this.activity.errorText.setText(R.string.hbl_no_hist_data);
				this.activity.retryView.setVisibility(View.VISIBLE);
				break;
			case 12 :
				this.activity.loadingView.setVisibility(View.INVISIBLE);
				this.activity.errorText.setText(R.string.load_failed_tip);
				this.activity.retryView.setVisibility(View.VISIBLE);
				break;
			case 2 :
				this.activity.loadingView.setVisibility(View.INVISIBLE);
				this.activity.errorText.setText(R.string.hbl_no_hist_data);
				this.activity.retryView.setVisibility(View.VISIBLE);
				break;
			case 11 :
				Readerinfo.logout(this.activity, R.string.hbl_finance_relogin, this.activity.financeStore);
				break;
		}
	}

	/**
	 * Left empty because this callback only ever receives the count form of the reply.
	 */
	@Override
	public void onResult(List result, int state) {
	}
}

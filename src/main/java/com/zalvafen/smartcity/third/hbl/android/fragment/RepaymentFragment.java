package com.zalvafen.smartcity.third.hbl.android.fragment;

import android.os.AsyncTask;
import android.widget.ListAdapter;

import com.zalvafen.smartcity.third.hbl.adapter.LoanRecordAdapter;
import com.zalvafen.smartcity.third.hbl.c.PagedListCallback;
import com.zalvafen.smartcity.third.hbl.task.LoanListTask;

import java.util.List;

/**
 * 借还记录（借书、还书、续借）。
 */
public class RepaymentFragment extends ListPageFragment implements PagedListCallback {

	@Override
	AsyncTask load() {
		return new LoanListTask(this, 1, 50).execute("getHistoryLoanList");
	}

	@Override
	ListAdapter createAdapter(List items) {
		return new LoanRecordAdapter(getActivity(), items);
	}

	@Override
	public void onResult(List items, int code) {
		showResult(items, code);
	}

	@Override
	public void onResult(int code, int count) {
	}
}

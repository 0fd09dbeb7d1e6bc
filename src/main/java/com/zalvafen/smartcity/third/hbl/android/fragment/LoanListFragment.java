package com.zalvafen.smartcity.third.hbl.android.fragment;

import android.os.AsyncTask;
import android.widget.ListAdapter;

import com.zalvafen.smartcity.third.hbl.adapter.LoanAdapter;
import com.zalvafen.smartcity.third.hbl.c.PagedListCallback;
import com.zalvafen.smartcity.third.hbl.task.LoanListTask;

import java.util.List;

/**
 * 当前借阅。
 */
public class LoanListFragment extends ListPageFragment implements PagedListCallback {

	@Override
	AsyncTask load() {
		return new LoanListTask(this, 1, 50).execute("getCurrentLoanList");
	}

	@Override
	ListAdapter createAdapter(List items) {
		return new LoanAdapter(getActivity(), items);
	}

	@Override
	public void onResult(List items, int code) {
		showResult(items, code);
	}

	@Override
	public void onResult(int code, int count) {
	}
}

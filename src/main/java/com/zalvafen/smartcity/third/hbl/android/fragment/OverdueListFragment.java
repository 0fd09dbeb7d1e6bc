package com.zalvafen.smartcity.third.hbl.android.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListAdapter;

import com.zalvafen.smartcity.third.hbl.adapter.OverdueAdapter;
import com.zalvafen.smartcity.third.hbl.c.PagedListCallback;
import com.zalvafen.smartcity.third.hbl.task.LoanListTask;

import java.util.List;

/**
 * 逾期列表：method为借阅接口的方法名（已逾期、一周内到期），index为页序号。
 */
public class OverdueListFragment extends ListPageFragment implements PagedListCallback {
	public OverdueListFragment() {
	}

	public OverdueListFragment(String method, int index) {
		Bundle args = new Bundle();
		args.putString("method", method);
		setArguments(args);
	}

	@Override
	AsyncTask load() {
		return new LoanListTask(this, 1, 50).execute(getArguments().getString("method"));
	}

	@Override
	ListAdapter createAdapter(List items) {
		return new OverdueAdapter(getActivity(), items);
	}

	@Override
	public void onResult(List items, int code) {
		showResult(items, code);
	}

	@Override
	public void onResult(int code, int count) {
	}
}

package com.zalvafen.smartcity.third.hbl.android.fragment;

import android.os.AsyncTask;
import android.widget.ListAdapter;

import com.zalvafen.smartcity.third.hbl.adapter.PrelendAdapter;
import com.zalvafen.smartcity.third.hbl.c.PagedLoadCallback;
import com.zalvafen.smartcity.third.hbl.task.PrelendListTask;

import java.util.List;

/**
 * 预借历史。
 */
public class PrelendListFragment extends ListPageFragment implements PagedLoadCallback {

	@Override
	AsyncTask load() {
		return new PrelendListTask(this, 1, 50).execute("getHistoryPrelendList");
	}

	@Override
	ListAdapter createAdapter(List items) {
		return new PrelendAdapter(getActivity(), items);
	}

	@Override
	public void onResult(List items, int code) {
		showResult(items, code);
	}

	@Override
	public void onResult(int code, int count) {
	}
}

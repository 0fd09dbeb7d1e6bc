package com.zalvafen.smartcity.third.hbl.android.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.ListAdapter;

import com.zalvafen.smartcity.third.hbl.activitys.CancelCallback;
import com.zalvafen.smartcity.third.hbl.activitys.ReservationActivity;
import com.zalvafen.smartcity.third.hbl.adapter.ReservationAdapter;
import com.zalvafen.smartcity.third.hbl.c.RefreshCallback;
import com.zalvafen.smartcity.third.hbl.task.ReservationListTask;

import java.util.List;

/**
 * 预约列表；切换到本页时由ReservationActivity通知重新载入。
 */
public class ReservationFragment extends ListPageFragment implements RefreshCallback, CancelCallback {

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((ReservationActivity) activity).setPageListener(this);
	}

	@Override
	public void onCancel() {
		if (loadingView != null) {
			reload();
		}
	}

	@Override
	AsyncTask load() {
		return new ReservationListTask(this, 1, 50).execute("getReservationList");
	}

	@Override
	ListAdapter createAdapter(List items) {
		return new ReservationAdapter(getActivity(), items);
	}

	@Override
	public void onResult(List items, int code) {
		showResult(items, code);
	}

	@Override
	public void onResult(int code, int count) {
	}
}

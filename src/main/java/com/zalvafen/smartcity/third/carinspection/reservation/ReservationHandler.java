/*
 * Handler that does work for a ReservationFormFragment according to the message code. Code 0
 * starts the fragment's queryRunnable on a new thread. Code 1 shows the static violationInfo in
 * the calendar fragment's list through a new InspectionItemAdapter. Code 2 shows an upload failure
 * toast, and any other code gets only the base handling.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.third.carinspection.checklist.InspectionItemAdapter;
import com.zalvafen.smartcity.third.carinspection.inspection.ReservationActivity;

class ReservationHandler extends Handler {
	final ReservationFormFragment fragment;

	ReservationHandler(ReservationFormFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			new Thread(this.fragment.queryRunnable).start();
			break;
		case 1:
			ReservationActivity.calendarFragment.text = ReservationFormFragment.violationInfo;
			ReservationActivity.calendarFragment.codec = new InspectionItemAdapter(
					this.fragment.getActivity(),
					ReservationFormFragment.violationInfo);
			ReservationActivity.calendarFragment.listView
					.setAdapter(ReservationActivity.calendarFragment.codec);
			break;
		case 2:
			Toast.makeText(this.fragment.getActivity(), "信息上传失败",
					Toast.LENGTH_LONG).show();
			break;
		}
		super.handleMessage(msg);
	}
}

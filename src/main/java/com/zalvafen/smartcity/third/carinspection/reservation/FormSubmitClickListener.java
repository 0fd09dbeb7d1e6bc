package com.zalvafen.smartcity.third.carinspection.reservation;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.third.carinspection.inspection.ReservationActivity;
import com.zalvafen.smartcity.third.carinspection.utils.LoginUtil;

/**
 * 提交预约表单：检查后转到第二步（车辆自检），在后台查询违章并提交车辆信息（QueryRunnable）
 */
class FormSubmitClickListener implements View.OnClickListener {
	final ReservationFormFragment fragment;

	FormSubmitClickListener(ReservationFormFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String check = fragment.validateForm();
		if (!check.equals("OK")) {
			Toast.makeText(fragment.getActivity(), check, Toast.LENGTH_SHORT).show();
			return;
		}
		if (!UserSession.getInstance().isLoggedIn()) {
			LoginUtil.startLogin(fragment.getActivity(), 0);
			return;
		}
		fragment.progressDialog = new ProgressDialog(fragment.getActivity());
		fragment.progressDialog.setTitle("正在提交...");
		fragment.progressDialog.show();

		android.support.v4.app.FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
		transaction.show(ReservationActivity.calendarFragment);
		transaction.hide(ReservationActivity.mainFragment);
		transaction.commit();

		int active = fragment.getActivity().getResources().getColor(R.color.red);
		int passive = fragment.getActivity().getResources().getColor(R.color.light_grey);
		ReservationActivity.slotOneView.setTextColor(passive);
		ReservationActivity.slotTwoView.setTextColor(active);
		ReservationActivity.slotThreeView.setTextColor(passive);
		ReservationActivity.helpView.setVisibility(View.VISIBLE);

		fragment.handler.sendEmptyMessage(0);
	}
}

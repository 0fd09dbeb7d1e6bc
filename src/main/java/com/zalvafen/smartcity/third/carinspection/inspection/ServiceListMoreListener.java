package com.zalvafen.smartcity.third.carinspection.inspection;

import android.content.Intent;
import android.view.View;

/**
 * 服务列表的"更多"：代替车主服务
 */
class ServiceListMoreListener implements View.OnClickListener {
	final ServiceListFragment fragment;

	ServiceListMoreListener(ServiceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.fragment.getActivity(), DriverServiceActivity.class);
		this.fragment.startActivity(intent);
	}
}

package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;

/**
 * 进入编辑状态；编辑状态下删除选中的行
 */
class DeleteClickListener implements View.OnClickListener {

	final AccountTransMainActivity activity;

	DeleteClickListener(AccountTransMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AccountAdapterListener state = activity.adapterListener;
		if (state.editing && !state.selected.isEmpty()) {
			String ids = "";
			for (Integer position : state.selected) {
				ids = ids.length() == 0 ? String.valueOf(position) : ids + "|" + position;
			}
			if (activity.selectedTab == 0) {
				activity.deletePeople(ids);
				activity.savePeopleCache(activity.peopleList);
			} else {
				activity.deleteCars(ids);
				activity.saveCarCache(activity.carList);
			}
			if (activity.appGlobal.isLoggedIn()) {
				new Thread(activity.syncRunnable).start();
			}
		}
		state.editing = !state.editing;
		state.selected.clear();
		activity.handler.sendEmptyMessage(activity.selectedTab == 0 ? 0 : 4);
	}
}

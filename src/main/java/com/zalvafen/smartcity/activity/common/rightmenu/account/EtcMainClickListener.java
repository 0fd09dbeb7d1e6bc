package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.api.UserAccountApi;
import com.zalvafen.smartcity.bean.rightmenu.MenuItem2;
import com.zalvafen.smartcity.utils.LifePayCache;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.LinkedList;

/**
 * 返回、编辑、添加、全选、删除
 */
class EtcMainClickListener extends StatusClickListener {

	final AccountEtcMainActivity activity;

	EtcMainClickListener(AccountEtcMainActivity activity) {
		this.activity = activity;
	}

	private void setEditing(boolean editing) {
		activity.editButton.setText(editing ? "完成" : "编辑");
		for (Object item : activity.etcList) {
			((MenuItem2) item).checked = editing;
			((MenuItem2) item).enabled = false;
		}
		activity.etcAdapter.notifyDataSetChanged();
		activity.updateVisibility(!editing, activity.etcList);
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		switch (v.getId()) {
		case R.id.right_life_pay_etc_activity_rl1_iv_return:
			activity.finish();
			activity.overridePendingTransition(0, R.anim.push_right_out);
			break;
		case R.id.right_life_pay_etc_activity_rl1_bt_edit:
			setEditing(activity.editButton.getText().toString().equals("编辑"));
			break;
		case R.id.right_life_pay_etc_activity_rl2_add:
			Intent intent = new Intent(activity, AccountEtcAddOrQueryActivity.class);
			intent.putExtra("tag", "add");
			activity.startActivityForResult(intent, 1000);
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.right_life_pay_etc_activity_rl2_ll_bt_allselect:
			for (Object item : activity.etcList) {
				((MenuItem2) item).enabled = true;
			}
			activity.etcAdapter.notifyDataSetChanged();
			break;
		case R.id.right_life_pay_etc_activity_rl2_ll_bt_del:
			LinkedList removeList = new LinkedList();
			for (Object item : activity.etcList) {
				if (((MenuItem2) item).enabled) {
					removeList.add(item);
				}
			}
			activity.etcList.removeAll(removeList);
			LinkedList cache = LifePayCache.getLifePayList("3", activity);
			for (Object item : removeList) {
				for (Object cached : new LinkedList(cache)) {
					if (((MenuItem2) cached).getIcon().equals(((MenuItem2) item).getIcon())) {
						cache.remove(cached);
					}
				}
			}
			LifePayCache.saveLifePayList("3", activity, cache);
			if (activity.userType != 0 && activity.userType != 1000) {
				UserAccountApi.deleteEtcs(activity.userType, removeList, new EtcListObserver(activity));
			}
			setEditing(false);
			break;
		}
	}
}

package com.zalvafen.smartcity.college.personalcenter.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvafen.smartcity.college.domain.Item;

/**
 * 物品编辑完成（item_edit，extra _item）后更新列表中的那一项
 */
final class ItemEditReceiver extends BroadcastReceiver {

	final PersonalCenterItemActivity activity;

	ItemEditReceiver(PersonalCenterItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Item item = (Item) intent.getParcelableExtra("_item");
		if (activity.adapter != null) {
			activity.adapter.updateItem(item);
		}
	}
}

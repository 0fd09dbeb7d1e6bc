/*
 * Broadcast receiver that hands the Item carried in the "_item" extra to the bought-items
 * adapter's updateItem.
 */
package com.zalvafen.smartcity.college.market.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvafen.smartcity.college.domain.Item;

final class ItemBuyReceiver extends BroadcastReceiver {

	final ItemBuyListActivity activity;

	ItemBuyReceiver(ItemBuyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Item i = (Item) intent.getParcelableExtra("_item");
		// A null itemAdapter skips the update, and the item is not kept for later.
		if (activity.itemAdapter != null) activity.itemAdapter.updateItem(i);
	}

}

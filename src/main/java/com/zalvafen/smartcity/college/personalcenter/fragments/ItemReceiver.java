/*
 * Passes an edited item from an item_edit broadcast to ItemListFragment's adapter. The null check
 * skips the update while the fragment has no view, because the receiver is registered in onCreate.
 */
package com.zalvafen.smartcity.college.personalcenter.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvafen.smartcity.college.domain.Item;

final class ItemReceiver extends BroadcastReceiver {
	final ItemListFragment owner;

	ItemReceiver(ItemListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Item item = (Item) intent.getParcelableExtra("_item");
		if (owner.adapter != null) {
			owner.adapter.updateItem(item);
		}
	}

}

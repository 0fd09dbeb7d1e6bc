/*
 * Click handler that asks ItemDetailActivity to share the loaded item, passing its owner's id.
 * Before the item has loaded, a click does nothing.
 */
package com.zalvafen.smartcity.college.market.activitys;

import android.view.View;

class ItemDetailClickListener implements View.OnClickListener {

	final ItemDetailActivity activity;

	ItemDetailClickListener(ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.item != null) {
			activity.shareItem(activity.item.owner.id);
		}
	}

}

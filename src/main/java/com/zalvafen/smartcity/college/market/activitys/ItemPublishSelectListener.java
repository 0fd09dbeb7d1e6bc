/*
 * Stores the picked entry's name in kindId and shows the same name on the kind button, so kindId
 * holds a name, not a numeric id.
 */
package com.zalvafen.smartcity.college.market.activitys;

import com.zalvafen.smartcity.college.domain.TertiaryItem;
import com.zalvafen.smartcity.college.widgets.TertiaryPickListener;

final class ItemPublishSelectListener implements TertiaryPickListener {

	final ItemPublishActivity activity;

	ItemPublishSelectListener(ItemPublishActivity fragment) {
		activity = fragment;
	}

	@Override
	public void onItemPicked(TertiaryItem c) {
		activity.kindId = c.name;
		activity.kindButton.setText(c.name);
	}

}

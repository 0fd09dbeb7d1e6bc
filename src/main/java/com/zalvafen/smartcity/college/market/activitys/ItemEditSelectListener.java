/*
 * Stores the picked category's name on the item being edited and shows it on the category button.
 * activity.item must be non-null when a pick arrives, or a NullPointerException is thrown.
 */
package com.zalvafen.smartcity.college.market.activitys;

import com.zalvafen.smartcity.college.domain.TertiaryItem;
import com.zalvafen.smartcity.college.widgets.TertiaryPickListener;

final class ItemEditSelectListener implements TertiaryPickListener {

	final ItemEditActivity activity;

	ItemEditSelectListener(ItemEditActivity fragment) {
		activity = fragment;
	}

	@Override
	public void onItemPicked(TertiaryItem c) {
		activity.item.category = c.name;
		activity.categoryButton.setText(activity.item.category);
	}

}

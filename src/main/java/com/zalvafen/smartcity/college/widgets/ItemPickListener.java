/*
 * Callback receiving the PrimaryItem tapped in an ItemPickerDialog.
 */
package com.zalvafen.smartcity.college.widgets;

import com.zalvafen.smartcity.college.domain.PrimaryItem;

public interface ItemPickListener {
	void onItemPicked(PrimaryItem item);
}

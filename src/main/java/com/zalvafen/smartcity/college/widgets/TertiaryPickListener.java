/*
 * Callback receiving the TertiaryItem tapped in a TertiaryPickerDialog.
 */
package com.zalvafen.smartcity.college.widgets;

import com.zalvafen.smartcity.college.domain.TertiaryItem;

public interface TertiaryPickListener {
	void onItemPicked(TertiaryItem item);
}

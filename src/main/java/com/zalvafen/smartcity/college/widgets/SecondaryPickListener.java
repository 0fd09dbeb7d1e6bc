/*
 * Callback receiving the SecondaryItem tapped in a SecondaryPickerDialog.
 */
package com.zalvafen.smartcity.college.widgets;

import com.zalvafen.smartcity.college.domain.SecondaryItem;

public interface SecondaryPickListener {
	void onItemPicked(SecondaryItem item);
}

/*
 * Holds a grid cell's label view so it is looked up once per cell.
 */
package com.zalvafen.smartcity.college.widgets;

import android.widget.TextView;

class ItemViewHolder {
	final ItemPickerAdapter owner;
	TextView label;

	ItemViewHolder(ItemPickerAdapter owner) {
		this.owner = owner;
	}
}

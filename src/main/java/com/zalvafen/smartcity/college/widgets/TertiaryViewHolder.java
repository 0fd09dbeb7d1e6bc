/*
 * Holds a grid cell's label view so it is found once per cell, not on every bind.
 */
package com.zalvafen.smartcity.college.widgets;

import android.widget.TextView;

class TertiaryViewHolder {
	final TertiaryPickerAdapter owner;
	TextView label;

	TertiaryViewHolder(TertiaryPickerAdapter owner) {
		this.owner = owner;
	}
}

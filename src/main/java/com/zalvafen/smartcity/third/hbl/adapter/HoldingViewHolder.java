/*
 * Caches the type, name and count text views of one holding row.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.widget.TextView;

final class HoldingViewHolder {
	TextView type;
	TextView name;
	TextView amount;
}

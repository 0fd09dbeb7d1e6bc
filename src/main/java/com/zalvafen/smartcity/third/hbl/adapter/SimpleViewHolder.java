/*
 * Holds references to the four text views of one list row.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.widget.TextView;

final class SimpleViewHolder {
	TextView title;
	TextView subtitle;
	TextView detail;
	TextView amount;
}

/*
 * Caches the image button and four text views of one result row.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

final class ProductViewHolder {
	ImageButton icon;
	TextView title;
	TextView subtitle;
	TextView date;
	TextView status;
}

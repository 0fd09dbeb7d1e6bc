/*
 * Caches the four text views of one finance row between recycles.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.widget.TextView;

final class FinanceViewHolder {
	TextView title;
	TextView amount;
	TextView date;
	TextView status;
}

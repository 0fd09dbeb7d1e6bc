/*
 * Caches the title, author and overdue-date views of one row.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.widget.TextView;

final class OverdueViewHolder {
	TextView title;
	TextView subtitle;
	TextView amount;
}

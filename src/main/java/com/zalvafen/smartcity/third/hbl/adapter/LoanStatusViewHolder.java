/*
 * Caches the title, status and return-date views of one row.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.widget.TextView;

final class LoanStatusViewHolder {
	TextView title;
	TextView status;
	TextView amount;
}

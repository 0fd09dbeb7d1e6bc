/*
 * Caches the title, loan-date and return-date views of one row.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.widget.TextView;

final class LoanSimpleViewHolder {
	TextView title;
	TextView date;
	TextView amount;
}

/*
 * Caches the title, author, loan-date and return-date views of one loan row.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.widget.TextView;

final class LoanViewHolder {
	TextView title;
	TextView subtitle;
	TextView date;
	TextView amount;
}

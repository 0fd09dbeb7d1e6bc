/*
 * Caches the title, author, log-type and time views of one record row.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.widget.TextView;

final class LoanRecordViewHolder {
	TextView title;
	TextView subtitle;
	TextView status;
	TextView detail;
}

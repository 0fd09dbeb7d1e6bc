/*
 * Caches the title, register-date, detail and state views of one row.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.widget.TextView;

final class PrelendViewHolder {
	TextView title;
	TextView date;
	TextView detail;
	TextView status;
}

/*
 * Caches one PrelendAdapter2 row's four text views and is stored as that row's tag.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.widget.TextView;

final class PrelendViewHolder2 {

	final PrelendAdapter2 adapter;
	TextView titleView, subtitleView, detailView, statusView;

	PrelendViewHolder2(PrelendAdapter2 adapter) {
		this.adapter = adapter;
	}

}

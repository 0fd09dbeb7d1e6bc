/*
 * Keeps a video row's label view so a recycled row skips findViewById.
 */
package com.zalvafen.smartcity.adapter;

import android.widget.TextView;

/**
 * 文字标签
 */
 final class TransItemHolder {
	TextView nameView;
	final TransVideoAdapter adapter;

	TransItemHolder(TransVideoAdapter adapter) {
		this.adapter = adapter;
	}
}

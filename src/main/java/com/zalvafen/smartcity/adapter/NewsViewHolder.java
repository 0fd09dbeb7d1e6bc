package com.zalvafen.smartcity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * NewsListAdapter3 一行的视图：标题、摘要、日期、缩略图。
 */
class NewsViewHolder {
	TextView titleView;
	TextView descriptionView;
	TextView dateView;
	ImageView thumbView;
}

/*
 * Caches one activity card's child views so a recycled row skips findViewById.
 */
package com.zalvafen.smartcity.college.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 类描述:校缘活动卡片
 */
class ActivityCardHolder {
	ImageView image;
	TextView title;
	TextView source;
	TextView summary;
	TextView count;
}

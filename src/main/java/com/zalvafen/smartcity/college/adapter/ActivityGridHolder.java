/*
 * Holds one grid cell's child views, kept as its tag for reuse on recycling.
 */
package com.zalvafen.smartcity.college.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 类描述:活动列表模块缓存类,为了减少findviewby次数
 */
class ActivityGridHolder {
	TextView title;
	TextView summary;
	TextView time;
	ImageView image;
	TextView extra;
}

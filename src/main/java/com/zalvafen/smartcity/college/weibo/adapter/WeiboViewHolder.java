/*
 * Caches the child views of one post row in CollegeWeiboListAdapter: author avatar, name, time and
 * verified badge, content and text, source, image container, and like, comment and reply counts.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.utils.TextViewFixTouchConsume;

class WeiboViewHolder {
	
	final CollegeWeiboListAdapter adapter;

	WeiboViewHolder(CollegeWeiboListAdapter a) {
		adapter = a;
	}
	
	ImageView avatar;
	TextView name;
	TextView time;
	TextViewFixTouchConsume contentView;
	TextView text;
	TextView source;
	LinearLayout imageContainer;
	TextView likeCount;
	TextView commentCount;
	ImageView verified;
	TextView replyCount;
}

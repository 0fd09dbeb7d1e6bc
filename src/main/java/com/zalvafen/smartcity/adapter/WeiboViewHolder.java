package com.zalvafen.smartcity.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * WeiboListAdapter一行的视图，存放在行的tag里复用。
 */
class WeiboViewHolder {
	ImageView userHead;
	TextView userNick;
	TextView weiboId;
	TextView weiboText;
	TextView postText;
	ImageView weiboImage;
	ImageView postImage;
	TextView imagePath;
	TextView postImagePath;
	LinearLayout postContent;
	TextView weiboDate;
}

/*
 * Tag on each thumbnail that holds the list row position and the picture's index in that post's
 * URL list.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

class ImageTag {
	
	final WeiboListAdapter owner;
	int position;
	int index;
    
    public ImageTag(WeiboListAdapter owner, int position, int index) {
        this.owner = owner;
    	this.position = position;
        this.index = index;
    }
}

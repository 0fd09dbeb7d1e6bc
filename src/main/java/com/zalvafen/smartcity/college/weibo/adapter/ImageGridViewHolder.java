/*
 * Caches the thumbnail, check mark and label views of one cell in the selectable image grid.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageGridViewHolder {
	
	final SelectableImageAdapter adapter;
	
	ImageGridViewHolder(SelectableImageAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView thumbnail;
	ImageView check;
	TextView label;

}

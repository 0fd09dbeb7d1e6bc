/*
 * Groups the container, cover image, thumb image and title view of one list cell.
 */
package com.zalvafen.smartcity.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {

	public RelativeLayout container;
	public ImageView coverView;
	public ImageView thumbView;
	public TextView titleView;
	
	
}

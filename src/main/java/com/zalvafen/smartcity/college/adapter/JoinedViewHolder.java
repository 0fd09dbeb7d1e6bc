/*
 * Caches the image, texts and quit button of one joined-activity row so that
 * JoinedActivitiesAdapter.getView can rebind a recycled row without view lookups.
 */
package com.zalvafen.smartcity.college.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class JoinedViewHolder {

    ImageView image;

    TextView title;

    TextView description;
    
    TextView date;
    
    TextView quitButton;
    
    final JoinedActivitiesAdapter adapter;
    
    JoinedViewHolder(JoinedActivitiesAdapter adapter){
        this.adapter = adapter;
    }
    
}

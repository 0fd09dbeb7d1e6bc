/*
 * Caches the four views of one activity search row so that ActivitiesAdapter.getView can refill a
 * recycled row without calling findViewById again.
 */
package com.zalvafen.smartcity.college.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ActivityViewHolder {

    ImageView image;

    TextView title;

    TextView description;
    
    TextView date;
    
    final ActivitiesAdapter adapter;
    
    ActivityViewHolder(ActivitiesAdapter adapter){
        this.adapter = adapter;
    }
    
}

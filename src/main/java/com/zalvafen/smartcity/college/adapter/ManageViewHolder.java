/*
 * Caches the views of one managed-activity row, including the action button and the pending-status
 * marker, so that ManageActivitiesAdapter.getView can rebind recycled rows without view lookups.
 */
package com.zalvafen.smartcity.college.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ManageViewHolder {

    ImageView image;

    TextView title;

    TextView description;
    
    TextView date;
    
    TextView actionButton;
    
    View statusView;
    
    final ManageActivitiesAdapter adapter;
    
    ManageViewHolder(ManageActivitiesAdapter adapter){
        this.adapter = adapter;
    }
}

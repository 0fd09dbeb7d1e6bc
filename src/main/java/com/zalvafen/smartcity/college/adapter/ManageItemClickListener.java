/*
 * Opens ActivitiesManageActivity for the activity whose manage button was tapped. It reads the
 * position from the button's tag and passes the Activities object as the _activities extra.
 */
package com.zalvafen.smartcity.college.adapter;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.college.activitys.ActivitiesManageActivity;
import com.zalvafen.smartcity.college.domain.Activities;

final class ManageItemClickListener implements View.OnClickListener{

    final ManageActivitiesAdapter adapter;
    
    ManageItemClickListener(ManageActivitiesAdapter adapter){
        this.adapter = adapter;
    }
    
    
    @Override
    public void onClick(View v) {
        int position = (Integer)v.getTag();
        Activities activities = adapter.getActivity(position);
        // A null entry in the list starts nothing.
        if(activities != null){
            adapter.context.startActivity(new Intent(adapter.context, ActivitiesManageActivity.class)
            .putExtra("_activities", activities));
        }
    }

}

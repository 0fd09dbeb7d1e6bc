/*
 * Handles a tap in the college popup grid by showing a toast with the tapped position, then
 * closing the popup.
 */
package com.zalvafen.smartcity.college.activitys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

    final CollegeMainActivity activity;
    
    PopupItemClickListener(CollegeMainActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(activity.context, "index = " + position, 1000).show();
        // The activity's popupWindow must already be set when an item is tapped, since it is
        // dismissed without a null check.
        activity.popupWindow.dismiss();
    }
}

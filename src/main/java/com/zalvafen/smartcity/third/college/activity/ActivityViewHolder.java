/*
 * Holder for one list row's child views, filled once at inflation by ActivityListAdapter.getView
 * and read back from the row's tag on reuse.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ActivityViewHolder {

    final ActivityListAdapter adapter;

    ImageView icon;
    TextView nameText;
    TextView descText;
    ImageView typeIcon;
    TextView typeText;
    TextView placeText;
    ImageView statusBackground;
    TextView schoolText;
    TextView requirementText;
    TextView timeText;
    ImageView statusIcon;

    ActivityViewHolder(ActivityListAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Opens a detail screen for a tapped list row, using the list of row maps given at construction.
 * The row at the tapped position supplies its college_id, which is sent on as the _activitiesId
 * extra. The fragment's host activity then plays the slide-in-from-right transition.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.activitys.ActivitiesDetailActivity;

import java.util.List;
import java.util.Map;

class ActivitiesItemClickListener implements AdapterView.OnItemClickListener {

    private final IndexFragment2 fragment;
    private final List<Map<String, Object>> items;

    ActivitiesItemClickListener(IndexFragment2 f, List<Map<String, Object>> items) {
        this.fragment = f;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long j) {

        Map<String, Object> map = items.get(position);
        // The value is read through toString and then parsed, so a stored Integer 12 and a String
        // "12" both give 12.
        int college_id = Integer.parseInt(map.get("college_id").toString());
        Intent it = new Intent();

        it.setClass(fragment.hostActivity, ActivitiesDetailActivity.class);
        it.putExtra("_activitiesId", college_id);

        fragment.startActivity(it);
        fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

    }
}

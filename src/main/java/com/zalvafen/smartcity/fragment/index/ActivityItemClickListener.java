/*
 * Handles taps on views whose tag holds an index into the fragment's newsList. It opens the
 * activity detail screen for the news_id stored at that index.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.activity.ActivityDetailActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.Map;

class ActivityItemClickListener extends StatusClickListener {

    private final IndexFragment2 fragment;

    ActivityItemClickListener(IndexFragment2 f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        // When the base listener reports a repeated tap, the method returns here before any screen
        // starts.
        if (super.isRepeatedTap()) {
            return;
        }
        // The tag is converted through toString, so it may be stored as an Integer or as a numeric
        // String.
        int n = Integer.parseInt(v.getTag().toString());
        String id = ((Map) fragment.newsList.get(n)).get("news_id").toString();

        Intent it = new Intent();
        it.setClass(fragment.hostActivity, ActivityDetailActivity.class);
        it.putExtra("activity_id", Integer.parseInt(id));
        fragment.startActivity(it);
        fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

    }
}

/*
 * Opens the activity screen from the home fragment with a slide-in transition. It passes a fixed
 * parent title and the sub title from the fragment's loaded index data. Taps that the base class
 * flags as repeated start nothing.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.activity.ActivityMainActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class ActivityEntryClickListener extends StatusClickListener {
    final IndexFragment2 indexFragment;

    ActivityEntryClickListener(IndexFragment2 indexFragment) {
        super();
        this.indexFragment = indexFragment;
    }

    @Override
    public void onClick(View v) {
        // The inherited repeat-tap check ends the click before any intent is built.
        if (super.isRepeatedTap()) return;
        Intent activityIntent = new Intent();
        activityIntent.setClass(this.indexFragment.hostActivity, ActivityMainActivity.class);
        activityIntent.putExtra("parent_title", "活动");
        // indexData is read directly here, so this click relies on the fragment's home data having
        // loaded first.
        activityIntent.putExtra("sub_title", this.indexFragment.indexData.subTitle);
        this.indexFragment.startActivity(activityIntent);
        // The transition override follows startActivity so that it applies to this launch.
        this.indexFragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}

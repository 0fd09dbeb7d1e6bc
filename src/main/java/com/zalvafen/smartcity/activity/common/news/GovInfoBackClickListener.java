package com.zalvafen.smartcity.activity.common.news;

import android.app.Activity;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class GovInfoBackClickListener extends StatusClickListener {
    final NewsGovInfoListActivity activity;

    GovInfoBackClickListener(NewsGovInfoListActivity newsGovInfoListActivity) {
        this.activity = newsGovInfoListActivity;
    }

    @Override
    public void onClick(View v) {
        // Finishes only when isRepeatedTap() returns false. The fade-out must follow finish to
        // replace the default exit animation.
        if (!super.isRepeatedTap()) {
            ((Activity) this.activity.context).finish();
            this.activity.overridePendingTransition(0, R.anim.dialog_continue_fadeout);
        }
    }
}

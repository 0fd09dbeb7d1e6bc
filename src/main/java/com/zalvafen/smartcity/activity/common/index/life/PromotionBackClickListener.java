package com.zalvafen.smartcity.activity.common.index.life;

import android.app.Activity;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class PromotionBackClickListener extends StatusClickListener {
    private final LifePromotionActivity activity;

    PromotionBackClickListener(LifePromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The screen closes only when isRepeatedTap returns false; otherwise the click does nothing.
        // overridePendingTransition must follow finish to apply the left_out exit.
        if (!super.isRepeatedTap()) {
            ((Activity) activity.context).finish();
            ((Activity) activity.context).overridePendingTransition(0, R.anim.left_out);
        }
    }
}

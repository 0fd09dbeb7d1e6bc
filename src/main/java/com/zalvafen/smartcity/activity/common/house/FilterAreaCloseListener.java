/*
 * Cancels the area filter screen. On a tap that is not a repeat, it returns RESULT_CANCELED with
 * the screen's launch intent, finishes, and slides out to the right.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class FilterAreaCloseListener extends StatusClickListener {

    final HouseSearchFilterAreaActivity host;

    FilterAreaCloseListener(HouseSearchFilterAreaActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (!super.isRepeatedTap()) {
            Intent intent = this.host.getIntent();
            // RESULT_CANCELED lets the caller's onActivityResult tell this dismissal apart from a
            // selection.
            this.host.setResult(Activity.RESULT_CANCELED, intent);
            ((Activity) this.host.context).finish();
            this.host.overridePendingTransition(0, R.anim.push_right_out);
        }
    }
}

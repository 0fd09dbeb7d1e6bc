/*
 * Click handler that starts the Remind activity from the order detail activity, with no extras on
 * the Intent.
 */
package com.zalvafen.smartcity.third.carinspection.order;

import android.content.Intent;
import android.view.View;

class RemindClickListener implements View.OnClickListener {
    final OrderInforActivity activity;

    RemindClickListener(OrderInforActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, Remind.class);
        activity.startActivity(intent);
    }
}

/*
 * Click handler that closes the OrderInforActivity it was built with by calling its finish method.
 */
package com.zalvafen.smartcity.third.carinspection.order;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final OrderInforActivity activity;

    FinishClickListener(OrderInforActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}

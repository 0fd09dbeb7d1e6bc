package com.zalvafen.smartcity.activity.common.house;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * The filter screen's buttons: reset puts back the default filters, confirm returns the chosen
 * filters and cancel returns without them.
 */
class FilterButtonClickListener extends StatusClickListener {

    final HouseSearchFilterActivity host;

    FilterButtonClickListener(final HouseSearchFilterActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        if (super.isRepeatedTap())
            return;
        if (view == host.resetButton)
            host.applyPendingValues();
        else if (view == host.confirmButton)
            host.setResultAndFinish(true);
        else if (view == host.cancelButton)
            host.setResultAndFinish(false);
    }
}

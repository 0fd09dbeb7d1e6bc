package com.zalvafen.smartcity.utils;

import android.view.View;

class DismissClickListener extends StatusClickListener {

    final ActionPopupWindow popup;

    DismissClickListener(ActionPopupWindow actionpopupwindow)
    {
        super();
        popup = actionpopupwindow;
    }

    @Override
    public void onClick(View view)
    {
        // Closes only when the base listener reports no login; otherwise the tap does nothing.
        if(!super.isRepeatedTap())
            popup.dismiss();
    }
}

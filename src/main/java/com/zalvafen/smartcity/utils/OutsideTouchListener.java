package com.zalvafen.smartcity.utils;

import android.view.MotionEvent;
import android.view.View;

import com.zalvafen.smartcity.R;

class OutsideTouchListener implements android.view.View.OnTouchListener {

    final ActionPopupWindow popup;

    OutsideTouchListener(ActionPopupWindow actionPopup)
    {
        popup = actionPopup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        int contentTop = popup.contentView.findViewById(R.id.popup_content_view).getTop();
        int y = (int)event.getY();
        int action = event.getAction();
        // Action 1 is ACTION_UP, so the popup dismisses when the finger lifts above the top edge
        // of popup_content_view.
        if(action == 1 && y < contentTop)
        {
            popup.dismiss();
        }
        // Consumes every event, including ACTION_DOWN, which is needed for the later ACTION_UP to
        // arrive here.
        return true;
    }
}

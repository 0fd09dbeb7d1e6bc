/*
 * On a tap that is not a repeat, closes HouseSearchAreaListActivity with result code 0 and the
 * activity's own launch intent, then plays an exit animation.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class AreaListBackClickListener extends StatusClickListener
{

    final HouseSearchAreaListActivity host;

    AreaListBackClickListener(HouseSearchAreaListActivity houseSearchAreaListActivity)
    {
        host = houseSearchAreaListActivity;
    }

    @Override
    public void onClick(View view)
    {
        if(!super.isRepeatedTap())
        {
            Intent intent = host.getIntent();
            // The result is set before finish() so that it reaches the caller's onActivityResult.
            host.setResult(0, intent);
            ((Activity)host.context).finish();
            host.overridePendingTransition(0, 0x7f040012);
        }
    }
}

/*
 * On a tap that is not a repeat, starts a phone call to the value in host.imageUrl. If that field
 * is null or empty, it shows a toast instead.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.utils.StatusClickListener;

class CallClickListener extends StatusClickListener {

    final HouseDetailAMapActivity host;

    CallClickListener(final HouseDetailAMapActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        if (!super.isRepeatedTap())
            if (host.imageUrl == null || host.imageUrl == "" || host.imageUrl.length() == 0)
                Toast.makeText(host.context, "号码不存在！", 1000).show();
            else {
                // The value is appended to "tel:", so "12345" gives tel:12345. ACTION_CALL dials
                // at once and needs the CALL_PHONE permission.
                Intent intent = new Intent("android.intent.action.CALL", Uri.parse((new StringBuilder("tel:")).append(host.imageUrl).toString()));
                host.startActivity(intent);
            }
    }
}

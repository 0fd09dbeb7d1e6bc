/*
 * Opens HouseDetailImageViewActivity and passes the detail screen's imageUrls under the "urls"
 * extra. If there are no images, it shows a toast. Repeated taps are ignored, so a double tap
 * opens the viewer only once.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class ImagePreviewClickListener extends StatusClickListener {

    final HouseDetailAMapActivity host;

    ImagePreviewClickListener(final HouseDetailAMapActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        if (!super.isRepeatedTap()) {
            if (host.imageUrls == null || host.imageUrls.length == 0)
                Toast.makeText(host.context, "无相关预览图", 1000).show();
            else {
                Intent intent = new Intent();
                intent.putExtra("urls", host.imageUrls);
                intent.setClass(host.context, HouseDetailImageViewActivity.class);
                host.startActivity(intent);
                // This enter animation pairs with push_right_out, which ImageViewBackClickListener
                // plays when leaving the viewer.
                host.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        }
    }
}

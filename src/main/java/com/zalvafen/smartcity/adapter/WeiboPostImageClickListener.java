/*
 * Opens WeiboImageActivity for the tapped reposted-post image. It reads the text of
 * weibo_post_image_path from the tapped view's parent LinearLayout and passes it as image_string.
 */
package com.zalvafen.smartcity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.WeiboImageActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class WeiboPostImageClickListener extends StatusClickListener {
    final WeiboListAdapter adapter;
    
    WeiboPostImageClickListener(final WeiboListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(final View view) {
        // Continues only when the inherited isRepeatedTap check returns false.
        if (!super.isRepeatedTap()) {
            final Intent intent = new Intent();
            intent.setClass(this.adapter.context, WeiboImageActivity.class);
            // The tapped image and the weibo_post_image_path view must share a LinearLayout
            // parent; otherwise the cast or the lookup fails.
            final CharSequence text = ((TextView)((LinearLayout)view.getParent()).findViewById(R.id.weibo_post_image_path)).getText();
            if (text != null) {
                intent.putExtra("image_string", text.toString());
                // startActivity accepts any Context, but the transition call that follows needs an
                // Activity.
                this.adapter.context.startActivity(intent);
                ((Activity)this.adapter.context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            }
        }
    }
}

/*
 * Opens the tapped grid item's link in OpenWebViewModelActivity, passing link as url and the
 * item's title as title. When the link is empty it shows a toast instead. The view's tag must be
 * an index into AppGridAdapter's items.
 */
package com.zalvafen.smartcity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.Map;

class AppGridLinkClickListener extends StatusClickListener {
    final AppGridAdapter adapter;
    
    AppGridLinkClickListener(final AppGridAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(final View view) {
        if (!super.isRepeatedTap()) {
            final int position = Integer.parseInt(view.getTag().toString());
            // An item without a link key throws NullPointerException at toString; an empty link
            // takes the toast branch.
            final String link = ((Map)this.adapter.items.get(position)).get("link").toString();
            final String title = ((Map)this.adapter.items.get(position)).get("title").toString();
            if (link != null && !link.isEmpty()) {
                final Intent intent = new Intent();
                // The context is cast to Activity below, so the adapter must hold one.
                intent.setClass(this.adapter.context, OpenWebViewModelActivity.class);
                intent.putExtra("url", link);
                intent.putExtra("title", title);
                ((Activity)this.adapter.context).startActivity(intent);
                ((Activity)this.adapter.context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            }
            else {
                Toast.makeText(this.adapter.context, "暂无web入口！", 1000).show();
            }
        }
    }
}

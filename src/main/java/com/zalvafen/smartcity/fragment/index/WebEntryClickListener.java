/*
 * Opens OpenWebViewModelActivity with the URL stored in the tapped view's tag, or shows a toast
 * when the tag text is empty. Repeated taps are ignored.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class WebEntryClickListener extends StatusClickListener {

    WebEntryClickListener(FrameTianyiFragment tianyiFragment) {
	    super();
        owner = tianyiFragment;
    }

    @Override
    public void onClick(View view) {
        if(isRepeatedTap())
            return;
    	// The view must carry a tag, because toString is called on it directly. Its text is passed
    	// unchanged as the url extra.
    	String web = view.getTag().toString();
        if (web == null || web.isEmpty() ) {
            Toast.makeText(owner.activity, "暂无web入口！", 1000).show();
            return;
        } else {
            Intent intent = new Intent();
            intent.setClass(owner.activity, OpenWebViewModelActivity.class);
            intent.putExtra("url", web);
            owner.activity.startActivity(intent);
            // The slide animation follows startActivity so that it applies to the web activity.
            owner.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    final FrameTianyiFragment owner;
}

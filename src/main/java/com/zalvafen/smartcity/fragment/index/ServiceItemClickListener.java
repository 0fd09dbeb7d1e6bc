/*
 * Dispatches a tap on the fragment's service item by action type. "1" opens the transport screen
 * on the first active type-1 menu channel. "2" and "4" open a web view at the target address, and
 * only "2" adds the phone number of a logged-in user. "3" picks an entry of cachedList by index
 * and opens either a news detail or a web page from it.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.news.NewsDetailActivity;
import com.zalvafen.smartcity.activity.fragment.TransMainActivity;
import com.zalvafen.smartcity.api.TipItem;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.index.IndexLeftMenuListDataStruct;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.Iterator;

class ServiceItemClickListener extends StatusClickListener {
    final IndexFragment2 indexFragment;

    ServiceItemClickListener(IndexFragment2 indexFragment) {
        super();
        this.indexFragment = indexFragment;
    }

    @Override
    public void onClick(View v) {
        if (super.isRepeatedTap()) return;
        // The action type and its target are carried in two text views
        String actionType = this.indexFragment.roadTextView2.getText().toString();
        String actionTarget = this.indexFragment.roadTextView3.getText().toString();
        // "-2" returns at once; any other value that matches none of the branches below also falls
        // through without effect.
        if (actionType.equals("-2")) return;
        if (actionType.equals("1")) {
            if (this.indexFragment.indexData == null) return;
            if (this.indexFragment.sourceMenuList == null) return;
            // Remains -1 if no active type-1 entry exists, and the transport screen still opens
            // with that value.
            int targetChannelId = -1;
            Iterator it = this.indexFragment.sourceMenuList.iterator();
            while (it.hasNext()) {
                IndexLeftMenuListDataStruct entry = (IndexLeftMenuListDataStruct) it.next();
                // Inactive entries, those with actionId 0, are skipped before the type test.
                if (entry.actionId == 0) continue;
                String title = entry.title;
                if (1 == entry.type) {
                    targetChannelId = entry.sortIndex;
                    break;
                }
            }
            Intent newsIntent = new Intent();
            newsIntent.putExtra("channelId", targetChannelId);
            newsIntent.putExtra("parent_title", "交通");
            newsIntent.putExtra("sub_title", "温馨提示");
            newsIntent.setClass(this.indexFragment.hostActivity, TransMainActivity.class);
            this.indexFragment.startActivity(newsIntent);
            this.indexFragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (actionType.equals("2")) {
            // A null, empty or "#" target means there is no link, so nothing opens.
            if (actionTarget == null || actionTarget.equals("#") || actionTarget.length() == 0) return;
            Intent webIntent = new Intent();
            webIntent.setClass(this.indexFragment.hostActivity, OpenWebViewModelActivity.class);
            UserSession session = UserSession.getInstance();
            // Only a logged-in session gets its mobile number appended; otherwise the target is
            // used unchanged.
            if (session.isLoggedIn()) {
                // The phone is appended after a "?", so "x" becomes "x?phone=<phone>", or after a
                // "&" when the target has a query string of its own.
                webIntent.putExtra("url", new StringBuilder().append(actionTarget).append(actionTarget.contains("?") ? "&phone=" : "?phone=").append(session.getMobile()).toString());
            } else {
                webIntent.putExtra("url", actionTarget);
            }
            this.indexFragment.startActivity(webIntent);
            this.indexFragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (actionType.equals("3")) {
            // The target here is a decimal index into cachedList, which IndexMenuLoader fills; for
            // example, target "2" selects the third tip item.
            TipItem tipItem = this.indexFragment.cachedList.get(Integer.parseInt(actionTarget));
            // targetType 1 opens a news detail from the tip's id, title and channel-catalog pair,
            // and 2 opens its URL when that is set and not "#"; other types do nothing.
            int targetType = Integer.parseInt(tipItem.getTargetType());
            if (1 == targetType) {
                String targetId = tipItem.getTargetId();
                String targetTitle = tipItem.getTargetTitle();
                String channelId = tipItem.getChannelId();
                String catId = tipItem.getCatId();
                Intent newsDetailIntent = new Intent();
                newsDetailIntent.setClass(this.indexFragment.hostActivity, NewsDetailActivity.class);
                // targetId must be numeric, since parseInt throws otherwise.
                newsDetailIntent.putExtra("id", Integer.parseInt(targetId));
                newsDetailIntent.putExtra("title", targetTitle);
                // type_cid is built as channelId-catId, so channel "5" and catalog "12" give
                // "5-12".
                newsDetailIntent.putExtra("type_cid", new StringBuilder().append(channelId).append("-").append(catId).toString());
                this.indexFragment.startActivity(newsDetailIntent);
                this.indexFragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            } else if (2 == targetType && tipItem.getTargetUrl() != null && !tipItem.getTargetUrl().equals("#") && tipItem.getTargetUrl().length() != 0) {
                Intent webIntent = new Intent();
                webIntent.setClass(this.indexFragment.hostActivity, OpenWebViewModelActivity.class);
                // The tip URL is passed unchanged, without any phone parameter.
                webIntent.putExtra("url", tipItem.getTargetUrl());
                this.indexFragment.startActivity(webIntent);
                this.indexFragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        } else if (actionType.equals("4")) {
            // Unlike type 2, type 4 never appends the phone number, even for a logged-in session.
            if (actionTarget == null || actionTarget.equals("#") || actionTarget.length() == 0) return;
            Intent webIntent = new Intent();
            webIntent.setClass(this.indexFragment.hostActivity, OpenWebViewModelActivity.class);
            webIntent.putExtra("url", actionTarget);
            this.indexFragment.startActivity(webIntent);
            this.indexFragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}

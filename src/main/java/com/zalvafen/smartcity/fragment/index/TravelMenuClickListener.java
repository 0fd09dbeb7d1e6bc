/*
 * Handles a tap on the home travel entry by matching the channel number in indexData.travelTitle
 * against active left-menu entries of type 0 or type 5. On a match it opens the screen with the
 * entry's title, a fixed parent title and the hot-topic sub title, with no initial index or type
 * extra. Both indexData and sourceMenuList must be loaded, or the tap does nothing.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.fragment.NewsMainActivity;
import com.zalvafen.smartcity.bean.index.IndexLeftMenuListDataStruct;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.Iterator;

/**
 * Opens NewsMainActivity on the menu channel whose sortIndex equals indexData.travelTitle.
 */
class TravelMenuClickListener extends StatusClickListener {
    final IndexFragment2 indexFragment;

    TravelMenuClickListener(IndexFragment2 indexFragment) {
        super();
        this.indexFragment = indexFragment;
    }

    @Override
    public void onClick(View v) {
        if (super.isRepeatedTap()) return;
        if (this.indexFragment.indexData == null) return;
        int targetChannelId = -1;
        // travelTitle holds the channel number as text; null or empty leaves the target at -1, and
        // non-numeric text makes parseInt throw.
        if (!(this.indexFragment.indexData.travelTitle == null || this.indexFragment.indexData.travelTitle.equals(""))) {
            targetChannelId = Integer.parseInt(this.indexFragment.indexData.travelTitle);
        }
        if (this.indexFragment.sourceMenuList == null) return;
        // Starts at -2, which differs from the -1 of an unset target, so an unset target with no
        // matching entry opens nothing.
        int matchedChannelId = -2;
        String matchedTitle = null;
        Iterator it = this.indexFragment.sourceMenuList.iterator();
        while (it.hasNext()) {
            IndexLeftMenuListDataStruct entry = (IndexLeftMenuListDataStruct) it.next();
            // Unlike the news listeners, this accepts type 5 entries as well as type 0; the first
            // active match wins.
            if (entry.actionId != 0 && (entry.type == 0 || 5 == entry.type) && entry.sortIndex == targetChannelId) {
                String entryTitle = entry.title;
                matchedChannelId = entry.sortIndex;
                matchedTitle = entryTitle;
                break;
            }
        }
        // For example, travelTitle "9" opens only if an active type-0 or type-5 entry has
        // sortIndex 9; otherwise nothing happens.
        if (matchedChannelId == targetChannelId) {
            Intent newsIntent = new Intent();
            newsIntent.putExtra("channelType", matchedChannelId);
            newsIntent.putExtra("title", matchedTitle);
            newsIntent.putExtra("parent_title", "旅游");
            newsIntent.putExtra("sub_title", this.indexFragment.indexData.hotTitle);
            newsIntent.setClass(this.indexFragment.hostActivity, NewsMainActivity.class);
            this.indexFragment.startActivity(newsIntent);
            this.indexFragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}

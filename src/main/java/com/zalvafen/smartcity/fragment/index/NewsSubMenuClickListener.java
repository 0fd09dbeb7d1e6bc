/*
 * Handles a tap on a home news sub-entry by matching the channel number in indexData.ticketTitle
 * against active type-0 left-menu entries. On a match it opens the screen with InitType 4, the
 * entry's title, the quick-links sub title and a fixed parent title. Both indexData and
 * sourceMenuList must be loaded, or the tap does nothing.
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
 * Opens NewsMainActivity on the menu channel whose sortIndex equals indexData.ticketTitle.
 */
class NewsSubMenuClickListener extends StatusClickListener {
    final IndexFragment2 indexFragment;

    NewsSubMenuClickListener(IndexFragment2 indexFragment) {
        super();
        this.indexFragment = indexFragment;
    }

    @Override
    public void onClick(View v) {
        if (super.isRepeatedTap()) return;
        if (this.indexFragment.indexData == null) return;
        int targetChannelId = -1;
        // ticketTitle holds the channel number as text; null or empty leaves the target at -1, and
        // non-numeric text makes parseInt throw.
        if (!(this.indexFragment.indexData.ticketTitle == null || this.indexFragment.indexData.ticketTitle.equals(""))) {
            targetChannelId = Integer.parseInt(this.indexFragment.indexData.ticketTitle);
        }
        if (this.indexFragment.sourceMenuList == null) return;
        // Starts at -2, which differs from the -1 of an unset target, so an unset target with no
        // matching entry opens nothing.
        int matchedChannelId = -2;
        String matchedTitle = null;
        Iterator it = this.indexFragment.sourceMenuList.iterator();
        while (it.hasNext()) {
            IndexLeftMenuListDataStruct entry = (IndexLeftMenuListDataStruct) it.next();
            if (entry.actionId != 0 && entry.type == 0 && entry.sortIndex == targetChannelId) {
                String entryTitle = entry.title;
                matchedChannelId = entry.sortIndex;
                matchedTitle = entryTitle;
                break;
            }
        }
        // For example, ticketTitle "3" opens only if an active type-0 entry has sortIndex 3;
        // otherwise the tap ends here without effect.
        if (matchedChannelId == targetChannelId) {
            Intent newsIntent = new Intent();
            // This screen gets InitType 4, whereas the main news entry passes InitIndex 50
            // instead.
            newsIntent.putExtra("InitType", 4);
            newsIntent.putExtra("channelType", matchedChannelId);
            newsIntent.putExtra("title", matchedTitle);
            newsIntent.putExtra("sub_title", this.indexFragment.indexData.quickLinksTitle);
            newsIntent.putExtra("parent_title", "新闻");
            newsIntent.setClass(this.indexFragment.hostActivity, NewsMainActivity.class);
            this.indexFragment.startActivity(newsIntent);
            this.indexFragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}

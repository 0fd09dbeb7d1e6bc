/*
 * Opens the house screen on the first active left-menu channel of type 2. It passes that entry's
 * sortIndex as the channel id, together with a fixed parent title and the index data's sub title.
 * The click does nothing until both indexData and sourceMenuList are set.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.fragment.HouseMainActivity;
import com.zalvafen.smartcity.bean.index.IndexLeftMenuListDataStruct;

import java.util.Iterator;

class HouseClickListener implements View.OnClickListener {
    final IndexFragment2 indexFragment;

    HouseClickListener(IndexFragment2 indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void onClick(View v) {
        if (this.indexFragment.indexData == null) return;
        if (this.indexFragment.sourceMenuList == null) return;
        // Stays -1 when no active type-2 entry exists, and the screen still opens with that value.
        int houseChannelId = -1;
        Iterator it = this.indexFragment.sourceMenuList.iterator();
        while (it.hasNext()) {
            IndexLeftMenuListDataStruct entry = (IndexLeftMenuListDataStruct) it.next();
            // Entries with actionId 0 count as inactive and are skipped; the first active type-2
            // entry wins.
            if (entry.actionId != 0 && 2 == entry.type) {
                houseChannelId = entry.sortIndex;
                String title = entry.title;
                break;
            }
        }
        Intent newsIntent = new Intent();
        newsIntent.putExtra("channelId", houseChannelId);
        newsIntent.putExtra("parent_title", "房产");
        // The screen opens even when subTitle is unset, as long as indexData is present.
        newsIntent.putExtra("sub_title", this.indexFragment.indexData.subTitle);
        newsIntent.setClass(this.indexFragment.hostActivity, HouseMainActivity.class);
        this.indexFragment.startActivity(newsIntent);
        this.indexFragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}

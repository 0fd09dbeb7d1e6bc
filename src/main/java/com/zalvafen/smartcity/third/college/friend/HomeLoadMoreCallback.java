/*
 * Supplies the next page of friends when the home list asks for more. loadData fetches the page at
 * the activity's pageIndex. onDataLoaded appends only friends not already listed, refreshes the
 * list, and advances pageIndex only when something was added. The activity's isLoading flag keeps
 * loads from overlapping and is cleared in the finally block.
 */
package com.zalvafen.smartcity.third.college.friend;

import android.util.Log;
import android.widget.Toast;

import com.zalvafen.smartcity.third.college.common.CommonTool;
import com.zalvafen.smartcity.third.college.widget.listrefresh.DataProvider;

import java.util.List;

class HomeLoadMoreCallback
implements DataProvider {
    final FriendHomeActivity activity;

    HomeLoadMoreCallback(FriendHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object loadData(int page, int pageSize) {
        List data = null;
        // Returns null without fetching while another load runs or when fewer than 10 friends are
        // listed (for example 7), and onDataLoaded treats that null as nothing more to show.
        if (!this.activity.isLoading && this.activity.friendList.size() >= 10) {
            this.activity.isLoading = true;
            data = FriendDao.fetchFriends(this.activity.pageIndex);
        }
        return data;
    }

    @Override
    public boolean onDataLoaded(Object data) {
        int totalCount = 0;
        if (data == null) {
            CommonTool.finishLoadMore(this.activity.listView, 0);
            Toast.makeText(this.activity, this.activity.getText(2131231543), 0).show();
            return false;
        }
        try {
            List result = (List)data;
            for (Object o : result) {
                FriendInfo friend = (FriendInfo)o;
                if (this.activity.containsFriend(friend.getUserId())) continue;
                this.activity.friendList.add(friend);
                ++totalCount;
            }
            this.activity.updateFriendList();
        }
        catch (Exception e) {
            Log.e("FriendHomeActivity", "DealLoadResult\u5f02\u5e38\uff01", e);
        }
        finally {
            this.activity.isLoading = false;
            CommonTool.finishLoadMore(this.activity.listView, totalCount);
            // the next page is requested only when this one added new friends
            if (totalCount > 0) {
                ++this.activity.pageIndex;
            } else {
                Toast.makeText(this.activity, this.activity.getText(2131231543), 0).show();
            }
        }
        return false;
    }
}

/*
 * Pull-to-refresh source for the home list: loadData resets pageIndex to 1 and fetches that first
 * page, and onDataLoaded hands the result to the activity's dealRefreshResult.
 */
package com.zalvafen.smartcity.third.college.friend;

import com.zalvafen.smartcity.third.college.widget.listrefresh.DataProvider;

class HomeRefreshCallback
implements DataProvider {
    final FriendHomeActivity activity;

    HomeRefreshCallback(FriendHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object loadData(int page, int pageSize) {
        this.activity.pageIndex = 1;
        return FriendDao.fetchFriends(this.activity.pageIndex);
    }

    @Override
    public boolean onDataLoaded(Object data) {
        this.activity.dealRefreshResult(data);
        return false;
    }
}

package com.zalvafen.smartcity.activity.common.news;

import android.os.Handler;
import android.os.Message;

class GovInfoHandler extends Handler {
    final NewsGovInfoListActivity activity;

    GovInfoHandler(NewsGovInfoListActivity newsGovInfoListActivity) {
        this.activity = newsGovInfoListActivity;
    }

    @Override
    public void handleMessage(Message msg) {

        // 0 builds the list. 5 and 6 redraw, then stop the indicators. 8 only stops them, as does 7,
        // sent on JSON failure.
        switch (msg.what) {
            case 0:
                this.activity.initListView();
                break;
            case 5://刷新成功
            case 6://加载更多成功
                //通知更新界面
                this.activity.adapter.notifyDataSetChanged();
                this.activity.onRefreshComplete(this.activity.listView);
                break;
            case 7:
            case 8://没有数据更新
                this.activity.onRefreshComplete(this.activity.listView);
                break;
        }
        super.handleMessage(msg);
    }
}

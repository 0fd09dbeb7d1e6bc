/*
 * Main-thread dispatcher for FrameAppFragment, keyed on message codes. Code 0 shows the first app
 * list and starts listening for download broadcasts, 1 shows the retry view, 5 appends a page of
 * results, and 13 redraws the list after DownloadStatusUpdater edits a row. Codes -1, 6 and 7 only
 * show toasts.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.bean.common.ListPair;
import com.zalvafen.smartcity.bean.global.UserSession;

class AppFragmentHandler extends Handler {

	final FrameAppFragment fragment;

	AppFragmentHandler(FrameAppFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message handlermsg) {
		if (!Thread.currentThread().isInterrupted()) {
			switch (handlermsg.what) {
			case -1:
				String errorMsg = handlermsg.getData().getString("error");
				Toast.makeText(fragment.activity, errorMsg, Toast.LENGTH_LONG).show();
				break;
			case 0:
				if (fragment.appData == null) {
					Toast.makeText(fragment.activity, "暂无应用数据", 1000).show();
					break;
				}
				fragment.hideAll();
				// markWeatherLoaded is skipped only when the session city equals this literal.
				if(!"咸宁市".equals(UserSession.getInstance().getCityName())){
					((MainActivity)fragment.activity).markWeatherLoaded();
				}
				fragment.showAppList(fragment.appData);
				IntentFilter filter=new IntentFilter();
				filter.addAction("com.haoqi.action.DOWNAPPStart"); 
				filter.addAction("com.haoqi.action.DOWNAPPFresh"); 
				filter.addAction("com.haoqi.action.DOWNAPPFinish"); 
				filter.addAction("com.haoqi.action.DOWNAPPCancel"); 
				// A new receiver for the four download actions is created and registered on each
				// code 0 message that carries data.
				fragment.downloadReceiver = fragment.new DownLoadBroadcast();
				fragment.activity.registerReceiver(fragment.downloadReceiver, filter);
				break;
			case 1:
				fragment.showError();
				Toast.makeText(fragment.activity, "获取应用列表异常，请重试!", 1000)
						.show();
				break;
			case 7:
				Toast.makeText(fragment.activity, "下载应用异常！", 1000).show();
				break;
			case 5:
				ListPair result = (ListPair) handlermsg.obj;
				boolean reloadFlag = false;
				if (result != null && result.getFirst().size() > 0) {
					reloadFlag = fragment.appendApps(result.getFirst());
				}
				// A page counts as the last when it is missing or holds fewer than 10 items; for
				// example, 7 items are appended, then hasMore is cleared and pull-to-load is
				// switched off.
				if (result == null || result.getFirst().size() < 10) {
					fragment.listView.stopRefresh();
					fragment.hasMore = false;
					fragment.listView.stopLoadMore();
					fragment.listView.setPullLoadEnable(false);
				}
				// The adapter is notified only when appendApps reports a change.
				if (reloadFlag) {
					fragment.appAdapter.notifyDataSetChanged();
				}
				fragment.onLoadFinished(fragment.listView);
				break;
			case 6:
				Toast.makeText(fragment.activity, "暂无更多数据！", 1000).show();
				break;
			case 13:
				fragment.appAdapter.notifyDataSetChanged();
				break;
			}
		}
		super.handleMessage(handlermsg);
	}
}

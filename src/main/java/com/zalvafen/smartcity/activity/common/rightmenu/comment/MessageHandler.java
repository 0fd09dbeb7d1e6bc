/*
 * Applies the results of the comment tasks on the thread that created it, which is the main
 * thread, since CommentListFragment builds it in onCreateView. The codes pair up as success and
 * failure: 0/1 initial load, 3/2 load-more, 5/4 refresh, 6/7 delete. Successes update newsList and
 * the adapter, and load-more and refresh results end with finishLoad.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

class MessageHandler extends Handler {
	
	final  CommentListFragment fragment;
	
	MessageHandler(CommentListFragment fragment){
		
         this.fragment = fragment;
         
	}
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 0:初始化加载成功
		case 0:
			fragment.showNews((List) msg.obj);
			fragment.errorLayout.setVisibility(View.GONE);
			fragment.contentLayout.setVisibility(View.GONE);
			break;
		// 1:初始化加载失败
		case 1:
			fragment.errorLayout.setVisibility(View.VISIBLE);
			fragment.contentLayout.setVisibility(View.GONE);
			break;
		// 2:加载更多失败
		case 2:
			fragment.finishLoad(fragment.listView);
			break;
		// 3:加载更多成功
		case 3:

			List moreList = (List) msg.obj;
			boolean hasNews = false;
			// An empty page means there is no more data. Setting hasMore to false makes later
			// onLoadMore calls skip fetching, and pull-to-load is turned off.
			if (moreList.size() == 0) {
				fragment.listView.stopLoadMore();
				fragment.hasMore = false;
				fragment.listView.noMoreData();
				fragment.listView.setPullLoadEnable(false);

			}
			else {
				hasNews = fragment.mergeNews(fragment.newsList, moreList, false);
			}

			if (hasNews) {
				fragment.adapter.notifyDataSetChanged();
			}

			fragment.finishLoad(fragment.listView);
			break;
		// 4:刷新失败
		case 4:
			fragment.finishLoad(fragment.listView);
			fragment.loading = false;
			break;
		// 5:刷新成功
		case 5:

			List refreshList = (List) msg.obj;
			boolean findNews = false;
			// An empty refresh keeps the current list and only shows a toast, while a non-empty
			// one replaces the list contents.
			if (refreshList.size() == 0) {
				Toast.makeText(fragment.context, "暂无最新数据!", 1000).show();

			} else {
				findNews = fragment.mergeNews(fragment.newsList, refreshList, true);
			}

			if (findNews) {
				fragment.adapter.notifyDataSetChanged();
			}
			fragment.finishLoad(fragment.listView);
			fragment.loading = false;
			break;
		// 6:成功删除
		case 6:
			HashMap map = (HashMap) msg.obj;
			// Status "0" removes the item at deletePosition; any other status shows the returned
			// message and keeps the item.
			if (map.get("status").toString().equals("0")) {
				fragment.newsList.remove(fragment.deletePosition);
				fragment.adapter.notifyDataSetChanged();
				fragment.deleting = false;
			} else {
				Toast.makeText(fragment.context, map.get("message").toString(), 1000).show();
			}
			break;
		case 7:
			Toast.makeText(fragment.context, "删除失败，请重试！", 1000).show();
			break;
		}
		super.handleMessage(msg);
	}
}

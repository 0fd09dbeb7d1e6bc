/*
 * Turns the result codes posted by the channel worker tasks into UI changes on the channel screen.
 * ChannelLoadTask posts what 0 and 1, ChannelMoreTask posts 2 and 3, and ChannelRefreshTask posts
 * 4 and 5. Codes 0 and 1 end the first load by showing either the list or the title view. The
 * others merge a page into newsList and always stop the list's refresh indicator.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.bean.news.NewsChannelData;

class ChannelHandler extends Handler {
	final NewsSingleChannelActivity td;

	ChannelHandler( NewsSingleChannelActivity newsSingleChannelActivity ) {
		td = newsSingleChannelActivity;
	}
	
	@Override
	public void handleMessage(Message message) {
		boolean hasNewData = false;
		NewsChannelData items;
		switch (message.what) {
		case 0:
			// 数据加载成功，渲染UI
			td.loadingLayout.setVisibility(View.GONE);
			td.setupList();
			break;
		case 1:
			// 数据加载失败，显示重试按钮
			td.titleView.setVisibility( View.VISIBLE );
			td.loadingLayout.setVisibility(View.GONE);
			break;
		case 2:
			// 上拉加载更多结束
			items = (NewsChannelData) message.obj;
			// A null page still stops the refresh indicator, so the list does not stay stuck in
			// its loading state.
			if( items == null ) {
				// 发生错误
				td.stopRefreshing( td.listView );
				break;
			}
			hasNewData = false;
			// Items are merged only when the page's channelId is 1 and its pageCount is above
			// zero. Any other page leaves newsList untouched, and only the indicator stops.
			if( items.channelId == 1 && items.pageCount > 0 ) {
				hasNewData = td.addNewsItems( td.newsList , items , true );
			}
			// The adapter is told to redraw only when addNewsItems reports that something was
			// added.
			if( hasNewData ) {
				td.adapter.notifyDataSetChanged();
			}
			td.stopRefreshing( td.listView );
			break;
		case 3:
			Toast.makeText( td.context , "请求出现异常，请重试！" , 1000 ).show();
			td.stopRefreshing( td.listView );
			break;
			
		case 4:
			//下拉刷新结束
			int isEmpty = message.arg1;
			items = (NewsChannelData) message.obj;
			if( items == null ) {
				// 发生错误
				td.stopRefreshing( td.listView );
				break;
			}
			hasNewData = false;
			// Same flow as case 2, but addNewsItems receives false instead of true as its last
			// argument.
			if( items.channelId == 1 && items.pageCount > 0 ) {
				hasNewData = td.addNewsItems( td.newsList, items, false );
			}
			if( hasNewData ) {
				td.adapter.notifyDataSetChanged();
			}
			td.stopRefreshing( td.listView );
			break;
		case 5:
			Toast.makeText( td.context , "请求出现异常，请重试！" , 1000 ).show();
			td.stopRefreshing( td.listView );
			break;
		}
		super.handleMessage(message);
	}
}

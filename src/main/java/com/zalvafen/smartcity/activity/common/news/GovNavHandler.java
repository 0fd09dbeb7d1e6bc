/*
 * Applies the results of GovNavLoadTask and GovNavMoreTask on the handler's thread. Codes what 0
 * and 1 cover the first load, and 2 and 3 cover a load-more page. Failures on the first load show
 * rightButton again, the button that GovNavRetryClickListener hides.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

class GovNavHandler extends Handler {
	final NewsGovNavActivity td;

	GovNavHandler( NewsGovNavActivity newsGovNavActivity ) {
		td = newsGovNavActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		boolean hasNewData;
		List<Map<String,Object>> results;
		switch (msg.what) {
		case 0:
			// 加载结果
			results = (List<Map<String,Object>>) msg.obj;
			// An empty list is handled like a failure: rightButton reappears and the failure toast
			// is shown.
			if( results != null && results.size() > 0 ) {
				td.setupList( results );
			} else {
				td.rightButton.setVisibility(View.VISIBLE);
				Toast.makeText( td.context , "加载失败，请重试！" , 1000 ).show();
			}
			break;
		case 1:
			// 加载出错
			Toast.makeText( td.context , "加载失败，请重试！" , 1000 ).show();
			td.rightButton.setVisibility(View.VISIBLE);
			break;
		case 2:
			// 上拉加载更多
			hasNewData = false;
			results = (List<Map<String,Object>>) msg.obj;
			if( results != null && results.size() > 0 ) {
				// addItems receives false, and the adapter redraws only if addItems reports new
				// rows.
				hasNewData = td.addItems( results , false );
			}
			if( hasNewData ) {
				td.adapter.notifyDataSetChanged();
			}
			td.stopRefreshing( td.listView );
			break;
		case 3:
			// 出现错误
			td.stopRefreshing( td.listView );
			break;
		}
		super.handleMessage(msg);
	}
}

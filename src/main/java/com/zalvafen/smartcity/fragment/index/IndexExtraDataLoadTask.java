/*
 * Requests home info with the app token. When the status is 0, it follows four URLs from the
 * response to fill the fragment's dataHelper, pendingList, recentItems and allItems, then posts
 * message 20. When the status is 1, it posts message 21 carrying the first API URL. A null result
 * or any other status posts nothing.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Message;

import com.zalvafen.smartcity.api.HomeInfo;
import com.zalvafen.smartcity.api.HomeTipsApi;

/**
 * 加载其它一些数据
 *
 */
class IndexExtraDataLoadTask implements Runnable {
	final IndexFragment3 indexFragment;

	IndexExtraDataLoadTask(IndexFragment3 indexFragment) {
		this.indexFragment = indexFragment;
	}

	@Override
	public void run() {
		// 取得首页信息数据访问对象
		HomeTipsApi api = HomeTipsApi.getInstance();
		// 取得所有首页相关信息
		HomeInfo info = api.getHomeInfo(indexFragment.appGlobal.getToken());
		// 验证执行结果
		if (info != null && info.getStatus() == 0) {
			String url2 = info.getApiTwo();
			String url4 = info.getApiFour();
			String url8 = info.getApiEight();
			String returnUrl = info.getReturnData();

			// All four fields are assigned before message 20 is sent, so whatever handles that
			// message finds them already set.
			indexFragment.dataHelper = api.getNotice(url4);
			indexFragment.pendingList = api.getTipList(url8);
			indexFragment.recentItems = api.getItemList(url2);
			indexFragment.allItems = api.getNoticeList(returnUrl);

			// 发送消息
			indexFragment.handler.sendEmptyMessage(20);
		} else if (info != null && info.getStatus() == 1) {
			String url1 = info.getApiOne();
			// 创建消息对象
			Message msg = indexFragment.handler.obtainMessage();
			msg.what = 21;
			msg.obj = url1;
			indexFragment.handler.sendMessage(msg);
		}
	}

}

package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.os.Handler;

import com.zalvafen.smartcity.bean.rightmenu.MenuDetail;
import com.zalvafen.smartcity.bean.rightmenu.MenuNode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按流水号取ETC账单：0 成功，1 失败
 */
class QueryThread extends Thread {

	final AccountEtcAddOrQueryActivity activity;
	private final Handler handler;

	QueryThread(AccountEtcAddOrQueryActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		for (int i = 0; i < 5; i++) {
			if (i > 0) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					break;
				}
			}
			try {
				JSONObject json = new JSONObject(activity.paymentApi.queryBill(activity.orderNo));
				JSONObject params = json.getJSONObject("params");
				if (!json.getString("resp").equals("00") || !params.getString("status").equals("00")) {
					continue;
				}
				JSONObject bill = params.getJSONObject("bill");
				// 车主、车牌、余额、欠费、滞纳金、最低缴费
				JSONArray form = bill.getJSONArray("form");
				MenuDetail detail = new MenuDetail();
				detail.setName(form.getJSONObject(0).getString("value"));
				detail.setUrl(form.getJSONObject(1).getString("value"));
				detail.setIcon(form.getJSONObject(2).getString("value"));
				detail.setType(form.getJSONObject(3).getString("value"));
				detail.setContent(form.getJSONObject(4).getString("value"));
				detail.setRemark(form.getJSONObject(5).getString("value"));
				ArrayList items = new ArrayList();
				JSONArray bills = bill.getJSONArray("items");
				for (int j = 0; j < bills.length(); j++) {
					items.add(new MenuNode(detail, bills.getJSONObject(j).getString("id"),
							bills.getJSONObject(j).getString("name")));
				}
				detail.setItems(items);
				activity.bankCode = bill.getString("code");
				activity.detail = detail;
				handler.sendEmptyMessage(0);
				return;
			} catch (Exception e) {
			}
		}
		handler.sendEmptyMessage(1);
	}
}

package com.zalvafen.smartcity.third.carinspection.order;

/**
 * 支付线程：先由支付宝付款，付款成功后才向年审服务登记（requestPay）；结果由payHandler处理
 */
class PayTask extends Thread {
	final OrderInforActivity activity;

	PayTask(OrderInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String result = new com.alipay.android.app.sdk.a_2(activity, activity.payHandler)
				.a("out_trade_no=\"" + activity.orderNum + "\"&total_fee=\"" + activity.money + "\"");
		if (result != null && result.contains("resultStatus={9000}")) {
			activity.requestPay();
		} else {
			activity.payHandler.sendEmptyMessage(2);
		}
	}
}

package com.zalvafen.smartcity.open;

import com.zalvafen.smartcity.api.PaymentManager;
import com.zalvafen.smartcity.utils.ApiException;

/**
 * 向支付平台取订单信息，交给pollHandler：0 订单，1 应答有误，2 签名有误
 */
class TransBackClickListener implements Runnable {
	final PayMainActivity activity;
	private final int orderType;
	private final String orderNumber;
	private final String orderFee;
	private final String bussCode;
	private final String orderSubject;

	TransBackClickListener(PayMainActivity activity, int orderType, String orderNumber, String orderFee,
			String bussCode, String orderSubject) {
		this.activity = activity;
		this.orderType = orderType;
		this.orderNumber = orderNumber;
		this.orderFee = orderFee;
		this.bussCode = bussCode;
		this.orderSubject = orderSubject;
	}

	@Override
	public void run() {
		try {
			Object order = PaymentManager.getInstance().getOrderInfo(orderType, orderNumber, orderFee, bussCode,
					orderSubject);
			activity.pollHandler.obtainMessage(0, order).sendToTarget();
		} catch (ApiException e) {
			activity.pollHandler.sendEmptyMessage(2);
		} catch (Exception e) {
			activity.pollHandler.sendEmptyMessage(1);
		}
	}
}

/*
 * Requests payment order details for the logged-in user and checks the reply's signature before
 * returning it. getOrderInfo builds a form from the order fields plus the session's user id and
 * mobile, posts it with NetUtils.postMapSigned, and wraps the reply in an OrderInfo. A status of 0
 * requires a matching signature, or ApiException is thrown. Any other status is returned with the
 * server's errmsg and empty order fields.
 */
package com.zalvafen.smartcity.api;

import com.haoqi.util.SignUtil;
import com.zalvafen.smartcity.bean.global.OrderInfo;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.ApiException;
import com.zalvafen.smartcity.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentManager {
	private static PaymentManager instance = null;

	private final String orderInfoUrl = "http://www.cityportal.example/pay/main/getOrderInfo";

	public static PaymentManager getInstance() {
		if (instance == null) {
			instance = new PaymentManager();
		}
		return instance;
	}

	// compares the locally computed signature of the order fields with the server's
	private Boolean verifySign(String orderInfo, String sign) {
		// A null local signature counts as a mismatch.
		String temp = SignUtil.sign(orderInfo);
		if (temp != null && temp.equals(sign)) {
			return true;
		}
		return false;
	}

	/**
	 * Every path that returns yields an OrderInfo, even though the declared return type is Object.
	 */
	public Object getOrderInfo(int order_type, String order_number, String order_fee, String buss_code,
			String order_subject) throws ApiException, JSONException {
		int user_id = UserSession.getInstance().getUserId();
		String mobile = UserSession.getInstance().getMobile();

		String timeStamp = String.valueOf(System.currentTimeMillis());
		Map params = new HashMap();
		params.put("buss_code", buss_code);
		params.put("order_type", String.valueOf(order_type));
		params.put("order_number", order_number);
		params.put("order_fee", order_fee);
		params.put("order_subject", order_subject);
		params.put("user_id", String.valueOf(user_id));
		params.put("mobile", mobile);
		params.put("timestamp", timeStamp);
		// Order type 3 also sends buss_code as access_token, together with a fixed phone value.
		switch (order_type) {
		case 3:
			params.put("access_token", buss_code);
			params.put("phone", "13800000000");
			break;
		}
		String strPayReturn = NetUtils.postMapSigned(orderInfoUrl, params);
		LogUtil.log("PaymentManager", "strPayReturn:" + strPayReturn);
		// A reply without status or errmsg throws JSONException before the status is even checked.
		JSONObject json = new JSONObject(strPayReturn);
		int status = json.getInt("status");
		String errmsg = json.getString("errmsg");
		String ordernum = "";
		String busscode = "";
		String ordertype = "";
		String data = "";
		String timestamp = "";
		String sign = "";
		if (status == 0) {
			ordernum = json.getString("ordernum");
			busscode = json.getString("busscode");
			ordertype = json.getString("ordertype");
			data = json.getString("data");
			timestamp = json.getString("timestamp");
			sign = json.getString("sign");
			// The fields are joined with no separator in the order busscode, data, ordernum,
			// ordertype, timestamp. For example, B1, {}, 42, 3 and 99 are signed as the text
			// B1{}42399.
			Boolean check = verifySign(busscode + data + ordernum + ordertype + timestamp, sign);
			LogUtil.log("check sign result = " + check);
			if (!check) {
				throw new ApiException("订单签名异常");
			}
		}
		OrderInfo orderInfo = new OrderInfo(status, errmsg, ordernum, ordertype, busscode, data, timestamp, sign);
		return orderInfo;
	}
}

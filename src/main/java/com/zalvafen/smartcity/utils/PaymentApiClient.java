package com.zalvafen.smartcity.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalvafen.smartcity.api.NetUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 缴费平台接口：验证码、账单查询、预支付。应答为 {"resp":"00","msg":…,"params":{…}}
 */
public class PaymentApiClient {

	private static final String HOST = "http://payment.example/pay/";

	/**
	 * 获取验证码的key，失败返回null
	 */
	public String getCaptchaKey() {
		try {
			JSONObject json = new JSONObject(NetUtils.get(HOST + "captcha/key", ""));
			if (json.getString("resp").equals("00")) {
				return json.getJSONObject("params").getString("key");
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 按key获取验证码图片，失败返回null
	 */
	public Bitmap getCaptchaImage(String key, String time) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(HOST + "captcha/image?key="
					+ URLEncoder.encode(key, "UTF-8") + "&t=" + time).openConnection();
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 提交查询：产品代码、验证码及表单项，应答params.qn为查询流水号
	 */
	public String submitQuery(String productCode, String key, String captcha, Map form) {
		Map map = new HashMap(form);
		map.put("product_code", productCode);
		map.put("key", key);
		map.put("captcha", captcha);
		return NetUtils.postMap(HOST + "bill/query", map);
	}

	/**
	 * 按查询流水号取账单，params.status为"01"时尚未查完
	 */
	public String queryBill(String qn) {
		Map map = new HashMap();
		map.put("qn", qn);
		return NetUtils.postMap(HOST + "bill/result", map);
	}

	/**
	 * 预支付，应答params.tn为交给支付控件的流水号
	 */
	public String prepay(String busscode, String billId, String amount) {
		Map map = new HashMap();
		map.put("busscode", busscode);
		map.put("bill_id", billId);
		map.put("amount", amount);
		return NetUtils.postMap(HOST + "bill/prepay", map);
	}
}

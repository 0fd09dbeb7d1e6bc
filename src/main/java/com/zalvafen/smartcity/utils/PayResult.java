package com.zalvafen.smartcity.utils;

/**
 * 支付宝支付结果：resultStatus={状态码};memo={说明};result={结果}
 */
public class PayResult {
	private String resultStatus = "";
	private String memo = "";
	private String result = "";

	public PayResult(String text) {
		for (String part : text.split(";")) {
			int start = part.indexOf("={");
			if (start < 0 || !part.endsWith("}")) {
				continue;
			}
			String key = part.substring(0, start);
			String value = part.substring(start + 2, part.length() - 1);
			if (key.equals("resultStatus")) {
				resultStatus = value;
			} else if (key.equals("memo")) {
				memo = value;
			} else if (key.equals("result")) {
				result = value;
			}
		}
	}

	public int getResultStatus() {
		try {
			return Integer.parseInt(resultStatus);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** 支付成功时带回了订单结果 */
	public boolean isVerified() {
		return result.length() > 0;
	}

	public String getMessage() {
		return memo;
	}
}

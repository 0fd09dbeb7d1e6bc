package com.zalvafen.smartcity.bean.global;

/**
 * 支付平台返回的订单信息
 */
public class OrderInfo {
	public int resultCode;
	public String resultMsg;
	public String orderNumber;
	public String payType;
	public String bussCode;
	/** 交给支付控件的订单数据 */
	public String orderFee;
	/** 参与签名的时间戳 */
	public String signSuffix;
	public String sign;

	public OrderInfo(int resultCode, String resultMsg, String orderNumber, String payType, String bussCode,
			String orderFee, String signSuffix, String sign) {
		this.resultCode = resultCode;
		this.resultMsg = resultMsg;
		this.orderNumber = orderNumber;
		this.payType = payType;
		this.bussCode = bussCode;
		this.orderFee = orderFee;
		this.signSuffix = signSuffix;
		this.sign = sign;
	}
}

// Stand-in for the Bestpay SDK's order (obfuscated as com.chinatelecom.bestpayclientlite.a_2): the
// order fields as given; nothing reads them back.
package com.chinatelecom.bestpayclientlite;

public class a_2 {

	public a_2(String partnerId, String partnerName, String s3, String s4, String s5, String s6,
			String userName, String partnerOrderId, String orderId, String amount, String rating,
			String goodsName, String goodsCount, String extra) {
	}
}

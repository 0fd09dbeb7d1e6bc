package com.zalvafen.smartcity.open;

/**
 * 翼支付的回调
 */
class NewsSelectPageRunnable implements com.chinatelecom.bestpayclientlite.e {
	NewsSelectPageRunnable(PayMainActivity activity) {
	}
}

package com.zalvafen.smartcity.college.util;

import android.content.Context;
import android.util.DisplayMetrics;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 校缘模块的工具方法：HTTP 客户端、屏幕尺寸、价格校验
 */
public class AppUtils {

	/**
	 * 按系统代理设置连接的 HttpClient
	 */
	public static HttpClient createHttpClient(int connectTimeout, int soTimeout, int bufferSize) {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
		HttpConnectionParams.setSoTimeout(params, soTimeout);
		HttpConnectionParams.setSocketBufferSize(params, bufferSize);
		DefaultHttpClient client = new DefaultHttpClient(params);
		client.setRoutePlanner(new SystemDefaultRoutePlanner(null));
		return client;
	}

	public static HttpClient getHttpClient() {
		return createHttpClient(10000, 20000, 8192);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 两列卡片列表中一列的宽度（像素）
	 */
	public static int getColumnCount(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels / 2;
	}

	public static boolean isNumber(String text) {
		return text != null && text.matches("\\d+(\\.\\d+)?");
	}

	/**
	 * 价格：最多两位小数，不超过 99999999
	 */
	public static boolean isValidPrice(String price) {
		return price != null && price.matches("\\d{1,8}(\\.\\d{1,2})?");
	}
}

package com.zalvafen.smartcity.college.market.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.exception.ApiException;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 跳蚤市场任务的共同部分：在后台提交表单（带 user_id）并解析应答，结果交给 ResultCallback。
 * errorCode 为 1 表示成功，失败时为服务器的 retcode，网络错误为 -100。
 */
abstract class MarketTask<T> extends AsyncTask<Void, Void, T> {

	private WeakReference<ResultCallback> callbackRef;

	int errorCode = 1;

	MarketTask(ResultCallback callback) {
		callbackRef = new WeakReference<ResultCallback>(callback);
	}

	/**
	 * 请求并解析，失败时抛出异常
	 */
	abstract T load() throws Exception;

	/**
	 * 失败时交给回调的结果
	 */
	abstract T empty();

	abstract void deliver(ResultCallback callback, T result);

	static Map<String, String> params() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
		return params;
	}

	/**
	 * 分页参数：offset 为页号，lastid 为上一页最后一项
	 */
	static Map<String, String> params(ItemQuery query) {
		Map<String, String> params = params();
		params.put("offset", String.valueOf(query.offset));
		params.put("lastid", String.valueOf(query.lastId));
		params.put("length", String.valueOf(query.pageSize));
		return params;
	}

	static String post(String url, Map<String, String> params) {
		return NetUtils.postMap(url, params);
	}

	@Override
	protected T doInBackground(Void... params) {
		try {
			return load();
		} catch (ApiException e) {
			e.printStackTrace();
			errorCode = e.getErrorCode();
		} catch (Exception e) {
			e.printStackTrace();
			errorCode = -100;
		}
		return empty();
	}

	@Override
	protected void onPostExecute(T result) {
		if (!isCancelled() && callbackRef.get() != null) {
			deliver(callbackRef.get(), result);
		}
	}
}

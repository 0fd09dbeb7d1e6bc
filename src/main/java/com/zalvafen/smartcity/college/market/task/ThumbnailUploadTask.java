package com.zalvafen.smartcity.college.market.task;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.parser.response.ResponseParser;
import com.zalvafen.smartcity.college.util.MarketUrls;

import java.util.Map;

/**
 * 把一张图片设为物品的缩略图（path 为图片地址）
 */
public class ThumbnailUploadTask extends MarketTask<Integer> {

	private final String path;
	private final int itemId;

	public ThumbnailUploadTask(ResultCallback callback, String path, int itemId) {
		super(callback);
		this.path = path;
		this.itemId = itemId;
	}

	@Override
	Integer load() throws Exception {
		Map<String, String> params = params();
		params.put("item_id", String.valueOf(itemId));
		params.put("image", path);
		return ResponseParser.parseResponse(post(MarketUrls.thumbSpecify, params)).optInt("retcode");
	}

	@Override
	Integer empty() {
		return errorCode;
	}

	@Override
	void deliver(ResultCallback callback, Integer result) {
		callback.onUploadResult(errorCode);
	}
}

package com.zalvafen.smartcity.college.weibo.callback;

import java.util.List;

/**
 * 图片上传完成：返回已上传图片的 id
 */
public interface ImageUploadCallback {

	void onResult(List imageIds, int result);
}

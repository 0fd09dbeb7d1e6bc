package com.zalvafen.smartcity.college.market.ui.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.college.market.adapter.GiftListAdapter;

/**
 * 跳蚤市场首页的物品（collegeId 为所在学校），行与 GiftListAdapter 相同
 */
public class ItemAdapter extends GiftListAdapter {

	final int collegeId;

	public ItemAdapter(Context context, int collegeId) {
		super(context);
		this.collegeId = collegeId;
	}

	/**
	 * 页面不可见时释放内存中的图片
	 */
	public void release() {
		ImageLoader.getInstance().clearMemoryCache();
	}
}

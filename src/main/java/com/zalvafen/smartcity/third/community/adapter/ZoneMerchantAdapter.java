package com.zalvafen.smartcity.third.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.third.community.bean.MerchantRecommend;

import java.util.List;

/**
 * 社区首页的推荐商户宫格：商户标志和名称。
 */
public class ZoneMerchantAdapter extends BaseAdapter {
	private final Context context;
	private final List merchants;

	public ZoneMerchantAdapter(Context context, List merchants) {
		this.context = context;
		this.merchants = merchants;
	}

	@Override
	public int getCount() {
		return merchants.size();
	}

	@Override
	public Object getItem(int position) {
		return merchants.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.community_grid_item, null);
		}
		MerchantRecommend merchant = (MerchantRecommend) merchants.get(position);
		SmartCityApplication.imageLoader.displayImage(merchant.logoUrl,
				(ImageView) convertView.findViewById(R.id.community_grid_image));
		((TextView) convertView.findViewById(R.id.community_grid_title)).setText(merchant.name);
		return convertView;
	}
}

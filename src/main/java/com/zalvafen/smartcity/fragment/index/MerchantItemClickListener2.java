/*
 * Opens the merchant detail screen when a cell in the merchant grid is tapped.
 */
package com.zalvafen.smartcity.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.community.activity.ZoneMerchantDetailActivity;
import com.zalvafen.smartcity.third.community.bean.MerchantRecommend;

class MerchantItemClickListener2 implements AdapterView.OnItemClickListener {
	final CommunityFragment owner;

	MerchantItemClickListener2(CommunityFragment parent) {
		owner = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes owner.merchants, the list the grid adapter was built from. The id
		// string is parsed to a long for the mid extra, so a non-numeric id throws
		// NumberFormatException.
		MerchantRecommend merchant = (MerchantRecommend) owner.merchants.get(position);
		Intent intent = new Intent(owner.context, ZoneMerchantDetailActivity.class);
		intent.putExtra("mid", Long.parseLong(merchant.id));
		owner.startActivity(intent);
		((Activity) owner.context).overridePendingTransition(R.anim.roll_up, R.anim.roll_down);
	}
}

package com.zalvafen.smartcity.activity.common.setting;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.activitys.ReaderCenterActivity;
import com.zalvafen.smartcity.third.hbl.d.ReaderManager;

import java.util.Map;

/**
 * 点击绑定列表的一行：微博行发起授权，结果由SettingBindActivity的回调处理；图书馆行已登录时解绑，
 * 否则打开读者中心登录（请求码1）。
 */
class PlatformItemClickListener implements AdapterView.OnItemClickListener {
	final SettingBindActivity activity;

	PlatformItemClickListener(SettingBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
		Map row = (Map) activity.platforms.get(position);
		if (position < 2) {
			Platform platform = ShareSDK.getPlatform(activity.context, row.get("name").toString());
			platform.setPlatformActionListener(activity);
			platform.authorize();
		} else if (ReaderManager.getInstance().isLoggedIn()) {
			activity.hblClient.setRdPassword("");
			ReaderManager.setLoggedIn(false);
			row.put("viewBtn", "绑定");
			row.put("BtnColor", Color.BLACK);
			row.put("DrawableId", R.drawable.about_corner_bg_01);
			activity.adapter.notifyDataSetChanged();
			Toast.makeText(activity.context, "解绑成功", Toast.LENGTH_SHORT).show();
		} else {
			activity.startActivityForResult(new Intent(activity.context, ReaderCenterActivity.class), 1);
		}
	}
}

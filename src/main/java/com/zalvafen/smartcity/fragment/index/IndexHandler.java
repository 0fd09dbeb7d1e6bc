/*
 * Applies background results to IndexFragment3 on the main thread. The fragment creates it in
 * onStart, so the no-argument Handler constructor binds it to that thread's looper. Loader threads
 * and listeners send numbered messages, and each case either shows a toast, updates views, or
 * copies fetched lists into MainActivity.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.activity.MainActivity;

import java.util.HashMap;

class IndexHandler extends Handler {
	final IndexFragment3 fragment;

	IndexHandler(IndexFragment3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 6:
			Toast.makeText(fragment.activity, "获取左侧菜单记录失败！", 1000).show();
			break;
		// Caches the fetched menu list on the activity, then rebuilds the menu maps and structs
		// with or without the user's filter, in the same way setMenuData does.
		case 5:
			if (fragment.menuList == null) {
				Toast.makeText(fragment.activity, "获取左侧菜单记录失败！", 1000).show();
			} else {
				((MainActivity) fragment.activity).setNewsList(fragment.menuList);
				if (fragment.filterIds.equals("")) {
					fragment.menuMaps = fragment.buildMenuMaps(fragment.menuList);
					fragment.menuStructs = fragment
							.filterVisibleItems(fragment.menuList);
					((MainActivity) fragment.activity).pendingTag = fragment.selectedIds;
				} else {
					fragment.menuMaps = fragment.buildFilteredMenuMaps(fragment.menuList);
					fragment.menuStructs = fragment
							.filterMenuItems(fragment.menuList);
					((MainActivity) fragment.activity).pendingTag = fragment.selectedIds;
				}
				if (fragment.menuMaps != null) {
					((MainActivity) fragment.activity)
							.setLeftMenuList(fragment.menuStructs);
				}
			}
			break;
		case 7:
			fragment.openWeather();
			break;
		case 4:
			Toast.makeText(fragment.activity, "获取更新数据异常，请重试！", 1000).show();
			break;
		// Fallback road display when road data cannot be shown: a notice title, values of -2, and
		// an empty road info.
		case 20:
			fragment.titleText.setText("温馨提示");
			fragment.firstValueText.setText(-2 + "");
			fragment.secondValueText.setText(-2 + "");
			fragment.roadInfoView.setRoadInfo("", 2, -2);
			break;
		case 21:
			String roadText = message.obj.toString();
			fragment.roadInfoView.setText(roadText);
			break;
		// arg1 carries the banner page to show.
		case 0:
			int page = message.arg1;
			fragment.bannerPager.setCurrentItem(page);
			break;
		case 3:
			HashMap data = (HashMap) message.obj;
			if (data != null) {
				fragment.updateWeatherView(data);
			}
			break;
		// Storing the index on the activity lets a later loadIndexData reuse it without fetching
		// again.
		case 1:
			((MainActivity) fragment.activity).setIndexInfo(fragment.indexData);
			((MainActivity) fragment.activity).showLeftMenuDetail();
			fragment.onDataReady();
			fragment.errorLayout.setVisibility(View.GONE);
			break;
		case 2:
			fragment.showError();
			break;
		// Ignored when no service list is present; otherwise the list is cached and shown in the
		// right-hand menu.
		case 11:
			if (fragment.serviceList != null) {
				((MainActivity) fragment.activity)
						.setMenuList(fragment.serviceList);
				((MainActivity) fragment.activity)
						.setRightMenuList(fragment.serviceList);
			}
			break;
		}
		super.handleMessage(message);
	}
}

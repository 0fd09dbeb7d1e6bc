/*
 * Handles taps on the fragment's menu grid, choosing the destination by item position 0 to 7:
 * events, news, XNProxyActivity in type 0 or type 1, transport, the family bill center, a
 * configured web page, and the college section. Positions 0, 1 and 6 read indexData and do nothing
 * while it is null. Position 1 also needs menuList. Every screen launched here slides in with the
 * right-to-left animation.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.activity.ActivityMainActivity;
import com.zalvafen.smartcity.activity.common.rightmenu.account.RightMenuUserBillActivity;
import com.zalvafen.smartcity.activity.fragment.NewsMainActivity;
import com.zalvafen.smartcity.activity.fragment.TransMainActivity;
import com.zalvafen.smartcity.bean.index.ConfigItem;
import com.zalvafen.smartcity.bean.index.IndexLeftMenuListDataStruct;
import com.zalvafen.smartcity.college.activitys.CollegeMainActivity;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.third.xn.XNProxyActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class IndexMenuItemClickListener implements AdapterView.OnItemClickListener {
	final IndexFragment3 indexFragment;

	IndexMenuItemClickListener(IndexFragment3 indexFragment) {
		this.indexFragment = indexFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		switch (position) {
		case 0:
			if (indexFragment.indexData != null) {
				Intent intent = new Intent();
				intent.setClass(indexFragment.activity, ActivityMainActivity.class);
				intent.putExtra("parent_title", "活动");
				intent.putExtra("sub_title", indexFragment.indexData.subTitle);
				indexFragment.startActivity(intent);
				indexFragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			break;

		case 1:
			if (indexFragment.indexData != null) {
				// ticketTitle is parsed as the category number to match against the menu entries.
				// A null or empty value keeps -1, and non-numeric text makes parseInt throw
				// NumberFormatException.
				int categoryId = -1;
				if (indexFragment.indexData.ticketTitle != null && !indexFragment.indexData.ticketTitle.equals(""))
					categoryId = Integer.parseInt(indexFragment.indexData.ticketTitle);
				if (indexFragment.menuList != null) {

					int sortIndex = -2;
					String title = null;
					// The loop considers only entries with a non-zero actionId and type 0, and the
					// first whose sortIndex equals categoryId supplies the channel and title. With
					// no match, channelType stays -2 and title stays null, and the news screen
					// still opens.
					for (IndexLeftMenuListDataStruct struct : indexFragment.menuList) {
						if (0 == struct.actionId || 0 != struct.type)
							continue;

						if (struct.sortIndex == categoryId) {
							sortIndex = struct.sortIndex;
							title = struct.title;
							break;
						}
					}

					Intent intent = new Intent();
					intent.putExtra("InitType", 50);
					intent.putExtra("channelType", sortIndex);
					intent.putExtra("title", title);
					intent.putExtra("sub_title", indexFragment.indexData.quickLinksTitle);
					intent.putExtra("parent_title", "新闻");
					intent.setClass(indexFragment.activity, NewsMainActivity.class);
					indexFragment.startActivity(intent);
					indexFragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
			}
			break;

		case 2: {
			Intent intent = new Intent();
			// Positions 2 and 3 differ only in the type extra, 0 or 1, that they pass to
			// XNProxyActivity.
			intent.putExtra("type", 0);
			intent.setClass(indexFragment.activity, XNProxyActivity.class);
			indexFragment.startActivity(intent);
			indexFragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
			break;

		case 3: {
			Intent intent = new Intent();
			intent.putExtra("type", 1);
			intent.setClass(indexFragment.activity, XNProxyActivity.class);
			indexFragment.startActivity(intent);
			indexFragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
			break;

		case 4: {
			int cateid = -1;
			// Each match overwrites cateid, so the last type-1 entry in menuStructs wins, and
			// cateid stays -1 when there is none. menuStructs is read here without a null check.
			for (int i = 0; i < indexFragment.menuStructs.size(); i++) {
				if (indexFragment.menuStructs.get(i).type == 1) {
					cateid = indexFragment.menuStructs.get(i).sortIndex;
				}
			}
			Intent intent = new Intent();
			intent.putExtra("channelId", cateid);
			intent.setClass(indexFragment.activity, TransMainActivity.class);
			indexFragment.startActivity(intent);
			indexFragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
			break;

		case 5: {
			Intent intent = new Intent();
			intent.putExtra("parent_title", "家庭账单中心");
			intent.setClass(indexFragment.activity, RightMenuUserBillActivity.class);
			indexFragment.startActivity(intent);
			indexFragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
			break;

		// The success path and the JSONException path both break, so this case never runs on into
		// case 7.
		case 6:
			try {
				if (indexFragment.indexData != null) {
					List<ConfigItem> itemList = indexFragment.indexData.getFooterItems();
					// The loop takes the config of the first footer item with configType 2. If no
					// item matches, parsing fails and the catch ends the case without opening
					// anything.
					String config_content = "";
					for (int i = 0; i < itemList.size(); i++) {
						if (itemList.get(i).configType == 2) {
							config_content = itemList.get(i).config;
							break;
						}
					}
					// The config must be JSON with "title" and "url" strings. A missing key throws
					// JSONException, and no page opens.
					JSONObject jsonObj = new JSONObject(config_content);
					String name = jsonObj.getString("title");
					String url = jsonObj.getString("url");
					Intent intent = new Intent();
					intent.setClass(indexFragment.activity, OpenWebViewModelActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("title", name);
					indexFragment.startActivity(intent);
					indexFragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
				break;
			} catch (JSONException e) {
				break;
			}

		case 7: {
			Intent intent = new Intent();
			intent.setClass(indexFragment.activity, CollegeMainActivity.class);
			indexFragment.startActivity(intent);
			indexFragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}

			break;
		}
	}
}

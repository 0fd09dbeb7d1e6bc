/*
 * Acts on a tap of the tip line, using the source code and value that IndexNavigationListener left
 * in firstValueText and secondValueText. Code "-2" does nothing, "1" opens the transport screen,
 * and "2" and "4" open the value as a web URL. Code "3" reads the value as an index into
 * pendingList and opens that tip as a news article or a web page, depending on its target type.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.news.NewsDetailActivity;
import com.zalvafen.smartcity.activity.fragment.TransMainActivity;
import com.zalvafen.smartcity.api.TipItem;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.index.IndexLeftMenuListDataStruct;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 路况信息单击监听器
 *
 */
class IndexQuickEntryClickListener extends StatusClickListener {
	final IndexFragment3 indexFragment;

	IndexQuickEntryClickListener(IndexFragment3 indexFragment) {
		this.indexFragment = indexFragment;
	}

	@Override
	public void onClick(View v) {
		if (!super.isRepeatedTap()) {
			String type = indexFragment.firstValueText.getText().toString();
			String value = indexFragment.secondValueText.getText().toString();

			if (type.equals("-2")) {
				return;
			} else if (type.equals("1")) {
				if (indexFragment.indexData == null)
					return;

				if (indexFragment.menuList == null) {
					return;
				}

				// The transport channel is the sortIndex of the first menu entry with a non-zero
				// actionId and type 1. If there is none, it stays -1.
				int sortIndex = -1;
				for (IndexLeftMenuListDataStruct struct : indexFragment.menuList) {
					if (0 == struct.actionId)
						continue;

					@SuppressWarnings("unused")
					String title = struct.title;
					if (1 == struct.type) {
						sortIndex = struct.sortIndex;
						break;
					}
				}

				Intent intent = new Intent();
				intent.putExtra("channelId", sortIndex);
				intent.putExtra("parent_title", "交通");
				intent.putExtra("sub_title", "温馨提示");
				intent.setClass(indexFragment.activity, TransMainActivity.class);
				indexFragment.startActivity(intent);
				indexFragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			} else if (type.equals("2")) {
				// A null, empty or "#" value means there is no link, so nothing opens.
				if (value == null || value.equals("#") || value.length() == 0)
					return;

				Intent intent = new Intent();
				intent.setClass(indexFragment.activity, OpenWebViewModelActivity.class);
				UserSession session = UserSession.getInstance();
				// When the session has a phone number, it is appended as a phone query parameter,
				// joined with & if the URL already has a query. So page?x=1 becomes
				// page?x=1&phone= followed by the number, and page becomes page?phone= followed by
				// the number.
				if (session.hasPhoneNumber())
					intent.putExtra("url", new StringBuilder(value).append(value.contains("?") ? "&phone=" : "?phone=").append(session.getMobile()).toString());
				else
					intent.putExtra("url", value);
				indexFragment.startActivity(intent);
				indexFragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			} else if (type.equals("3")) {
				// The value is the list index written by IndexNavigationListener, so pendingList
				// must still hold that entry, and the target type must be numeric text.
				TipItem tip = indexFragment.pendingList.get(Integer.parseInt(value));
				int tip_type = Integer.parseInt(tip.getTargetType());
				// Target types other than 1 and 2 open nothing.
				if (1 == tip_type) {
					String target_id = tip.getTargetId();
					String target_title = tip.getTargetTitle();
					String typeId = tip.getChannelId();
					String catId = tip.getCatId();
					Intent intent = new Intent();
					intent.setClass(indexFragment.activity, NewsDetailActivity.class);
					// target_id must be numeric text for parseInt. The channel and category ids
					// are joined as "channel-cat".
					intent.putExtra("id", Integer.parseInt(target_id));
					intent.putExtra("title", target_title);
					intent.putExtra("type_cid", typeId + "-" + catId);
					indexFragment.startActivity(intent);
					indexFragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				} else if (2 == tip_type) {
					if (tip.getTargetUrl() == null || tip.getTargetUrl().equals("#") || tip.getTargetUrl().length() == 0)
						return;

					Intent intent = new Intent();
					intent.setClass(indexFragment.activity, OpenWebViewModelActivity.class);
					intent.putExtra("url", tip.getTargetUrl());
					indexFragment.startActivity(intent);
					indexFragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
			} else if (type.equals("4")) {
				if (value == null || value.equals("#") || value.length() == 0)
					return;

				Intent intent = new Intent();
				intent.setClass(indexFragment.activity, OpenWebViewModelActivity.class);
				// Unlike code "2", this redirect is opened without a phone parameter.
				intent.putExtra("url", value);
				indexFragment.startActivity(intent);
				indexFragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		}
	}
}

/*
 * Main-thread handler, keyed on msg.what, that switches between the fragment's topic list and news
 * list and merges loaded topic items. Messages 0, 1 and 2 set which list is visible and whether
 * the left and right buttons show. Message 3 records a first load for the slot in arg1, 6 and 7
 * merge items into that slot's list and end loading, and 8 ends loading on failure. Messages 4, 5
 * and 10 adjust the header. Nothing runs after the fragment is destroyed.
 */
package com.zalvafen.smartcity.fragment.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

// 新闻页处理器
class NewsPageHandler extends Handler {
	final NewsWeiboFragment fragment;

	NewsPageHandler(NewsWeiboFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!this.fragment.destroyed) {
			switch (msg.what) {
				default:
					break;
				case 0:
					this.fragment.leftButton.setVisibility(View.GONE);
					this.fragment.rightButton.setVisibility(View.GONE);
					this.fragment.weiboListView.setVisibility(View.VISIBLE);
					this.fragment.newsListView.setVisibility(View.GONE);
					break;
				case 1:
					this.fragment.leftButton.setVisibility(View.GONE);
					this.fragment.rightButton.setVisibility(View.GONE);
					this.fragment.weiboListView.setVisibility(View.GONE);
					this.fragment.newsListView.setVisibility(View.VISIBLE);
					break;
				case 3:
					int loadedSlot = msg.arg1;
					List loadedItems = (List) msg.obj;
					// A null item list leaves weiboLoaded unset for the slot, yet showWeiboList
					// still receives that null.
					if (loadedItems != null)
						this.fragment.weiboLoaded[loadedSlot] = true;
					this.fragment.headerLayout.setVisibility(View.GONE);
					this.fragment.showWeiboList(loadedSlot, loadedItems);
					break;
				case 10:
					this.fragment.headerTitle.setVisibility(View.VISIBLE);
					this.fragment.headerLayout.setVisibility(View.GONE);
					break;
				case 4:
					this.fragment.headerLayout.setVisibility(View.GONE);
					break;
				case 5:
					this.fragment.headerLayout.setVisibility(View.GONE);
					this.fragment.leftButton.setClickable(true);
					this.fragment.rightButton.setClickable(true);
					break;
				case 9:
					this.fragment.weiboListView.setVisibility(View.VISIBLE);
					break;
				case 2:
					this.fragment.leftButton.setVisibility(View.VISIBLE);
					this.fragment.rightButton.setVisibility(View.VISIBLE);
					this.fragment.weiboListView.setVisibility(View.VISIBLE);
					this.fragment.newsListView.setVisibility(View.GONE);
					break;
				case 6:
					int refreshSlot = msg.arg1;
					List refreshItems = (List) msg.obj;
					// The adapter is notified only if appendWeiboItems reports a change. Slot 0
					// ends loading on weiboListView, and any other slot on newsListView.
					if (this.fragment.appendWeiboItems(this.fragment.weiboListData[refreshSlot], refreshItems, false))
						this.fragment.weiboAdapters[refreshSlot].notifyDataSetChanged();
					if (refreshSlot == 0)
						this.fragment.finishLoad(this.fragment.weiboListView);
					else
						this.fragment.finishLoad(this.fragment.newsListView);
					// Clears the shared flag that the refresh listeners set, so the next pull or
					// load-more can start.
					this.fragment.loading = false;
					break;
				case 8:
					// On failure only weiboListView's indicator is stopped, whatever slot was
					// loading.
					this.fragment.finishLoad(this.fragment.weiboListView);
					this.fragment.loading = false;
					break;
				case 7:
					int moreSlot = msg.arg1;
					List moreItems = (List) msg.obj;
					// Same merge as message 6; both messages pass false to appendWeiboItems.
					if (this.fragment.appendWeiboItems(this.fragment.weiboListData[moreSlot], moreItems, false))
						this.fragment.weiboAdapters[moreSlot].notifyDataSetChanged();
					if (moreSlot == 0)
						this.fragment.finishLoad(this.fragment.weiboListView);
					else
						this.fragment.finishLoad(this.fragment.newsListView);
					this.fragment.loading = false;
			}
			super.handleMessage(msg);
		}
	}
}

package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Message;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 
 * 微博单击监听器
 *
 */
class LifeWeiboClickListener extends StatusClickListener {
	// 微博Activity
	final LifeWeiboActivity activity;

	LifeWeiboClickListener(LifeWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		// Whenever the parent's isRepeatedTap returns true, the click is ignored entirely.
		if (super.isRepeatedTap()) {
			return ;
		}
		
		if (view == activity.backImage) {
			activity.finish();
			activity.overridePendingTransition(0, R.anim.push_right_out);
			return;
		}

		// The first click on a tab fetches its list on a new thread, which posts message 3. Once
		// listLoaded is set, a click only swaps which list is visible, so a failed fetch is retried
		// on the next click.
		if (view == activity.leftButton) {
			// 最新
			if (!activity.listLoaded[0]) {
				activity.leftButton.setVisibility(View.VISIBLE);
				activity.rightButton.setVisibility(View.VISIBLE);
				activity.firstListView.setVisibility(View.VISIBLE);
				activity.secondListView.setVisibility(View.GONE);
				new Thread(new Runnable() {
					@Override
					public void run() {
						activity.items = activity.fetchWeibos(1, 0, "0");

						Message message = activity.messageHandler.obtainMessage();
						message.what = 3;
						message.arg1 = 0;
						message.obj = activity.items;
						activity.messageHandler.sendMessage(message);
					}
				}).start();
			} else {
				activity.firstListView.setVisibility(View.VISIBLE);
				activity.secondListView.setVisibility(View.GONE);
			}

			// Background 2130837594 always goes to the clicked tab and 2130837593 to the other.
			activity.leftButton.setBackgroundResource(R.drawable.btn_0_p);
			activity.rightButton.setBackgroundResource(R.drawable.btn_0);
		} else if (view == activity.rightButton) {
			// 最热
			if (!activity.listLoaded[1]) {
				activity.leftButton.setVisibility(View.VISIBLE);
				activity.rightButton.setVisibility(View.VISIBLE);
				activity.firstListView.setVisibility(View.GONE);
				activity.secondListView.setVisibility(View.VISIBLE);
				new Thread(new Runnable() {
					@Override
					public void run() {
						activity.weiboList = activity.fetchWeibos(2, 0, "0");

						Message message = activity.messageHandler.obtainMessage();
						message.what = 3;
						message.arg1 = 1;
						message.obj = activity.weiboList;
						activity.messageHandler.sendMessage(message);
					}
				}).start();
			} else {
				activity.firstListView.setVisibility(View.GONE);
				activity.secondListView.setVisibility(View.VISIBLE);
			}

			activity.leftButton.setBackgroundResource(R.drawable.btn_0);
			activity.rightButton.setBackgroundResource(R.drawable.btn_0_p);
		} else if (view == activity.tabText) {
			// 重新加载
			activity.loadingLayout.setVisibility(View.VISIBLE);
			// Reloading reruns initialLoadTask on a new thread while the loading layout shows.
			new Thread(activity.initialLoadTask).start();
		}
	}
}

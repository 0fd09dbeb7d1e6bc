package com.zalvafen.smartcity.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalvafen.smartcity.utils.ListResultListener;
import com.zalvafen.smartcity.utils.RoadListLoader;

import java.util.List;

/**
 * 首页的文字路况滚动条。setRoadInfo 显示一条文字，停留 refreshInterval 后回调
 * OnPositionListener.onPosition(来源, 位置)，由回调给出下一条；文字为空时稍停半秒即回调，
 * 各来源都为空时也不会让主线程空转。
 * 路况列表（roadInfoList，由 RoadListLoader 载入）则由 RoadInfoHandler 逐条轮播。
 */
public class RealRoadInfoView extends TextView {
	boolean running = true;
	long refreshInterval = 4000;
	final Handler handler = new RoadInfoHandler(this);
	String queryKey;
	final ListResultListener loadListener = new RoadInfoCallback(this);
	final RoadLoader loader = new RoadLoader();
	List roadInfoList;
	private int roadIndex;
	private OnPositionListener changeListener;
	private final Runnable nextTask = new Runnable() {
		@Override
		public void run() {
			if (running && changeListener != null) {
				changeListener.onPosition(currentTag, currentPosition);
			}
		}
	};
	private int currentTag;
	private int currentPosition;

	public RealRoadInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnChangeTextListener(OnPositionListener listener) {
		changeListener = listener;
	}

	public void setRoadInfo(String text, int tag, int position) {
		currentTag = tag;
		currentPosition = position;
		handler.removeCallbacks(nextTask);
		if (text != null && text.length() > 0) {
			setText(text);
			handler.postDelayed(nextTask, refreshInterval);
		} else {
			handler.postDelayed(nextTask, 500);
		}
	}

	void showRoadInfo() {
		roadIndex = 0;
		handler.removeMessages(0);
		handler.sendEmptyMessage(0);
	}

	void showNextRoadInfo() {
		if (roadInfoList == null || roadInfoList.isEmpty()) {
			return;
		}
		if (roadIndex >= roadInfoList.size()) {
			roadIndex = 0;
			handler.sendEmptyMessage(3);
		}
		setText(String.valueOf(roadInfoList.get(roadIndex++)));
	}

	void prepareRefresh() {
		handler.removeMessages(0);
	}

	public void stopScroll() {
		running = false;
		handler.removeCallbacksAndMessages(null);
	}

	static class RoadLoader {
		void load(String key, ListResultListener listener) {
			new RoadListLoader(listener).execute();
		}
	}
}

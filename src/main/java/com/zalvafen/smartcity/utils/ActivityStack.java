package com.zalvafen.smartcity.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 记录所有存活的界面，退出应用时一并关闭。
 */
public class ActivityStack {
	private static ActivityStack instance;
	private final List<Activity> activities = new LinkedList<Activity>();

	private ActivityStack() {
	}

	public static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void add(Activity activity) {
		activities.add(activity);
	}

	public void remove(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 关闭记录中的全部界面。
	 */
	public void clearAll() {
		// finish()会触发onDestroy中的remove，所以先复制一份
		for (Activity activity : new LinkedList<Activity>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}

/*
 * Forwards the outcome of a road-info list load to its view: a failure shows a suspended-service
 * notice, and a success stores the list and asks the view to display it.
 */
package com.zalvafen.smartcity.ui;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.ListResultListener;

import java.util.List;

final class RoadInfoCallback implements ListResultListener {
	final RealRoadInfoView roadInfoView;

	RoadInfoCallback(RealRoadInfoView roadInfoView) {
		super();
		this.roadInfoView = roadInfoView;
	}

	@Override
	public void onLoadFailed() {
		roadInfoView.setText("交通文字路况暂停服务");
	}

	@Override
	public void onLoadComplete(List result) {
		roadInfoView.roadInfoList = result;
		// Only a non-empty result refreshes the app-wide cache and its timestamp; a null or empty
		// result still reaches the view above.
		if (result != null && result.size() > 0) {
			SmartCityApplication.extraList = result;
			SmartCityApplication.lastRefreshTime = System.currentTimeMillis();
		}
		roadInfoView.showRoadInfo();
	}
}

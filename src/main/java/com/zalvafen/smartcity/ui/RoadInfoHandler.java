/*
 * Drives a RealRoadInfoView's timed loop: codes 0 and 1 show the next entry and queue code 0 after
 * refreshInterval, while code 3 prepares a refresh and queues code 4, which starts the loader.
 * Each pass reschedules itself, so clearing running ends the chain.
 */
package com.zalvafen.smartcity.ui;

import android.os.Handler;
import android.os.Message;

class RoadInfoHandler extends Handler {

	final RealRoadInfoView roadInfoView;

	RoadInfoHandler(RealRoadInfoView roadInfoView) {
		super();
		this.roadInfoView = roadInfoView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!roadInfoView.running) {
			return;
		}
		switch (msg.what) {
		case 0:
			roadInfoView.showNextRoadInfo();
			roadInfoView.handler.sendEmptyMessageDelayed(0, roadInfoView.refreshInterval);
			break;
		case 1:
			roadInfoView.showNextRoadInfo();
			roadInfoView.handler.sendEmptyMessageDelayed(0, roadInfoView.refreshInterval);
			break;
		case 3:
			roadInfoView.prepareRefresh();
			roadInfoView.handler.sendEmptyMessageDelayed(4, roadInfoView.refreshInterval);
			break;
		case 4:
			roadInfoView.loader.load(roadInfoView.queryKey, roadInfoView.loadListener);
			break;
		}
	}

}

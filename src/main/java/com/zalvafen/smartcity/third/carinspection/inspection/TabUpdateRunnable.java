/*
 * Runnable started on a new thread by TabCheckedListener; it calls updateTabState on the
 * listener's activity.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

class TabUpdateRunnable implements Runnable{

	final TabCheckedListener listener;
	
	TabUpdateRunnable(TabCheckedListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() {
		this.listener.activity.updateTabState();
	}
}

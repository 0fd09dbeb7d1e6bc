/*
 * Calls the activity's startPlay() when run and holds no state besides the activity.
 */
package com.zalvafen.smartcity.activity.common.trans;

class VideoPlayRunnable implements Runnable {
    final TransVideoPlayActivity activity;

    VideoPlayRunnable(TransVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startPlay();
    }
}

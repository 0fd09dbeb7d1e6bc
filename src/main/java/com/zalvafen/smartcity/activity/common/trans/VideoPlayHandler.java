/*
 * Updates the video player's UI on the handler's thread once playback starts or fails. Both
 * outcomes stop the loading animation, reset the controls and re-enable the full-screen and
 * screenshot buttons. A message with what 0 hides the status text, while what 1 shows an
 * unavailable message in it and calls onPlayFailed.
 */
package com.zalvafen.smartcity.activity.common.trans;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class VideoPlayHandler extends Handler {
    final TransVideoPlayActivity activity;

    VideoPlayHandler(TransVideoPlayActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.statusText.setVisibility(View.GONE);
                activity.loadingView.stop();
                activity.resetControls();
                activity.fullScreenButton.setEnabled(true);
                activity.screenshotButton.setEnabled(true);
                break;
            case 1:
                activity.loadingView.stop();
                activity.resetControls();
                activity.fullScreenButton.setEnabled(true);
                activity.screenshotButton.setEnabled(true);
                activity.statusText.setText("视频不可用...");
                activity.onPlayFailed();
                break;
        }
    }
}

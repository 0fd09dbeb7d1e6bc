/*
 * Dispatches taps on the video player's back, full-screen and screenshot buttons by view id, after
 * the base class filters repeated taps. Back may reopen the main screen and then exits the player.
 * Full-screen records the request on the activity before entering it. Screenshot saves a frame and
 * reports either the saved path or a failure.
 */
package com.zalvafen.smartcity.activity.common.trans;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.io.IOException;

class VideoPlayerControlClickListener extends StatusClickListener {
    final TransVideoPlayActivity activity;

    VideoPlayerControlClickListener(TransVideoPlayActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {

        if (!super.isRepeatedTap()) {

            switch (v.getId()) {
                case R.id.trans_video_play_iv_back:

                    // MainActivity is started only when activeFlag is false; exitPlayer runs in
                    // both cases.
                    if (!SmartCityApplication.activeFlag) {
                        Intent intent = new Intent(activity.context, MainActivity.class);
                        activity.startActivity(intent);
                    }

                    activity.exitPlayer();

                    break;

                case R.id.trans_video_play_tv_full:

                    activity.fullScreenRequested = true;
                    activity.enterFullScreen();

                    break;

                case R.id.trans_video_play_tv_shot:

                    // A false return and an IOException both show the same retry message.
                    try {
                        if (activity.saveScreenshot()) {
                            Toast.makeText(activity.context, "成功保存到" + activity.screenshotPath + "！", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(activity.context, "截图失败，请重试！", Toast.LENGTH_LONG).show();
                        }
                    } catch (IOException e) {
                        Toast.makeText(activity.context, "截图失败，请重试！", Toast.LENGTH_LONG).show();
                    }

                    break;

                default:
                    break;

            }

        }
    }
}

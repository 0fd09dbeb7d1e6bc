/*
 * Handles taps on the fragment's video list. The tapped row's map is read from videoList by
 * position, and its video_id decides where the tap goes. A parsed id opens the movie detail
 * screen, passed as the detail extra; otherwise the row's video_url is sent to the player.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.itv.activity.MovieDetailActivity;
import com.zalvafen.smartcity.third.itv.activity.VideoPlayerActivity;

import java.util.Map;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final IndexFragment2 indexFragment;

    VideoItemClickListener(IndexFragment2 indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null videoList makes the tap do nothing; the position is assumed to lie within the
        // list.
        if (this.indexFragment.videoList == null) return;
        Map item = (Map) this.indexFragment.videoList.get(position);
        String videoIdStr = item.get("video_id").toString();
        int videoId = -1;
        // Any parse failure leaves -1 as the marker for a URL-only item; an actual id of -1 is
        // routed the same way.
        try {
            videoId = Integer.parseInt(videoIdStr);
        } catch (Exception ignore) {
        }
        // Items without a numeric id are played directly from their URL
        if (videoId == -1) {
            String videoUrl = item.get("video_url").toString();
            Intent videoIntent = new Intent();
            videoIntent.setClass(this.indexFragment.hostActivity, VideoPlayerActivity.class);
            videoIntent.putExtra("media_url", videoUrl);
            this.indexFragment.startActivity(videoIntent);
            this.indexFragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            Intent movieDetailIntent = new Intent();
            movieDetailIntent.setClass(this.indexFragment.hostActivity, MovieDetailActivity.class);
            movieDetailIntent.putExtra("detail", videoId);
            this.indexFragment.startActivity(movieDetailIntent);
            this.indexFragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}

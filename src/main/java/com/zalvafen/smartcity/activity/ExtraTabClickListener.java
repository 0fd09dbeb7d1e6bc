package com.zalvafen.smartcity.activity;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.fragment.index.MovieFragment;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 底部第8个标签（视频）：与视频标签同一个影视点播页面。
 */
class ExtraTabClickListener extends StatusClickListener {
    final MainActivity activity;

    ExtraTabClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        if (7 == activity.menuState) {
            return;
        }
        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        activity.hideAllFragments(transaction);
        activity.menuState = 7;
        if (activity.serviceFragment == null) {
            activity.serviceFragment = new MovieFragment();
            transaction.add(R.id.center_layout_content, activity.serviceFragment, "video");
        } else {
            transaction.show(activity.serviceFragment);
        }
        transaction.commit();
        activity.slidingMenu.setTouchModeAbove(2);
    }
}

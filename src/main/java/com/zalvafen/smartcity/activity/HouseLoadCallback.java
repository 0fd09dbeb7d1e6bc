package com.zalvafen.smartcity.activity;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.fragment.index.CommunityFragment;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 底部第6个标签（社区）：社区专区。
 */
class HouseLoadCallback extends StatusClickListener {
    final MainActivity activity;

    HouseLoadCallback(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        if (5 == activity.menuState) {
            return;
        }
        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        activity.hideAllFragments(transaction);
        activity.menuState = 5;
        if (activity.communityFragment == null) {
            activity.communityFragment = new CommunityFragment();
            transaction.add(R.id.center_layout_content, activity.communityFragment, "community");
        } else {
            transaction.show(activity.communityFragment);
        }
        transaction.commit();
        activity.slidingMenu.setTouchModeAbove(2);
    }
}

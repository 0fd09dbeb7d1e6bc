package com.zalvafen.smartcity.activity;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.fragment.index.IndexWebFragment;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 底部第9个标签（我的社区/社区）：按城市显示我的社区或社区专区。
 */
class MineTabClickListener extends StatusClickListener {
    final MainActivity activity;

    MineTabClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        if (8 == activity.menuState) {
            return;
        }
        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        activity.hideAllFragments(transaction);
        activity.menuState = 8;
        if (activity.mineFragment == null) {
            activity.mineFragment = new IndexWebFragment();
            transaction.add(R.id.center_layout_content, activity.mineFragment, "mine");
        } else {
            transaction.show(activity.mineFragment);
        }
        transaction.commit();
        activity.slidingMenu.setTouchModeAbove(2);
    }
}

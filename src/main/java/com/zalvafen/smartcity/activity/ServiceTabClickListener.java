package com.zalvafen.smartcity.activity;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.fragment.index.GovServiceFragment;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 底部第7个标签（服务）：政务服务页面。
 */
class ServiceTabClickListener extends StatusClickListener {
    final MainActivity activity;

    ServiceTabClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        if (6 == activity.menuState) {
            return;
        }
        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        activity.hideAllFragments(transaction);
        activity.menuState = 6;
        if (activity.extraFragment == null) {
            activity.extraFragment = new GovServiceFragment();
            transaction.add(R.id.center_layout_content, activity.extraFragment, "serve");
        } else {
            transaction.show(activity.extraFragment);
        }
        transaction.commit();
        activity.slidingMenu.setTouchModeAbove(2);
    }
}

package com.zalvafen.smartcity.fragment.index;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 文章栏标题旁的切换城市图标和文字：交给首页容器（MainActivity 中标签为 "index" 的
 * IndexFragment）打开城市列表，选中的城市由容器的 onActivityResult 处理。
 */
class CitySwitchLeftClickListener extends StatusClickListener {
    final IndexFragment2 indexFragment;

    CitySwitchLeftClickListener(IndexFragment2 indexFragment) {
        super();
        this.indexFragment = indexFragment;
    }

    @Override
    public void onClick(View v) {
        Fragment container = ((FragmentActivity) indexFragment.hostActivity).getSupportFragmentManager().findFragmentByTag("index");
        if (container instanceof IndexFragment) {
            new OpenCityListClickListener((IndexFragment) container).onClick(v);
        }
    }
}

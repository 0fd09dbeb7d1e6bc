package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.smartcity.R;

/**
 * 微博栏目页：两个来源的切换按钮和两个微博列表，宿主按 id 取出后填入。
 */
public final class WeiboFragment extends Fragment {

	public static WeiboFragment newInstance(String title) {
		return new WeiboFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.news_weibo_page, container, false);
	}
}

package com.zalvafen.smartcity.college.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.smartcity.college.activitys.CollegeMainActivity;

/**
 * 校缘首页的分页：布局只加载一次，保存在 rootView 中，再次显示时重用。
 */
public class BaseCollegeFragment extends Fragment {

	protected ViewGroup rootView;

	protected CollegeMainActivity mainActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView != null && rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}
}

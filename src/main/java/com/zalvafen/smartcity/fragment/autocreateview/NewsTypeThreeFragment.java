package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

/**
 * 政府导航栏目页：LinearLayout 的第一个子视图是 GridView，由宿主取出后填入导航项。
 */
public final class NewsTypeThreeFragment extends Fragment {

	public static NewsTypeThreeFragment newInstance(String title) {
		return new NewsTypeThreeFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		GridView gridView = new GridView(getActivity());
		gridView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		gridView.setNumColumns(2);

		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(gridView);
		return layout;
	}
}

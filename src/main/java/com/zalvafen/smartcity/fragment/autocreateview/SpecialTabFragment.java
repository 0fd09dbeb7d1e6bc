package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * 网页类栏目页：LinearLayout 的第一个子视图是 WebView，由宿主取出后加载栏目地址。
 */
public final class SpecialTabFragment extends Fragment {

	public static SpecialTabFragment newInstance(String title) {
		return new SpecialTabFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		webView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(webView);
		return layout;
	}
}

package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zalvafen.smartcity.bean.news.NewsInfoDataStruct;

/**
 * 专题栏目页：栏目数据源地址(url)的页面显示在 WebView 中，页面显示时才加载。
 */
public final class NewsSpecialFragment extends BaseFragment {
	private static final String ARG_NEWS_INFO = "news_info";

	NewsInfoDataStruct newsInfo;
	WebView webView;
	private boolean loaded;

	public static NewsSpecialFragment newInstance(NewsInfoDataStruct newsInfo) {
		NewsSpecialFragment f = new NewsSpecialFragment();
		Bundle args = new Bundle();
		args.putParcelable(ARG_NEWS_INFO, newsInfo);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		newsInfo = getArguments().getParcelable(ARG_NEWS_INFO);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		webView = new WebView(getActivity());
		loaded = false;
		webView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		webView.setWebViewClient(new WebViewClient());

		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(webView);
		return layout;
	}

	@Override
	public void loadData() {
		if (webView == null || loaded) {
			return;
		}
		loaded = true;
		webView.loadUrl(newsInfo.url);
	}
}

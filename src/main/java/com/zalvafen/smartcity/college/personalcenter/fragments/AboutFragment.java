/*
 * Shows a fixed web page inside a fragment. onCreateView inflates the layout, finds the WebView
 * and hands it to setupWebView, which configures the view and then starts the page load. The
 * WebView is kept in a field only for that setup step.
 */
package com.zalvafen.smartcity.college.personalcenter.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;

import com.zalvafen.smartcity.R;

public class AboutFragment extends Fragment {

	private WebView webView;

	public static AboutFragment newInstance() {
		return new AboutFragment();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.college_fragment_about,
				container, false);

		webView = (WebView) view.findViewById(R.id.web);

		setupWebView();

		return view;
	}

	/**
	 * Every setting is applied before loadUrl, so the first load already uses the wide viewport,
	 * overview mode, DOM storage and GBK as the default text encoding.
	 */
	private void setupWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setRenderPriority(RenderPriority.HIGH);// 提高渲染优先级
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDomStorageEnabled(true);// 设置适应Html5的一些方法
		webView.getSettings().setDefaultTextEncodingName("gbk");

		// getDir creates the app-private directory named database if it is absent, and mode 0
		// makes it private.
		String fileName = webView.getContext().getDir("database", 0).getPath();

		webView.getSettings().setDatabasePath(fileName);
		webView.getSettings().setRenderPriority(RenderPriority.HIGH); // 提高渲染优先级

		webView.loadUrl("http://www.portal.example/web/quanzi/about.html");
	}

}

/*
 * Shows a web page given in the intent's "web_url" extra, under the title from "_title", in a
 * configured WebView with a progress bar. loadPage resets and shows the progress bar, sets the
 * initial scale and then either loads the URL directly or hands it to WPSPageLoader on a new
 * thread. WPSWebViewClient, WPSProgressClient and WPSHideProgressHandler receive this activity,
 * which leaves progressBar and webView package-visible.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

public class WPSWebviewActivity extends Activity implements View.OnClickListener {
	private String title;
	private ImageView backView;
	private TextView titleView;
	ProgressBar progressBar;
	WebView webView;
	/**
	 * Created with the activity and given a reference to it.
	 */
	Handler handler = new WPSHideProgressHandler(this);

	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {

	// Colour 0 is fully transparent, so the layout background shows through the page.
	webView.setBackgroundColor(0); 

	webView.getSettings().setDefaultTextEncodingName("utf-8");
	webView.getSettings().setJavaScriptEnabled(true);
	webView.getSettings().setSupportZoom(true);
	webView.getSettings().setBuiltInZoomControls(true);
	webView.getSettings().setUseWideViewPort(true);
	webView.setFocusable(false);
	WebSettings settings = webView.getSettings(); 
	// Together with clearCache(true), this makes each page come from the network instead of stale
	// stored content.
	settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	webView.clearCache(true);

	webView.setWebViewClient(new WPSWebViewClient(this)); 
	webView.setWebChromeClient(new WPSProgressClient(this));
	}

	final void loadPage(String url, int addressId) {
		// setInitialScale takes a percentage; values of zero or less keep the WebView's default
		// scale.
		if (addressId > 0)
			this.webView.setInitialScale(addressId);
		this.progressBar.setProgress(0);
		this.progressBar.setVisibility(View.VISIBLE);
		// WPS pages are fetched on a background thread instead of being loaded directly
		if (url.startsWith("http://mobile.library.hb.cn/wps/"))
			new Thread(new WPSPageLoader(this, url)).start();
		else
			this.webView.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		// The system back key first steps back through the page history and only leaves the
		// activity when there is none.
		if (this.webView.canGoBack()) {
			this.webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
			// The on-screen back button closes the activity directly and skips the page history.
			switch (v.getId()) {
			case R.id.back_btn:
				finish();
				break;
			}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wps_web_layout);
		Intent i = getIntent();
		String page = i.getStringExtra("web_url");
		this.title = i.getStringExtra("_title");
		this.titleView = ((TextView) findViewById(R.id.page_title));
		this.titleView.setText(this.title);
		this.backView = ((ImageView) findViewById(R.id.back_btn));
		this.progressBar = ((ProgressBar) findViewById(R.id.progress_bar));
		this.webView = ((WebView) findViewById(R.id.web_view));
		setupWebView();
		this.backView.setOnClickListener(this);
		// 120 gives an initial scale of 120 percent.
		loadPage(page, 120);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

/*
 * Shows one government news article in a plain WebView. onCreate wraps the WebView in a
 * WebViewHelper, wires the back button and loads the article URL built from the intent's id extra;
 * a missing id (-1) loads nothing. onDestroy releases the helper after the activity's own
 * teardown.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.ui.WebViewHelper;
import com.zalvafen.smartcity.utils.LogUtil;

public class NewsGovDetailActivity extends ParentTitleActivity {
	private ImageView backButton;
	private WebView webView;

	private Context context;
	
	private WebViewHelper webViewHelper;
	
	private String articleUrl = "http://www.portal.example/main/article?contentid=";
	
	/**
	 * The numeric id is appended directly after the contentid parameter.
	 */
	private void loadArticle(int newsId)
	  {
	    webViewHelper.loadUrl(articleUrl + newsId);
	  }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_gov_detail);

		this.context = this;
		
		this.webView = ((WebView) findViewById(R.id.news_web));

		LogUtil.log("", "GovNewsDetailActivity");

		this.webViewHelper = new WebViewHelper(this.webView, this);

		this.backButton = ((ImageView) findViewById(R.id.return_back));
		this.backButton.setOnClickListener(new NewsGovBackListener(this));

		int newsId = getIntent().getIntExtra("id", -1);
		if (newsId != -1) {
			loadArticle(newsId);
			
		}

	}

	  @Override
	  protected void onDestroy()
	  {
	    super.onDestroy();
	    webViewHelper.destroy();
	  }
}

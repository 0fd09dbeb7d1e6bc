package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Bundle;
import android.webkit.WebView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;

/**
 * 发票查询结果：显示服务器返回的结果页面（extra "data"）。
 */
public class LifeQueryInvoiceResultActivity extends ParentTitleActivity {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.life_query_invoice_result);
		findViewById(R.id.result_return_back).setOnClickListener(new InvoiceResultBackListener(this));
		WebView webView = (WebView) findViewById(R.id.result_webview);
		webView.loadDataWithBaseURL(null, getIntent().getStringExtra("data"), "text/html", "utf-8", null);
	}
}

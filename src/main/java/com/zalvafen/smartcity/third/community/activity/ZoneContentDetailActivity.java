/*
 * Shows one article in a WebView, wrapped in an HTML template from the app assets when a title and
 * a date come with it. onCreate reads three intent extras (body, title, date), initWebView sets up
 * the view, and loadContentTemplate builds the page and loads it. initWebView has to run first
 * because loadContentTemplate uses the webView field it assigns. The back key closes the screen
 * with a slide-out animation.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ZoneContentDetailActivity extends ParentTitleActivity {

    private WebView webView;
    private Context context;
    private String content;
    private String title;
    private String date;
    
    private void initWebView() {
    	
        TextView titleView = (TextView) findViewById(R.id.webView_title);
        titleView.setVisibility(View.GONE);
        ImageView closeView = (ImageView) findViewById(R.id.webView_closeView);
        closeView.setOnClickListener(new ZoneContentDetailCloseListener(this));
        // 以下初始化webView的参数
        webView = (WebView) findViewById(R.id.zoneContentDetail_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格：滚动条不占用空间，直接覆盖在网页上
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        // This only applies to content that declares no encoding; both loads below pass "utf-8"
        // explicitly.
        webView.getSettings().setDefaultTextEncodingName("gbk");
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    }
    
    private void loadContentTemplate() {

        BufferedReader bufferedReader = null;
        try {
            // readLine drops line breaks, so the template's lines are joined with nothing between
            // them.
            InputStream inputStream = getAssets().open("template/model.htm");
            InputStreamReader streamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(streamReader);
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
            }
            if ((content != null) && (title != null) && (date != null)) {
            	// String.replace swaps every occurrence of each placeholder. The body goes in as
            	// raw HTML, while the title and date are HTML-escaped, so a title "A&B" shows as
            	// "A&B" and not as markup.
            	String contentHtml = buffer.toString().replace("%s%s", content).replace("%t%t", TextUtils.htmlEncode(title)).replace("%f%f", TextUtils.htmlEncode(date));
            	webView.loadDataWithBaseURL("about:blank", contentHtml, "text/html", "utf-8", null);
            }else {
            	// If any of the three extras is missing, the body is loaded as-is without the
            	// template.
            	webView.loadDataWithBaseURL("about:blank", content, "text/html", "utf-8", null);
			}
        } catch (Exception exception) {
            // A missing asset or read error is only logged, and this method then loads nothing.
            exception.printStackTrace();
        } finally {
            // The reader is still null when opening the asset threw before it was created.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zone_activity_content_detail);
        context = this;
        content = this.getIntent().getStringExtra("contentDetail");
        title = this.getIntent().getStringExtra("contentTitle");
        date = this.getIntent().getStringExtra("contentDate");
        initWebView();
        loadContentTemplate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This reacts only to the down event, and the key still goes on to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finish();
            overridePendingTransition(0, R.anim.exit_out_to_left);
        }
        return super.onKeyDown(keyCode, event);
    }
}

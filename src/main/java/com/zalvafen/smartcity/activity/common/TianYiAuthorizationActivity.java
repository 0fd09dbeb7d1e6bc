/*
 * Runs a token-style authorization in a WebView and keeps the returned token. onCreate records the
 * start time in seconds, clears cookies, blanks the page and loads the authorize URL, with
 * TianYiAuthCallback attached to the helper. handleAuthResponse parses a URL's parameters. On
 * res_code "0" it returns the token, expiry and open id in the result intent, stores them through
 * PreferenceStore with an absolute expiry time, and finishes. Back finishes with RESULT_CANCELED.
 */
package com.zalvafen.smartcity.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import java.util.Map;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.UrlParamParser;
import com.zalvafen.smartcity.ui.WebViewHelper;

public class TianYiAuthorizationActivity extends ParentTitleActivity {

    private Context context;
    private WebView webView = null;
    private WebViewHelper webHelper;

    /**
     * Epoch seconds taken in onCreate; handleAuthResponse adds expires_in to it to get the
     * absolute expiry.
     */
    private long startTime = 0;

    /**
     * Writes the token, the absolute expiry as a decimal string, and the open id under fixed
     * preference keys.
     */
    private void saveAuthInfo(String successType, String accessToken,
                              long expires, String openId) {
        PreferenceStore.getInstance(context).putString("189_access_token", accessToken);
        PreferenceStore.getInstance(context).putString("189_expires_time", expires + "");
        PreferenceStore.getInstance(context).putString("189_open_id", openId);
    }

    final boolean handleAuthResponse(String urlText) {
        Map parsedUrl = UrlParamParser.parseUrlParams(urlText);
        // Success only when res_code is exactly "0"; with the constant on the left, a missing code
        // simply counts as failure.
        boolean success = "0".equals(parsedUrl.get("res_code"));
        //天翼微博 success登录成功判断
        if (success) {
            String accessToken = (String) parsedUrl.get("access_token");
            String expiresIn = (String) parsedUrl.get("expires_in");
            String openId = (String) parsedUrl.get("open_id");

            Intent data = getIntent();
            data.putExtra("access_token", accessToken);
            data.putExtra("expires_in", expiresIn);
            data.putExtra("open_id", openId);

            // The result is set before any saving, so it stands even if parsing expires_in below
            // throws.
            setResult(RESULT_OK, data);
            // For example, a start of 1000000 and expires_in "7200" store 1007200. A missing or
            // non-numeric value makes parseLong throw, and then nothing is saved.
            startTime += Long.parseLong(expiresIn);
            saveAuthInfo("2", accessToken, startTime, openId);
            finish();
            return true;
        }
        return false;
    }

    /**
     * Always returns true, so onBackPressed also runs the base back handling after this finish.
     */
    public boolean finishWithCancel() {
        Intent data = getIntent();
        setResult(RESULT_CANCELED, data);
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (finishWithCancel()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sweiboauthorization_page);
        context = this;

        startTime = System.currentTimeMillis() / 1000;
        webView = (WebView) findViewById(R.id.webView);
        webHelper = new WebViewHelper(webView, this);
        webHelper.setCallback(new TianYiAuthCallback(this));

        // 清空Cookie
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        webHelper.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

        webHelper.loadUrl("https://oauth.api.189.cn/emp/oauth2/v2/authorize?app_id=YOUR_APP_ID&app_secret=YOUR_APP_SECRET&redirect_uri=http://m.portal.example&response_type=token&display=mobile");
    }
}

/*
 * Base screen that gates its content on login. onCreate either starts the login flow or, when
 * logged in or login is not required, saves user info, sets the layout from getValue and calls
 * initData. The login result returns through onActivityResult with request code 1, which builds
 * the content and syncs friends on success or finishes the screen. onResume calls onLoggedResume
 * only while logged in.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.third.college.common.CommonTool;
import com.zalvafen.smartcity.third.college.common.ValueProvider;

public abstract class BaseCheckLoginActivity2 extends Activity
        implements ValueProvider {
    private final String TAG = "[BaseCheckLoginActivity]";
    protected UserSession globalState;

    @Override
    public abstract int getValue();

    public abstract void initData();

    /**
     * Subclasses return false to build content without a login; the default requires one.
     */
    public boolean shouldRequireLogin() {
        return true;
    }

    private void setupContent() {
        CommonTool.saveUserInfo(this);
        int res = getValue();
        setContentView(res);

        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; other codes pass through untouched.
        if (requestCode == 1) {
            if (CommonTool.isLogin()) { //登录
                setupContent();

                CommonTool.syncFriends(this);
            } else {
                finish();
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!CommonTool.isLogin() && shouldRequireLogin()) { //未登陆
            CommonTool.startLoginActivity(this);
        } else { //已登录
            setupContent();

            // Assigned only on this path; when the content was built after returning from login it
            // is still null.
            globalState = UserSession.getInstance();
        }
    }

    public void onLoggedResume() {
    }

    // 回调，该方法用于非登录状态返回到activity之后状态改变
    @Override
    protected void onResume() {
        if (CommonTool.isLogin()) {
            onLoggedResume();
        }
        super.onResume();
    }
}

/*
 * Shows a share panel with a cancel button pinned to the bottom of the screen, works out how the
 * share ended, and closes only after a slide-out animation. Every way out follows the same steps:
 * the panel callback onShareResult, a non-cancelled result for request code 0, the back key, and a
 * later resume with no result yet. Each sets resultReceived and shareResult and then calls the
 * overridden finish, which plays slideOutAnimation instead of closing at once. onCreate also
 * clears the global awaitShareResult flag, and onResume reads that flag and shareSucceeded to pick
 * the code.
 */
package com.zalvafen.smartcity.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.R;

import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.ui.SharePanelView;
import com.zalvafen.smartcity.ui.ShareResultListener;

public class ShareAllActivity extends ParentTitleActivity implements ShareResultListener {

    // 是否收到过分享的结果
    boolean resultReceived = false;
    /**
     * Outcome code: 0 when the panel reports a finished share, 1 by default or when it reports not
     * finished, -2 for the back key, or whatever a child activity puts in "share_result" (-1 when
     * that extra is absent).
     */
    int shareResult = 1;


    private FrameLayout rootLayout;

    private SharePanelView shareView;

    private Button cancelButton;

    private Animation slideInAnimation;


    private Animation slideOutAnimation;

    /**
     * Lets onResume skip the resume that follows onCreate, so only a return from another screen
     * can close the page.
     */
    private boolean firstResume = true;

    private Context context;

    private void buildLayout() {
        // 根布局
        rootLayout = new FrameLayout(this);

        // 内容布局
        LinearLayout layout = new LinearLayout(this);
        // The vertical content column gets bottom gravity inside the full-screen FrameLayout, so
        // the panel sits at the foot of the screen.
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(getResources().getColor(com.zalvafen.smartcity.R.color.gray));
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.BOTTOM;
        layout.setLayoutParams(flp);
        rootLayout.addView(layout);

        // 分享的内容
        shareView = new SharePanelView(this, getIntent(), this);
        // The panel is given the activity's launch intent and this activity as its
        // ShareResultListener, which is how onShareResult gets called.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // m, the value of R.dipToPx(this, 10), is the panel's top margin and, for the button, both
        // side margins and, doubled, the bottom margin.
        int m = R.dipToPx(this, 10);
        llp.setMargins(0, m, 0, 0);
        shareView.setLayoutParams(llp);
        layout.addView(shareView);

        // 取消按钮
        cancelButton = new Button(this);
        cancelButton.setTextColor(0xFFFFFFFF);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        cancelButton.setText("取消");
        cancelButton.setPadding(0, 0, 0, R.dipToPx(this, 5));
        cancelButton.setBackgroundResource(com.zalvafen.smartcity.R.drawable.btn_cancel_selector);
        llp = new LinearLayout.LayoutParams(R.dipToPx(this, 150),
                R.dipToPx(this, 40));
        llp.setMargins(m, 0, m, m * 2);
        cancelButton.setLayoutParams(llp);
        layout.addView(cancelButton);
    }

    /** 初始化动画 */
    private void initAnimations() {
        // Slides in from one full height of its own below (Y delta 1.0 of self) up to its resting
        // place (0.0) in 100 ms.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideInAnimation.setDuration(100);

        // The reverse of the slide-in: from 0.0 down to 1.0 of its own height, so the layout drops
        // off the bottom edge.
        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        slideOutAnimation.setDuration(100);

    }

    @Override
    public void onShareResult(int platId, boolean finish) {
        // Maps the panel's boolean to the codes used elsewhere: finish true gives 0, false gives
        // 1.
        resultReceived = true;
        shareResult = finish ? 0 : 1;
        finish();
    }

    @Override
    public void finish() {
        // 窗口离开动画结束后关闭Activity

        slideOutAnimation.setAnimationListener(new ShareAllAnimationEndListener(this));
        // Clears any running animation first so the slide-out starts from the resting position;
        // the end listener is attached before start so it sees this run.
        rootLayout.clearAnimation();
        rootLayout.startAnimation(slideOutAnimation);
    }

    /** 离开动画结束后真正关闭页面 */
    final void finishNow() {
        // Calls the base finish directly, skipping the animated override; within this class, this
        // is the only route to it.
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored entirely, and only request code 0 is handled; its result
        // code is read from the "share_result" extra.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 0:
                    resultReceived = true;
                    shareResult = data.getIntExtra("share_result", -1);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The SDK is set up before buildLayout creates the SharePanelView.
        ShareSDK.initSDK(context);
        buildLayout();
        initAnimations();
        setContentView(rootLayout);
        // Has to come after buildLayout, which is what creates cancelButton.
        cancelButton.setOnClickListener(new ShareAllCancelListener(this));
        rootLayout.setVisibility(View.VISIBLE);
        // Marks in the application that the share began from this panel and resets the waiting
        // flag that onResume checks later.
        SmartCityApplication.shareFromPanel = true;
        SmartCityApplication.awaitShareResult = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down records -2 and starts the animated close.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            resultReceived = true;
            shareResult = -2;
            finish();
        }
        // Still passes the key to the base class, so its default back handling runs as well.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 返回本页面时若尚未收到分享结果，则按全局记录的结果结束
        if (!firstResume && !resultReceived) {
            // When awaitShareResult is set, the outcome comes from shareSucceeded (true gives 0,
            // false gives 1); otherwise shareResult keeps its current value, 1 unless changed.
            if (SmartCityApplication.awaitShareResult) {
                shareResult = SmartCityApplication.shareSucceeded ? 0 : 1;
            }
            resultReceived = true;
            finish();
        }
        // Cleared after the check, so the first resume never closes the page.
        firstResume = false;
    }
}

/*
 * Hosts a five-tab screen whose buttons switch between fragments; the first load is deferred by
 * 500 ms through a posted runnable. onCreate reads the channel, start tab, sub-tab and
 * launch-source extras. It swaps start indices 0 and 1 before anything uses them. The fragments
 * can read the channel id and sub-tab index through the public getters. Back returns either to a
 * named activity in another app, to the main screen or to the screen below, depending on how this
 * activity was started.
 */
package com.zalvafen.smartcity.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.BaseActivity;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.fragment.autocreateview.PageCallback;
import com.zalvafen.smartcity.fragment.autocreateview.TemplateWebViewFragment;
import com.zalvafen.smartcity.fragment.news.MapFragment;
import com.zalvafen.smartcity.fragment.news.NewsFragment;
import com.zalvafen.smartcity.fragment.news.NewsFragment2;
import com.zalvafen.smartcity.fragment.news.NewsWeiboFragment;

@SuppressLint("ResourceAsColor")
public class TransMainActivity extends BaseActivity {
    Context context;
    NewsFragment channelFragment;
    NewsFragment2 newsFragment;

    MapFragment contentFragment;
    TemplateWebViewFragment restrictFragment;
    NewsWeiboFragment listFragment;
    /**
     * One flag per tab, and one button per tab, all five fixed in initTabButtons.
     */
    boolean[] tabLoaded;
    RadioButton[] tabButtons;
    private int channelId;

    public int getChannelId() {
        return channelId;
    }

    public int getSecondIndex() {
        return secondIndex;
    }

    private int secondIndex = 0;
    int initIndex;
    /**
     * 是否由其他app启动
     */
    boolean fromOtherApp;

    /**
     * 返回的app
     */
    String returnTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.trans_main);

        context = this;

        Intent intent = getIntent();
        // The channel defaults to 7 and the start tab to 1, when the extras are absent.
        channelId = intent.getIntExtra("channelId", 7);
        initIndex = intent.getIntExtra("InitIndex", 1);
        fromOtherApp = intent.getBooleanExtra("bOther", false);
        returnTarget = intent.getStringExtra("ret");
        // Start index 0 becomes 1 and 1 becomes 0; every other value passes through unchanged, so
        // InitIndex 3 stays 3.
        if (initIndex == 0) {
            initIndex = 1;
        } else if (initIndex == 1) {
            initIndex = 0;
        }
        secondIndex = intent.getIntExtra("secondIndex", 0);

        initBaseViews();

        ImageView mImageView = (ImageView) findViewById(R.id.trans_head_image);
        mImageView.setOnClickListener(new TransBackListener(this));
        initTabButtons();
        // A Handler created in onCreate uses the main looper, so the delayed setup runs on the UI
        // thread about 500 ms later.
        new Handler().postDelayed(new DelayedInitRunnable(this), 500);
    }

    PageCallback fragmentListener = new FragmentCallbackImpl(this);

    private void initTabButtons() {
        tabLoaded = new boolean[5];
        tabButtons = new RadioButton[5];
        tabButtons[0] = (RadioButton) findViewById(R.id.tab1);
        tabButtons[1] = (RadioButton) findViewById(R.id.tab2);
        tabButtons[2] = (RadioButton) findViewById(R.id.tab3);
        tabButtons[3] = (RadioButton) findViewById(R.id.tab4);
        tabButtons[4] = (RadioButton) findViewById(R.id.tab5);
        tabButtons[0].setOnClickListener(new TabOneClickListener(this));
        tabButtons[1].setOnClickListener(new TabTwoClickListener(this));
        tabButtons[2].setOnClickListener(new TabThreeClickListener(this));
        tabButtons[3].setOnClickListener(new TabFourClickListener(this));
        tabButtons[4].setOnClickListener(new TabFiveClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // When this activity was launched by another app, ret is read as "package;class". The
            // target is started with the extra from=smartcity, and only if it is exported.
            if (fromOtherApp && !TextUtils.isEmpty(returnTarget)) {
                // Any failure, such as a ret without a ';' or an unknown component, is swallowed,
                // and this screen still finishes.
                try {
                    ComponentName component = new ComponentName(returnTarget.split(";")[0],
                            returnTarget.split(";")[1]);
                    ActivityInfo targetInfo = getPackageManager().getActivityInfo(component, 0);
                    if (targetInfo.exported) {
                        Intent sendIntent = new Intent();
                        sendIntent.putExtra("from", "smartcity");
                        sendIntent.setComponent(component);
                        startActivity(sendIntent);
                    }
                } catch (Exception ex) {
                }
                ((Activity) context).finish();
            } else if (SmartCityApplication.activeFlag) {
                ((Activity) context).finish();
            } else {
                // If the application's activeFlag is false, the main screen is opened before this
                // one closes.
                startActivity(new Intent(context, MainActivity.class));
                ((Activity) context).finish();
            }
            overridePendingTransition(0, R.anim.slide_out_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(context);
    }
}

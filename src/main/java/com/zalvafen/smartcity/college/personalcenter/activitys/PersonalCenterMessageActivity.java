package com.zalvafen.smartcity.college.personalcenter.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.personalcenter.fragments.MessageListFragment;

/**
 * 私信列表页面。extra unread 为打开时是否有未读私信；返回结果的 unread 为现在是否还有未读。
 */
public class PersonalCenterMessageActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * 是否还有未读私信，作为本页的结果返回
	 */
	public void setUnread(boolean unread) {
		setResult(RESULT_OK, new Intent().putExtra("unread", unread));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center_activity);
		((TextView) findViewById(R.id.top_view_text)).setText(R.string.personal_message_title);
		findViewById(R.id.top_view_back).setOnClickListener(this);
		setUnread(getIntent().getBooleanExtra("unread", false));
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.pc_container, MessageListFragment.newInstance(true))
					.commit();
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}

package com.zalvafen.smartcity.activity.common;

import android.os.Bundle;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.global.UserSession;

/**
 * 左侧菜单的"邮箱"：显示当前用户绑定的邮箱。
 */
public class EmailActivity extends ParentTitleActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email);
		String email = UserSession.getInstance().getEmail();
		((TextView) findViewById(R.id.email_address)).setText(
				email == null || email.length() == 0 ? "还没有绑定邮箱" : email);
	}
}

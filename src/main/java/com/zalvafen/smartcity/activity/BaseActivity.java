package com.zalvafen.smartcity.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zalvafen.smartcity.utils.ActivityStack;
import com.zalvafen.smartcity.utils.ModuleActiveLogger;

/**
 * 含Fragment的界面的基类，与ParentTitleActivity相同：存活期间登记在ActivityStack中，
 * initBaseViews()记录从菜单（parent_title、sub_title）进入的模块。
 */
public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().add(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().remove(this);
	}

	public void initBaseViews() {
		String paText = getIntent().getStringExtra("parent_title");
		String curText = getIntent().getStringExtra("sub_title");
		if (paText != null) {
			ModuleActiveLogger.logModuleActive(this, paText, curText);
		}
	}
}

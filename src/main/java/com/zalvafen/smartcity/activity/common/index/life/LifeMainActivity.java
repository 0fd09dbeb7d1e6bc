package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.fragment.index.IndexCategoryFragment;

/**
 * 左侧菜单的"生活服务"：与底部生活标签相同的服务分类页面。
 */
public class LifeMainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.life_main);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.life_main_content, IndexCategoryFragment.newInstance(0), "life").commit();
		}
	}
}

package com.zalvafen.smartcity.third.xn;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.fragment.index.FrameAppFragment;
import com.zalvafen.smartcity.fragment.index.MovieFragment;

/**
 * 咸宁首页“热门视频”“热门APP”的独立页面（咸宁没有这两个底部标签）：
 * extra type 0 显示影视点播，1 显示城市应用。
 */
public class XNProxyActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xn_proxy);
		if (savedInstanceState == null) {
			Fragment page = getIntent().getIntExtra("type", 0) == 0 ? new MovieFragment() : new FrameAppFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.xn_container, page).commit();
		}
	}
}

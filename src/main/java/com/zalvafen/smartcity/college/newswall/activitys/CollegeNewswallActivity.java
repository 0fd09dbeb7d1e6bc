package com.zalvafen.smartcity.college.newswall.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboPublishActivity;
import com.zalvafen.smartcity.college.weibo.fragment.NewswallFragment;

/**
 * 独立的新鲜事墙页面：全部帖子，可发布新帖（需登录），发布后刷新列表。
 */
public class CollegeNewswallActivity extends FragmentActivity {

	private NewswallFragment newswallFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.college_newswall);

		newswallFragment = NewswallFragment.newInstance(0);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.college_newswall_container, newswallFragment).commit();

		findViewById(R.id.college_newswall_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.college_newswall_publish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserSession.getInstance().isLoggedIn()) {
					startActivityForResult(new Intent(CollegeNewswallActivity.this,
							CollegeWeiboPublishActivity.class).putExtra("category", 7), 99);
				} else {
					startActivity(new Intent(CollegeNewswallActivity.this,
							UserCenterLoginZHHBActivity.class));
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 99 && resultCode == RESULT_OK) {
			newswallFragment.refresh();
		}
	}
}

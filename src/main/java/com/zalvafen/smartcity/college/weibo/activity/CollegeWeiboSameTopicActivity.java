/*
 * Shows the posts of a single topic by hosting NewswallFragment for the id in the "topicid" extra;
 * the back button closes the screen.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.weibo.fragment.NewswallFragment;

public class CollegeWeiboSameTopicActivity extends FragmentActivity{
	
	public int topicId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.college_weibo_sametopic_layout);
		
		// getExtras() is used directly, so the launching intent must carry extras including
		// "topicid".
		topicId = getIntent().getExtras().getInt("topicid");
		
		NewswallFragment newsFragment = NewswallFragment.newInstance(topicId);
		if(!newsFragment.isAdded()){
			getSupportFragmentManager().beginTransaction()
		     .replace(R.id.college_weibo_sametopic_container, newsFragment)
		     .commit();
		}
		
		ImageView backButton = (ImageView) findViewById(R.id.head_left_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}

		});
	}
}

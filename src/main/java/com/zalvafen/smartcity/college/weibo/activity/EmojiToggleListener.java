/*
 * Shows or hides the emoji keyboard on the compose screen, flipping emojiVisible and setting the
 * pager and its panel to the same visibility.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.view.View;

class EmojiToggleListener implements View.OnClickListener {
	
	final CollegeWeiboPublishActivity publishActivity;
	
	EmojiToggleListener(CollegeWeiboPublishActivity activity){
		publishActivity = activity;
	}

	@Override
	public void onClick(View v) {
		
		publishActivity.emojiVisible = !publishActivity.emojiVisible;
		
		if(publishActivity.emojiVisible) {
			publishActivity.emojiPager.setVisibility(View.VISIBLE);
			publishActivity.emojiPanel.setVisibility(View.VISIBLE);
		}
		else {
			publishActivity.emojiPager.setVisibility(View.GONE);
			publishActivity.emojiPanel.setVisibility(View.GONE);
		}
	}

}

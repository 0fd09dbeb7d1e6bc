package com.zalvafen.smartcity.college.weibo.activity;

import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.college.domain.EmojiGroup;
import com.zalvafen.smartcity.college.util.ExpressionUtils;

/**
 * 把所点的表情（[emotNNN]）插到光标处
 */
class EmojiGridClickListener implements AdapterView.OnItemClickListener {

	final CollegeWeiboPublishActivity activity;
	private final EmojiGroup[] emojis;

	EmojiGridClickListener(CollegeWeiboPublishActivity activity, EmojiGroup[] emojis) {
		this.activity = activity;
		this.emojis = emojis;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SpannableString emoji = ExpressionUtils.toExpressionSpan(activity, emojis[position].text);
		activity.contentEdit.getText().insert(activity.contentEdit.getSelectionStart(), emoji);
	}
}

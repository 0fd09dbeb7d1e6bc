/*
 * Handles clicks on a detail screen that has comments. The menu button opens the full comment list
 * for the current detail object, and a tap on the container dismisses the comment input.
 */
package com.zalvafen.smartcity.college.activitys;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.comment.activitys.CommentListActivity;

final class DetailClickListener implements View.OnClickListener {

	final BaseDetailWithCommentActivity activity;

	DetailClickListener(BaseDetailWithCommentActivity baseDetailWithCommentActivity) {
		this.activity = baseDetailWithCommentActivity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_munu:
			Intent intent = new Intent(activity.getApplicationContext(),
					CommentListActivity.class);
			// The object's id, type and title travel as extras, and the result comes back to the
			// activity under request code 5.
			intent.putExtra("_objId", activity.detail.objId);
			intent.putExtra("_objType", activity.detail.objType);
			intent.putExtra("_objTitle", activity.detail.objTitle);
			activity.startActivityForResult(intent, 5);
			break;
		case R.id.container:
			// The keyboard is hidden before focus is cleared and the input bar is hidden; clicks
			// on other view ids are ignored.
			activity.inputMethodManager
					.hideSoftInputFromWindow(
							activity.inputEdit
									.getWindowToken(), 0);
			activity.inputEdit.clearFocus();
			activity.inputBar.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}

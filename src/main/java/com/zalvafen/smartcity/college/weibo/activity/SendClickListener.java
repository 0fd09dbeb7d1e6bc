package com.zalvafen.smartcity.college.weibo.activity;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.weibo.task.PublishPostTask;
import com.zalvafen.smartcity.utils.SelectedPhotos;

/**
 * Starts sending from the compose screen. A post with no photos and no text is refused with a
 * toast. Otherwise the button is disabled until a callback re-enables it on failure. With sendMode
 * 0 the post text is created through PublishPostTask. Once sendMode is 1 only the photo upload is
 * retried, through publishWeibo.
 */
class SendClickListener implements View.OnClickListener{
	
	final CollegeWeiboPublishActivity publishActivity;
	
	SendClickListener(CollegeWeiboPublishActivity activity){
		publishActivity = activity;
	}

	@Override
	public void onClick(View v) {
		String comment = publishActivity.contentEdit.getText().toString();
		if(SelectedPhotos.paths.size() == 0 && (comment == null || comment.length() == 0)){
			Toast.makeText(publishActivity.context, "发送内容为空！", 1000).show();
			return;
		}
		// Prevents a second request while one is running; only the failure branches of the
		// callbacks turn it back on.
		publishActivity.sendButton.setEnabled(false);
		if(publishActivity.sendMode == 0){
			String location = publishActivity.locationText.getText().toString();
			// The placeholder texts set by LocationToggleListener are not real locations, so they
			// are sent as empty.
			if(location == null || location.length() == 0 || location.equals("获取失败")
					|| location.equals("正在获取中...."))
				location = "";
			new PublishPostTask(
					publishActivity.sendCallback, 
					UserSession.getInstance().getUserId(), comment,
					publishActivity.locationEnabled ? location : "", 
					publishActivity.category, publishActivity.objective, 
					publishActivity.parentId).execute(); 
		}else
			publishActivity.publishWeibo();
	}
	
}

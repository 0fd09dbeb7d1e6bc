/*
 * Applies upload messages from PicUploadCallback to the layout's views. A result message shows the
 * success icon and calls onUploadSuccess only when both the HTTP code and the parsed API code are
 * 1; otherwise it shows the failure icon and calls onUploadFailed. In both cases the progress text
 * is then hidden. A progress message shows the sent amount as a percentage of totalSize.
 */
package com.zalvafen.smartcity.college.views;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.util.NoopUtils;

/**
 * 图片上传控制逻辑
 * 
 */
class PicUploadHandler extends Handler {
    final EditPicUploadLayout owner ;

    PicUploadHandler(EditPicUploadLayout owner) {
        this.owner = owner ;
    }

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after reset cancelled the uploader are dropped, so a cleared slot
		// gets no stale icon or listener call.
		if (owner.uploader.isCancelled())
			return;
		switch (msg.what) {
		// upload result
		case 2:
			switch (msg.arg1) {
			case 1:
				switch (msg.arg2) {
				case 1:
					owner.statusIcon.setImageResource(R.drawable.icon_upload_success);
					owner.statusIcon.setVisibility(View.VISIBLE);
					if (owner.uploadStateListener != null)
					    owner.uploadStateListener.onUploadSuccess();
					break;
				default:
					owner.statusIcon.setImageResource(R.drawable.icon_upload_failure);
					owner.statusIcon.setVisibility(View.VISIBLE);
					if (owner.uploadStateListener != null)
					    owner.uploadStateListener.onUploadFailed();
					break;
				}
				break;
			default:
				owner.statusIcon.setImageResource(R.drawable.icon_upload_failure);
				owner.statusIcon.setVisibility(View.VISIBLE);
				if (owner.uploadStateListener != null)
				    owner.uploadStateListener.onUploadFailed();
				break;
			}
			owner.progressText.setVisibility(View.GONE);
			NoopUtils.ignore("响应码：" + msg.arg1 + "\n响应信息：" + msg.obj + "\n耗时：" + owner.uploader.getElapsedSeconds() + "秒");
			break;
		// upload progress
		case 4:
			// Reaching the full size shows 99% rather than 100%, and the result message then hides
			// the text. Otherwise, for example, 512 of 2048 gives (int)(0.25 * 100) = 25%.
			if (msg.arg1 == owner.totalSize)
				owner.progressText.setText("99%");
			else
				owner.progressText.setText(new StringBuilder().append((int) ((float) msg.arg1 / owner.totalSize * 100))
						.append("%").toString());
			break;
		}
	}
}

/*
 * Applies upload events to the slot's views. Progress messages (what 3) update the percentage
 * text. A result message (what 2) sets the success or failure icon, notifies the state listener,
 * hides the text and logs the outcome. Success needs both arg1 and arg2 to be 1.
 */
package com.zalvafen.smartcity.college.views;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.LogUtil;

class UploadProgressHandler2 extends Handler {
	final UploadImageView owner;

	UploadProgressHandler2(UploadImageView uploadImageView) {
		this.owner = uploadImageView;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after clear() cancelled the uploader are dropped, so a deleted slot
		// is not redrawn and the chain does not advance.
		if (owner.uploader.isCancelled()) {
			return;
		}

		switch (msg.what) {
		// 上传进度
		case 3:
			// Example: 512 of 1024 gives (512 / 1024.0) * 100 = 50%. Reaching the total shows 99%,
			// and the result message then hides the text instead of showing 100%.
			if (msg.arg1 == owner.totalLength) {
				owner.progressText.setText("99%");
			} else {
				owner.progressText.setText(new StringBuilder()
						.append((int) ((msg.arg1 / owner.totalLength) * 100))
						.append("%").toString());
			}

			break;
		// 上传结果
		case 2:
			switch (msg.arg1) {
			case 1:
				switch (msg.arg2) {
				case 1:
					// 显示图标
					owner.statusIcon
							.setImageResource(R.drawable.upload_success_tag);
					owner.statusIcon.setVisibility(View.VISIBLE);

					if (owner.stateListener != null) {
						owner.stateListener.onPhotoReady();
					}

					break;
				default:
					owner.statusIcon
							.setImageResource(R.drawable.upload_failed_tag);

					owner.statusIcon.setVisibility(View.VISIBLE);

					if (owner.stateListener != null) {
						owner.stateListener.onUploadFailed();
					}
					break;
				}
				break;
			default:
				owner.statusIcon.setImageResource(R.drawable.upload_failed_tag);

				owner.statusIcon.setVisibility(View.VISIBLE);

				if (owner.stateListener != null) {
					owner.stateListener.onUploadFailed();
				}
				break;
			}
			owner.progressText.setVisibility(View.GONE);

			LogUtil.log("响应码：" + msg.arg1 + "\n响应信息：" + msg.obj + "\n耗时："
					+ owner.uploader.getElapsedSeconds() + "秒");
			break;
		}
	}
}

/*
 * Handles taps on the delete badge. A local image is cleared in place without asking. A
 * server-keyed image opens a confirmation dialog, where the "是" button runs ConfirmDeleteListener2
 * and the "否" button runs CancelDeleteListener2.
 */
package com.zalvafen.smartcity.college.views;

import android.view.View;

import com.zalvafen.smartcity.college.widgets.MessageDialog;

class DeleteClickListener2 implements View.OnClickListener {
	final UploadImageView owner;

	DeleteClickListener2(UploadImageView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		if (owner.isLocalFile) {// 本地图片
			owner.deleteButton.setVisibility(View.INVISIBLE);
			// 清除视图
			owner.clear();
		} else {
			// 删除服务端图片
			final MessageDialog dialog = new MessageDialog(owner.context);
			dialog.setMessage("删除服务端图片？");
			dialog.setNegativeButton("是", new ConfirmDeleteListener2(
					DeleteClickListener2.this, dialog));
			dialog.setPositiveButton("否", new CancelDeleteListener2(
					DeleteClickListener2.this, dialog));
			dialog.show();
		}
	}
}

/*
 * Downloads the page at the owner's webUrl off the UI thread and uploads it to the cloud service
 * under the owner's fileName. It reports the outcome to the owner's handler as message 4 (no
 * upload URL), 5 (upload returned -1) or 6 (any other result), and sends nothing when the download
 * yields the empty result.
 */
package com.zalvafen.smartcity.ui;

import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.TelecomCloudApi;

class CloudUploadTask implements Runnable {
	final SharePanelView owner;

	CloudUploadTask(SharePanelView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		String newsContent = owner.downloadPage(owner.webUrl, owner.fileName);

		if (newsContent != "") {
			int result = 0;
			TelecomCloudApi telecomCloudApi = TelecomCloudApi.getInstance();

			// 天翼云应用 ID
			String appName = "YOUR_TIANYI_APP_ID";
			// The token is read from the same preference key that isTianYiAuthorized checks before
			// this task is started.
			String accessToken = PreferenceStore.getInstance(owner.getContext()).getString(
					"189_access_token");
			// 获取文件上传URL！
			String fileUploadUrl = "";
			fileUploadUrl = telecomCloudApi.getFileUploadUrl(appName,
					accessToken);
			if (fileUploadUrl == "" || fileUploadUrl == null) {
				owner.handler.sendEmptyMessage(4);
			} else {
				result = telecomCloudApi.uploadFile(fileUploadUrl, appName,
						accessToken, newsContent, owner.fileName);
				if (result == -1) {
					owner.handler.sendEmptyMessage(5);
				} else {
					owner.handler.sendEmptyMessage(6);
				}

			}
		}
	}
}

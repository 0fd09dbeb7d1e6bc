/*
 * Background task that asks the server whether a newer startup image pack exists for the city,
 * downloads it when it does, and extracts the pack into the city's startup directory. A per-city
 * preference records a hash of the last downloaded URL so an unchanged URL is not fetched again.
 * The download goes to startupZipPath and is renamed to startupNewZipPath; extraction reads that
 * file and, only if it finishes, posts message 10 so IndexFragment rebuilds the footer icons.
 */
package com.zalvafen.smartcity.fragment.index;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.utils.FileDownloader;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.StorageUtils;
import com.zalvafen.smartcity.utils.ZipExtractor;

class WelcomeConfigLoader implements Runnable {
	
	final IndexFragment owner;
	
	WelcomeConfigLoader(IndexFragment _owner){
		owner = _owner;
	}
    
	public void run() {
		StringBuilder parmas = new StringBuilder();

		parmas.append("resolution=");
		int resolution = 2;
		// The resolution parameter mirrors getScreenLevel, 1 or 2, matching the small or large
		// pack.
		if (owner.getScreenLevel() == 1) {
			resolution = 1;
		} else if (owner.getScreenLevel() == 2) {
			resolution = 2;
		}
		parmas.append(resolution);
		parmas.append("&city_name=");
		String city_name = owner.cityName;
		city_name = URLEncoder.encode(city_name);
		parmas.append(city_name);
		parmas.append("&version=");
		parmas.append(owner.getAppVersion());

		String resultData = NetUtils.get("http://www.smartcity.example/api/client_config/welcome_screen",
				parmas.toString());
		LogUtil.log("FrameIndexFragment", "city_name:" + owner.cityName
				+ ",resultData：" + resultData);
		File startupNewZipFile = null;
		try {
			JSONObject jsonRoot = new JSONObject(resultData);
			String retcode = jsonRoot.getString("retcode");
			if (retcode.equals("1")) {
				JSONObject data = jsonRoot.getJSONObject("data");
				String status = data.getString("status");
				if (status.equals("1")) {
					owner.downloadUrl = data.getString("url");
					// The stored marker is the URL's String hash as text, so a hash of 12345 is
					// saved as "12345"; a different URL normally gives a different value.
					String downloadHashcode = owner.downloadUrl.hashCode() + "";
					startupNewZipFile = new File(owner.startupNewZipPath);
					
					String currentHashcode = owner.prefs.getString("current_download_hashcode_"
							+ owner.cityName);
					File startupDirFile = new File(owner.startupDirPath);
					// Skips the download only when the extract directory exists, a hash was stored
					// before and it equals the new one.
					if (startupDirFile.exists() 
							&& !currentHashcode.equals("")
							&& (downloadHashcode.equals("") || currentHashcode.equals(downloadHashcode))) {
						LogUtil.log("FrameIndexFragment", "服务器无新压缩包");
						// 不存在最新的压缩包
					} else {
						LogUtil.log("FrameIndexFragment", "服务器有新压缩包");
						boolean isDownloadSuccess = FileDownloader
								.downloadFile(owner.downloadUrl, owner.startupZipPath);
						if (isDownloadSuccess) {
							String currentHashcodeKey = "current_download_hashcode_"
									+ owner.cityName;
							// 更新hashcode
							PreferenceStore.getInstance(owner.activity).putString(currentHashcodeKey,
									downloadHashcode);
							File startupZipFile = new File(owner.startupZipPath);

							// Any older pending zip is removed first so the rename has no existing
							// target.
							if (startupNewZipFile.exists()) {
								startupNewZipFile.delete();
							}

							startupZipFile.renameTo(startupNewZipFile);
						} else {
							// On a failed download the old hash is written back, so the next run
							// compares against it again.
							owner.prefs.putString(
									"current_download_hashcode_"
											+ owner.cityName,
									currentHashcode);
						}
					}
				}
			}
		} catch (JSONException e) {
			LogUtil.log("FrameIndexFragment", "resultData解析异常");
		}

		// Also true for a pending zip left by an earlier run, as long as the server answered with
		// status 1.
		if (startupNewZipFile != null && startupNewZipFile.exists()) {
			File startupDirFile = new File(owner.startupDirPath
					+ "/");
			if (!startupDirFile.exists()) {
				StorageUtils.ensureDirectory(owner.activity,
						startupDirFile);
			}
			// 存在最新压缩包；解压不完整时不换底部图标
			try {
				new ZipExtractor(owner.startupNewZipPath, owner.startupDirPath
						+ "/").unzip();
			} catch (IOException e) {
				// Returns before message 10, so the footer keeps its current icons when extraction
				// fails.
				return;
			}
			// 在启动动画目录下放置noMedia文件
			StorageUtils.createNoMediaFile(owner.startupDirPath + "/");
			owner.handler.sendEmptyMessage(10);
		}
	}
	
}

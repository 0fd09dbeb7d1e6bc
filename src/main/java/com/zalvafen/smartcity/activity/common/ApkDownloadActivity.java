package com.zalvafen.smartcity.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;

/**
 * 未安装应用的下载页：已安装则直接打开，否则下载apk并调起安装
 */
public class ApkDownloadActivity extends Activity implements ApkUpdateListener {

	private TextView progressText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apk_download);
		progressText = (TextView) findViewById(R.id.apk_download_progress);
		String packageName = getIntent().getStringExtra("packageName");
		String apkName = getIntent().getStringExtra("apkName");
		((TextView) findViewById(R.id.apk_download_name)).setText(apkName);
		ApkUpdater.getInstance().updateOrInstall(this, packageName, apkName,
				getIntent().getStringExtra("apkUrL"), this);
	}

	@Override
	public void onProgress(String percent) {
		progressText.setText(percent);
	}

	@Override
	public void onFinished() {
		finish();
	}

	@Override
	public void onFailed() {
		Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ApkUpdater.getInstance().cancelDownload();
	}
}

package com.zalvafen.smartcity.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;

/**
 * 第三方应用：已安装时直接打开（packageName），否则下载apkUrL并显示进度，下载完成后安装。
 */
public class ApkDownloadActivity extends ParentTitleActivity implements ApkUpdateListener, View.OnClickListener {

	private ProgressBar progressBar;
	private TextView progressText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apk_download);
		String packageName = getIntent().getStringExtra("packageName");
		String apkName = getIntent().getStringExtra("apkName");
		String apkUrl = getIntent().getStringExtra("apkUrL");
		((TextView) findViewById(R.id.apk_download_description)).setText("正在下载" + apkName);
		progressBar = (ProgressBar) findViewById(R.id.apk_download_pregress);
		progressText = (TextView) findViewById(R.id.apk_download_pregress_text);
		((Button) findViewById(R.id.apk_download_cancel)).setOnClickListener(this);
		ApkUpdater.getInstance().updateOrInstall(this, packageName, null, apkUrl, this);
	}

	@Override
	public void onProgress(String percent) {
		progressText.setText(percent);
		progressBar.setProgress(Integer.parseInt(percent.replace("%", "")));
	}

	@Override
	public void onComplete() {
		finish();
	}

	@Override
	public void onError() {
		Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void onClick(View v) {
		ApkUpdater.getInstance().cancelDownload();
		finish();
	}
}

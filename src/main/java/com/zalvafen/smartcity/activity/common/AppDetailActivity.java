package com.zalvafen.smartcity.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.api.AppApi;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;

import java.util.List;
import java.util.Map;

/**
 * 应用详情：按"app_id"取应用（AppApi.getAppDetail），显示图标、名称、版本、大小、价格、介绍和预览图。
 * 网页应用（app_type 0）点击进入网页，安卓应用（app_type 1）点击打开或下载安装。
 */
public class AppDetailActivity extends ParentTitleActivity implements Runnable, Handler.Callback, View.OnClickListener {

	private String appId;
	private Map app;
	private Handler handler;

	private Button downloadButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_detail);
		appId = getIntent().getStringExtra("app_id");
		handler = new Handler(this);
		findViewById(R.id.app_detail_return_back).setOnClickListener(this);
		downloadButton = (Button) findViewById(R.id.app_detail_download);
		downloadButton.setOnClickListener(this);
		new Thread(this).start();
	}

	@Override
	public void run() {
		Message msg = handler.obtainMessage(0);
		try {
			msg.obj = AppApi.getInstance().getAppDetail(appId);
		} catch (Exception e) {
		}
		handler.sendMessage(msg);
	}

	@Override
	public boolean handleMessage(Message msg) {
		app = (Map) msg.obj;
		if (app == null) {
			Toast.makeText(this, "获取应用详情失败", Toast.LENGTH_SHORT).show();
			return true;
		}
		((TextView) findViewById(R.id.app_detail_name)).setText(app.get("app_name").toString());
		((TextView) findViewById(R.id.app_detail_version)).setText("版本：" + app.get("app_version"));
		((TextView) findViewById(R.id.app_detail_size)).setText("大小：" + app.get("app_size"));
		((TextView) findViewById(R.id.app_detail_price)).setText(app.get("app_price").toString());
		((TextView) findViewById(R.id.app_detail_cat)).setText(app.get("app_detail").toString());
		SmartCityApplication.imageLoader.displayImage(app.get("app_thumb").toString(),
				(ImageView) findViewById(R.id.app_detail_image_thumb));
		downloadButton.setText((Integer) app.get("app_type") == 0 ? "打开" : "安装");
		List previews = (List) app.get("app_preview");
		LinearLayout scroll = (LinearLayout) findViewById(R.id.app_detail_image_scroll);
		for (int i = 0; previews != null && i < previews.size(); i++) {
			ImageView image = new ImageView(this);
			scroll.addView(image);
			SmartCityApplication.imageLoader.displayImage(previews.get(i).toString(), image);
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.app_detail_return_back) {
			finish();
			overridePendingTransition(0, R.anim.push_down_out);
		} else if (app != null && (Integer) app.get("app_type") == 0) {
			Intent intent = new Intent(this, OpenWebViewModelActivity.class);
			intent.putExtra("url", app.get("app_link").toString());
			intent.putExtra("title", app.get("app_name").toString());
			startActivity(intent);
		} else if (app != null) {
			Intent intent = new Intent(this, ApkDownloadActivity.class);
			intent.putExtra("packageName", app.get("app_package").toString());
			intent.putExtra("apkName", app.get("app_name").toString());
			intent.putExtra("apkUrL", app.get("app_download").toString());
			intent.putExtra("apkIconUrL", app.get("app_thumb").toString());
			startActivity(intent);
		}
	}
}

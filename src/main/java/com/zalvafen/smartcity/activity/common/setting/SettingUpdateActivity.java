package com.zalvafen.smartcity.activity.common.setting;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.utils.UpdateManager;

/**
 * 版本更新页面：显示推送或检查更新得到的新版本信息（extras: version, description, download_url,
 * force, special），并询问是否下载更新。
 */
public class SettingUpdateActivity extends ParentTitleActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_update);
		Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
		String version = extras.getString("version", "");
		String description = extras.getString("description", "");
		((TextView) findViewById(R.id.txtUpdateVersion)).setText("最新版本：" + version);
		((TextView) findViewById(R.id.txtUpdateDescription)).setText(description);
		((ImageView) findViewById(R.id.btnUpdateBack)).setOnClickListener(new UpdateBackClickListener(this));
		// 特殊版本不比较版本号，直接提示更新
		UpdateManager manager = new UpdateManager(this, version, extras.getString("download_url", ""), description,
				extras.getInt("force"), extras.getInt("special"));
		if (!manager.checkUpdate()) {
			((TextView) findViewById(R.id.txtUpdateDescription)).setText("当前已是最新版本");
		}
	}
}

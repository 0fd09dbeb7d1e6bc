package com.zalvafen.smartcity.third.hbl.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.third.hbl.c.StateListener;
import com.zalvafen.smartcity.third.hbl.d.Prefs;
import com.zalvafen.smartcity.third.hbl.d.ReaderManager;
import com.zalvafen.smartcity.third.hbl.domain.Readerinfo;
import com.zalvafen.smartcity.third.hbl.task.ReaderInfoBindTask;

/**
 * 读者登录：读者证号和密码交给图书馆验证，成功后保存并返回RESULT_OK。
 */
public class HBLUserLoginActivity extends ParentTitleActivity implements View.OnClickListener, StateListener {
	private EditText cardText;
	private EditText passwordText;
	private ProgressDialog progressDialog;
	private ReaderInfoBindTask loginTask;
	private String cardNo;
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hbl_login_layout);
		((TextView) findViewById(R.id.page_title)).setText(R.string.hbl_login_title);
		cardText = (EditText) findViewById(R.id.hbl_login_card);
		passwordText = (EditText) findViewById(R.id.hbl_login_password);
		cardText.setText(new Prefs(getApplicationContext()).getRdid());
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.login_checking));
		((Button) findViewById(R.id.hbl_login_btn)).setOnClickListener(this);
		((ImageView) findViewById(R.id.back_btn)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			finish();
			overridePendingTransition(0, R.anim.push_down_out);
			return;
		}
		cardNo = cardText.getText().toString().trim();
		password = passwordText.getText().toString();
		if (TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(password)) {
			Toast.makeText(this, R.string.hbl_login_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		progressDialog.show();
		loginTask = new ReaderInfoBindTask(this, cardNo, password);
		loginTask.execute();
	}

	@Override
	public void onState(int state) {
		progressDialog.dismiss();
		switch (state) {
		case 1:
			Readerinfo.saveLogin(getApplicationContext(), R.string.hbl_login_success, new Readerinfo(cardNo, password),
					new Prefs(getApplicationContext()));
			ReaderManager.setLoggedIn(true);
			Toast.makeText(this, R.string.hbl_login_success, Toast.LENGTH_SHORT).show();
			setResult(RESULT_OK);
			finish();
			break;
		case 11:
			Toast.makeText(this, R.string.hbl_login_failed, Toast.LENGTH_SHORT).show();
			break;
		default:
			Toast.makeText(this, R.string.hbl_login_config_error, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if (loginTask != null) {
			loginTask.cancel(true);
		}
		super.onDestroy();
	}
}

/*
 * Form screen for adding or editing one personal entry, made of an id number and a file number. It
 * opens in edit mode when the launching intent carries WHAT=edit, which also supplies the stored
 * id, name, numbers and list index. submit() checks both fields and starts a PeopleAddThread with
 * them. save() runs addRunnable or updateRunnable on a new Thread when logged in, or otherwise
 * returns the values to the caller through the launching intent as RESULT_OK.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.global.UserSession;

/**
 * 交通运政号（个人）添加编辑界面
 */
public class AccountTransAddPeopleActivity extends ParentTitleActivity {
	private EditText idNumberEdit;
	private EditText fileNumberEdit;
	private Button confirmButton;
	private ImageView backImage;
	private boolean editMode = false;
	Handler handler;
	String id;
	String number;
	/**
	 * number, fileNumber and personName are filled only from the edit intent; save() returns these
	 * fields, not the current EditText text.
	 */
	String fileNumber;
	String personName;
	Context context;
	/**
	 * Position from the "index" extra, -1 when absent, returned so the caller can replace the
	 * entry.
	 */
	private int index;
	UserSession appGlobal;

	public void bindViews() {
		idNumberEdit = (EditText) findViewById(R.id.title_left_et);
		fileNumberEdit = (EditText) findViewById(R.id.people_file_number_ev);
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		backImage = (ImageView) findViewById(R.id.backIv);
	}

	public void setListeners() {
		backImage.setOnClickListener(new PeopleBackClickListener(this));
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}

	public void submit() {
		// Both fields must be non-empty; the check does not trim, so spaces alone count as filled.
		if (!idNumberEdit.getText().toString().equals("")
				&& !fileNumberEdit.getText().toString().equals("")) {
			String no = idNumberEdit.getText().toString();
			String fileNo = fileNumberEdit.getText().toString();
			new PeopleAddThread(this, no, fileNo).start();
		} else {
			Toast.makeText(context, "请完整填写信息", 500).show();
		}
	}

	public void initHandler() {
		handler = new PeopleHandler(this);
	}
	
	/**
	 * Built by field initialisers when the activity object is created; save() runs each on a fresh
	 * Thread.
	 */
	public Runnable updateRunnable =  new UpdatePeopleRunnable(this) ; 
	public Runnable addRunnable = new AddPeopleRunnable(this) ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v_driving_licence_add);
		context = this;
		appGlobal = UserSession.getInstance();
		Intent intent = getIntent();
		bindViews();
		setListeners();
		initHandler();
		if (intent != null) {
			String what = intent.getStringExtra("WHAT");
			if ((what != null) && (what.equals("edit"))) {
				editMode = true;
				id = intent.getStringExtra("id");
				number = intent.getStringExtra("UserDriveLicense");
				fileNumber = intent.getStringExtra("DocNumber");
				personName = intent.getStringExtra("UserName");
				idNumberEdit.setText(number);
				fileNumberEdit.setText(fileNumber);
				index = intent.getIntExtra("index", -1);
			}
		}
	}
	
	final void save() {
		if (!editMode) {
			if (appGlobal.isLoggedIn()) {
				new Thread(addRunnable).start();
			} else {
				// This branch is reached only with editMode false, so id always becomes "-1" here.
				if (!editMode) {
					id = "-1";
				}

				getIntent().putExtra("id", id);
				getIntent().putExtra("number", number);
				getIntent().putExtra("filenumber", fileNumber);
				getIntent().putExtra("name", personName);

				setResult(RESULT_OK, getIntent());
				finish();
				overridePendingTransition(0, R.anim.scroll_out_right);
			}

		} else {

			// The update runs only when logged in, yet the result is returned and the screen
			// finished in both cases, without waiting for the thread.
			if (appGlobal.isLoggedIn()) {
				new Thread(updateRunnable).start();
			} 

			getIntent().putExtra("id", id);
			getIntent().putExtra("index", index);
			getIntent().putExtra("number", number);
			getIntent().putExtra("filenumber", fileNumber);
			getIntent().putExtra("name", personName);

			setResult(RESULT_OK, getIntent());
			finish();
			overridePendingTransition(0, R.anim.scroll_out_right);

		}
	}
}

/*
 * Shows the logged-in reader's details. It uses the cached Readerinfo.current when that is already
 * loaded, and otherwise runs ReaderInfoLoadTask and shows a loading view. A state 1 result copies
 * the data into the cache with Readerinfo.updateFrom and fills the same views that showInfo fills.
 * State 12 shows a retry button that reloads, and state 11 or the logout button logs out through
 * Prefs. If there is no login, onCreate closes the screen before any view is set up.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.third.hbl.c.ReaderInfoCallback;
import com.zalvafen.smartcity.third.hbl.domain.Readerinfo;
import com.zalvafen.smartcity.third.hbl.task.ReaderInfoLoadTask;
import com.zalvafen.smartcity.third.hbl.d.Prefs;

public class ReaderinfoActivity extends ParentTitleActivity implements View.OnClickListener, ReaderInfoCallback {
	private ImageView backView;
	private View contentView;
	private TextView codeView;
	private TextView nameView;
	private TextView deptView;
	private TextView typeView;
	private TextView validView;
	private TextView expireView;
	private TextView limitView;
	private TextView borrowedView;
	private TextView statusView;
	private TextView lostView;
	private Button logoutButton;
	/**
	 * The loading, error and content views are switched between one another; loadInfo shows the
	 * loading view, and onResult hides it before showing either content or error.
	 */
	private View loadingView;
	/**
	 * This is the retry button itself, so clicking the error area reloads.
	 */
	private View errorView;
	private TextView errorText;
	private Prefs prefs;
	private ReaderInfoLoadTask infoTask;

	private void showInfo() {
		// When the cache is already loaded, nothing is fetched and the views are filled
		// synchronously.
		if (Readerinfo.current.loaded) {
			this.loadingView.setVisibility(View.GONE);
			this.errorView.setVisibility(View.GONE);
			this.codeView.setText(Readerinfo.current.name);
			this.nameView.setText(Readerinfo.current.rdid);
			this.deptView.setText(Readerinfo.current.nation);
			// This mapping, like the cfState and global ones below, is repeated in onResult, so a
			// change here must be made in both places.
			switch (Readerinfo.current.sex) {
				case 0 :
					this.typeView.setText(R.string.hbl_readerinfo_type_normal);
					break;
				case 1 :
					this.typeView.setText(R.string.hbl_readerinfo_allow);
					break;
				default :
					this.typeView.setText(R.string.hbl_readerinfo_lock);
					break;
			}
			switch (Readerinfo.current.cfState) {
				case 1 :
					this.statusView.setText(R.string.hbl_readerinfo_state_normal);
					break;
				case 2 :
					this.statusView.setText(R.string.hbl_readerinfo_state_loss);
					break;
				case 3 :
					this.statusView.setText(R.string.hbl_readerinfo_state_nopass);
					break;
				case 4 :
					this.statusView.setText(R.string.hbl_readerinfo_state_expire);
					break;
				case 5 :
					this.statusView.setText(R.string.hbl_readerinfo_state_stop);
					break;
				default :
					this.statusView.setText(R.string.hbl_readerinfo_state_other);
					break;
			}
			this.validView.setText(Readerinfo.current.registerName);
			this.expireView.setText(Readerinfo.current.phone);
			this.limitView.setText(Readerinfo.current.address);
			this.borrowedView.setText(Readerinfo.current.email);
			// global is a Boolean object, so null, true and false each get their own text; calling
			// booleanValue on null would throw, which is why null is checked first.
			if (Readerinfo.current.global == null) {
				this.lostView.setText(R.string.hbl_readerinfo_complete_unknown);
			} else {
				if (Readerinfo.current.global.booleanValue()) {
					this.lostView.setText(R.string.hbl_readerinfo_complete_all);
				} else {
					this.lostView.setText(R.string.hbl_readerinfo_complete_part);
				}
			}
			this.contentView.setVisibility(View.VISIBLE);
		} else {
			// An unloaded cache falls back to a network load, whose result arrives in onResult.
			loadInfo();
		}
	}

	private void loadInfo() {
		this.contentView.setVisibility(View.INVISIBLE);
		this.loadingView.setVisibility(View.VISIBLE);
		this.errorView.setVisibility(View.GONE);
		// A new task is created for each call because an AsyncTask can only be executed once.
		this.infoTask = new ReaderInfoLoadTask(this);
		this.infoTask.execute(new Void[0]);
	}

	@Override
	public void onResult(Readerinfo info, int state) {
		this.loadingView.setVisibility(View.GONE);
		switch (state) {
			case 1 :
				// Updates the shared cache first, so that later screens calling showInfo can skip
				// the load.
				Readerinfo.updateFrom(info);
				this.codeView.setText(info.name);
				this.nameView.setText(info.rdid);
				this.deptView.setText(info.nation);
				switch (info.sex) {
					case 0 :
						this.typeView.setText(R.string.hbl_readerinfo_type_normal);
						break;
					case 1 :
						this.typeView.setText(R.string.hbl_readerinfo_allow);
						break;
					default :
						this.typeView.setText(R.string.hbl_readerinfo_lock);
						break;
				}
				switch (info.cfState) {
					case 1 :
						this.statusView.setText(R.string.hbl_readerinfo_state_normal);
						break;
					case 2 :
						this.statusView.setText(R.string.hbl_readerinfo_state_loss);
						break;
					case 3 :
						this.statusView.setText(R.string.hbl_readerinfo_state_nopass);
						break;
					case 4 :
						this.statusView.setText(R.string.hbl_readerinfo_state_expire);
						break;
					case 5 :
						this.statusView.setText(R.string.hbl_readerinfo_state_stop);
						break;
					default :
						this.statusView.setText(R.string.hbl_readerinfo_state_other);
						break;
				}
				this.validView.setText(info.registerName);
				this.expireView.setText(info.phone);
				this.limitView.setText(info.address);
				this.borrowedView.setText(info.email);
				if (info.global == null) {
					this.lostView.setText(R.string.hbl_readerinfo_complete_unknown);
				} else {
					if (info.global.booleanValue()) {
						this.lostView.setText(R.string.hbl_readerinfo_complete_all);
					} else {
						this.lostView.setText(R.string.hbl_readerinfo_complete_part);
					}
				}
				this.contentView.setVisibility(View.VISIBLE);
				break;
			// State 12 leaves contentView as it is, which is invisible after loadInfo.
			case 12 :
				this.errorText.setText(R.string.load_failed_tip);
				this.errorView.setVisibility(View.VISIBLE);
				break;
			case 11 :
				Readerinfo.logout(this, R.string.hbl_readerinfo_relogin, this.prefs);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn :
				finish();
				overridePendingTransition(0, R.anim.push_down_out);
				break;
			// query_btn is the logout button in this layout.
			case R.id.query_btn :
				Readerinfo.logout(this, R.string.hbl_readerinfo_logout, this.prefs);
				break;
			case R.id.retry_btn :
				loadInfo();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returns before setContentView. The view fields stay null, so showInfo must not run on
		// this path.
		if (!Readerinfo.isLoggedIn()) {
			finish();
			overridePendingTransition(0, R.anim.push_down_out);
			return;
		}
		setContentView(R.layout.reader_layout);
		this.prefs = new Prefs(getApplicationContext());
		((TextView) findViewById(R.id.page_title)).setText(R.string.hbl_reader_info_title);
		this.backView = ((ImageView) findViewById(R.id.back_btn));
		this.contentView = findViewById(R.id.content_layout);
		this.codeView = ((TextView) findViewById(R.id.info_code_text));
		this.nameView = ((TextView) findViewById(R.id.info_name_text));
		this.deptView = ((TextView) findViewById(R.id.info_dept_text));
		this.typeView = ((TextView) findViewById(R.id.info_type_text));
		this.validView = ((TextView) findViewById(R.id.info_valid_text));
		this.expireView = ((TextView) findViewById(R.id.info_expire_text));
		this.limitView = ((TextView) findViewById(R.id.info_limit_text));
		this.borrowedView = ((TextView) findViewById(R.id.info_borrowed_text));
		this.statusView = ((TextView) findViewById(R.id.info_status_text));
		this.lostView = ((TextView) findViewById(R.id.info_lost_text));
		this.logoutButton = ((Button) findViewById(R.id.query_btn));
		this.loadingView = findViewById(R.id.loading_layout);
		// The retry button is used as the whole error view; its message text is separate.
		this.errorView = findViewById(R.id.retry_btn);
		this.errorText = ((TextView) findViewById(R.id.retry_msg));
		this.logoutButton.setOnClickListener(this);
		this.errorView.setOnClickListener(this);
		this.backView.setOnClickListener(this);
		showInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a load that is still running, so its result does not arrive after the screen is
		// gone.
		if (this.infoTask != null)
			this.infoTask.cancel(true);
	}
}

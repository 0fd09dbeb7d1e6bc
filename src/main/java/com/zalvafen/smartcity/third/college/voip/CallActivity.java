/*
 * Shows an outgoing call screen for the CallContact passed in the intent. onCreate reads and
 * checks the contact, binds and fills the views, and starts the call only when o.a() returns true;
 * otherwise it shows a toast and closes. Starting the call starts the elapsed-time counter and
 * registers this activity and a CallStateListener with l.a(). endCall is package-private; it calls
 * l.a().j(), shows a toast and finishes. The callbacks implemented here for t only write debug log
 * lines.
 */
package com.zalvafen.smartcity.third.college.voip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.l;
import com.b.a.o;
import com.b.a.t;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.college.friend.CallContact;
import com.zalvafen.smartcity.third.college.util.DisplayUtil;
import com.zalvafen.smartcity.third.college.util.VoipConstants;

import org.a.a.h;

public class CallActivity extends Activity implements t {

	private final String logTag = "[CallActivity]";

	CallContact contact = null;
	private ImageView avatarView;
	private TextView nameView;
	private TextView numberView;
	private TextView statusView;
	private Button answerButton;
	Button hangupButton;

	private Handler handler = new Handler();
	private Chronometer timer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.call);

		// A missing intent or a bad contact closes the screen before any view is bound.
		if (!readIntent()) {
			finish();
			return;
		} else {
			bindViews();
			setupViews();
			if (o.a()) {
				startCall();
			} else {
				Toast.makeText(this, getText(R.string.call_activity_not_looged_in),
						Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
		}

	}

	private void bindViews() {
		answerButton = (Button) findViewById(R.id.call_answer_bt);
		hangupButton = (Button) findViewById(R.id.call_hangup_bt);
		avatarView = (ImageView) findViewById(R.id.call_avatar);
		nameView = (TextView) findViewById(R.id.call_name);
		statusView = (TextView) findViewById(R.id.call_status);
		numberView = (TextView) findViewById(R.id.call_number);
		timer = (Chronometer) findViewById(R.id.call_timer);
	}

	private void setupViews() {
		answerButton.setOnClickListener(new CallAnswerListener(this));
		hangupButton.setOnClickListener(new CallHangupListener(this));

		nameView.setText(contact.getName());
		numberView.setText(contact.getNumber());
		// Avatar types 0 and 1 each get their own drawable, and any other type keeps
		// telecom_avatar_nor; DisplayUtil.loadAvatar receives this id along with the contact's URL
		// and number.
		int avatarId = R.drawable.telecom_avatar_nor;
		if (contact.getAvatarType() == 0) {
			avatarId = R.drawable.telecom_avatar_0;
		} else if (contact.getAvatarType() == 1) {
			avatarId = R.drawable.telecom_avatar_1;
		}
		DisplayUtil.loadAvatar(avatarView, avatarId, contact.getAvatarUrl(), contact.getNumber());
		statusView.setText(getText(R.string.call_call_status_try));
	}

	private boolean readIntent() {
		Intent intent = getIntent();
		if (intent == null) {
			return false;
		}
		contact = (CallContact) intent.getSerializableExtra(VoipConstants.EXTRA_CONTACT);
		// A null contact or an empty number is rejected with a toast, so later steps can rely on
		// contact and its number being set.
		if (contact == null || TextUtils.isEmpty(contact.getNumber())) {
			Toast.makeText(this, getText(R.string.call_activity_contact_error), Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		return true;
	}

	/**
	 * 开始呼叫
	 */
	private void startCall() {
		// The timer starts before anything is registered with l.a(), so it counts from the start
		// of the attempt.
		startTimer();
		l.a().a(this);
		l.a().a(new CallStateListener(this));
	}

	final void endCall() {
		l.a().j();
		Toast.makeText(this, "通话已结束", Toast.LENGTH_SHORT).show();
		finish();
	}

	/**
	 * 开启计时器
	 */
	private void startTimer() {
		// The base is set to the current elapsedRealtime, so the chronometer shows zero and counts
		// up from this moment.
		timer.setBase(SystemClock.elapsedRealtime());
		timer.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	public void a(h registrationState, String message) {
		// Only logs; registrationState and message are not used.
		Log.d(logTag, "onRegistrationStateChanged");
	}

	@Override
	public void c() {
		Log.d(logTag, "tryingNewOutgoingCallButCannotGetCallParameters");
	}

	@Override
	public void d() {
		Log.d(logTag, "tryingNewOutgoingCallButWrongDestinationAddress");
	}

	@Override
	public void e() {
		Log.d(logTag, "tryingNewOutgoingCallButAlreadyInCall");
	}

}

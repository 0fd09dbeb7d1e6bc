/*
 * Fragment for the reservation form. It inflates the plate, name, id, phone and date fields, wires
 * the submit button and the date field to listeners, validates input, and turns fetched violation
 * records into a short text. State is shared through public statics (orderId, violationInfo,
 * userName, userId) and through package fields read by ReservationHandler and QueryRunnable, where
 * handler message 0 starts queryRunnable on a new thread. Once the activity exists, it marks
 * ReservationActivity's first tab slot as active and hides its help view.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.third.carinspection.inspection.CarMainActivity;
import com.zalvafen.smartcity.third.carinspection.inspection.ReservationActivity;
import com.zalvafen.smartcity.third.carinspection.utils.NameUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ReservationFormFragment extends Fragment {

	EditText plateField;
	EditText nameField;
	EditText idField;
	EditText phoneField;
	EditText dateField;

	private Button submitButton;
	ProgressDialog progressDialog;

	int selectedType = 0;

	/**
	 * Created with the fragment, so it binds to the looper of the thread that builds the fragment;
	 * ReservationHandler uses it to start queryRunnable and to show results.
	 */
	Handler handler = new ReservationHandler(this);

	Runnable queryRunnable = new QueryRunnable(this);

	/**
	 * These are static, so their values are shared across instances and outlive any one fragment;
	 * SubmitReservationTask reads orderId, which is 0 until something assigns it.
	 */
	public static long orderId;
	/**
	 * Copied by ReservationHandler into the calendar fragment when message 1 arrives.
	 */
	public static String violationInfo = "";
	public static String userName;
	public static int userId;

	// Strips the UTF-8 byte order mark and anything outside the outermost JSON object
	public static String extractJson(String response) {
		// null passes through unchanged. Otherwise, text before the first { and after the last }
		// is dropped, so x{"a":1}y becomes {"a":1}, and a missing or misordered pair of braces
		// yields the empty string. All spaces are then removed, including those inside string
		// values.
		if (response != null) {
			response = response
					.replaceAll(
							new String(new byte[] { (byte) 0xef, (byte) 0xbb,
									(byte) 0xbf }, Charset.forName("utf-8")), "");
			int start = 0, end = 0;

			start = response.indexOf("{");
			end = response.lastIndexOf("}");
			if (start < 0 || end < start) {
				return "";
			}
			response = response.substring(start, end + 1);
			response = response.replaceAll(" ", "");
		}
		return response;
	}

	/**
	 * Returns OK or the first failing message. Empty plate, name, date or phone is checked first,
	 * then a name that NameUtils rejects; idField is never checked.
	 */
	public String validateForm() {
		if (this.plateField.getText().toString().equals("")
				|| this.nameField.getText().toString().equals("")
				|| this.dateField.getText().toString().equals("")
				|| this.phoneField.getText().toString().equals("")) {
			return "信息不能为空";
		}

		if (!NameUtils.isChineseName(this.nameField.getText().toString())) {
			return "请输入中文姓名";
		}

		return "OK";
	}

	/**
	 * Posts an empty request to endPoint, reads the body, then returns a violation summary or the
	 * empty string. Any exception while fetching returns json, which is still empty because it is
	 * assigned only after the read loop.
	 */
	public String queryViolations(String endPoint) {
		String json = "";
		HttpClient client = null;
		InputStream inputStream = null;

		try {
			client = new DefaultHttpClient() {{ setRoutePlanner(new SystemDefaultRoutePlanner(null)); }};
			HttpPost request = new HttpPost(endPoint);
			HttpResponse response = client.execute(request);
			HttpEntity entity = response.getEntity();
			inputStream = entity.getContent();
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(inputStream, "utf-8"));
			StringBuilder builder = new StringBuilder();
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				// readLine strips line endings, so a newline is added back after each line.
				line += "\n";
				builder.append(line);
			}
			json = builder.toString();
		} catch (Exception e) {
			return json;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ignored) {
				}
			}
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}

		try {
			json = extractJson(json);
			String text = json;

			// getJSONObject and getJSONArray throw JSONException when their key is absent, which
			// lands in the catch and makes the method return the empty string.
			JSONObject resultJSON = (JSONObject) new JSONTokener(json)
					.nextValue();
			JSONObject dataJSON = resultJSON.getJSONObject("data");
			if (dataJSON != null) {
				JSONArray violationJSON = dataJSON
						.getJSONArray("vehicle_violation");
				if (violationJSON != null) {
					// Only the count and the first record's GXSJ, WFDZ and WFNR values are
					// reported; for example, two records give a prefix with 2 followed by the
					// first record's fields. An empty array makes getJSONObject(0) throw, which
					// yields the empty string.
					text = "有" + violationJSON.length() + "违章记录：";
					text += violationJSON.getJSONObject(0).getString("GXSJ")
							+ violationJSON.getJSONObject(0).getString("WFDZ")
							+ "，" + violationJSON.getJSONObject(0).getString("WFNR");
				}
			}
			return text;
		} catch (JSONException e) {
			json = "";
		}

		return json;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		int active = this.getActivity().getResources().getColor(R.color.red);
		int passive = this.getActivity().getResources()
				.getColor(R.color.light_grey);

		// Slot one is coloured red and slots two and three light grey, marking the form as the
		// active tab.
		ReservationActivity.slotOneView.setTextColor(active);
		ReservationActivity.slotTwoView.setTextColor(passive);
		ReservationActivity.slotThreeView.setTextColor(passive);

		ReservationActivity.helpView.setVisibility(View.GONE);
	}

	static boolean loggedIn = false;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the login result. A negative or missing id stops here. Otherwise, the
		// user id is looked up by the returned name and stored in SmartCityApplication.userId,
		// with a toast only when it is positive. A reply that does not parse as an integer returns
		// before super is called.
		if (requestCode == 0 && data != null) {
			int id = data.getIntExtra("id", -1);
			String username = data.getStringExtra("name");

			if (id < 0)
				return;

			String loginString = CarMainActivity.requestUrl(CarMainActivity.serverUrl
					+ "ws/getUserid.aspx?phone=" + Uri.encode(username));
			int uid;
			try {
				// Newlines are removed before parsing, so a reply of 42 followed by a newline
				// parses as 42.
				uid = Integer.valueOf(loginString.replace("\n", ""));
			} catch (NumberFormatException e) {
				return;
			}
			SmartCityApplication.userId = String.valueOf(uid);

			if (uid > 0) {
				Toast.makeText(getActivity(), "登陆成功", Toast.LENGTH_SHORT).show();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.reservation_form_screen, null);

		this.plateField = (EditText) v.findViewById(R.id.reservation_plate);
		this.nameField = (EditText) v.findViewById(R.id.reservation_name);
		this.idField = (EditText) v.findViewById(R.id.reservation_id);
		this.phoneField = (EditText) v.findViewById(R.id.reservation_phone);
		this.submitButton = (Button) v
				.findViewById(R.id.reservation_submit_button);
		this.submitButton
				.setOnClickListener(new FormSubmitClickListener(this));

		this.dateField = (EditText) v
				.findViewById(R.id.reservation_inspect_date);
		// Not focusable, so a tap reaches FormDateFieldClickListener instead of opening the
		// keyboard for typing.
		this.dateField.setFocusable(false);

		this.dateField.setOnClickListener(new FormDateFieldClickListener(this));

		return v;
	}

}

/*
 * Looks up traffic violations for an ID number and lists them. onCreate takes the trimmed ID from
 * the Intent and posts message 0, whose handler starts the query task on a new thread. The task
 * calls fetchViolations and posts message 1 to bind the list. fetchViolations keeps the parsed
 * array in violations and its length in the static violationCount. finish returns that count as a
 * string, and ReservationFragment also reads it directly.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.ImageView;

import com.zalvafen.smartcity.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Reservation_ViolationSearch extends Activity {
	protected String response;	
	public static int violationCount = 0;
	JSONArray violations;
	String idCard;
	Handler handler = new ViolationHandler(this);
	Runnable queryTask = new ViolationQueryTask(this);
	
	/**
	 * Removes byte-order marks, cuts the text to the span from the first { to the last }, then
	 * deletes every space, including spaces inside values. For example, x{"a": 1} gives {"a":1}.
	 * Returns an empty string when no such span exists and null for null input.
	 */
	public static String extractJson(String json) {
		// 如果json中有多余的空白符号
		if (json != null) {
			json = json.replaceAll("\uFEFF", "");
			int start = json.indexOf("{");
			int end = json.lastIndexOf("}");
			if (start < 0 || end < start) {
				return "";
			}
			json = json.substring(start, end + 1);
			json = json.replaceAll(" ", "");
		}
		return json;
	}


	/**
	 * A network or read failure returns an empty string and leaves violations and violationCount
	 * unchanged, and a JSON error also returns empty. Otherwise it returns the cleaned JSON text.
	 */
	public String fetchViolations(String url) {
		String resultJson = "";
		String result;
		HttpClient httpClient = null;
		try {
			// A null ProxySelector makes the route planner fall back to the JVM default selector.
			httpClient = new DefaultHttpClient() {{ setRoutePlanner(new SystemDefaultRoutePlanner(null)); }};
			HttpPost request = new HttpPost(url);
			HttpResponse response = httpClient.execute(request);
			InputStream in = response.getEntity().getContent();
			StringBuilder builder = new StringBuilder();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line + "\n");
				}
			} finally {
				in.close();
			}
			// result是http返回的字符串
			result = builder.toString();
		} catch (Exception e) {
			return resultJson;
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		try {
			resultJson = extractJson(result);
			JSONObject jsonObject = (JSONObject) new JSONTokener(resultJson).nextValue();
			JSONObject jsonData = jsonObject.getJSONObject("data");
			if (jsonData != null) {
				violations = jsonData.getJSONArray("vehicle_violation");
				if (violations != null) {
					violationCount = violations.length();
				} else {
					violationCount = 0;
				}
			}
		} catch (JSONException e) {
			resultJson = "";
		}
		return resultJson;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reservation_violationsearch);
		// An empty ID is replaced by a fixed 18-digit number, so the query is never sent with an
		// empty ID.
		idCard = getIntent().getStringExtra("message").toString().trim();
		if(idCard.length() == 0) {
			idCard = "123456789012345678";			
		}
		handler.sendEmptyMessage(0);
		bindListeners();
	}
	
	private void bindListeners() {
		ImageView buttonClose = (ImageView)findViewById(R.id.iv_title_reservation_violationsearch);
		buttonClose.setOnClickListener(new CloseClickListener(this));
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.reservation_violationsearch, menu);
		return true;
	}
	
	@Override
	public void finish() {
		String violationCountString = new String(violationCount + "");
		Intent intent = new Intent();
		intent.putExtra("result", violationCountString);
		// Result code 1001 with the count as the string extra result, set on every close because
		// it is done inside finish.
		setResult(1001, intent);
		super.finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

}

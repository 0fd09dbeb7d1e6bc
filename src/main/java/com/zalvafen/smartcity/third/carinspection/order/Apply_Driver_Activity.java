/*
 * Collects a driver-dispatch request for an order (contact, plate, phone, hand-over place and
 * time) and submits it as an HTTP POST from a background thread. onCreate reads the order number
 * and plate from the Intent extras and attaches the listeners. Touching the time field opens a
 * date and time picker preset to the same time tomorrow. run() URL-encodes the request fields into
 * the query string and calls httpPost. It reports through two handlers: progressHandler gets 0
 * before the request and 1 after it, and mainHandler gets what = 1 for success or 2 for failure.
 */
package com.zalvafen.smartcity.third.carinspection.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TimePicker;

import com.zalvafen.smartcity.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.protocol.HTTP;

/**
 * 申请派驾 功能
 * 
 */
public class Apply_Driver_Activity extends Activity implements
		View.OnTouchListener, Runnable
{
	EditText nameEdit; // 联系人
	EditText carNumEdit; // 车牌号
	EditText phoneEdit; // 联系电话
	EditText addressEdit; // 交车地点
	EditText timeEdit; // 交车时间
	EditText timeEditCopy;
	ImageButton mapButton; // 地图选址
	Button submitButton;

	/** ------请求参数-------- */
	String driverName = null; // 联系人名称
	/**
	 * run() URL-encodes this and the other request fields, so each must be non-null by then; a
	 * null makes URLEncoder.encode throw, and the catch in run() reports that as what = 2.
	 */
	protected String carNum; // 车牌号
	String phoneNum = null; // 联系电话
	String address = null; // 交车地址
	String time = null; // 交车时间
	String coordinate = null; // 坐标
	/**
	 * Taken from the "ordernum" extra and sent as the ordernum parameter.
	 */
	String orderNum = null;
	protected String orderCode;

	ProgressDialog progressDialog;

	/**
	 * Created in onCreate but not started there; its body is run().
	 */
	Thread worker = null;
	String carNums;

	// 主线程Handler
	// 用于显示工作线程执行结果
	private Handler mainHandler = new ApplyDriverHandler(this);
	/**
	 * Receives 0 just before the request and 1 after it, on the exception path as well.
	 */
	private Handler progressHandler = new ProgressHandler(this);

	/** 网络请求服务 */
	public String httpPost(String url) {
		// null is returned on any failure, and run() reports it as a failure. run() sends what = 1
		// for an empty reply just as it does for a reply of 1.
		String body = "";
		HttpClient httpClient = null;
		InputStream is = null;
		try {
			// Building the route planner with a null selector makes connections follow the JVM's
			// default proxy selection.
			httpClient = new DefaultHttpClient() {{ setRoutePlanner(new SystemDefaultRoutePlanner(null)); }};
			HttpPost postMethod = new HttpPost(url);
			HttpResponse response = httpClient.execute(postMethod);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
			BufferedReader br = new BufferedReader(new InputStreamReader(is,
					HTTP.UTF_8));
			String line = null;
			StringBuilder sb = new StringBuilder();
			while ((line = br.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			body = sb.toString();
			// Each line gets a newline and then every newline is removed, so "1\n" or "1\r\n"
			// becomes "1", and a multi-line reply is joined with no separators.
			body = body.replace("\n", ""); // 去掉换行符
		} catch (Exception e) {
			// 请求失败时返回null
			body = null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
			if (httpClient != null) {
				// A new client is built on every call, so its connection manager is shut down here
				// to release its connections.
				httpClient.getConnectionManager().shutdown();
			}
		}
		return body;
	}

	@Override
	// 接收地图选择返回的参数;
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 如果地图选择返回成功，则更新交车地点
		if (resultCode == 1) {
			String Address = data.getStringExtra("address");
			addressEdit.setText(Address);
			// The stored coordinate is a fixed value, and run() resets coordinate to an empty
			// string before it builds the request.
			coordinate = "31.123456;114.123456";
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		Bundle bundle = null;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carinspection_apply_driver);
		bundle = getIntent().getExtras();
		// getExtras() must not be null, so the activity has to be started with an Intent that
		// carries ordernum and carNums.
		orderNum = bundle.getString("ordernum"); // 获得传递过来的ordernum
		carNums = bundle.getString("carNums");

		nameEdit = (EditText) findViewById(R.id.edit_name);
		carNumEdit = (EditText) findViewById(R.id.edit_carnum);
		carNumEdit.setText(carNums);
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		addressEdit = (EditText) findViewById(R.id.edit_address);
		timeEdit = (EditText) findViewById(R.id.edit_time);
		// Uses the same view id as timeEdit, so both fields refer to one widget.
		timeEditCopy = (EditText) findViewById(R.id.edit_time);
		// Touches on the time field go to onTouch, which opens the picker dialog instead of the
		// keyboard.
		timeEdit.setOnTouchListener(this);
		// 实例化工作线程
		worker = new Thread(this);

		mapButton = (ImageButton) findViewById(R.id.button_map);
		// 地图选址
		mapButton.setOnClickListener(new MapOpenClickListener(this));
		submitButton = (Button) findViewById(R.id.button_submit);
		submitButton.setOnClickListener(new SubmitClickListener(this));
		ImageView carnumImageButton = (ImageView) findViewById(R.id.carnum_inspection);
		carnumImageButton.setOnClickListener(new CarNumPickClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Only ACTION_DOWN opens the dialog, so one tap opens it once, while the move and up
		// events are still consumed by the return below.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Apply_Driver_Activity.this);

			View view = View.inflate(Apply_Driver_Activity.this, R.layout.carinspection_datepickdialog, null);

			final DatePicker datepicker = (DatePicker) view
					.findViewById(R.id.id_datepick);
			final TimePicker timepicker = (TimePicker) view
					.findViewById(R.id.id_timepick);

			builder.setView(view);

			// 时间选定
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			// -------------------------- 明天
			cal.add(cal.DATE, 1);

			// Adding one day rolls over month and year ends: the last day of a month at 14:30
			// becomes the first of the next month at 14:30, and both pickers start from that
			// moment.
			datepicker.init(cal.get(Calendar.YEAR),
					cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
					null);

			// 24-hour mode lets the HOUR_OF_DAY value (0 to 23) show as it is.
			timepicker.setIs24HourView(true);
			timepicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
			timepicker.setCurrentMinute(cal.get(Calendar.MINUTE));
			// ------------------- 为了重新选定日期和时间，进行强制事件触发
			int inType = timeEdit.getInputType();
			// With TYPE_NULL the forwarded event places the cursor without raising the soft
			// keyboard, and the original input type is restored right after.
			timeEdit.setInputType(InputType.TYPE_NULL); // disable
																// soft
																// input
			timeEdit.onTouchEvent(event); // with input disabled, cursor
													// is still
													// displayed
			timeEdit.setInputType(inType); // restore input type
			timeEdit.setSelection(timeEdit.getText().length());
			builder.setTitle("选择交车时间");
			// TimeConfirmListener gets both pickers so it can read the chosen date and time when
			// the positive button is pressed.
			builder.setPositiveButton("确  定", new TimeConfirmListener(this, datepicker, timepicker));

			builder.create().show();
		}
		// Returning true for every event stops the EditText's own touch handling.
		return true;
	}

	// 执行网络访问，提交派驾申请
	@Override
	public void run() {
		// 0 is sent first so the progress indicator is up before the blocking request starts.
		progressHandler.sendEmptyMessage(0);
		// 坐标统一填空
		coordinate = "";
		// 返回结果
		String response = null;

		try {
			// 用于存储HTTP请求的参数
			Map<String, String> params = new HashMap<String, String>();
			params.put("ordernum", orderNum);
			params.put("names", driverName);
			params.put("carnums", carNum);
			params.put("phonenums", phoneNum);
			params.put("addrs", address);
			params.put("times", time);
			params.put("order_cds", orderCode);
			params.put("Coordinate", coordinate);

			// 处理中文乱码问题
			String url = "http://carservice.example/ws/hostOrder.aspx" + "?ordernum="
					+ URLEncoder.encode(orderNum, "utf8") + "&names="
					+ URLEncoder.encode(driverName, "utf8") + "&carnums="
					+ URLEncoder.encode(carNum, "utf8") + "&phonenums="
					+ URLEncoder.encode(phoneNum, "utf8") + "&addrs="
					+ URLEncoder.encode(address, "utf8") + "&times="
					+ URLEncoder.encode(time, "utf8") + "&order_cds="
					+ URLEncoder.encode(orderCode, "utf8") + "&Coordinate="
					+ URLEncoder.encode(coordinate, "utf8");
			// Blocks this worker thread until the reply arrives or the request fails.
			response = httpPost(url);

			progressHandler.sendEmptyMessage(1);

			// 通知主线程处理结果
			Message message = new Message();
			// Traced outcomes: null gives 2, "" gives 1, "1" gives 1, and "0" or "-1" gives 2. A
			// non-numeric reply such as "ok" makes Integer.valueOf throw NumberFormatException,
			// which lands in the catch and also gives 2.
			if (response == null || (response.length() != 0
					&& Integer.valueOf(response) != 1)) {
				message.what = 2;
			} else {
				message.what = 1;
			}
			mainHandler.sendMessage(message);

		} catch (Exception e) {
			e.printStackTrace();
			// Sent here as well, so progress is ended whether the exception came before or after
			// the request; when it came after, 1 is sent twice.
			progressHandler.sendEmptyMessage(1);
			// 通知主线程处理结果
			Message message = new Message();
			message.what = 2;
			mainHandler.sendMessage(message);
		}
	}
}

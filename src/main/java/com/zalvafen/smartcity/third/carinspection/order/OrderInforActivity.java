/*
 * Shows one inspection order, filled from the launching intent's extras, and offers paying,
 * choosing or locating a driver, cancelling, and navigating to the order's coordinates. Calls to
 * the SOAP service run off the main thread. run() queries the arrangement status and requestPay()
 * submits payment, and each reports back only by sending numbered messages to statusHandler or
 * payHandler. Those handlers then change views on the main thread. The worker sets fields such as
 * arranged, driverId and appointmentTime before sending its message, so the handler finds them
 * already set.
 */
package com.zalvafen.smartcity.third.carinspection.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class OrderInforActivity extends Activity implements Runnable{
	/**
	 * Copied from the intent extras in onCreate. orderNum is the key sent in both SOAP calls, and
	 * money is sent as the pay amount.
	 */
	String orderNum, carId, money, address;
	/**
	 * Set by run() only when the service reports the order arranged; until then each stays null.
	 */
	String driverId = null, appointmentAddress = null, appointmentTime = null;
	/**
	 * Set by run() from the isArranged property and read by updateArrangeView(). StatusHandler
	 * forces it to false on a failed query.
	 */
	boolean arranged = false;
	private TextView hiddenView;
	/**
	 * Runs this activity's run(). StatusHandler nulls the reference when any status message
	 * arrives.
	 */
	Thread arrangeThread = null;
	PayTask payTask = null;
	double latitude, longitude;
	/**
	 * From the isdriver extra. When true, the screen shows a driver as selected, and onCreate may
	 * start the status query.
	 */
	boolean isDriver = false;
	/**
	 * Read by updatePayView() as 0, 1 or 2. Stays 1 when the chargestatus extra is absent, because
	 * the current value is the getInt default.
	 */
	int payState = 1;
	/**
	 * True from the start of requestPay() until PayHandler handles the result.
	 */
	boolean paying = false;
	String orderName, orderTime, carNumber;
	TextView nameText, timeText, numText, addressText, carNumText;
	Button locateDriverButton, selectDriverButton, remindButton, payButton,
			cancelOrderButton, navigateButton;
	TextView payStatusText, driverStatusText, arrangingText, driverNameText,
			appointmentAddressText, appointmentTimeText, reminderText;
	TableLayout contentTable;
	LinearLayout arrangedLayout, payLayout;
	Runnable statusQueryTask = new DriverTypeChecker(this);
	/**
	 * These handlers are built on the main thread along with the activity, so their handleMessage
	 * runs there and may touch views. Workers only send them messages.
	 */
	public Handler driverHandler = new ArrangeHandler(this);
	public Handler statusHandler = new StatusHandler(this);
	public Handler payHandler = new PayHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_infor);

		hiddenView = (TextView) findViewById(R.id.order_infor_hidden_view);
		hiddenView.setVisibility(View.GONE);

		Bundle extras = getIntent().getExtras();
		orderName = extras.getString("name");
		orderNum = extras.getString("num");
		carId = extras.getString("carid");
		address = extras.getString("addr");
		carNumber = extras.getString("carnum");
		money = extras.getString("money");
		latitude = extras.getDouble("la");
		longitude = extras.getDouble("lo");
		orderTime = extras.getString("time");
		isDriver = extras.getBoolean("isdriver");
		payState = extras.getInt("chargestatus", payState);

		arrangedLayout = (LinearLayout) findViewById(R.id.arranged_infor_layout);
		
		locateDriverButton = (Button) findViewById(R.id.locate_driver_button);
		selectDriverButton = (Button) findViewById(R.id.select_driver_button);
		remindButton = (Button) findViewById(R.id.login_button);
		payButton = (Button) findViewById(R.id.pay_button);
		cancelOrderButton = (Button) findViewById(R.id.cancel_order_button);
		navigateButton = (Button) findViewById(R.id.cancel_button);
		contentTable = (TableLayout) findViewById(R.id.content_table);
		payLayout = (LinearLayout) findViewById(R.id.select_driver_layout);

		driverStatusText = (TextView) findViewById(R.id.select_driver_status_text);
		payStatusText = (TextView) findViewById(R.id.order_pay_status_text);
		arrangingText = (TextView) findViewById(R.id.arraning_driver_text);
		driverNameText = (TextView) findViewById(R.id.driver_name_text);
		reminderText = (TextView) findViewById(R.id.driver_reminder_text);
		appointmentAddressText = (TextView) findViewById(R.id.appointment_address_text);
		appointmentTimeText = (TextView) findViewById(R.id.appointment_time_text);

		nameText = (TextView) findViewById(R.id.order_infor_order_name_text);
		nameText.setText(orderName);
		timeText = (TextView) findViewById(R.id.order_infor_order_time_text);
		timeText.setText(orderTime);
		numText = (TextView) findViewById(R.id.order_infor_order_id_text);
		numText.setText(orderNum);
		addressText = (TextView) findViewById(R.id.order_infor_order_address_text);
		addressText.setText(address);
		carNumText = (TextView) findViewById(R.id.order_infor_order_car_number_text);
		carNumText.setText(carNumber);
		
		// Runs after every view lookup because it touches contentTable, payLayout and both status
		// texts.
		updatePayView();
		// The query starts here only for a driver order that isn't unpaid. For example, payState 2
		// with isDriver true starts the thread, but payState 0 never does.
		if(payState != 0 &&  isDriver){
			arrangeThread = new Thread(this);
			arrangeThread.start();
		}
		
		locateDriverButton.setOnClickListener(new DriverClickListener(this));

		reminderText.setOnClickListener(new ReminderClickListener(this));

		selectDriverButton
				.setOnClickListener(new SelectDriverClickListener(this));

		payButton.setOnClickListener(new PayClickListener(this));

		cancelOrderButton.setOnClickListener(new CancelOrderClickListener(this));

		remindButton.setOnClickListener(new RemindClickListener(this));

		navigateButton.setOnClickListener(new MapClickListener(this));

		((ImageView) findViewById(R.id.forum_note_buttonback)).setOnClickListener(new FinishClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Starts statusQueryTask on a fresh thread at every resume, including the first one after
		// onCreate.
		new Thread(statusQueryTask).start();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Runs on arrangeThread and sends u_query_arrange_status with the order number. When the order
	 * is arranged, it stores the appointment fields and sends 4 with the driver name, then 1. When
	 * not arranged, it sends 1 alone. It sends 2 when the reply code isn't 0 or the details can't
	 * be read, and 3 on an I/O failure.
	 */
	public void run() {
		SoapObject request = new SoapObject(
				"http://ws.service.inspection.com/", "u_query_arrange_status");
		request.addProperty("arg0", orderNum);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER10);
		envelope.dotNet = false;
		envelope.bodyOut = request;
		HttpTransportSE transport = new HttpTransportSE(
				"http://inspection-service.example:8080/CarInspectionService/entry?wsdl");
		transport.debug = true;
		// Starting at -1 makes any failure before the code is parsed fall into the else branch
		// below.
		Short statusCode = (short) -1;
		SoapObject result = null;

		try {
			transport.call(
					"http://ws.service.inspection.com/u_query_arrange_status",
					envelope);
			result = (SoapObject) ((SoapObject) envelope.bodyIn)
					.getProperty(0);
			// For example, a code of "0" gives statusCode 0, and the details at property index 2
			// are then read.
			statusCode = Short.valueOf(result.getProperty("code")
					.toString());
		} catch (RuntimeException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// statusCode is still -1 here, so the else branch also sends 2 after this 3.
			// StatusHandler treats both alike.
			Message statusMessage = new Message();
			statusMessage.what = 3;
			statusHandler.sendMessage(statusMessage);
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		if (statusCode.shortValue() == 0) {
			try {
				SoapObject property = (SoapObject) result
						.getProperty(2);
				// Only the exact text "true" counts as arranged.
				arranged = property.getProperty("isArranged").toString().equals("true");
				if (arranged) {
					appointmentAddress = property.getProperty(
							"appointmentAddress").toString();
					// Keeps the first ten characters. A shorter value throws, which is caught
					// below and sends 2.
					appointmentTime = property.getProperty("appointmentTime").toString().substring(0, 10);
					driverId = property.getProperty("driverID").toString();
					
					Message driverMessage = new Message();
					driverMessage.what = 4;
					// The name travels in msg.obj because StatusHandler, not this thread, sets the
					// text.
					driverMessage.obj = property.getProperty("driverName").toString();
					statusHandler.sendMessage(driverMessage);
				}

				// Sent after the fields above are set, so updateArrangeView() sees the new values.
				Message statusMessage = new Message();
				statusMessage.what = 1;
				statusHandler.sendMessage(statusMessage);
			} catch (Exception e) {
				Message statusMessage = new Message();
				statusMessage.what = 2;
				statusHandler.sendMessage(statusMessage);
			}
		} else {
			Message statusMessage = new Message();
			statusMessage.what = 2;
			statusHandler.sendMessage(statusMessage);
		}
	}
	
	/**
	 * POSTs to url and returns the response body with every line break removed, so lines "a" and
	 * "b" give "ab". On any exception it returns an empty string, because resultText is replaced
	 * only after the whole body is read.
	 */
	public String fetchText(String url) {
		String resultText = "";
		// The route planner takes proxy settings from the system's default ProxySelector.
		HttpClient client = new DefaultHttpClient() {{ setRoutePlanner(new SystemDefaultRoutePlanner(null)); }};
		try {
			HttpPost post = new HttpPost(url);
			HttpResponse response = client
					.execute(post);
			InputStream in = response.getEntity()
					.getContent();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(in, "utf-8"));
			StringBuilder builder = new StringBuilder();
			while (true) {
				String line = reader.readLine();
				if (line == null) {
					in.close();
					resultText = builder.toString();
					resultText = resultText.replace("\n", "");
					break;
				}
				builder.append(line + "\n");
			}
		} catch (Exception e) {

		} finally {
			// Shuts the connection manager down on both success and failure.
			client.getConnectionManager().shutdown();
		}
		return resultText;
	}

	/**
	 * Launches the map app whose package is named below at the given coordinates, passing this
	 * app's label as the source. If that app isn't installed, or the launch throws (for example,
	 * when no activity in it matches), a dialog offers a download through
	 * DownloadMapClickListener.
	 */
	@SuppressLint("NewApi")
	public void navigateTo(double pLatitude, double pLongitude) {
		if (isAmapInstalled()) {
			try {
				Intent mapIntent = new Intent("android.intent.action.VIEW",
						Uri.parse("androidamap://viewMap?sourceApplication="
								+ getAppName() + "&poiname=" + "" + "&lat="
								+ pLatitude + "&lon=" + pLongitude + "&dev=0"));
				// Restricts the VIEW intent to that one package, so no other app can receive it.
				mapIntent.setPackage("com.autonavi.minimap");
				startActivity(mapIntent);
			} catch (Exception e) {
				new AlertDialog.Builder(this)
						.setTitle("当前高德地图版本太旧，请下载新版本")
						.setMessage("确定下载吗？")
						.setPositiveButton("是",
								new DownloadMapClickListener(this))
						.setNegativeButton("否", null).show();
			}
		} else {
			new AlertDialog.Builder(this)
					.setTitle("导航需要下载高德地图").setMessage("确定下载吗？")
					.setPositiveButton("是", new DownloadMapClickListener(this))
					.setNegativeButton("否", null).show();
		}
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that isn't installed, which leaves
	 * packageInfo null and returns false.
	 */
	public boolean isAmapInstalled() {
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(
					"com.autonavi.minimap", 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageInfo == null)
			return false;
		else
			return true;
	}

	/**
	 * Returns this app's label from the package manager. navigateTo() uses it as the map URI's
	 * source.
	 */
	public String getAppName() {
		PackageManager packageManager = null;
		ApplicationInfo appInfo = null;
		try {
			Context context = getApplicationContext();
			packageManager = context.getPackageManager();
			String packageName = getPackageName();
			appInfo = packageManager.getApplicationInfo(
					packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {

		}
		return (String) packageManager
				.getApplicationLabel(appInfo);
	}

	/**
	 * Shows the arrangement table only for driver orders. While arranged is false, it shows the
	 * arranging text. Otherwise it shows the appointment place and time that run() stored. The
	 * driver's name text itself is set by StatusHandler message 4.
	 */
	void updateArrangeView() {
		if (isDriver) {
			contentTable.setVisibility(View.VISIBLE);
			if (!arranged) {
				arrangingText.setVisibility(View.VISIBLE);
				arrangingText.setText("正在安排中...");
				arrangedLayout.setVisibility(View.INVISIBLE);
				driverNameText.setVisibility(View.INVISIBLE);
			} else {
				arrangingText.setVisibility(View.INVISIBLE);
				arrangedLayout.setVisibility(View.VISIBLE);
				driverNameText.setVisibility(View.VISIBLE);
				appointmentAddressText.setText(appointmentAddress);
				appointmentTimeText.setText(appointmentTime);
			}
		} else {
			contentTable.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Payment state 0 hides the pay layout and the select-driver button. States 1 and 2 show the
	 * pay layout with a green or orange label, and set the driver label and button from isDriver.
	 * Any other value only hides contentTable.
	 */
	void updatePayView(){
		// Hidden here and shown again by updateArrangeView() once the status query answers for a
		// driver order.
		contentTable.setVisibility(View.INVISIBLE);
		if(payState == 0){
			payStatusText.setText(" 未支付 ");
			payStatusText.setBackgroundResource(R.drawable.order_item_red_backgroud);
			selectDriverButton.setVisibility(View.INVISIBLE);
			payLayout.setVisibility(View.INVISIBLE);
		} else if(payState == 1){
			payStatusText.setText(" 已支付 ");
			payLayout.setVisibility(View.VISIBLE);
			payStatusText.setBackgroundResource(R.drawable.all_select_notice_green_2);
			selectDriverButton.setVisibility(View.VISIBLE);
			if(isDriver){
				selectDriverButton.setVisibility(View.INVISIBLE);
				driverStatusText.setText("已选代驾");
				driverStatusText.setBackgroundResource(R.drawable.all_select_notice_green_2);
				selectDriverButton.setVisibility(View.INVISIBLE);
			} else {
				driverStatusText.setText("未选代驾");
				driverStatusText.setBackgroundResource(R.drawable.order_item_red_backgroud);
				selectDriverButton.setVisibility(View.VISIBLE);
			}
		} else if(payState == 2){
			payStatusText.setText(" 有未支付项 ");
			payStatusText.setBackgroundResource(R.drawable.all_select_notice_orange);
			payLayout.setVisibility(View.VISIBLE);
			if(isDriver){
				selectDriverButton.setVisibility(View.INVISIBLE);
				driverStatusText.setText("已选代驾");
				driverStatusText.setBackgroundResource(R.drawable.all_select_notice_green_2);
				selectDriverButton.setVisibility(View.INVISIBLE);
			} else {
				driverStatusText.setText("未选代驾");
				driverStatusText.setBackgroundResource(R.drawable.order_item_red_backgroud);
				selectDriverButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Blocks on a network call, so it must run off the main thread. Sends u_order_pay with the
	 * order number, the amount and the current user id. payHandler gets 1 when the reply code is
	 * 0, and 2 otherwise.
	 */
	void requestPay(){ 
		paying = true;
		SoapObject request = new SoapObject(
				"http://ws.service.inspection.com/", "u_order_pay");
		request.addProperty("arg0", orderNum);
		request.addProperty("arg1", money);
		request.addProperty("arg2", SmartCityApplication.userId);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				100);
		envelope.dotNet = false;
		envelope.bodyOut = request;
		HttpTransportSE transport1 = new HttpTransportSE(
				"http://inspection-service.example:8080/CarInspectionService/entry?wsdl");
		transport1.debug = true;
		Short statusCode = (short) -1;
		try {
			transport1.call("http://ws.service.inspection.com/u_order_pay",
					envelope);
			statusCode = Short.valueOf(((SoapObject) ((SoapObject) envelope.bodyIn)
					.getProperty(0)).getProperty("code").toString());
		} catch (RuntimeException localRuntimeException1) {
			localRuntimeException1.printStackTrace();
		} catch (IOException localIOException1) {
			// statusCode stays -1 here, so the else branch below sends a second 2 after this one.
			Message loginMessage = new Message();
			loginMessage.what = 2;
			payHandler.sendMessage(loginMessage);
			localIOException1.printStackTrace();
		} catch (XmlPullParserException localXmlPullParserException1) {
			localXmlPullParserException1.printStackTrace();
		}

		if (statusCode.shortValue() == 0) {
			Message loginMessage = new Message();
			loginMessage.what = 1;
			payHandler.sendMessage(loginMessage);
		} else {
			Message loginMessage = new Message();
			loginMessage.what = 2;
			payHandler.sendMessage(loginMessage);
		}
	}
}

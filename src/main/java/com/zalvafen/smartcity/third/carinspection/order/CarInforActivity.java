/*
 * Shows one vehicle's details (plate, owner, phone, mailing address, first registration date)
 * fetched from a SOAP service. onCreate binds the text views, reads the car id from the "carid"
 * extra, shows the still-empty fields and starts a CarInfoLoader given this activity. loadCarInfo
 * makes the blocking call and stores the parsed values in the string fields. It then reports to
 * handler: what = 1 for success, 2 for a parse error or a non-zero server code, and 3 for a
 * network failure. fillViews copies the fields into the views.
 */
package com.zalvafen.smartcity.third.carinspection.order;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 显示车辆信息
 * 
 */
public class CarInforActivity extends Activity
{
	private TextView carNumView;
	private TextView ownerView;
	private TextView phoneView;
	private TextView addressView;
	private TextView registerTimeView;

	private String carNum = "";
	private String ownerName = "";
	private String phoneNum = "";
	private String address = "";
	private String registerTime = "";
	private String extraText = "";
	/**
	 * Set from the "carid" extra and sent as arg1 of the query.
	 */
	private String carId = "";

	/**
	 * Started at the end of onCreate; loadCarInfo blocks on the network, so it is not to be called
	 * on the UI thread.
	 */
	CarInfoLoader loader = null;

	// 提供给子线程访问的Handler
	// 用于显示执行结果
	private Handler handler = new CarInfoHandler(this);

	/** 填充文本框 */
	final void fillViews()
	{
		// Writes to views, so it must run on the UI thread; the fields it reads are written by
		// loadCarInfo.
		carNumView.setText(carNum);
		ownerView.setText(ownerName);
		phoneView.setText(phoneNum);
		addressView.setText(address);
		registerTimeView.setText(registerTime);
	}

	/** 加载车辆详情信息 */
	final void loadCarInfo()
	{
		// 指定WebService的命名空间和调用的方法名
		SoapObject request = new SoapObject("http://ws.service.inspection.com/", "u_query_car_detail");

		// 设置需调用WebService接口需要传入的两个参数
		request.addProperty("arg0", SmartCityApplication.userId);
		// arg0 is the user id held by SmartCityApplication, and arg1 is the car id from the
		// Intent.
		request.addProperty("arg1", carId);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER10);
		envelope.dotNet = false;
		// 设置envelope的bodyOut为要调用的WebService方法的对象
		envelope.bodyOut = request;

		// 调用WebService
		HttpTransportSE httpTransportSE = new HttpTransportSE("http://carservice.example:8080/CarInspectionService/entry?wsdl");
		httpTransportSE.debug = true;
		// code stays -1 if the call or its parsing fails, so no success message is posted.
		// IOException posts 3; XmlPullParserException and a non-zero result code post 2.
		Short code = -1;
		SoapObject result = null;
		try
		{
			httpTransportSE.call("http://ws.service.inspection.com/u_query_car_detail",
					envelope);
			// 服务器返回的是SoapObject对象
			result = (SoapObject) envelope.bodyIn;
			// The payload is the first child of the response body; it holds the result code and,
			// from index 2 on, the car records.
			result = (SoapObject) result.getProperty(0);

			// 结果码，0成功
			code = Short.valueOf(result.getProperty("code").toString());

		} catch (IOException e)
		{
			// 网络连接失败
			Message message = new Message();
			message.what = 3;
			handler.sendMessage(message);
			e.printStackTrace();
		} catch (XmlPullParserException e)
		{
			// 解析异常
			Message message = new Message();
			message.what = 2;
			handler.sendMessage(message);
			e.printStackTrace();
		}
		// The boxed code is unboxed for the comparison. A server code of -1 takes neither branch
		// and posts nothing, just like a failed call.
		if (code==0)
		{
			try
			{
				// 解析XML，从第3个属性开始为车辆记录
				for (int i = 2; i < result.getPropertyCount(); i++)
				{
					// Every record overwrites the same fields, so with several records the last
					// one is shown. With fewer than three properties the loop does nothing, and
					// what = 1 is still sent with the fields unchanged.
					SoapObject carEntry = (SoapObject) result.getProperty(i);

					carEntry.getProperty("id").toString();
					carNum = carEntry.getProperty("carnum").toString();
					ownerName = carEntry.getProperty("carOwnerName").toString();
					// Keeps the first 10 characters, e.g. yyyy-MM-dd out of yyyy-MM-dd HH:mm:ss; a
					// shorter value throws StringIndexOutOfBoundsException, which the catch below
					// reports as what = 2.
					registerTime = carEntry.getProperty("firstRegisterTime").toString().substring(0,10);
					address = carEntry.getProperty("mailAddress").toString();
					phoneNum = carEntry.getProperty("phoneNum").toString();
				}
				// 通知主线程显示结果
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			} catch (Exception e)
			{
				// 解析异常
				Message message = new Message();
				message.what = 2;
				handler.sendMessage(message);
				e.printStackTrace();
			}

		} else if (code != -1)
		{
			// 服务器返回非零结果码
			Message message = new Message();
			message.what = 2;
			handler.sendMessage(message);
		}

	}




	public void onCreate(Bundle savedInstanceState)
	{
		Bundle bundle = null;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carinspection_search_car_infor);

		carNumView = (TextView) findViewById(R.id.text_carnum);
		ownerView = (TextView) findViewById(R.id.text_name);
		phoneView = (TextView) findViewById(R.id.text_phone);
		addressView = (TextView) findViewById(R.id.text_address);
		registerTimeView = (TextView) findViewById(R.id.text_reg);

		ImageView backButton = (ImageView) findViewById(R.id.car_infor_back_button);
		backButton.setOnClickListener(new BackClickListener(this));

		bundle = getIntent().getExtras();
		// Extras must be present, and carId has to be set before the loader starts because the
		// query sends it.
		carId = bundle.getString("carid");
		// 显示
		fillViews();

		// Until the loader's result arrives, the views show the empty strings from the field
		// initializers.
		loader = new CarInfoLoader(this);
		loader.start();

	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	protected void onStop()
	{
		super.onStop();
	}
}

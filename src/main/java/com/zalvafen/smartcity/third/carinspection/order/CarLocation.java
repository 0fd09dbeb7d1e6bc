/*
 * Shows a driver's vehicle on a map and can draw its travelled route, both fetched by driver id
 * from a SOAP service. loadLocation stores the current longitude and latitude and posts what = 1
 * or 2 to handler. loadTrace posts what = 1 with the raw route string in obj, or what = 2.
 * showMarker centres the map on the stored position with a marker, and showTrace parses a route
 * string and draws it as a red line; each clears the map first, so only one of the two is visible.
 * onCreate starts a Timer that runs a TracePollTask every 5 seconds, onDestroy cancels it, and the
 * lifecycle callbacks are forwarded to the MapView.
 */
package com.zalvafen.smartcity.third.carinspection.order;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.zalvafen.smartcity.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class CarLocation extends Activity
{
	Button trackButton;
	Button traceButton = null;
	boolean traceShown = false;
	boolean followCar = true;
	/**
	 * Rebuilt by parsePoints on every call and drawn by showTrace.
	 */
	List<LatLng> points = new ArrayList<LatLng>();
    Iterable<LatLng> pps = null;
    
    

	/**
	 * Taken from the "driverid" extra and sent as arg0 to both the location and the trace query.
	 */
	String driverId = null;
	/**
	 * Stays 0.0 until loadLocation succeeds, so the showMarker call in onCreate centres on
	 * latitude 0, longitude 0.
	 */
	double latitude = 0.0;
	double longitude = 0.0;
	
	LocationPollTask locationPollTask = null;
	/**
	 * Polls from onCreate until onDestroy cancels it, and its tasks run on the timer's own thread.
	 */
	Timer timer = null;
	boolean active = true;
	public Handler handler = new LocationHandler(this);
	
	
	// 地图
	private MapView mapView;

	/**
	 * Fetched from mapView once in onCreate and null before that.
	 */
	private AMap aMap;


	public int parsePoints(String origin)
	{
		// Input is semicolon-separated "longitude,latitude" pairs: "120.5,30.25;120.6,30.3" gives
		// the points (30.25, 120.5) and (30.3, 120.6) and returns 2. A trailing ';' adds nothing,
		// because split drops trailing empty strings.
		String[] segments = origin.split(";");
		if (points != null)
		{
			// The list is replaced by a fresh one rather than reused.
			points.clear();
			points = null;
			points = new ArrayList<LatLng>();
		}

		for (String segment : segments)
		{
			String[] lonLat = segment.split(",");
			// A segment with no comma throws ArrayIndexOutOfBoundsException and a non-number
			// throws NumberFormatException, both of which reach the caller.
			double dLat = Double.parseDouble(lonLat[1]);
			double dLon = Double.parseDouble(lonLat[0]);
			LatLng desLatLng = new LatLng(dLat, dLon);
			points.add(desLatLng);
		}

		// Equals the number of points added, since each segment either adds one point or throws.
		return segments.length;
	}

	public void showMarker()
	{
		LatLng nowCarPosition = new LatLng(latitude, longitude); // 纬度 经度

		// Zooms to four levels below the maximum, which is closer than the six levels used for the
		// trace.
		aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(nowCarPosition, aMap.getMaxZoomLevel() - 4));
		if (aMap != null)
		{
			// Clearing removes any route line and the earlier marker, so only the current car
			// marker remains.
			aMap.clear();
		}

		// 车所在点
		aMap.addMarker(new MarkerOptions().position(nowCarPosition)
																		  .icon(BitmapDescriptorFactory.fromResource(R.drawable.carinspection_location)));
	}

	void loadLocation()
	{
		// 指定WebService的命名空间和调用的方法名
		SoapObject request = new SoapObject("http://ws.service.inspection.com/", "d_query_current_loc");

		// 设置需调用WebService接口需要传入的参数
		request.addProperty("arg0", driverId);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER10);
		envelope.dotNet = false;
		// 设置envelope的bodyOut为要调用的WebService方法的对象
		envelope.bodyOut = request;

		// 调用WebService
		HttpTransportSE httpTransportSE = new HttpTransportSE("http://carservice.example:8080/CarInspectionService/entry?wsdl");
		httpTransportSE.debug = true;
		Short code = -1;
		SoapObject result = null;
		try
		{
			httpTransportSE.call("http://ws.service.inspection.com/d_query_current_loc",
					envelope);
			// 服务器返回的是SoapObject对象
			result = (SoapObject) envelope.bodyIn;
			result = (SoapObject) result.getProperty(0);

			// 结果码，0成功
			code = Short.valueOf(result.getProperty("code").toString());

		} catch (IOException e)
		{
			// 网络连接失败
			Message message = new Message();
			// This message is never sent. code stays -1, so the else branch below sends the single
			// what = 2.
			message.what = 2;
			e.printStackTrace();
		} catch (XmlPullParserException e)
		{
			e.printStackTrace();
		}
		if (code == 0)
		{
			String location = result.getProperty("result").toString();
			String ss[] = location.split(",");
			// The result holds longitude first and latitude second, the same order parsePoints
			// uses.
			longitude = Double.parseDouble(ss[0]);
			latitude = Double.parseDouble(ss[1]);

			Message message = new Message();
			message.what = 1;
			// what = 1 carries no object; the new position is read from latitude and longitude.
			handler.sendMessage(message);
		} else
		{
			Message message = new Message();
			message.what = 2;
			handler.sendMessage(message);
		}
	}
	
	public void showTrace(String result)
	{
		// A null or empty route leaves the map as it is.
		if (result == null || result.length() == 0)
		{
			return;
		}
		parsePoints(result);

		if (aMap != null)
		{
			// Clearing removes the car marker, so the route is shown alone.
			aMap.clear();
		}

		aMap.addPolyline(new PolylineOptions().addAll(points)
																														.color(Color.RED));
		// Centres on the first route point, six levels below the maximum zoom.
		aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), aMap.getMaxZoomLevel() - 6));
	}
	
	void loadTrace()
	{
		// 指定WebService的命名空间和调用的方法名
		SoapObject request = new SoapObject("http://ws.service.inspection.com/", "d_query_trace");

		// 设置需调用WebService接口需要传入的参数
		request.addProperty("arg0", driverId);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER10);
		envelope.dotNet = false;
		// 设置envelope的bodyOut为要调用的WebService方法的对象
		envelope.bodyOut = request;

		// 调用WebService
		HttpTransportSE httpTransportSE = new HttpTransportSE("http://carservice.example:8080/CarInspectionService/entry?wsdl");
		httpTransportSE.debug = true;
		Short code = -1;
		SoapObject result = null;
		try
		{
			httpTransportSE.call("http://ws.service.inspection.com/d_query_trace",
					envelope);
			// 服务器返回的是SoapObject对象
			result = (SoapObject) envelope.bodyIn;
			result = (SoapObject) result.getProperty(0);

			// 结果码，0成功
			code = Short.valueOf(result.getProperty("code").toString());

		} catch (IOException e)
		{
			// 网络连接失败
			Message message = new Message();
			message.what = 2;
			// After an IOException, the method returns here so only one what = 2 is sent.
			handler.sendMessage(message);
			e.printStackTrace();
			return;
		} catch (XmlPullParserException e)
		{
			// A parse failure leaves code at -1 and falls through to the else branch, which sends
			// what = 2.
			e.printStackTrace();
		}
		if (code == 0)
		{
			// 解析XML
			String trace = result.getProperty("result").toString();
			// 通知主线程显示结果
			Message message = new Message();
			message.what = 1;
			// The raw route string travels in obj for showTrace to parse.
			message.obj = trace;
			handler.sendMessage(message);
		} else
		{
			Message message = new Message();
			message.what = 2;
			handler.sendMessage(message);
		}
	}
	

	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.carinspection_car_location);

		trackButton = (Button) findViewById(R.id.tracegoback);
		trackButton.setOnClickListener(new TrackClickListener(this));

		traceButton = (Button) findViewById(R.id.traceon);
		traceButton.setOnClickListener(new TraceClickListener(this));

		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);// 此方法必须调用
		// aMap is null on first creation, so the map is fetched and zoomed to level 10 only once.
		if (aMap == null)
		{
			aMap = mapView.getMap();
			aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
		}

		Bundle bundle = null;
		bundle = getIntent().getExtras();
		// Extras must be present, because the polling started below queries by driverId.
		driverId = bundle.getString("driverid");
		
		timer = new Timer();
		TimerTask task = new TracePollTask(this);
		// The first run comes after 5 seconds, then one every 5 seconds.
		timer.schedule(task, 5*1000,5*1000);
		
		// 显示当前车位置
		showMarker();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// After cancel the timer schedules no further polls.
		timer.cancel();
		mapView.onDestroy();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		// The MapView needs each of these lifecycle calls forwarded to it.
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	protected void onStop()
	{
		super.onStop();
	}
}

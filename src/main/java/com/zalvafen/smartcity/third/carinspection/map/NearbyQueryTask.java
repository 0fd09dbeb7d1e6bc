/*
 * Fetches nearby service sites from a SOAP web service in the background, with a progress dialog
 * shown meanwhile. onPreExecute shows the dialog, doInBackground calls fetchSites off the UI
 * thread, and onPostExecute passes the list to handleResult back on the UI thread. Parsed sites
 * are appended to MapFragment's static mapData, and that same list is what handleResult turns into
 * ServiceSite objects and markers.
 */
package com.zalvafen.smartcity.third.carinspection.map;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.HttpResponseException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 后台AsyncTask线程负责获取指示标任务，通过调用Webservice实现
 */
public class NearbyQueryTask extends AsyncTask {
	/**
	 * The fragment that receives the sites and markers and supplies the Activity for the dialog.
	 */
	final MapFragment mapFragment;
	ProgressDialog progressDialog;

	public NearbyQueryTask(MapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	/**
	 * 解析搜寻出的数据
	 * 
	 * @param result
	 * @return List
	 */
	private List parseResults(SoapObject result) {
		// Site entries are the properties of the first child, read from index 2 onward; the first
		// two are skipped.
		SoapObject list = (SoapObject) result.getProperty(0);
		for (int i = 2; i < list.getPropertyCount(); i++) {
			SoapObject siteEntry = (SoapObject) list.getProperty(i);

			Map site = new HashMap();
			// If any required field is missing or malformed, the exception skips that site and
			// nothing from it is added.
			try {
				// TODO getProperty不安全，可能产生空指针问题，加上预置条件比较好
				site.put("flow", Short.valueOf(siteEntry.getProperty("flow").toString()));
				site.put("flowState", Short.valueOf(siteEntry.getProperty("flowState").toString()));
				site.put("address", siteEntry.getProperty("address").toString());
				// Optional fields fall back to defaults: a fixed text for the picture, "null" for
				// the hotline, and "1" for the star rating.
				site.put("defaultPictureURL", siteEntry.getPropertySafely("defaultPictureURL", "没有图片").toString());
				site.put("description", siteEntry.getProperty("description").toString());
				site.put("hotLine", siteEntry.getPropertySafely("hotLine", "null").toString());
				site.put("id", Integer.valueOf(siteEntry.getProperty("id").toString()));
				site.put("latitude", Double.valueOf(siteEntry.getProperty("latitude").toString()));
				site.put("longitude", Double.valueOf(siteEntry.getProperty("longitude").toString()));
				site.put("name", siteEntry.getProperty("name").toString());
				site.put("opentime", siteEntry.getProperty("opentime").toString());
				site.put("star", Float.valueOf(siteEntry.getPropertySafely("star", "1").toString()));
				MapFragment.mapData.add(site);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Returns the shared static list itself, so entries from earlier calls stay in the result
		// too.
		return MapFragment.mapData;
	}

	/**
	 * 访问webservice
	 */
	protected List fetchSites(String... params) {
		// Stays empty when the call fails, so the map then shows no markers.
		List result = new ArrayList();
		SoapObject rpc = new SoapObject("http://ws.service.inspection.com/", "c_nearby_query");
		rpc.addProperty("arg0", "test");
		rpc.addProperty("arg1", Integer.valueOf(1));

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);

		envelope.bodyOut = rpc;
		envelope.dotNet = false;

		HttpTransportSE httpTransportSE = new HttpTransportSE("http://inspection-host.example:8080/CarInspectionService/entry?wsdl");
		try {
			httpTransportSE.call("http://ws.service.inspection.com/c_nearby_query", envelope);

			httpTransportSE.debug = true;

			// SoapFault is an IOException in ksoap2, so the IOException handler below catches the
			// thrown fault.
			if (envelope.bodyIn instanceof SoapFault) {
				throw (SoapFault) envelope.bodyIn;
			}
			SoapObject wsResult = (SoapObject) envelope.bodyIn;
			Log.d("MapFragment", wsResult.toString());
			Log.d("MapFragment", wsResult.getPropertyAsString(0));
			result = parseResults(wsResult);
		} catch (HttpResponseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result;
	}

	protected void handleResult(List result) {
		super.onPostExecute(result);
		// Hands the same list to a new CarListFragment as well as to the map.
		new CarListFragment().loadCars(result);
		mapFragment.sites = new ArrayList();
		Log.e("msg", "result的长度为:" + result.size());

		// Reads the keys and types that parseResults stored; a missing key would make the unboxing
		// fail.
		for (int i = 0; i < result.size(); i++) {
			ServiceSite site = new ServiceSite(((Float) ((Map) result.get(i)).get("star")).floatValue(),
					(String) ((Map) result.get(i)).get("name"),
					((Short) ((Map) result.get(i)).get("flowState")).shortValue(),
					((Double) ((Map) result.get(i)).get("latitude")).doubleValue(),
					((Double) ((Map) result.get(i)).get("longitude")).doubleValue(),
					(String) ((Map) result.get(i)).get("defaultPictureURL"), CarListFragment
							.toDistrictName((String) ((Map) result.get(i)).get("address")));
			mapFragment.sites.add(site);
		}
		// Markers are added in list order, so snippet i matches entry i of mapData.
		mapFragment.addMarkers(mapFragment.sites);
		// Closes the dialog opened in onPreExecute, after the markers are drawn.
		progressDialog.dismiss();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchSites((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((List) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread before doInBackground, so the dialog is showing for the whole
		// request.
		progressDialog = new ProgressDialog(mapFragment.getActivity());
		progressDialog.setTitle("初始化数据...");
		progressDialog.show();
	}
}

/*
 * Loads a code-to-name dictionary of fee types through a SOAP 1.1 call on a background thread and
 * passes it with a status code to a MapCallback. loadFinTypeMap sends the request, takes the
 * body's first property and hands it to parseFinTypeMap. deliverFinTypeMap then reads the map and
 * resultCode.
 */
package com.zalvafen.smartcity.third.hbl.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.third.hbl.c.MapCallback;

import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 罚款费用字典载入任务
 */
public class FinTypeMapTask extends AsyncTask<String, Void, HashMap> {

	private int resultCode;
	private MapCallback callback;

	public FinTypeMapTask(MapCallback callback) {
		this.callback = callback;
	}
	
	@Override
	protected HashMap doInBackground (String... params) {
		return loadFinTypeMap(params);
	}
	
	@Override
	protected void onPostExecute(HashMap result) {
		deliverFinTypeMap(result);
	}
	
	/**
	 * Reads each child object's code and name into the map, and a later duplicate code replaces
	 * the earlier name. A null input gives an empty map, and an exception stops the loop but keeps
	 * the entries already added.
	 */
	private static HashMap parseFinTypeMap(SoapObject map) {
		HashMap finType = new HashMap();
		if (map != null) {
			int count = map.getPropertyCount();
			try {
				for (int i = 0; i < count; i++) {
					SoapObject feeType = (SoapObject) map.getProperty(i);
					finType.put(feeType.getPropertyAsString("code"), feeType.getPropertyAsString("name"));
				}
			} catch (Exception e) {
			}
		} 
		return finType;
	}
	
	/**
	 * Load Finance Type Map
	 */
	protected HashMap loadFinTypeMap (String... params) {
		String methodName = "getFinTypeMap";
		SoapObject rpc = new SoapObject("http://webservice.opac.interlib.com/", methodName);
		SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelop.bodyOut = rpc;
		envelop.dotNet = false;
		envelop.setOutputSoapObject(rpc);
		SoapObject result;
		HttpTransportSE transport = new HttpTransportSE(
				"http://hbtinterlib.library.hb.cn/opac/webservice/financeWebservice", 10000);
		transport.debug = true;
		try {
			transport.call("http://webservice.opac.interlib.com/" + methodName, envelop);
			// resultCode becomes 1 only when both a response and a body are present. An exception
			// in the call or in the cast below ends in 12 with a null map.
			if (envelop.getResponse() != null) {
				result = (SoapObject) envelop.bodyIn;
				if (result != null) {
					resultCode = 1;
					result = (SoapObject) result.getProperty(0);
					return parseFinTypeMap(result);
				}
			}
		} catch (Exception e) {
		}
		// request failed
		resultCode = 12;
		return null;
	}
	
	// 投递结果
	protected void deliverFinTypeMap (HashMap result) {
		if (!isCancelled()) callback.onResult(result, resultCode);
	}
}

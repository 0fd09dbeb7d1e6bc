/*
 * Checks in the background whether the date and type chosen on a ReservationFragment2 can be
 * booked for the current item, by calling a SOAP service through ksoap2. onPreExecute shows the
 * fragment's loading bar and text. doInBackground runs checkDate, which records the outcome in the
 * success and failed flags. onPostExecute hands over to showResult, which hides the loading views
 * and reacts according to those flags. The task reads year, month, day and selectedType from the
 * fragment, so they must be set before execute is called.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.third.carinspection.inspection.ReservationActivity;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.client.HttpResponseException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

class CheckDateTask extends AsyncTask<Object, Integer, Integer> {
	
	/**
	 * Set on the background thread when the reply's text contains code=0, and read in showResult
	 * on the UI thread after doInBackground returns.
	 */
	private boolean success = false;
	
	/**
	 * Set only when the SOAP call throws one of the three caught exceptions, which lets showResult
	 * tell a network failure apart from a refused date.
	 */
	private boolean failed = false;
	
	final ReservationFragment2 fragment;
	
	CheckDateTask(ReservationFragment2 fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Builds the request from the host activity's item id and the fragment's chosen date and type,
	 * then calls the service. It always returns null, so the outcome reaches showResult only
	 * through the two flags.
	 */
	protected Integer checkDate(Object... params) {
		String methodName = "c_check_date";
		String nameSpace = "http://ws.service.inspection.com/";
		String endPoint = "http://inspection.example:8080/CarInspectionService/entry?wsdl";
		String SOAP_ACTION = nameSpace + methodName;

		SoapObject soapObject = new SoapObject(nameSpace, methodName);
		
		// The cast requires the fragment to be hosted by a ReservationActivity; any other host
		// throws ClassCastException here.
		ReservationActivity activity = (ReservationActivity)this.fragment.getActivity();
		
		int itemId = activity.getItemId();
		
		
		// Calendar.set keeps the current time of day, so the Date sent is the chosen day at the
		// present clock time. month is zero-based as Calendar expects, so 2 means March.
		Calendar calendar = Calendar.getInstance();
		calendar.set(this.fragment.year, this.fragment.month, this.fragment.day);
		Date date = new Date(calendar.getTimeInMillis());
		
		soapObject.addProperty("arg0", itemId);
		soapObject.addProperty("arg1", date);
		soapObject.addProperty("arg2", this.fragment.selectedType);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER10);
		envelope.bodyOut = soapObject;
		envelope.dotNet = false;

		HttpTransportSE transportSE = new HttpTransportSE(endPoint);
		
		// Registering MarshalDate lets the envelope serialise the java.util.Date in arg1, which
		// ksoap2 cannot marshal by default.
		MarshalDate m = new MarshalDate();
		
		m.register(envelope);
		
		try {
			transportSE.call(SOAP_ACTION, envelope);
			transportSE.debug = true;
			SoapObject response = (SoapObject) envelope.bodyIn;
			
			// Success is judged by a substring of the reply's text form, so any reply whose
			// toString contains code=0 counts as bookable.
			if (response.toString().contains("code=0"))
				this.success = true;
			
			Log.e("msg", response.toString());

		} catch (HttpResponseException e) {
			this.failed = true;
			e.printStackTrace();
		} catch (IOException e) {
			this.failed = true;
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			this.failed = true;
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * There are three outcomes. Success only hides the loading views. A failed call also shows a
	 * network error toast. A reply without code=0 clears the date field and shows a toast that the
	 * slot cannot be booked.
	 */
	protected void showResult(Integer result) {

		super.onPostExecute(result);
		
		if (this.success) {
			this.fragment.loadingBar.setVisibility(View.INVISIBLE);
	    	this.fragment.loadingText.setVisibility(View.INVISIBLE);
		} else if (this.failed) {
			this.fragment.loadingBar.setVisibility(View.INVISIBLE);
	    	this.fragment.loadingText.setVisibility(View.INVISIBLE);
			Toast.makeText(this.fragment.getActivity(), "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
		} else {
			this.fragment.loadingBar.setVisibility(View.INVISIBLE);
	    	this.fragment.loadingText.setVisibility(View.INVISIBLE);
	    	this.fragment.dateField.setText("");
			Toast.makeText(this.fragment.getActivity(), "该时间段不能预约", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected Integer doInBackground(Object... params) {
		return checkDate(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		this.fragment.loadingBar.setVisibility(View.VISIBLE);
        this.fragment.loadingText.setVisibility(View.VISIBLE);
	}

}

/*
 * Sends the chosen date and type for the order in ReservationFormFragment.orderId to a SOAP
 * service through ksoap2, in the background. onPreExecute shows a progress dialog stored on the
 * fragment. doInBackground runs submitReservation, which sets success when the reply text contains
 * code=0. showResult then dismisses the dialog and either returns to CarMainActivity or shows an
 * error toast. The task is started from SubmitClickListener2 and reaches the fragment through it.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.zalvafen.smartcity.third.carinspection.inspection.CarMainActivity;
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

class SubmitReservationTask extends AsyncTask<Object, Integer, Integer> {

	/**
	 * Written on the background thread and read in showResult; it stays false on any caught
	 * exception or on a reply that is not a SoapObject.
	 */
	private boolean success = false;
	
	final SubmitClickListener2 clickListener;
	
	SubmitReservationTask(SubmitClickListener2 clickListener) {
		this.clickListener = clickListener;
	}
	
	protected Integer submitReservation(Object... params) {
		String methodName = "u_set_order_reservation_date";
		String nameSpace = "http://ws.service.inspection.com/";
		String endPoint = "http://inspection.example:8080/CarInspectionService/entry?wsdl";
		String SOAP_ACTION = nameSpace + methodName;

		SoapObject soapObject = new SoapObject(nameSpace, methodName);
		
		ReservationActivity activity = (ReservationActivity)this.clickListener.fragment.getActivity();
		
		Calendar calendar = Calendar.getInstance();
		// The chosen day keeps the current time of day, and month is zero-based.
		calendar.set(this.clickListener.fragment.year, this.clickListener.fragment.month, this.clickListener.fragment.day);
		Date date = new Date(calendar.getTimeInMillis());
		
		soapObject.addProperty("arg0", ReservationFormFragment.orderId);
		soapObject.addProperty("arg1", date);
		soapObject.addProperty("arg2", this.clickListener.fragment.selectedType);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER10);
		envelope.bodyOut = soapObject;
		envelope.dotNet = false;

		HttpTransportSE transportSE = new HttpTransportSE(endPoint);
		
		// MarshalDate must be registered so that the Date in arg1 can be serialised by the
		// envelope.
		MarshalDate m = new MarshalDate();
		
		m.register(envelope);
		
		try {
			transportSE.call(SOAP_ACTION, envelope);
			transportSE.debug = true;
			// A reply body that is not a SoapObject leaves success false and ends here, which
			// leads to the error toast.
			if (!(envelope.bodyIn instanceof SoapObject))
				return null;
			SoapObject response = (SoapObject) envelope.bodyIn;
			
			if (response.toString().contains("code=0"))
				this.success = true;
			
			Log.e("msg", response.toString());

		} catch (HttpResponseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void showResult(Integer result) {

		super.onPostExecute(result);

		// The dialog exists because onPreExecute always creates it before doInBackground runs.
		this.clickListener.fragment.progressDialog.dismiss();

		if (this.success) {
			Toast.makeText(this.clickListener.fragment.getActivity(), "请在订单中查看详细信息", Toast.LENGTH_LONG).show();
			
			Intent i = new Intent(this.clickListener.fragment.getActivity(), CarMainActivity.class);
			// CLEAR_TOP with SINGLE_TOP brings an existing CarMainActivity forward and closes the
			// activities above it instead of stacking a new one; the host activity is then
			// finished.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			this.clickListener.fragment.startActivity(i);
			this.clickListener.fragment.getActivity().finish();
		} else {
			Toast.makeText(this.clickListener.fragment.getActivity(), "处理异常", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected Integer doInBackground(Object... params) {
		return submitReservation(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		this.clickListener.fragment.progressDialog = new ProgressDialog(this.clickListener.fragment.getActivity());
		this.clickListener.fragment.progressDialog.setTitle("正在处理...");
		this.clickListener.fragment.progressDialog.show();
		
	}

}

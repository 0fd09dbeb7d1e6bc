/*
 * Uploads a self-check result to a SOAP service through ksoap2 and, on success, moves the
 * reservation screen to its third tab. The caller passes three values to execute, in order a Long,
 * a String and a Boolean, which are sent as arg0 to arg2. onPreExecute shows a progress dialog
 * stored on the ReservationFragment. doInBackground calls uploadSelfResult, which sets success
 * when the reply text contains code=0. showResult then dismisses the dialog and either switches
 * tabs or shows a failure toast.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.carinspection.inspection.ReservationActivity;

import java.io.IOException;

import org.apache.http.client.HttpResponseException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class UploadSelfResultTask extends AsyncTask<Object, Integer, Integer> {
	
	private boolean success = false;
	final ReservationFragment fragment;
	
	public UploadSelfResultTask(ReservationFragment fragment) {
		this.fragment = fragment;
	}

	protected Integer uploadSelfResult(Object... params) {
		String methodName = "u_upload_self_result";
		String nameSpace = "http://ws.service.inspection.com/";
		String endPoint = "http://inspection.example:8080/CarInspectionService/entry?wsdl";
		String SOAP_ACTION = nameSpace + methodName;

		SoapObject soapObject = new SoapObject(nameSpace, methodName);
		
		// The casts require exactly these types at indexes 0 to 2. A shorter array throws
		// ArrayIndexOutOfBoundsException and a wrong type throws ClassCastException, neither of
		// which is among the caught exceptions.
		soapObject.addProperty("arg0", (Long) params[0]);
		soapObject.addProperty("arg1", (String) params[1]);
		soapObject.addProperty("arg2", (Boolean) params[2]);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER10);
		envelope.bodyOut = soapObject;
		envelope.dotNet = false;

		HttpTransportSE transportSE = new HttpTransportSE(endPoint);
		try {
			transportSE.call(SOAP_ACTION, envelope);
			transportSE.debug = true;
			SoapObject response = (SoapObject) envelope.bodyIn;
			
			// The first property of the reply is read as a SoapObject and only logged; success
			// still depends on the text of the whole reply.
			SoapObject result = (SoapObject) response.getProperty(0);
			
			if (response.toString().contains("code=0"))
				this.success = true;
			
			Log.e("msg", response.toString());
			Log.e("msg", result.toString());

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

		this.fragment.progressDialog.dismiss();

		// Success shows listFragment, hides calendarFragment, colours slot three red and hides the
		// help view, while failure leaves the current tab in place.
		if (this.success) {
			android.support.v4.app.FragmentTransaction transaction = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
	    	transaction.show(ReservationActivity.listFragment);
	    	transaction.hide(ReservationActivity.calendarFragment);
	    	transaction.commit();
	    	
	    	int active = this.fragment.getActivity().getResources().getColor(R.color.red);
	    	int passive = this.fragment.getActivity().getResources().getColor(R.color.light_grey);
	    	
	    	ReservationActivity.slotOneView.setTextColor(passive);
	    	ReservationActivity.slotTwoView.setTextColor(passive);
	    	ReservationActivity.slotThreeView.setTextColor(active);
	    	
	    	ReservationActivity.helpView.setVisibility(View.GONE);
		} else {
			Toast.makeText(this.fragment.getActivity(), "处理失败！", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected Integer doInBackground(Object... params) {
		return uploadSelfResult(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// The dialog is stored on the fragment so that showResult can dismiss it later.
		this.fragment.progressDialog = new ProgressDialog(this.fragment.getActivity	());
		this.fragment.progressDialog.setTitle("正在处理...");
		this.fragment.progressDialog.show();
		
	}

}

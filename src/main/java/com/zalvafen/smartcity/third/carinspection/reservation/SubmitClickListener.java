/*
 * Collects the state of the form's checkboxes into a comma-separated result. When a user session
 * is logged in, it uploads the result with the order id through UploadSelfResultTask; otherwise it
 * starts login with request code 0.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.third.carinspection.utils.LoginUtil;

import java.util.ArrayList;
import java.util.List;

class SubmitClickListener implements View.OnClickListener {
    final ReservationFragment fragment;
    
    SubmitClickListener(ReservationFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        String result = "";
        String ids[] = fragment.getResources().getStringArray(R.array.every_item); 
        List<CheckBox> checkBoxs = new ArrayList();
        // Adds one checkbox per entry of the every_item array, at most eight; a shorter array
        // leaves the later boxes out.
        for (int i = 0; i < ids.length; i++) {
        	switch(i){
        	case 0:
        		checkBoxs.add((CheckBox)fragment.rootView.findViewById(R.id.cb_item_checkBox1));
        		break;
        	case 1:
        		checkBoxs.add((CheckBox)fragment.rootView.findViewById(R.id.cb_item_checkBox2));
        		break;
        	case 2:
        		checkBoxs.add((CheckBox)fragment.rootView.findViewById(R.id.cb_item_checkBox3));
        		break;
        	case 3:
        		checkBoxs.add((CheckBox)fragment.rootView.findViewById(R.id.cb_item_checkBox4));
        		break;
        	case 4:
        		checkBoxs.add((CheckBox)fragment.rootView.findViewById(R.id.cb_item_checkBox5));
        		break;
        	case 5:
        		checkBoxs.add((CheckBox)fragment.rootView.findViewById(R.id.cb_item_checkBox6));
        		break;
        	case 6:
        		checkBoxs.add((CheckBox)fragment.rootView.findViewById(R.id.cb_item_checkBox7));
        		break;
        	case 7:
        		checkBoxs.add((CheckBox)fragment.rootView.findViewById(R.id.cb_item_checkBox8));
        		break;
        	}      	        	        	        	        	        	        	 
        }
        boolean flag = true;
        for (int i = 0; i < checkBoxs.size(); i++) {
            // Each box adds one of two fixed words plus a comma, so three boxes give three words
            // and a trailing comma.
            result = result + (checkBoxs.get(i).isChecked() ? "正常" : "不正常") + ",";
            // flag ends true only when every collected box is checked.
            flag = (checkBoxs.get(i).isChecked() ? flag : false);
        }
        Log.e("msg","result"+result);
        // Round-tripping through a string leaves the isLoggedIn value unchanged.
        String loginState = String.valueOf(UserSession.getInstance().isLoggedIn());
        if(Boolean.parseBoolean(loginState)){
        	// The order id comes from the static ReservationFormFragment.orderId, boxed as a Long
        	// and passed alongside the text and flag.
        	new UploadSelfResultTask(fragment).execute(Long.valueOf(ReservationFormFragment.orderId), result, Boolean.valueOf(flag));
        } else {
			LoginUtil.startLogin(fragment.getActivity(), 0);        	
        }
     }
}

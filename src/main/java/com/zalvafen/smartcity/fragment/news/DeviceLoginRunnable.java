/*
 * Initializes the device library, logs in with an account chosen by city, and fetches the device
 * list. It posts the list to dataHandler as what 3, holding TransLabel entries; a failed init or
 * login posts what 2 instead. The returned arrays are written back into the TransBuffers statics,
 * which NewsFragment constructors copy.
 */
package com.zalvafen.smartcity.fragment.news;

import android.os.Message;

import com.google.LibAPI;
import com.zalvafen.smartcity.bean.trans.TransBuffers;
import com.zalvafen.smartcity.bean.trans.TransLabel;

import java.util.ArrayList;
import java.util.List;

class DeviceLoginRunnable
	implements Runnable
{

	DeviceLoginRunnable(NewsFragment fragment)
	{
		this.fragment = fragment;
	}

	public void run()
	{
		int i = 0;
		long longValue = LibAPI.InitLibInstance();
		// When init returns 0, what 2 is posted so the retry text appears.
		if (longValue == 0L)
		{
			fragment.dataHandler.sendEmptyMessage(2);
			return;
		}
		String userName = "DEVICE_ACCOUNT";
		if (fragment.cityName.equals("\u54B8\u5B81\u5E02"))
			userName = "XIANNING_DEVICE_ACCOUNT";
		// The same account string is passed for both account arguments, and a result of 0 counts
		// as a successful login.
		if (LibAPI.RequestLogin("203.0.113.10", 9901, userName, userName) == 0)
		{
			List resultList = new ArrayList();
			LibAPI.SetMode(1);
			String answer[] = TransBuffers.stringCache;
			int buffer[] = TransBuffers.intBuffer;
			answer = LibAPI.GetDeviceList(buffer, 0);
			// the returned array holds two entries per device, the name first
			for(int index=0;index<buffer[0]*2;index+=2){
				// Example: if buffer[0] is 3 after GetDeviceList, index takes 0, 2 and 4, and the
				// labels are numbered 0, 1 and 2.
				TransLabel playCode = new TransLabel(answer[index],i);
				resultList.add(playCode);
				i++;
			}
			Message message = fragment.dataHandler.obtainMessage();
			message.what = 3;
			message.obj = resultList;
			fragment.dataHandler.sendMessage(message);
			TransBuffers.stringCache = answer;
			TransBuffers.intBuffer = buffer;
		} else
		{
			fragment.dataHandler.sendEmptyMessage(2);
		}
	}

	final NewsFragment fragment;
}

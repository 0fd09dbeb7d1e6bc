package com.zalvafen.smartcity.fragment.news;

import com.zalvafen.smartcity.api.DeviceListApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches device lists for nine type codes. Each addAll inserts at index 0, so the last list
 * fetched ends up first: type 17 entries come before type 1 entries.
 */
class CategoryLoadRunnable
	implements Runnable
{

	CategoryLoadRunnable(NewsFragment newsfragment)
	{
		fragment = newsfragment;
	}

	public void run()
	{
		DeviceListApi listapi;
		List list,list1,list2,list3,list4,list5,list6,list7,list8,list9;
		listapi = DeviceListApi.getInstance();
		list = new ArrayList();
		list1 = listapi.getDeviceList(1);
		list2 = listapi.getDeviceList(10);
		list3 = listapi.getDeviceList(11);
		list4 = listapi.getDeviceList(12);
		list5 = listapi.getDeviceList(16);
		list6 = listapi.getDeviceList(13);
		list7 = listapi.getDeviceList(14);
		list8 = listapi.getDeviceList(15);
		list9 = listapi.getDeviceList(17);
		list.addAll(0, list1);
		list.addAll(0, list2);
		list.addAll(0, list3);
		list.addAll(0, list4);
		list.addAll(0, list5);
		list.addAll(0, list6);
		list.addAll(0, list7);
		list.addAll(0, list8);
		list.addAll(0, list9);
	}

	final NewsFragment fragment;
}

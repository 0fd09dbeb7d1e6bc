/*
 * Gathers the device lists for nine type codes from the shared DeviceListApi instance into one
 * local list. All fetches run first and the merging comes after. It keeps its NewsFragment but
 * reads nothing from it while running.
 */
package com.zalvafen.smartcity.fragment.news;

import com.zalvafen.smartcity.api.DeviceListApi;

import java.util.ArrayList;
import java.util.List;

class CategoryLoadRunnable
	implements Runnable
{

	CategoryLoadRunnable(NewsFragment fragment)
	{
		this.fragment = fragment;
	}

	public void run()
	{
		DeviceListApi api;
		List allDevices,type1Devices,type10Devices,type11Devices,type12Devices,type16Devices,type13Devices,type14Devices,type15Devices,type17Devices;
		api = DeviceListApi.getInstance();
		allDevices = new ArrayList();
		type1Devices = api.getDeviceList(1);
		type10Devices = api.getDeviceList(10);
		type11Devices = api.getDeviceList(11);
		type12Devices = api.getDeviceList(12);
		type16Devices = api.getDeviceList(16);
		type13Devices = api.getDeviceList(13);
		type14Devices = api.getDeviceList(14);
		type15Devices = api.getDeviceList(15);
		type17Devices = api.getDeviceList(17);
		// Each addAll inserts at index 0, ahead of what is already there. The finished list runs
		// type 17 first, then 15, 14, 13, 16, 12, 11 and 10, with type 1 last, and each block
		// keeps its fetched order.
		allDevices.addAll(0, type1Devices);
		allDevices.addAll(0, type10Devices);
		allDevices.addAll(0, type11Devices);
		allDevices.addAll(0, type12Devices);
		allDevices.addAll(0, type16Devices);
		allDevices.addAll(0, type13Devices);
		allDevices.addAll(0, type14Devices);
		allDevices.addAll(0, type15Devices);
		allDevices.addAll(0, type17Devices);
	}

	final NewsFragment fragment;
}

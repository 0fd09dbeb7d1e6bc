package com.zalvafen.smartcity.utils;

import java.util.ArrayList;

/**
 * 扫描iBeacon设备回调接口
 */
public interface BeaconScanListener {

	/**
	 * 搜索到提供服务的iBeacon设备
	 * @param beacons 返回列表
	 */
	void onBeaconsFound(ArrayList beacons);
}

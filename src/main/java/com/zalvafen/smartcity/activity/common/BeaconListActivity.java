package com.zalvafen.smartcity.activity.common;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.global.BeaconClass;
import com.zalvafen.smartcity.utils.BeaconScanListener;
import com.zalvafen.smartcity.utils.BeaconScanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 摇一摇打开：搜索附近的iBeacon设备并列出。
 */
public class BeaconListActivity extends ParentTitleActivity implements BeaconScanListener {
	private TextView statusText;
	private ListView beaconList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beacon_list);
		statusText = (TextView) findViewById(R.id.beacon_status);
		beaconList = (ListView) findViewById(R.id.beacon_list);
		if (BluetoothAdapter.getDefaultAdapter() == null) {
			statusText.setText("本机不支持蓝牙");
			return;
		}
		BeaconScanner scanner = new BeaconScanner(this, this);
		scanner.init();
		scanner.scan(true);
		statusText.setText("正在搜索附近的iBeacon…");
	}

	@Override
	public void onBeaconsFound(ArrayList beacons) {
		List<String> items = new ArrayList<String>();
		for (Object o : beacons) {
			BeaconClass.iBeacon beacon = (BeaconClass.iBeacon) o;
			items.add(beacon.proximityUuid + "\nmajor " + beacon.major + "  minor " + beacon.minor);
		}
		statusText.setText(items.isEmpty() ? "附近没有iBeacon设备" : "附近的iBeacon设备");
		beaconList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
	}
}

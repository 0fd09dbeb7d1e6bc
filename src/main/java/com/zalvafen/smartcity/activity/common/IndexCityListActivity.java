package com.zalvafen.smartcity.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.api.SmartCityApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.List;
import java.util.Map;

/**
 * 城市列表：列出已开通的城市（SmartCityApi.getCityList），点击后以"CityName"、"CityId"返回首页切换城市。
 */
public class IndexCityListActivity extends ParentTitleActivity implements Runnable, Handler.Callback,
		AdapterView.OnItemClickListener, View.OnClickListener {

	private Handler handler;
	private List cities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_city_list);
		handler = new Handler(this);
		((TextView) findViewById(R.id.get_location_result)).setText("当前城市：" + UserSession.getInstance().getCityName());
		findViewById(R.id.city_list_return).setOnClickListener(this);
		((ListView) findViewById(R.id.city_list_view)).setOnItemClickListener(this);
		new Thread(this).start();
	}

	@Override
	public void run() {
		List list = null;
		try {
			list = SmartCityApi.getInstance().getCityList();
		} catch (Exception e) {
		}
		handler.sendMessage(handler.obtainMessage(0, list));
	}

	@Override
	public boolean handleMessage(Message msg) {
		cities = (List) msg.obj;
		if (cities == null) {
			Toast.makeText(this, "获取城市列表失败", Toast.LENGTH_SHORT).show();
			return true;
		}
		((ListView) findViewById(R.id.city_list_view)).setAdapter(new SimpleAdapter(this, cities, R.layout.index_city_list_item,
				new String[] { "city_name" }, new int[] { R.id.city_name }));
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map city = (Map) cities.get(position);
		Intent data = getIntent();
		data.putExtra("CityName", city.get("city_name").toString());
		data.putExtra("CityId", (Integer) city.get("cid"));
		setResult(RESULT_OK, data);
		finish();
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}

	@Override
	public void onClick(View v) {
		finish();
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}
}

/*
 * Shows a payment history list for one account, with the header chosen by the "source_type" extra.
 * Types "1" and "2" build a header from "payStruct" with the water-fee or electricity-fee title
 * and icon, fill the amounts and times arrays, and build rows through buildList. Type "3" builds
 * an ETC vehicle header from "etcStruct" and builds rows directly from "list". In both paths a
 * KeyValuePair's key is the amount and its value the time, and showList binds the rows through a
 * SimpleAdapter.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.rightmenu.KeyValuePair;
import com.zalvafen.smartcity.bean.rightmenu.MenuEntry;
import com.zalvafen.smartcity.bean.rightmenu.MenuItem2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @Description:缴费历史记录Activity
 */
public class AccountPayHistoryActivity extends ParentTitleActivity {
	private String sourceType;
	private String ownerName;
	private TextView plateView;
	private String userNo;
	private TextView userNoView;
	private Map colorMap;
	/**
	 * The initial size of 12 is replaced in the "1"/"2" path by arrays sized to the list, and
	 * count limits how many entries are read.
	 */
	private String[] amounts = new String[12];
	private String[] times = new String[12];
	private int count;
	private ListView listView;
	private ImageView iconView;
	private LayoutInflater inflater;
	private TextView titleView;
	Context context;

	private void showList(List data) {
		listView = (ListView) findViewById(2131363504);
		listView.setItemsCanFocus(false);
		listView.setCacheColorHint(0);
		// Each row map's "time" and "amount" values are bound, in that order, to the two text
		// views of the row layout.
		SimpleAdapter simpleAdapter = 
			new SimpleAdapter(
				context, data, 2130903507,
				new String[] { "time", "amount" }, new int[] {
						2131363455, 2131363456 });
		listView.setAdapter(simpleAdapter);
	}

	private List buildList() {
		List data = new ArrayList();
		// count must not exceed the array length; the "1"/"2" path sets both from the same list
		// size.
		for (int i = 0; i < count; i++) {
			HashMap map = new HashMap();
			map.put("time", times[i]);
			map.put("amount", amounts[i]);
			data.add(map);
		}
		return data;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903514);
		context = this;
		inflater = LayoutInflater.from(this);

		RelativeLayout titleBar = (RelativeLayout) findViewById(2131363503);
		titleView = (TextView) findViewById(2131363502);
		ImageView backImage = (ImageView) findViewById(2131363501);
		backImage.setOnClickListener(new HistoryBackClickListener(this));
		Intent intent = getIntent();
		sourceType = intent.getStringExtra("source_type");
		// equals is called on the extra, so "source_type" must be present. Any value other than
		// "1", "2" or "3" keeps the default title area and shows no list.
		if ((sourceType.equals("1")) || (sourceType.equals("2"))) {
			LinearLayout contentView = (LinearLayout) inflater.inflate(
					2130903516, null);
			titleBar.removeAllViews();
			titleBar.addView(contentView);
			MenuEntry struct = (MenuEntry) intent
					.getSerializableExtra("payStruct");
			ArrayList payList = (ArrayList) intent
					.getSerializableExtra("list");
			int dataSize = payList.size();
			amounts = new String[dataSize];
			times = new String[dataSize];
			for (int i = 0; i < dataSize; i++) {
				KeyValuePair pair = 
					(KeyValuePair) payList.get(i);
				// The key goes to amounts and the value to times, the same mapping the "3" path
				// uses.
				amounts[i] = pair.getKey();
				times[i] = pair.getValue();
			}
			ownerName = struct.getTitle();
			userNo = struct.getUrl();
			count = dataSize;
			iconView = (ImageView) contentView.findViewById(2131363506);
			plateView = (TextView) contentView.findViewById(2131362321);
			plateView.setText(ownerName);
			userNoView = (TextView) contentView.findViewById(2131363490);
			userNoView.setText("用户编号 : " + userNo);
			if (sourceType.equals("1")) {
				titleView.setText("历史缴水费记录");
				iconView.setImageDrawable(getResources().getDrawable(
						2130838175));
			} else if (sourceType.equals("2")) {
				titleView.setText("历史缴电费记录");
				iconView.setImageDrawable(getResources().getDrawable(
						2130838172));
			}
			showList(buildList());
		} else if (sourceType.equals("3")) {
			colorMap = new HashMap();
			colorMap.put("0", "蓝色");
			colorMap.put("1", "黄色");
			colorMap.put("2", "黑色");
			colorMap.put("3", "白色");
			LinearLayout contentView = 
				(LinearLayout) inflater
						.inflate(
								2130903515,
								null);
			titleBar.removeAllViews();
			titleBar.addView(contentView);
			TextView ownerView = (TextView) contentView
					.findViewById(2131363507);
			TextView plateView = (TextView) contentView
					.findViewById(2131363508);
			TextView colorView = (TextView) contentView
					.findViewById(2131363509);
			
			((ImageView) contentView
					.findViewById(2131363506))
					.setImageDrawable(getResources().getDrawable(2130838168));
			MenuItem2 etcStruct = (MenuItem2) intent
					.getSerializableExtra("etcStruct");
			ownerView.setText("车主姓名：" + etcStruct.getUrl());
			plateView.setText("车牌号码：" + etcStruct.getIcon());
			// The type code is looked up in colorMap; an unknown code is shown as "null" through
			// string concatenation.
			colorView
					.setText("车牌颜色："
							+ ((String) this.colorMap.get(etcStruct
									.getType())));

			ArrayList payList = 
				(ArrayList) intent
					.getSerializableExtra("list");
			// This path does not use the amounts, times or count fields; it builds the row maps
			// directly from the list.
			List data = new ArrayList();
			Iterator iterator = payList.iterator();
			while (iterator.hasNext()) {
				KeyValuePair pair = 
					(KeyValuePair) iterator.next();
				Map map = new HashMap();
				map.put("time", pair.getValue());
				map.put("amount", pair.getKey());
				data.add(map);
			}
			showList(data);
		}
	}
}

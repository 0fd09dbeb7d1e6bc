/*
 * Lists vehicle service sites with a district filter and handles the login result that is routed
 * to it. loadCars turns raw site maps into ServiceSite objects, normalising each address with
 * toDistrictName, and keeps the results in static lists that this package's listeners read.
 * onCreateView fills the district spinner, whose SpinnerSelectListener rebuilds filteredCars and
 * swaps the list's adapter. It also wires ListItemClickListener, which maps a tapped row back to
 * its entry in rawCarMaps.
 */
package com.zalvafen.smartcity.third.carinspection.map;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.third.carinspection.inspection.CarMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarListFragment extends Fragment {
	private Spinner districtSpinner;
	/**
	 * These lists are static, so every instance of this fragment shares them. loadCars adds sites
	 * to cars in the same order as the maps it stores here, and ListItemClickListener relies on
	 * that order to find a site's map by the same index.
	 */
	static List rawCarMaps=new ArrayList();
	static List cars=new ArrayList();//所有服务站
	static List filteredCars=new ArrayList();//过滤后的服务站列表
	ListView listView;
	/**
	 * 把地址中的区名统一为完整区名
	 */
	public static String toDistrictName(String addr){
		// Pairs are checked in order, and the first key found anywhere in the address wins. "江汉经济"
		// must therefore stay ahead of "江汉"; otherwise an address containing "江汉经济开发区" would map
		// to "江汉区". An address that matches no key is returned unchanged.
		String[][] map=new String[][]{
				{"黄陂","黄陂区"},
				{"东西湖","东西湖区"},
				{"蔡甸","蔡甸区"},
				{"汉南","汉南区"},
				{"江夏","江夏区"},
				{"洪山","洪山区"},
				{"江岸","江岸区"},
				{"江汉经济","江汉经济开发区"},
				{"江汉","江汉区"},
				{"硚口","硚口区"},
				{"汉阳","汉阳区"},
				{"武昌","武昌区"},
				{"青山","青山区"},
				{"新洲","新洲区"},
				{"沌口","武汉经济技术开发区"},
				{"东湖","东湖新技术开发区"},
				{"吴家山","吴家山台商投资区"},
		};
		String ans=addr;
		for(String[] names:map){
			if(addr.contains(names[0])){
				ans=names[1];
				break;
			}
		}
		return ans;
	}
	//载入服务站数据
	public void loadCars(List carMaps){
		// Each map must hold star as a Float, flowState as a Short, latitude and longitude as
		// Doubles, and name, defaultPictureURL and address as Strings. A missing key or a
		// different type throws during the cast or unboxing.
		this.rawCarMaps=carMaps;
		for(int i=0;i<carMaps.size();i++){
			ServiceSite site=new ServiceSite(((Float)((Map)carMaps.get(i)).get("star")).floatValue(),
					(String)((Map)carMaps.get(i)).get("name"), ((Short)((Map)carMaps.get(i)).get("flowState")).shortValue(), 
					((Double)((Map)carMaps.get(i)).get("latitude")).doubleValue(),
							((Double)((Map)carMaps.get(i)).get("longitude")).doubleValue(), 
							(String)((Map)carMaps.get(i)).get("defaultPictureURL"),
							toDistrictName(((String)((Map)carMaps.get(i)).get("address"))));
			cars.add(site);
		}
	}
	/**
	 * 接收从登陆窗口返回的数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only for result code -1 (RESULT_OK) with data present. A missing "id" extra defaults to -1 and
		// is skipped.
		if(resultCode==-1&&data!=null){
			int id=-1;
			id=data.getIntExtra("id",-1);
			String loginName=data.getStringExtra("name");
			if(id>=0){
				// Uri.encode escapes the login name so it can sit safely inside the query string.
				String url=CarMainActivity.serverUrl+"ws/getUserid.aspx?phone="+Uri.encode(loginName);
				String result=CarMainActivity.requestUrl(url);
				result=result.replace("\n", "");
				// The response must be a bare integer once newlines are removed, e.g. "42\n" gives
				// 42; any other reply is skipped. userId is set even when uid is not positive.
				int uid;
				try{
					uid=Integer.valueOf(result);
				}catch(NumberFormatException e){
					return;
				}
				SmartCityApplication.userId=String.valueOf(uid);
				if(uid>0)
					Toast.makeText(this.getActivity(), "登陆成功", Toast.LENGTH_SHORT).show();
			}
			
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView=LayoutInflater.from(this.getActivity()).inflate(R.layout.fragment_car_list, container, false);
		districtSpinner=(Spinner)rootView.findViewById(R.id.car_list_district_spinner);//区
		// These labels must equal the full names produced by toDistrictName, because
		// SpinnerSelectListener compares them with equals. "全部" is the show-all entry.
		String[] items=new String[]{
				"全部",
				"黄陂区",
				"东西湖区",
				"蔡甸区",
				"汉南区",
				"江夏区",
				"洪山区",
				"江岸区",
				"江汉区",
				"硚口区",
				"汉阳区",
				"武昌区",
				"青山区",
				"新洲区",
				"武汉经济技术开发区",
				"东湖新技术开发区",
				"吴家山台商投资区",
				"江汉经济开发区"
				};
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(rootView.getContext(),android.R.layout.simple_spinner_item,items);
		districtSpinner.setAdapter(adapter);
		//设置spinner选择监听器
		districtSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
		listView=(ListView)rootView.findViewById(R.id.car_list);
		// The first adapter shows the full cars list. Once the spinner reports a selection,
		// SpinnerSelectListener replaces it with an adapter over filteredCars.
		CarListAdapter carListAdapter=new CarListAdapter(this.getActivity(), cars);
		listView.setAdapter(carListAdapter);
		//设置ListView的点击监听器
		listView.setOnItemClickListener(new ListItemClickListener(this));
		return rootView;
	}
	
	

}

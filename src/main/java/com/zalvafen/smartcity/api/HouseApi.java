/*
 * Queries a housing-listing service over HTTP GET and turns its JSON into HouseListDataStruct
 * pages of HouseListItemStruct entries, or a single HouseDetail with image maps. searchHouses
 * builds a query string in which -1 means omit that filter, then reads the paging fields and the
 * house array. getHouseDetail fetches one project by hid. An empty reply body, a zero page count
 * or a missing hid returns null, while other missing required fields throw JSONException to the
 * caller.
 */
package com.zalvafen.smartcity.api;

import com.zalvafen.smartcity.bean.house.HouseDetail;
import com.zalvafen.smartcity.bean.house.HouseListDataStruct;
import com.zalvafen.smartcity.bean.house.HouseListItemStruct;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseApi {
	
	private static HouseApi instance = null;
	private static NetUtils client = null;
	
	public static HouseApi getInstance(){
		if(instance==null){
			instance = new HouseApi();
			client = new NetUtils();
		}
		return instance;	
	}
	
	//楼盘搜索
	public HouseListDataStruct searchHouses(String key,final int PageNo,final int lid,final int buildtype,final int state,final int property,final int aveprice,final int order,
			final double x,final double y,final int radius) throws JSONException {
		
		String url = "http://e.houseinfo.example/city/houselist_json.php";
		// Each filter is appended only when it is not -1. For example, PageNo=2, lid=5, key null
		// and every other filter -1 produce "PageNo=2&area=5". Note that lid is sent as area and
		// state as status.
		String param ="PageNo="+PageNo;
		if (key!=null&&key!=""&&key.length()>0){
			String encodedKey;
			encodedKey = URLEncoder.encode(key);
			param += "&key="+encodedKey;
		}
		if (lid!=-1){
			param += "&area="+lid;
		}
		if (buildtype!=-1){
			param += "&buildtype="+buildtype;
		}
		if (state!=-1){
			param += "&status="+state;
		}
		if (property!=-1){
			param += "&property="+property;
		}
		if (aveprice!=-1){
			param += "&aveprice="+aveprice;
		}
		if (order!=-1){
			param += "&order="+order;
		}
		// The location filter needs all of x, y and radius set and radius non-zero; otherwise none
		// of the three is sent.
		if ((x!=-1) && (y!=-1) && (radius!=-1) && (radius!=0)){
			param += "&x="+x;
			param += "&y="+y;
			param += "&radius="+radius;
		}
		
		String strResultJson = NetUtils.get(url,param);
		
		if ("".equals(strResultJson)){
			return null;
		}
		
		JSONObject jsonObject = new JSONObject(strResultJson);
		int iPageNo = jsonObject.getInt("PageNo");
		int iMaxPage = jsonObject.getInt("MaxPage");
		// A MaxPage of 0 is treated as no results and returns null rather than an empty page.
		if (iMaxPage == 0){
			return null;
		}
		
		HouseListDataStruct strutHouses = new HouseListDataStruct(0,iPageNo,iMaxPage);
		
		JSONArray jsonArray = jsonObject.getJSONArray("house");
		// When the house array is empty, the house list on the returned struct is never set.
		if(jsonArray.length()>0){
			List listHouse = new ArrayList();
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObjNotice = (JSONObject)jsonArray.get(i);
				
				// hid arrives as a string; a non-numeric value throws NumberFormatException out of
				// this method.
				long hid=Long.parseLong(jsonObjNotice.getString("hid"));
				String logo=jsonObjNotice.getString("logo");
				String name=jsonObjNotice.getString("name");
				String state1=jsonObjNotice.getString("status");
				String avePriceStr=jsonObjNotice.getString("aveprice");
				int price_unit=jsonObjNotice.getInt("price_unit");
				String address=jsonObjNotice.getString("address");
				String area=jsonObjNotice.getString("area");
				String saletele=jsonObjNotice.getString("saletele");
				String xStr=""; String yStr="";
				// Coordinates are optional. If x is missing, both stay empty; if only y is
				// missing, x keeps its value while y stays empty.
				try{
					xStr = jsonObjNotice.getString("x");
					yStr = jsonObjNotice.getString("y");
				}catch (Exception e){}
				
				HouseListItemStruct House = new HouseListItemStruct(
						hid,logo,state1,name,
						area,avePriceStr,price_unit,
						address,saletele,
						xStr,yStr);
				
				listHouse.add(House);				
			}
			strutHouses.setHouseList(listHouse);
		}
		
		return strutHouses;
	}
	
	//楼盘详细
	public HouseDetail getHouseDetail(long hid) throws JSONException{
		String url="http://e.houseinfo.example/city/house_json.php";
		String param="hid="+hid;
		String strResultJson = NetUtils.get(url,param);
		
		if ("".equals(strResultJson)){
			return null;
		}
		
		JSONObject jsonObject = new JSONObject(strResultJson);
		
		// 没有hid说明楼盘不存在
		try{
			// The value read here is discarded; the hid argument is what goes into HouseDetail.
			jsonObject.getString("hid");
		}catch (Exception e){
			return null;
		}
		
		// All fields from here to introduction are required; any missing one throws JSONException
		// to the caller.
		String name=jsonObject.getString("name");
		String state1=jsonObject.getString("status");
		String aveprice=jsonObject.getString("aveprice");
		int price_unit=jsonObject.getInt("price_unit");
		String address=jsonObject.getString("address");
		String opendate=jsonObject.getString("opendate");
		String deliverdate=jsonObject.getString("deliverdate");
		String home_count=jsonObject.getString("home_count");
		String developer_name=jsonObject.getString("developer_name");
		String area=jsonObject.getString("area");
		String sellinglicense=jsonObject.getString("sellinglicense");
		String property=jsonObject.getString("property");
		String buildtype=jsonObject.getString("buildtype");
		String cleaningfee=jsonObject.getString("cleaningfee");
		String buildingarea=jsonObject.getString("buildingarea");
		String floorspace=jsonObject.getString("floorspace");
		String plotratio=jsonObject.getString("plotratio");
		String greenratio=jsonObject.getString("greenratio");
		String carport=jsonObject.getString("carport");
		String decoration=jsonObject.getString("decoration");
		String traffic=jsonObject.getString("traffic");
		String saletele=jsonObject.getString("saletele");
		String introduction=jsonObject.getString("introduction");
		
		String x=""; String y="";
		try{
			x = jsonObject.getString("x");
			y = jsonObject.getString("y");
		}catch (Exception e){}
		
		HouseDetail strutHouse = new HouseDetail(
				hid,name,state1,aveprice,price_unit,address,
				opendate,deliverdate,home_count,developer_name,
				area,sellinglicense,property,buildtype,cleaningfee,
				buildingarea,floorspace,plotratio,greenratio,carport,
				decoration,traffic,saletele,introduction,x,y);
		
		// img is also required. Each entry's path is relative and gets the image host prefixed,
		// and its descrip is stored under the key descripe.
		JSONArray jsonArray = jsonObject.getJSONArray("img");
		
		if(jsonArray.length()>0){
			List listNews = new ArrayList();
			for(int i=0;i<jsonArray.length();i++){
				Map mapNews = new HashMap();
				
				JSONObject jsonObjNotice = (JSONObject)jsonArray.get(i);
				
				String typeid=jsonObjNotice.getString("typeid");
				String path="http://img.houseinfo.example/"+jsonObjNotice.getString("path");
				String descrip=jsonObjNotice.getString("descrip");
				
				mapNews.put("typeid",typeid);
				mapNews.put("path",path);
				mapNews.put("descripe",descrip);

				listNews.add(mapNews);	
			}
			strutHouse.setImageList(listNews);
		}
		
		return strutHouse;
	}
	
}

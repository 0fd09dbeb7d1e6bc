/*
 * Talks to a remote service: it reports a download by POST, and by GET it fetches app lists, one
 * app's detail and category lists, turning the JSON into AppInfo, AppItem, ListPair, ListTriple or
 * a Map. Each app's app_data field is URL-encoded JSON that holds two more URL-encoded JSON
 * objects, html5 and android, and the list and detail methods unpack them the same way. An app
 * gets type 0 when its html5 app_source is non-empty and type 1 when its android app_source is
 * non-empty, with android winning when both are. An app with neither is left out of the lists and
 * makes the detail call return null. Callers reach the methods through the shared instance from
 * getInstance.
 */
package com.zalvafen.smartcity.api;

import com.zalvafen.smartcity.bean.common.AppInfo;
import com.zalvafen.smartcity.bean.common.AppItem;
import com.zalvafen.smartcity.bean.common.ListPair;
import com.zalvafen.smartcity.bean.common.ListTriple;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppApi {
	private static AppApi instance=null;
	private static NetUtils httpUtil=null;

	/**
	 * Lazily creates the shared instance on the first call; later calls return it unchanged.
	 */
	public static AppApi getInstance() {
		if(instance==null) {
			instance=new AppApi();
			httpUtil=new NetUtils();
		}
		return instance;
	}
	
	/**
	 * Returns the service's retcode, or 0 when the response is empty, null, not JSON or has no int
	 * retcode, since every parse failure is caught.
	 */
	public int reportDownload(String _imei,String _app_id)
	{
		int retcode = 0;
		String app_id = _app_id;
		String device_id = _imei;
		
		Map map = new HashMap();
		map.put("app_id", app_id);
		map.put("device_id", device_id);
		
		String url="http://www.smartcity-service.example/app/report/download_app_for_dianzhi";
		String strResult=NetUtils.postMap(url, map);
		if(!"".equals(strResult)&&strResult!=null) {
			try {
				JSONObject json_obj=new JSONObject(strResult);
				retcode=json_obj.getInt("retcode");
			} catch (Exception e) {
				retcode = 0;
			}	
		}
		return retcode;
	}
	
	/**
	 * Returns null unless retcode is 1. Otherwise it returns a ListPair whose first list holds
	 * AppInfo entries and whose second holds carousel AppItems when type is 0, or null for any
	 * other type.
	 */
	public ListPair getAppList(String _cityname,int _type,int _lastid) throws JSONException {
		String city=_cityname;
		int lastid=_lastid;
		int type=_type;
		
		JSONObject json_obj=null;
		JSONObject data_obj=null;
		JSONObject app_data_obj=null;
		JSONArray obj_array=null;
		ListPair list=null; 
		
		String url="http://www.smartcity-service.example/api/get_app_list";
		// One specific city name switches the request to the other list endpoint; every other city
		// uses the default one.
		if(city.equals("武汉市"))
		{
			url="http://www.smartcity-service.example/api/app/get_list";
		}
		String param="city_name="+URLEncoder.encode(city)+"&app_type="+type+"&last_id="+lastid;
		String strResult=NetUtils.get(url, param);
		if(!"".equals(strResult)&&strResult!=null) {
			json_obj=new JSONObject(strResult);
			int retval=json_obj.getInt("retcode");
			if(retval==1) {	
				data_obj=json_obj.getJSONObject("data");
				if(data_obj!=null) {
					obj_array=data_obj.getJSONArray("app_list");
					
					//发现列表
					List app_list1 = new ArrayList();
					for(int i=0;i<obj_array.length();i++) {
						json_obj=(JSONObject)obj_array.get(i);
						// order, id, name and icon must be read here, before json_obj is
						// reassigned to the nested html5 and android objects; reading them later
						// would hit the wrong object.
						int app_order=Integer.parseInt(json_obj.getString("order"));
						int app_id=Integer.parseInt(json_obj.getString("id"));
						String app_name=json_obj.getString("app_name");;
						String app_icon=json_obj.getString("app_icon");
						String app_version="";
						String app_size="";
						String app_detail="";
						String app_download="";
						String app_package="";
						String app_package_enter="";
						String app_source="";
						String app_source_enter ="";
						ArrayList app_preview_list=null;
						int app_type_t=-1;
						// One try covers all the rest, so the first failure skips what follows but
						// keeps what is already set. For example, if html5 gives a source and the
						// android block throws, the app stays type 0 with empty android fields; if
						// the html5 key is missing, the android block never runs and the app is
						// dropped.
						try {
							// The summary is read only for type 1 lists; other types leave the
							// detail empty.
							if(type==1)
							{
								app_detail=json_obj.getString("app_summary");
							}
							// app_data is URL-encoded JSON, and html5 and android inside it are
							// URL-encoded again, so each platform takes two decoding steps.
							String app_data=URLDecoder.decode(json_obj.getString("app_data"), "UTF-8");
							app_data_obj=new JSONObject(app_data);
							if(app_data_obj!=null)
							{
								app_data=URLDecoder.decode(app_data_obj.getString("html5"), "UTF-8");
								json_obj=new JSONObject(app_data);
								if(json_obj!=null)
								{
									app_source_enter=json_obj.getString("app_source");
									if(!"".equals(app_source_enter)&&app_source_enter!=null)
									{
										app_type_t=0;
									}
									try {
										// The comma-separated preview string becomes the list,
										// e.g. "a.png,b.png" gives [a.png, b.png]; a missing key
										// only skips the previews.
										String preview=json_obj.getString("app_preview");
										if(preview!=null&&preview!="")
										{
											app_preview_list=new ArrayList();
											String[] stringArrayList=preview.split(",");
											for(int j=0;j<stringArrayList.length;j++)
											{
												app_preview_list.add(stringArrayList[j]);
											}
										}
									} catch (Exception e2) {
									}
								}
							}
							// A non-empty android source overrides the html5 type with 1, and
							// android previews replace any html5 previews.
							app_data=URLDecoder.decode(app_data_obj.getString("android"), "UTF-8");
							json_obj=new JSONObject(app_data);
							if(json_obj!=null)
							{
								app_source=json_obj.getString("app_source");
								if(!"".equals(app_source)&&app_source!=null)
								{
									app_type_t=1;
								}
								app_package=json_obj.getString("app_pack");
								app_package_enter=json_obj.getString("app_boot");
								app_version=json_obj.getString("app_version");
								// app_download holds the android app_price value and is passed to
								// AppInfo in the download position.
								app_download=json_obj.getString("app_price");
								app_size=json_obj.getString("app_size");
								try {
									String preview=json_obj.getString("app_preview");
									if(preview!=null&&preview!="")
									{
										if(app_preview_list==null)
										{
											app_preview_list=new ArrayList();
										}
										else 
										{
											app_preview_list.clear();
										}
										String[] stringArrayList=preview.split(",");
										for(int j=0;j<stringArrayList.length;j++)
										{
											app_preview_list.add(stringArrayList[j]);
										}
									}
								} catch (Exception e2) {
								}
							}
						} catch (Exception e) {
						}
						
						
						
						// Apps whose sources are empty on both platforms stay at -1 and are left
						// out.
						if(app_type_t!=-1)
						{
							AppInfo appInfo=new AppInfo(app_type_t, app_order, app_id, app_name, app_detail, app_version, app_size, app_download, app_source_enter, app_source, app_package, app_package_enter, app_icon,app_preview_list);
							app_list1.add(appInfo);
						}
					}
					// The carousel is read only for type 0, and then a missing app_carousel key
					// throws JSONException to the caller.
					if(type==0)
					{
						//轮播区活动
						JSONArray carousel_array=data_obj.getJSONArray("app_carousel");
						List app_list2 = new ArrayList();
						for(int i=0;i<carousel_array.length();i++) {
							json_obj=carousel_array.getJSONObject(i);  
							int app_id=Integer.parseInt(json_obj.getString("app_id"));
							String header=json_obj.getString("title");
							String icon=json_obj.getString("image_url");
							AppItem appItem=new AppItem(app_id, header, icon);
							app_list2.add(appItem);	
						}
						list = new ListPair(app_list1,app_list2);
					}
					else
					{
						list = new ListPair(app_list1,null);
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * Returns null unless retcode is 1 and at least one platform has a non-empty source. Otherwise
	 * it returns a map keyed by field name, with the type and id as Integer, text fields as String
	 * and previews as a list.
	 */
	public Map getAppDetail(String _app_id) throws JSONException
	{
		JSONObject json_obj=null;
		JSONObject app_data_obj=null;
		Map detail=null;
		
		String url="http://www.smartcity-service.example/api/get_app_detail";
		String param="app_id="+_app_id;
		String strResult=NetUtils.get(url, param);
		if(!"".equals(strResult)&&strResult!=null) {
			json_obj=new JSONObject(strResult);
			int retcode=json_obj.getInt("retcode");
			if(retcode==1) {	
				json_obj=json_obj.getJSONObject("data");   
				if(json_obj!=null) {
					int app_id=Integer.parseInt(json_obj.getString("id"));
					String app_name=json_obj.getString("app_name");;
					String app_icon=json_obj.getString("app_icon");
					String app_detail=json_obj.getString("app_description");
					String app_version="";
					String app_price="";
					String app_size="";
					String app_download="";
					String app_package="";
					String app_package_enter="";
					String app_link="";
					ArrayList app_preview_list=null;
					int app_type=-1;
					try {
						String app_data=URLDecoder.decode(json_obj.getString("app_data"), "UTF-8");
						app_data_obj=new JSONObject(app_data);
						if(app_data_obj!=null)
						{
							app_data=URLDecoder.decode(app_data_obj.getString("html5"), "UTF-8");
							json_obj=new JSONObject(app_data);
							if(json_obj!=null)
							{
								// app_link keeps the html5 source and app_download below keeps the
								// android source, so the map carries both platforms' entries
								// apart.
								app_link=json_obj.getString("app_source");
								if(!"".equals(app_link)&&app_link!=null)
								{
									app_type=0;
									
								}
								else
								{
									app_type=-1;
								}
								try {
									String preview=json_obj.getString("app_preview");
									if(preview!=null&&preview!="")
									{
										app_preview_list=new ArrayList();
										String[] stringArrayList=preview.split(",");
										for(int j=0;j<stringArrayList.length;j++)
										{
											app_preview_list.add(stringArrayList[j]);
										}
									}
								} catch (Exception e) {
								}
							}
							else
							{
								app_type=-1;
							}
						}
						// As in the list methods, android overrides the type with 1; a missing
						// html5 key never reaches this block, and the method then returns null.
						app_data=URLDecoder.decode(app_data_obj.getString("android"), "UTF-8");
						json_obj=new JSONObject(app_data);
						if(json_obj!=null)
						{
							app_download=json_obj.getString("app_source");
							if(!"".equals(app_download)&&app_download!=null)
							{
								app_type=1;
							}
							app_package=json_obj.getString("app_pack");
							app_package_enter=json_obj.getString("app_boot");
							app_version=json_obj.getString("app_version");
							// Unlike in the list methods, the price keeps its own key here.
							app_price=json_obj.getString("app_price");
							app_size=json_obj.getString("app_size");
							try {
								String preview=json_obj.getString("app_preview");
								if(preview!=null&&preview!="")
								{
									if(app_preview_list==null)
									{
										app_preview_list=new ArrayList();
									}
									else 
									{
										app_preview_list.clear();
									}
									String[] stringArrayList=preview.split(",");
									for(int j=0;j<stringArrayList.length;j++)
									{
										app_preview_list.add(stringArrayList[j]);
									}
								}
							} catch (Exception e) {
							}
						}
					} catch (Exception e) {
					}
					if(app_type!=-1)
					{
						detail = new HashMap();
						detail.put("app_type", app_type);
						detail.put("app_id",app_id);
						detail.put("app_name", app_name);
						detail.put("app_version", app_version);
						detail.put("app_price", app_price);
						detail.put("app_size", app_size);
						detail.put("app_link", app_link);
						detail.put("app_detail", app_detail);
						detail.put("app_download", app_download);
						detail.put("app_package", app_package);
						detail.put("app_package_enter", app_package_enter);
						// The icon is stored under app_thumb; app_preview may be null when neither
						// platform gives previews.
						detail.put("app_thumb", app_icon);
						detail.put("app_preview", app_preview_list);
					}
				}
			}
		}
		return detail;
	}
	
	/**
	 * Always uses the get_list endpoint and returns null unless retcode is 1. Otherwise it returns
	 * a ListTriple of per-category ListPairs, category names and carousel AppItems.
	 */
	public ListTriple getAppCategoryList(String _cityname,int _type,int _lastid) throws JSONException 
	{
		String city=_cityname;
		int lastid=_lastid;
		int type=_type;
		
		JSONObject json_obj=null;
		JSONObject data_obj=null;
		JSONObject app_data_obj=null;
		JSONArray obj_array=null;
		ListTriple list=null; 
		
		String url="http://www.smartcity-service.example/api/app/get_list";
		String param="city_name="+URLEncoder.encode(city)+"&app_type="+type+"&last_id="+lastid;
		String strResult=NetUtils.get(url, param);
		if(!"".equals(strResult)&&strResult!=null) {
			json_obj=new JSONObject(strResult);
			int retval=json_obj.getInt("retcode");
			if(retval==1) {	
				data_obj=json_obj.getJSONObject("data");
				if(data_obj!=null) {
					obj_array=data_obj.getJSONArray("app_list");
					
					//分类列表列表
					List category_list1 = new ArrayList();
					List category_list2 = new ArrayList();
					for(int i=0;i<obj_array.length();i++) {
						// The category object and apps array are read before json_obj is reused
						// for each app in the inner loop.
						json_obj=obj_array.getJSONObject(i);
						JSONObject json_obj_category=json_obj.getJSONObject("category");
						JSONArray json_obj_apps = json_obj.getJSONArray("apps");
						// Names and category pairs are added in the same pass, so index i in both
						// lists refers to the same category, e.g. the second name labels the
						// second ListPair.
						category_list2.add(json_obj_category.getString("app_cat_name"));
						List app_list = new ArrayList();
						
						// Each app is parsed as in getAppList: the same type rules, and
						// missing-key and partial-failure outcomes. The difference is that caught
						// failures print a stack trace.
						for(int j=0;j<json_obj_apps.length();j++) {
							json_obj=(JSONObject)json_obj_apps.get(j);
							int app_order=Integer.parseInt(json_obj.getString("order"));
							int app_id=Integer.parseInt(json_obj.getString("id"));
							String app_name=json_obj.getString("app_name");;
							String app_icon=json_obj.getString("app_icon");
							String app_version="";
							String app_size="";
							String app_detail="";
							String app_download="";
							String app_package="";
							String app_package_enter="";
							String app_source="";
							String app_source_enter ="";
							ArrayList app_preview_list=null;
							int app_type_t=-1;
							try {
								if(type==1)
								{
									app_detail=json_obj.getString("app_summary");
								}
								String app_data=URLDecoder.decode(json_obj.getString("app_data"), "UTF-8");
								app_data_obj=new JSONObject(app_data);
								if(app_data_obj!=null)
								{
									app_data=URLDecoder.decode(app_data_obj.getString("html5"), "UTF-8");
									json_obj=new JSONObject(app_data);
									if(json_obj!=null)
									{
										app_source_enter=json_obj.getString("app_source");
										if(!"".equals(app_source_enter)&&app_source_enter!=null)
										{
											app_type_t=0;
										}
										else
										{
											app_type_t=-1;
										}
										try {
											String preview=json_obj.getString("app_preview");
											if(preview!=null&&preview!="")
											{
												app_preview_list=new ArrayList();
												String[] stringArrayList=preview.split(",");
												for(int k=0;k<stringArrayList.length;k++)
												{
													app_preview_list.add(stringArrayList[k]);
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
								app_data=URLDecoder.decode(app_data_obj.getString("android"), "UTF-8");
								json_obj=new JSONObject(app_data);
								if(json_obj!=null)
								{
									app_source=json_obj.getString("app_source");
									if(!"".equals(app_source)&&app_source!=null)
									{
										app_type_t=1;
									}
									app_package=json_obj.getString("app_pack");
									app_package_enter=json_obj.getString("app_boot");
									app_version=json_obj.getString("app_version");
									app_download=json_obj.getString("app_price");
									app_size=json_obj.getString("app_size");
									try {
										String preview=json_obj.getString("app_preview");
										if(preview!=null&&preview!="")
										{
											if(app_preview_list==null)
											{
												app_preview_list=new ArrayList();
											}
											else 
											{
												app_preview_list.clear();
											}
											String[] stringArrayList=preview.split(",");
											for(int k=0;k<stringArrayList.length;k++)
											{
												app_preview_list.add(stringArrayList[k]);
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							if(app_type_t!=-1)
							{
								AppInfo appInfo=new AppInfo(app_type_t, app_order, app_id, app_name, app_detail, app_version, app_size, app_download, app_source_enter, app_source, app_package, app_package_enter, app_icon,app_preview_list);
								app_list.add(appInfo);
							}
						}
						// The category's apps go in the first slot of the ListPair; the second
						// slot is always null.
						ListPair category=new ListPair(app_list, null);
						category_list1.add(category);
					}
					
					//轮播区活动
					JSONArray carousel_array=data_obj.getJSONArray("app_carousel");
					List app_list2 = new ArrayList();
					for(int i=0;i<carousel_array.length();i++) {
						json_obj=carousel_array.getJSONObject(i);  
						int app_id=Integer.parseInt(json_obj.getString("app_id"));
						String header=json_obj.getString("title");
						String icon=json_obj.getString("image_url");
						AppItem appItem=new AppItem(app_id, header, icon);
						app_list2.add(appItem);	
					}
						
					list = new ListTriple(category_list1,category_list2,app_list2);
				}
			}
		}
		return list;
	}
	
}

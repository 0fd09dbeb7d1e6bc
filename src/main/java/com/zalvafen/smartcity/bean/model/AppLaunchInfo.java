/*
 * Describes how the app launches one entry, either as an H5 page or as an Android native package.
 * The eight-argument constructor parses code and level from strings. It then decodes a URL-encoded
 * JSON launch descriptor through parseSource, which sets sourceType, sourceValue and androidBoot.
 * valid is cleared when no launch target is found or parsing throws. The four-argument constructor
 * records only package, URL and version, leaving valid false and sourceType -1.
 */
package com.zalvafen.smartcity.bean.model;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app启动指针数据
 * 
 */
public class AppLaunchInfo {
	public int id;
	public int code; // 应用CODE
	public String typeCode; // 应用分类代码
	public String typeName; // 应用分类名称
	public int level; // 应用层级
	public String parentName; // 应用上级名称
	public String remark; // 应用备注
	
	/**
	 * Stays -1 until parseSource finds a launch target. If it is still -1 when parsing ends, valid
	 * is set to false.
	 */
	public int sourceType = -1; //启动数据类型，0:H5,1:Android native
	public String sourceValue; //启动数据地址
	
	public String androidSource; //android 启动数据的 app_source
	public String androidBoot; //启动数据类型为 native 时，存放其 app_boot
	
	public String packageName;
	public String appUrl;
	public String appVersion;
	
	public boolean valid;
	
	public AppLaunchInfo() {
	}

	
	/**
	 * code and level go through Integer.parseInt outside the try block, so non-numeric text throws
	 * NumberFormatException to the caller.
	 */
	public AppLaunchInfo(int id, String code, String typeCode, String typeName,
			String level, String parentName, String remark, String sourceJson) {
		super();
		this.id = id;
		this.code = Integer.parseInt(code);
		this.typeCode = typeCode;
		this.typeName = typeName;
		this.level = Integer.parseInt(level);
		this.parentName = parentName;
		this.remark = remark;
		this.valid = true;
		
		// A descriptor of length 0 or 1 is not parsed at all, which leaves valid true with
		// sourceType -1 and no sourceValue.
		if (!sourceJson.equals("") && sourceJson.length()>1) {
			try {
				parseSource(sourceJson);
			} catch (Exception e) {
				sourceValue = "";
				valid = false;
			}
		}
		
	}
	
	public AppLaunchInfo(int id, String packageName, String appUrl,
			String appVersion)
	{
		this.id = id;
		this.packageName = packageName;
		this.appUrl = appUrl;
		this.appVersion = appVersion;
	}

	private void parseSource(String sourceJson) throws UnsupportedEncodingException, JSONException {
		// The descriptor is URL-encoded in two layers. The whole string is decoded here, then each
		// html5 or android value is decoded again before it is parsed as its own JSON object.
		String decodeToString = URLDecoder.decode(sourceJson);
		JSONObject json = new JSONObject(decodeToString);
		String html5Decoded = "", htmlSource = "";
		String androidDecoded = "", appPack = "", appBoot = "";
		if (json != null) {
			// html5
			if (json.has("html5")) {
				html5Decoded = json.getString("html5");
				html5Decoded = URLDecoder.decode(html5Decoded, "UTF-8");
				JSONObject html5JSONObject = new JSONObject(html5Decoded);
				if (html5JSONObject!=null) {
					htmlSource = html5JSONObject.getString("app_source");
					if (htmlSource != null && !htmlSource.equals("")) {
						this.sourceType = 0;
					}
				}
			}
			
			//android
			androidDecoded = json.getString("android");
			androidDecoded = URLDecoder.decode(androidDecoded, "UTF-8");
			JSONObject androidJSONObject = new JSONObject(androidDecoded);
			if (androidJSONObject!=null) {
				this.androidSource = androidJSONObject.getString("app_source");
				appPack = androidJSONObject.getString("app_pack");
				if (appPack != null && !appPack.equals("")) {
					// This runs after the html5 branch, so a non-empty app_pack makes native win
					// over H5 when both are present.
					this.sourceType = 1;
				}
				appBoot = androidJSONObject.getString("app_boot");
			}
				
		}
		// Copies the chosen target: H5 stores app_source, and native stores app_pack together with
		// app_boot. When neither was found, the entry becomes invalid.
		if (this.sourceType == 0) {
			this.sourceValue = htmlSource;
		} else if (this.sourceType == 1) {
			this.sourceValue = appPack;
			this.androidBoot = appBoot;
		} else {
			this.valid = false;
		}
	}
}

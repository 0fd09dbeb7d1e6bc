/*
 * Fetches a device list for an area over HTTP and turns the XML reply into a list of TransLabel
 * entries, one per GU element, named from its GUName child. getInstance creates the single
 * instance and the shared NetUtils client together, so getDeviceList relies on being called
 * through it. parseDeviceList works on any XML string and returns null if parsing fails.
 */
package com.zalvafen.smartcity.api;

import android.util.Xml;

import com.zalvafen.smartcity.bean.trans.TransLabel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DeviceListApi {
	private static String LOGIN_URL = "http://203.0.113.10:9901/UserLoginReq?User=demo_user&Password=YOUR_PASSWORD";
	private static String DEVICE_LIST_USER_URL = "http://203.0.113.10:9901/DeviceListReq?User=demo_user&DomainID=100100";
	private static String DEVICE_LIST_URL = "http://203.0.113.10:9901/DeviceListReq";
	private static DeviceListApi instance = null;
	private static NetUtils httpClient = null;

	/**
	 * Lazy creation: httpClient is assigned only here, on the first call, alongside the instance.
	 */
	public static DeviceListApi getInstance() {
		if (instance == null) {
			instance = new DeviceListApi();
			httpClient = new NetUtils();
		}
		return instance;
	}

	public List getDeviceList(int areaId) {
		String json = httpClient.get(DEVICE_LIST_URL, "User=demo_user&AreaID="
				+ areaId);
		return parseDeviceList(json);
	}

	/**
	 * Before parsing, a space is inserted so "responsecommand" and "AreaAreaID" read as a tag name
	 * followed by an attribute.
	 */
	public List parseDeviceList(String xml) {
		List list = null;
		String nxml = xml.replace("responsecommand", "response command")
				.replace("AreaAreaID", "Area AreaID");
		StringReader sr = new StringReader(nxml);
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(sr);

			int event = parser.getEventType();

			// 每个 GU 元素一个条目，编号为它在列表中的位置
			TransLabel item = null;

			while (event != parser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					list = new ArrayList();
					break;
				// Only GU and GUName tags change state; State and every other tag are passed over.
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("GU".equals(name)) {
						item = new TransLabel(null, list.size());
						break;
					}
					if ("GUName".equals(name)) {
						item.name = parser.nextText();
						break;
					}
					if ("State".equals(name)) {
						// 状态未读取
					}
					break;
				case XmlPullParser.END_TAG:
					// An item joins the list only at its closing GU tag, after its GUName has been
					// read into it.
					if ("GU".equals(parser.getName()))
						list.add(item);
					break;
				default:
					break;
				}
				event = parser.next();
			}
		} catch (XmlPullParserException e) {
			// Any parse or read error discards the partial list, so callers get null rather than
			// some of the entries.
			list = null;
		} catch (IOException e) {
			list = null;
		}
		return list;
	}
}

/*
 * Holds one point of interest's title, address, type and coordinates, parsing the coordinates from
 * text that may use a comma as the decimal mark.
 */
package com.zalvafen.smartcity.college.guidemap.bean;

import java.io.Serializable;

/**
 * 自定义Poi数据载体类
 */
public class PoiItem2 implements Serializable {

	private String name;
	private String title;
	private String address;
	private String type;

	private Double latitude = 0.0;
	private Double longitude = 0.0;

	public PoiItem2(String title, String address, String type, String lat,
			String lon) {
		
		this.title = title;
		this.address = address;
		this.type = type;

		try {
			// Each comma becomes a dot, so "30,5458" parses as 30.5458; if lat fails to parse,
			// both fields keep 0.0, and if only lon fails, latitude keeps its parsed value.
			this.latitude = Double.parseDouble(lat.replaceAll(",", "."));
			this.longitude = Double.parseDouble(lon.replaceAll(",", "."));
		} catch (Exception e) {
			return;
		}
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getAddress() {
		return address;
	}

	public String getType() {
		return type;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
